/*
 * Carries the result of a pre-order check as one data object holding an int audit_stat, a text
 * audit_tip and a mobile string, all read-only. A missing data key makes getData() return null.
 */
package com.ym.butler.entity;

/**
 * 租车下单前审核校验结果
 */
public class RentInfoVeriEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int audit_stat;
        private String audit_tip;
        private String mobile;

        public int getAudit_stat() {
            return audit_stat;
        }

        public String getAudit_tip() {
            return audit_tip;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
