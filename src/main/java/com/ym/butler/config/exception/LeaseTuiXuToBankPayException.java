/*
 * Unchecked exception the response converter throws for code 50002, carrying the code and the
 * server message.
 */
package com.ym.butler.config.exception;

/**
 * 租赁退款到银行卡提示异常
 */
public class LeaseTuiXuToBankPayException extends RuntimeException {

    private int code;
    private String message;

    public LeaseTuiXuToBankPayException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

}
