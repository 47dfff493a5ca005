/*
 * Gathers a home screen's content into one read-only tree: banner images, goods entries with id,
 * name, image, money text and a day count, and an order list. Each list is independent and may be
 * null when its key is missing, so each section must be checked on its own. Because the order
 * field is a List, zero, one or several orders can arrive, and nothing here picks one.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租享首页（轮播、商品与当前订单）
 */
public class YmzcIndexEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> banner;
        private List<GoodsBean> goods;
        private List<OrderBean> order;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<OrderBean> getOrder() {
            return order;
        }

        public static class BannerBean {
            private String img;

            public String getImg() {
                return img;
            }
        }

        public static class GoodsBean {
            private int id;
            private String goods_name;
            private String goods_img;
            private String money;
            /**
             * day is an int and money is a String, so combining the two needs money parsed first.
             */
            private int day;

            public int getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getMoney() {
                return money;
            }

            public int getDay() {
                return day;
            }
        }

        public static class OrderBean {
            private String order_sn;
            private String goods_name;
            private String spe_str;
            private String zuqi;
            private String dq_time;
            private String tel;
            private String thcode;
            /**
             * An int flag read together with the text yq_tip. The class keeps no rule linking the
             * two, so a caller must check both.
             */
            private int is_yq;
            private String yq_tip;
            /**
             * An int with no mapping here; callers compare it with the values they know.
             */
            private int order_status;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getSpe_str() {
                return spe_str;
            }

            public String getZuqi() {
                return zuqi;
            }

            public String getDq_time() {
                return dq_time;
            }

            public String getTel() {
                return tel;
            }

            public String getThcode() {
                return thcode;
            }

            public int getIs_yq() {
                return is_yq;
            }

            public String getYq_tip() {
                return yq_tip;
            }

            public int getOrder_status() {
                return order_status;
            }
        }
    }
}
