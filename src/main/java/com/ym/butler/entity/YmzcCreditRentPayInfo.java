/*
 * Read-only payment info with one money value as a String, null if absent, which must be parsed
 * before any arithmetic.
 */
package com.ym.butler.entity;

/**
 * 租车账单信用支付信息
 */
public class YmzcCreditRentPayInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;

        public String getMoney() {
            return money;
        }
    }
}
