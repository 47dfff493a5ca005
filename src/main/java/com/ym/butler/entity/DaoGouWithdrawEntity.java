/*
 * Holds withdrawal info: an account string and the money value as a double, so binary rounding
 * applies to it.
 */
package com.ym.butler.entity;

/**
 * 导购-提现信息
 */
public class DaoGouWithdrawEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String alipay_account;
        private double money;

        public String getAlipay_account() {
            return alipay_account;
        }

        public double getMoney() {
            return money;
        }
    }
}
