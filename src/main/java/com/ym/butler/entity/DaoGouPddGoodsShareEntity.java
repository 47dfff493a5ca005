/*
 * Holds the share data for a goods item: a schema URL, a short URL, share text and two further
 * strings, yqm and ewm, which also appear on the friend share entity. Every field is a string and
 * reads null when unset.
 */
package com.ym.butler.entity;

/**
 * 导购-拼多多商品分享 / 授权链接
 */
public class DaoGouPddGoodsShareEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String schema_url;
        private String short_url;
        private String share_txt;
        private String yqm;
        private String ewm;

        public String getSchema_url() {
            return schema_url;
        }

        public String getShort_url() {
            return short_url;
        }

        public String getShare_txt() {
            return share_txt;
        }

        public String getYqm() {
            return yqm;
        }

        public String getEwm() {
            return ewm;
        }
    }
}
