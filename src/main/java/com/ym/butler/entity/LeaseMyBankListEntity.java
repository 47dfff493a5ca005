/*
 * Wraps one DataBean with an int and a list of card beans, read through getters only. No code here
 * assigns the fields, so unset values read 0 or null.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁我的银行卡列表
 */
public class LeaseMyBankListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int bank_stat;
        /**
         * Returned as the stored list itself and may be null; callers check for null before
         * iterating.
         */
        private List<BanklistBean> banklist;

        public int getBank_stat() {
            return bank_stat;
        }

        public List<BanklistBean> getBanklist() {
            return banklist;
        }

        public static class BanklistBean {
            private int bank_id;
            private String back_name;
            private String all_card_num;
            private String bankimage;
            /**
             * An int rather than a boolean; nothing in this class limits how many cards in the
             * list carry a given value, so callers must not assume exactly one.
             */
            private int is_default;

            public int getBank_id() {
                return bank_id;
            }

            public String getBack_name() {
                return back_name;
            }

            public String getAll_card_num() {
                return all_card_num;
            }

            public String getBankimage() {
                return bankimage;
            }

            public int getIs_default() {
                return is_default;
            }
        }
    }
}
