/*
 * Holds one shop order's details under data: a numeric and a text status, the shop name, the total
 * as a string, and three lists for goods lines, n/v pairs and recommended goods. Prices stay
 * strings here, so any arithmetic needs the caller to parse them first. Everything is read through
 * getters.
 */
package com.ym.butler.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单详情
 */
public class MyOrderDetailEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_status;
        private String status_txt;
        private String shopname;
        /**
         * Kept as a string; no parsing or formatting happens in this class.
         */
        private String totalmoney;
        private List<GoodsBean> goods;
        /**
         * Declared as ArrayList rather than List, and its getter returns that same concrete type,
         * so callers get the ArrayList the field holds.
         */
        private ArrayList<OrderBean> order;
        private List<RecommendBean> recommend;

        public int getOrder_status() {
            return order_status;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getShopname() {
            return shopname;
        }

        public String getTotalmoney() {
            return totalmoney;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public ArrayList<OrderBean> getOrder() {
            return order;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public static class GoodsBean {
            private int goods_id;
            private String goods_img;
            private String goods_name;
            private String goods_price;
            private int goods_number;
            private String goods_color;
            /**
             * score, goods_status and is_tui are raw ints; this class attaches no meaning or range
             * to them.
             */
            private int score;
            private int goods_status;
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

            public String getGoods_price() {
                return goods_price;
            }

            public int getGoods_number() {
                return goods_number;
            }

            public String getGoods_color() {
                return goods_color;
            }

            public int getScore() {
                return score;
            }

            public int getGoods_status() {
                return goods_status;
            }

            public int getIs_tui() {
                return is_tui;
            }
        }

        /**
         * Each entry holds a pair of strings, exposed as getN and getV.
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
         * Recommended items carry their price under dgoods_price rather than goods_price as in
         * GoodsBean, so the two types cannot share one price getter.
         */
        public static class RecommendBean {
            private String goods_name;
            private String goods_img;
            private String dgoods_price;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getDgoods_price() {
                return dgoods_price;
            }
        }
    }
}
