/*
 * Wraps one DataBean holding two amount strings and a list of LeasePaymentEntity options.
 * getPayment_list returns that same list, so checked state set on its items stays in this bean.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁续租支付方式
 */
public class LeaseRenewalPayTypeEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String zujin;
        private String daikuan;
        private List<LeasePaymentEntity> payment_list;

        public String getZujin() {
            return zujin;
        }

        public String getDaikuan() {
            return daikuan;
        }

        public List<LeasePaymentEntity> getPayment_list() {
            return payment_list;
        }
    }
}
