/*
 * Supplies the image, the name and the spe_str text of the goods to be commented on; all three are
 * plain strings used as received, and any of them may be null.
 */
package com.ym.butler.entity;

/**
 * 租赁-待评价商品信息
 */
public class LeaseAddCommentGoodsEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goods_img;
        private String goods_name;
        private String spe_str;

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSpe_str() {
            return spe_str;
        }
    }
}
