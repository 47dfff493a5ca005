/*
 * Unchecked exception the response converter throws for code 30011, carrying the code and the
 * server message.
 */
package com.ym.butler.config.exception;

/**
 * 微信授权异常
 */
public class WXAuthException extends RuntimeException {

    private int code;
    private String message;

    public WXAuthException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }


}
