/*
 * Unchecked exception the response converter throws for code 10; getCode and getErrorMessage
 * return the code and message given to the constructor.
 */
package com.ym.butler.config.exception;

/**
 * 无店铺异常
 */
public class NoneShopException extends RuntimeException {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    public NoneShopException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }


}
