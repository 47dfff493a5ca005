/*
 * Gson model of the order-creation response, giving the order serial, the amount and show_urgent,
 * all as strings.
 */
package com.ym.butler.entity;

/**
 * 租车下单结果
 */
public class CreateNewLeaseOrderEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A string, not a boolean, so test its text rather than treating it as true or false.
         */
        private String show_urgent;
        private String money;
        private String order_sn;

        public String getShow_urgent() {
            return show_urgent;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
