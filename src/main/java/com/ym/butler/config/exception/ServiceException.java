/*
 * Checked IOException used for parse failures and for any server code not otherwise handled;
 * getErrorMessage returns the constructor message.
 */
package com.ym.butler.config.exception;

import java.io.IOException;

/**
 * 服务器端异常
 */
public class ServiceException extends IOException {

    private String message;

    public ServiceException(String message) {
        super(message);
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
