/*
 * Wraps one url string under data; it is null when the response omits it.
 */
package com.ym.butler.entity;

/**
 * 租赁协议地址
 */
public class LeaseAgreeEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
