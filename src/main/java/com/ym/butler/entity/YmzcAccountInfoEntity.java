/*
 * Read-only account status holding two text fields, is_auth_txt and urgent_txt. Each is null when
 * its key or data itself is absent.
 */
package com.ym.butler.entity;

/**
 * 我的账户信息（认证与紧急联系人状态）
 */
public class YmzcAccountInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String is_auth_txt;
        private String urgent_txt;

        public String getIs_auth_txt() {
            return is_auth_txt;
        }

        public String getUrgent_txt() {
            return urgent_txt;
        }
    }
}
