/*
 * Unchecked exception the response converter throws for code 10001, carrying the server message
 * and the mobile value read from the envelope's data object.
 */
package com.ym.butler.config.exception;

/**
 * 未实名异常
 */
public class RealNameException extends RuntimeException {

    private String message;
    private String mobile;

    public RealNameException(String mobile, String message) {
        super(message);
        this.mobile = mobile;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

}
