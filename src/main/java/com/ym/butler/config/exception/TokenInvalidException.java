package com.ym.butler.config.exception;

/**
 * token失效异常
 */
public class TokenInvalidException extends RuntimeException {
}
