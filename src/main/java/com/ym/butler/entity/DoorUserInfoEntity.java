/*
 * Holds a door service profile: avatar, mobile and username strings, and an int jyorder that reads
 * 0 when unset. Only getters exist.
 */
package com.ym.butler.entity;

/**
 * 上门服务-个人中心
 */
public class DoorUserInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String mobile;
        private String username;
        private int jyorder;

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUsername() {
            return username;
        }

        public int getJyorder() {
            return jyorder;
        }
    }
}
