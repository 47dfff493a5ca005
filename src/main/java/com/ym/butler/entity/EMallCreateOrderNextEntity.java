/*
 * Holds the reply to submitting a mall order: one DataBean with the order's ids, serial, detail
 * text and money. Only getters exist, so each field keeps whatever was written into it from
 * outside the normal API, or Java's default of 0 or null.
 */
package com.ym.butler.entity;

/**
 * 商城-提交订单
 */
public class EMallCreateOrderNextEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int exists_order_id;
        /**
         * totalmoney is a double while order_money is a String, so comparing the two amounts needs
         * order_money parsed first.
         */
        private double totalmoney;
        private int order_id;
        private String order_sn;
        private String order_detail;
        private String order_money;

        public int getExists_order_id() {
            return exists_order_id;
        }

        public double getTotalmoney() {
            return totalmoney;
        }

        public int getOrder_id() {
            return order_id;
        }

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
