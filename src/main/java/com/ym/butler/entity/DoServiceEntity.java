/*
 * Holds only a string data field, with no nested object.
 */
package com.ym.butler.entity;

/**
 * 提交上门服务（data 为订单号）
 */
public class DoServiceEntity {

    private String data;

    public String getData() {
        return data;
    }
}
