/*
 * Holds one recognized card number as a String under data; both data and the number may be null.
 */
package com.ym.butler.entity;

/**
 * 银行卡识别（OCR）结果
 */
public class YmzcOcrBankEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bank_card_number;

        public String getBank_card_number() {
            return bank_card_number;
        }
    }
}
