package com.ym.butler.entity;

/**
 * 商城-我的订单详情
 */
public class EMallMyOrderDetailEntity {

    public static class DataBean {

        public static class GoodsBean {
            private String goods_img;
            private String goods_name;
            private int score;
            private String goods_price;
            private int goods_number;
            private String goods_color;
            private int goods_status;
            private int is_tui;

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

        public static class RecommendBean {
            private String dgoods_price;
            private String goods_name;
            private String goods_img;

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
