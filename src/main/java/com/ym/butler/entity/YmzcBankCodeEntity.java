/*
 * Holds a top-level msg beside data, whose only value is sms_id. getData() is null when data is
 * missing.
 */
package com.ym.butler.entity;

/**
 * 银行卡验证短信发送结果
 */
public class YmzcBankCodeEntity {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sms_id;

        public String getSms_id() {
            return sms_id;
        }
    }
}
