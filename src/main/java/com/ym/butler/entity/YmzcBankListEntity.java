/*
 * Read-only list of bank cards in which data is the array itself. Each entry gives bank_id,
 * back_name, card_num, all_card_num, yltel, bankimage and an is_default int.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 我的银行卡列表
 */
public class YmzcBankListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int bank_id;
        private String back_name;
        /**
         * The two card number fields are kept side by side, and nothing here derives one from the
         * other.
         */
        private String card_num;
        private String all_card_num;
        private String yltel;
        private String bankimage;
        private int is_default;

        public int getBank_id() {
            return bank_id;
        }

        public String getBack_name() {
            return back_name;
        }

        public String getCard_num() {
            return card_num;
        }

        public String getAll_card_num() {
            return all_card_num;
        }

        public String getYltel() {
            return yltel;
        }

        public String getBankimage() {
            return bankimage;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
