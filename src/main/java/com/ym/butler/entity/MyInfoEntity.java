/*
 * Holds a single profile record under data: avatar, name, profession, mobile and an int auth
 * field, all read through getters only.
 */
package com.ym.butler.entity;

/**
 * 个人资料
 */
public class MyInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String username;
        private String profession;
        private String mobile;
        /**
         * Kept as an int; nothing here maps it to a boolean or limits its range.
         */
        private int is_auth;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getProfession() {
            return profession;
        }

        public String getMobile() {
            return mobile;
        }

        public int getIs_auth() {
            return is_auth;
        }
    }
}
