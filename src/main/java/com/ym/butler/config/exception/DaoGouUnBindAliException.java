/*
 * Unchecked exception the response converter throws for code 30001, carrying the code and the
 * server message.
 */
package com.ym.butler.config.exception;

/**
 * 未绑定支付宝异常
 */
public class DaoGouUnBindAliException extends RuntimeException {

    private int code;
    private String message;

    public DaoGouUnBindAliException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }


}
