/*
 * Carries a withdrawal balance and the bank account it goes to, readable only through getters once
 * reflection has filled the fields.
 */
package com.ym.butler.entity;

/**
 * 商城-提现账户与余额
 */
public class EMallWithdrawalEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stored as a double, so the balance carries binary rounding; for example 0.1 + 0.2 gives
         * 0.30000000000000004, so round before display or comparison.
         */
        private double money;
        private CashBankBean cash_bank;

        public double getMoney() {
            return money;
        }

        public CashBankBean getCash_bank() {
            return cash_bank;
        }

        public static class CashBankBean {
            /**
             * An int code that is not interpreted here; it reads 0 when the key is missing.
             */
            private int type;
            private String user_name;
            private String card_num;
            private String back_name;

            public int getType() {
                return type;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getCard_num() {
                return card_num;
            }

            public String getBack_name() {
                return back_name;
            }
        }
    }
}
