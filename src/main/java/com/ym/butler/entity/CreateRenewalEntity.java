/*
 * Gson model of a newly created renewal bill with title, order serial and amount as strings. It
 * has the same fields as CreateYmzcOrderBean, but the two are separate types.
 */
package com.ym.butler.entity;

/**
 * 创建续租账单结果
 */
public class CreateRenewalEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_title;
        private String order_sn;
        private String money;

        public String getOrder_title() {
            return order_title;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getMoney() {
            return money;
        }
    }
}
