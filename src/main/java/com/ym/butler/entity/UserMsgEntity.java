/*
 * Read-only user profile holding an avatar image address and a username. Both are null when their
 * keys or data itself are missing.
 */
package com.ym.butler.entity;

/**
 * 用户信息
 */
public class UserMsgEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }
    }
}
