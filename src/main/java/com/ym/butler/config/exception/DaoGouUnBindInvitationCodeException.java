/*
 * Unchecked exception the response converter throws for code 30002, carrying the code and the
 * server message.
 */
package com.ym.butler.config.exception;

/**
 * 未绑定邀请码异常
 */
public class DaoGouUnBindInvitationCodeException extends RuntimeException {

    private int code;
    private String message;

    public DaoGouUnBindInvitationCodeException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
