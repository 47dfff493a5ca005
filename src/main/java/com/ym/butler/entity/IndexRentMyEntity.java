/*
 * Reports an is_auth int alongside a mobile string and a name; is_auth stays 0 when the key is
 * missing, so 0 and absent cannot be told apart.
 */
package com.ym.butler.entity;

/**
 * 租车-我的信息（实名状态）
 */
public class IndexRentMyEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_auth;
        private String mobile;
        private String name;

        public int getIs_auth() {
            return is_auth;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }
    }
}
