/*
 * Wraps one DataBean holding two int values and a mobile string, read back only through getters;
 * unset ints read 0, while an unset string or data reads null.
 */
package com.ym.butler.entity;

/**
 * 租金贷款审核状态
 */
public class LeaseLoanStatusEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int audit_id;
        private int audit_stat;
        private String mobile;

        public int getAudit_id() {
            return audit_id;
        }

        public int getAudit_stat() {
            return audit_stat;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
