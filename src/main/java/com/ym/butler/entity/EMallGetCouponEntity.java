/*
 * Holds the coupon-claim reply: an int is_qywx and a url String, read-only, left 0 or null when
 * unset.
 */
package com.ym.butler.entity;

/**
 * 商城-领取优惠券
 */
public class EMallGetCouponEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_qywx;
        private String url;

        public int getIs_qywx() {
            return is_qywx;
        }

        public String getUrl() {
            return url;
        }
    }
}
