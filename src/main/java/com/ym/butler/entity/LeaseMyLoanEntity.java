/*
 * Wraps one DataBean for a single loan record: ids, amounts and times as strings, one int status
 * with a paired text, and a nested BankBean. Fields are only read through getters, so unset
 * strings and the bank object read null and status reads 0.
 */
package com.ym.butler.entity;

/**
 * 租赁我的贷款
 */
public class LeaseMyLoanEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id, order_id and date_id are strings here, while the same names are ints in
         * LeaseMyLoanListEntity.DataBean, so values carried between the two need converting.
         */
        private String id;
        private String order_id;
        private String order_sn;
        private String date_id;
        private String receipt_id;
        private String yuegong;
        private String loan_amount;
        private String last_pay_time;
        private int status;
        /**
         * Separate text beside the int status; this class does not derive one from the other.
         */
        private String status_tip;
        private String bank_num;
        /**
         * Nested object, null when absent; getBank().getCard_num() needs a null check on getBank()
         * first.
         */
        private BankBean bank;

        public String getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getDate_id() {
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

        public String getBank_num() {
            return bank_num;
        }

        public BankBean getBank() {
            return bank;
        }

        /**
         * Holds its card number as card_num, unlike the all_card_num field in
         * LeaseMyBankListEntity's card bean.
         */
        public static class BankBean {
            private String back_name;
            private String card_num;
            private String bankimage;

            public String getBack_name() {
                return back_name;
            }

            public String getCard_num() {
                return card_num;
            }

            public String getBankimage() {
                return bankimage;
            }
        }
    }
}
