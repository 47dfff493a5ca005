/*
 * Gson model carrying one agreement document url, read through getData().getUrl().
 */
package com.ym.butler.entity;

/**
 * 协议文件
 */
public class ArgumentEntity {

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
