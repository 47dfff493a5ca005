/*
 * Wraps one DataBean of three strings, uid, username and mobile, read through getters; each reads
 * null when unset, as does data.
 */
package com.ym.butler.entity;

/**
 * 登录结果
 */
public class LoginEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        private String username;
        private String mobile;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
