/*
 * Holds the share-earn user reply; its only value is the yqm String, which
 * EMallTaskEntity.DataBean also carries.
 */
package com.ym.butler.entity;

/**
 * 商城-分享赚用户信息
 */
public class EMallShareInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String yqm;

        public String getYqm() {
            return yqm;
        }
    }
}
