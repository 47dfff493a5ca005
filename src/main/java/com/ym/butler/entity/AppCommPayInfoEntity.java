/*
 * Gson model of the order shown at checkout: its serial number, a detail text and the amount, all
 * kept as strings.
 */
package com.ym.butler.entity;

/**
 * 收银台支付订单信息
 */
public class AppCommPayInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;
        private String order_detail;
        /**
         * Amount kept as a string, so it displays as sent; convert it before comparing or summing.
         */
        private String order_money;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_detail() {
            return order_detail;
        }

        public String getOrder_money() {
            return order_money;
        }
    }
}
