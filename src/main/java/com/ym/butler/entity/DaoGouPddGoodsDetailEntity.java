/*
 * Describes one goods detail response: data holds the goods record and a like list made of the
 * shared list item type. GoodsBean and its ZhuanInfoBean implement Serializable, so a goods record
 * can go through Java serialization as a whole; the outer classes and LikeListBean do not.
 * GoodsBean is also reused by the clipboard lookup entity, so its shape serves both responses.
 */
package com.ym.butler.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 导购-拼多多商品详情
 */
public class DaoGouPddGoodsDetailEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private GoodsBean goods;
        private LikeListBean like_list;

        public GoodsBean getGoods() {
            return goods;
        }

        public LikeListBean getLike_list() {
            return like_list;
        }

        /**
         * Serialization works because every field is a String, an int, a list of Strings or the
         * Serializable ZhuanInfoBean; adding a field of a non-serializable type would make writing
         * a GoodsBean throw NotSerializableException. No serialVersionUID is declared, so the
         * default one is computed from the class shape and changes whenever fields change.
         */
        public static class GoodsBean implements Serializable {
            private String goods_id;
            private String goods_name;
            private String goods_img;
            /**
             * goods_imgs and detail_imgs are separate image lists; either reads null when unset,
             * so iterate only after a null check.
             */
            private List<String> goods_imgs;
            private List<String> detail_imgs;
            private String platform_img;
            /**
             * Prices and coupon money are strings, so comparing goods_price with end_price needs
             * parsing first.
             */
            private String goods_price;
            private String end_price;
            /**
             * has_coupon is an int flag rather than a boolean, reading 0 when unset.
             */
            private int has_coupon;
            private String coupon_money;
            private String coupon_start_time;
            private String coupon_end_time;
            private String sales_tip;
            private String provcity;
            private String shop_name;
            private String shop_img;
            private String desc_txt;
            private String serv_txt;
            private String lgst_txt;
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

            public List<String> getGoods_imgs() {
                return goods_imgs;
            }

            public List<String> getDetail_imgs() {
                return detail_imgs;
            }

            public String getPlatform_img() {
                return platform_img;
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

            public String getCoupon_start_time() {
                return coupon_start_time;
            }

            public String getCoupon_end_time() {
                return coupon_end_time;
            }

            public String getSales_tip() {
                return sales_tip;
            }

            public String getProvcity() {
                return provcity;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_img() {
                return shop_img;
            }

            public String getDesc_txt() {
                return desc_txt;
            }

            public String getServ_txt() {
                return serv_txt;
            }

            public String getLgst_txt() {
                return lgst_txt;
            }

            public ZhuanInfoBean getZhuan_info() {
                return zhuan_info;
            }

            /**
             * This class is nested here rather than shared with the list item's ZhuanInfoBean.
             * That class has the same two fields but does not implement Serializable, so the two
             * types are not interchangeable.
             */
            public static class ZhuanInfoBean implements Serializable {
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

        public static class LikeListBean {
            private List<DaoGouPddGoodsListItemEntity> data;

            public List<DaoGouPddGoodsListItemEntity> getData() {
                return data;
            }
        }
    }
}
