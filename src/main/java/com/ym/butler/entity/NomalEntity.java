/*
 * Generic result holding only a msg string, read through getMsg.
 */
package com.ym.butler.entity;

/**
 * 通用返回结果
 */
public class NomalEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
