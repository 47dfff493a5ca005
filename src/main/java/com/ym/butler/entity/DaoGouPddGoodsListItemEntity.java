/*
 * Holds one goods row shared by the list, detail like list, hot sell, index, search and special
 * responses, so a field change here affects all of them. Name, images, shop, prices and coupon
 * money are strings, and has_coupon is an int. Its ZhuanInfoBean is a separate class from the
 * detail entity's one.
 */
package com.ym.butler.entity;

/**
 * 导购-拼多多商品列表项
 */
public class DaoGouPddGoodsListItemEntity {

    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String platform_img;
    private String shop_name;
    /**
     * Both prices are strings, so comparing goods_price with end_price needs parsing them first.
     */
    private String goods_price;
    private String end_price;
    private int has_coupon;
    private String coupon_money;
    private String sales_tip;
    private ZhuanInfoBean zhuan_info;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getPlatform_img() {
        return platform_img;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getEnd_price() {
        return end_price;
    }

    public int getHas_coupon() {
        return has_coupon;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getSales_tip() {
        return sales_tip;
    }

    public ZhuanInfoBean getZhuan_info() {
        return zhuan_info;
    }

    public static class ZhuanInfoBean {
        private int show_type;
        private String show_txt;

        public int getShow_type() {
            return show_type;
        }

        public String getShow_txt() {
            return show_txt;
        }
    }
}
