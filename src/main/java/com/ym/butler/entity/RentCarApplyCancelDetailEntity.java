/*
 * Holds the answer to a rent-car cancel request: one data object with the payout account fields
 * (alipay_name, alipay_account), the refund amount as text, and the list of cause strings. Nothing
 * here sets the fields, so a missing key leaves them null.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租车申请取消订单详情（退款信息与取消原因）
 */
public class RentCarApplyCancelDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String alipay_name;
        private String alipay_account;
        /**
         * Kept as a String, so any arithmetic needs parsing first.
         */
        private String refund_money;
        private List<String> cause_list;

        public String getAlipay_name() {
            return alipay_name;
        }

        public String getAlipay_account() {
            return alipay_account;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public List<String> getCause_list() {
            return cause_list;
        }
    }
}
