/*
 * Holds the user's mall coupons split into three lists, enabled, used and disabled, all sharing
 * one CouponBean type. Each coupon carries its id, name, valid-time text, money and zekou amounts,
 * two condition texts and a zhuanti String.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商城-我的优惠券
 */
public class EMallMyCouponsEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The three lists are separate fields, each null if unset; because they share one element
         * type, the same coupon shape fits any of them.
         */
        private List<CouponBean> enable_list;
        private List<CouponBean> used_list;
        private List<CouponBean> disabled_list;

        public List<CouponBean> getEnable_list() {
            return enable_list;
        }

        public List<CouponBean> getUsed_list() {
            return used_list;
        }

        public List<CouponBean> getDisabled_list() {
            return disabled_list;
        }

        public static class CouponBean {
            private int cid;
            private String cc_name;
            private String use_time_text;
            /**
             * money is a String while zekou is a float, unlike the CouponBean of
             * EMallGoodsDetailEntity, where both are doubles.
             */
            private String money;
            private float zekou;
            private String condition_text;
            private String condition_rule_text;
            private String zhuanti;

            public int getCid() {
                return cid;
            }

            public String getCc_name() {
                return cc_name;
            }

            public String getUse_time_text() {
                return use_time_text;
            }

            public String getMoney() {
                return money;
            }

            public float getZekou() {
                return zekou;
            }

            public String getCondition_text() {
                return condition_text;
            }

            public String getCondition_rule_text() {
                return condition_rule_text;
            }

            public String getZhuanti() {
                return zhuanti;
            }
        }
    }
}
