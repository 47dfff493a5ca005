/*
 * Returns the order_sn string of a placed order under data; it is null if the key is missing.
 */
package com.ym.butler.entity;

/**
 * 租赁下单结果
 */
public class LeaseCreateOrderXdEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
