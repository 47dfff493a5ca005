/*
 * Unchecked exception the response converter throws for code 10005, carrying the code and the
 * server message.
 */
package com.ym.butler.config.exception;

/**
 * 添加通讯录引导添加异常
 */
public class AddContactException extends RuntimeException {

    private int code;
    private String message;

    public AddContactException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }


}
