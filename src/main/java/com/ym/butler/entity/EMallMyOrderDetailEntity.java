/*
 * Models one mall order's detail: its id, serial and status, delivery and contact data, the shop,
 * money lines, the ordered goods, a list of display rows and recommended goods. Money values are
 * Strings, status and shipping type are ints, and lat and lng are Strings. Only getters exist, so
 * each field keeps what was loaded or its Java default.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商城-我的订单详情
 */
public class EMallMyOrderDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_id;
        private String order_sn;
        /**
         * order_status is an int code, and status_txt and status_tip are separate display Strings;
         * nothing here maps the code to the text.
         */
        private int order_status;
        private String status_txt;
        private String status_tip;
        /**
         * shipping_type is an int code alongside shipping_name as text; nothing here keeps the two
         * in step.
         */
        private int shipping_type;
        private String shipping_name;
        private String username;
        private String tel;
        private String address;
        private String delivery_time;
        /**
         * th_code is a String, so any leading zeros are kept as given.
         */
        private String th_code;
        private String shopname;
        private String shop_tel;
        /**
         * lat and lng are Strings, so numeric use needs Double.parseDouble, which throws
         * NumberFormatException on empty or non-numeric text.
         */
        private String lat;
        private String lng;
        /**
         * shipping_money, couponmoney, change_money and totalmoney are separate Strings;
         * totalmoney is not computed from the others in this class.
         */
        private String shipping_money;
        private String couponmoney;
        private String change_money;
        private String totalmoney;
        private List<GoodsBean> goods;
        private List<OrderBean> order;
        private List<RecommendBean> recommend;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getStatus_tip() {
            return status_tip;
        }

        public int getShipping_type() {
            return shipping_type;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getUsername() {
            return username;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public String getTh_code() {
            return th_code;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShop_tel() {
            return shop_tel;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getShipping_money() {
            return shipping_money;
        }

        public String getCouponmoney() {
            return couponmoney;
        }

        public String getChange_money() {
            return change_money;
        }

        public String getTotalmoney() {
            return totalmoney;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<OrderBean> getOrder() {
            return order;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public static class GoodsBean {
            private int goods_id;
            private String goods_img;
            private String goods_name;
            private int score;
            private String goods_price;
            /**
             * goods_number is an int count while goods_price is a String, so a line total needs
             * the price parsed first, e.g. "12.50" times 2 gives 25.00.
             */
            private int goods_number;
            private String goods_color;
            private int goods_status;
            /**
             * is_tui and goods_status are int flags per goods line; nothing here checks their
             * values.
             */
            private int is_tui;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getScore() {
                return score;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public int getGoods_number() {
                return goods_number;
            }

            public String getGoods_color() {
                return goods_color;
            }

            public int getGoods_status() {
                return goods_status;
            }

            public int getIs_tui() {
                return is_tui;
            }
        }

        /**
         * A pair of Strings, n and v; rows in DataBean.order keep the order of the list as loaded.
         */
        public static class OrderBean {
            private String n;
            private String v;

            public String getN() {
                return n;
            }

            public String getV() {
                return v;
            }
        }

        /**
         * dgoods_price is a String like the other prices here, and this type shares no fields with
         * GoodsBean by inheritance.
         */
        public static class RecommendBean {
            private int goods_id;
            private String dgoods_price;
            private String goods_name;
            private String goods_img;

            public int getGoods_id() {
                return goods_id;
            }

            public String getDgoods_price() {
                return dgoods_price;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }
        }
    }
}
