/*
 * Holds a list of payment records directly under data, each with title, pay_time and pay_money as
 * strings; no paging fields are present.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 支付记录
 */
public class PayLogEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String pay_time;
        private String pay_money;

        public String getTitle() {
            return title;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPay_money() {
            return pay_money;
        }
    }
}
