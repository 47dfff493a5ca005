/*
 * Gives zujin and daikuan amount strings plus the payment options to offer, reusing
 * LeasePaymentEntity for each option.
 */
package com.ym.butler.entity;

import java.util.ArrayList;

/**
 * 租赁订单租金支付信息
 */
public class LeaseCreateOrderRentInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String zujin;
        private String daikuan;
        /**
         * An ArrayList, which is Serializable, so the options list can be serialized as a whole
         * provided LeasePaymentEntity is as well.
         */
        private ArrayList<LeasePaymentEntity> payment_list;

        public String getZujin() {
            return zujin;
        }

        public String getDaikuan() {
            return daikuan;
        }

        public ArrayList<LeasePaymentEntity> getPayment_list() {
            return payment_list;
        }
    }
}
