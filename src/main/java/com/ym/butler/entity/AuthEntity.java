/*
 * Gson model of a real-name verification result, returning name and sfzh as strings.
 */
package com.ym.butler.entity;

/**
 * 实名认证结果
 */
public class AuthEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String sfzh;

        public String getName() {
            return name;
        }

        public String getSfzh() {
            return sfzh;
        }
    }
}
