/*
 * Holds a list of loan summary beans directly as data, rather than one wrapped bean; the list is
 * returned as stored and is null when unset.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁我的贷款列表
 */
public class LeaseMyLoanListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Same field set as LeaseMyLoanEntity.DataBean without the bank fields, but here id, order_id
     * and date_id are ints. An unset int reads 0, which cannot be told apart from a real 0.
     */
    public static class DataBean {
        private int id;
        private int order_id;
        private String order_sn;
        private int date_id;
        private String receipt_id;
        private String yuegong;
        private String loan_amount;
        private String last_pay_time;
        private int status;
        private String status_tip;

        public int getId() {
            return id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getDate_id() {
            return date_id;
        }

        public String getReceipt_id() {
            return receipt_id;
        }

        public String getYuegong() {
            return yuegong;
        }

        public String getLoan_amount() {
            return loan_amount;
        }

        public String getLast_pay_time() {
            return last_pay_time;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_tip() {
            return status_tip;
        }
    }
}
