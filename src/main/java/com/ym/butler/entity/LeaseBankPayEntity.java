/*
 * Describes a payment: a name, an amount string, an is_bank int and a nested bank block with an
 * account name, a card number and a yltel string.
 */
package com.ym.butler.entity;

/**
 * 租赁银行卡支付信息
 */
public class LeaseBankPayEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pay_name;
        private String pay_money;
        /**
         * An int flag; bank is a separate object that nothing here ties to this flag, so read bank
         * with a null check whatever is_bank says.
         */
        private int is_bank;
        private BankBean bank;

        public String getPay_name() {
            return pay_name;
        }

        public String getPay_money() {
            return pay_money;
        }

        public int getIs_bank() {
            return is_bank;
        }

        public BankBean getBank() {
            return bank;
        }

        public static class BankBean {
            private String back_name;
            private String card_num;
            private String yltel;

            public String getBack_name() {
                return back_name;
            }

            public String getCard_num() {
                return card_num;
            }

            public String getYltel() {
                return yltel;
            }
        }
    }
}
