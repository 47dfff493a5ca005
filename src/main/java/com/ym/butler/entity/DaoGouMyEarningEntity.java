/*
 * Holds an earnings summary of four values, all strings, including order_num, so they can be shown
 * as received, while any arithmetic must parse them and handle null.
 */
package com.ym.butler.entity;

/**
 * 导购-我的收益
 */
public class DaoGouMyEarningEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        private String order_num;
        private String estimate_money;
        private String settle_money;

        public String getMoney() {
            return money;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getEstimate_money() {
            return estimate_money;
        }

        public String getSettle_money() {
            return settle_money;
        }
    }
}
