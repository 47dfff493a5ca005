/*
 * Models the shopping cart as a list of shop groups, each pairing a ShopBean with its GoodsBean
 * entries, plus a cartcount total. ShoppingCarItem turns the groups into header and product rows.
 * For each product, only the quantity and the check flag can change in place, so counts and
 * selections can be edited without rebuilding the tree. Every other field keeps its received
 * value.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 购物车
 */
public class ShoppingCarEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Received apart from the list and never recomputed, so it does not follow changes made
         * through setGoods_number.
         */
        private int cartcount;
        private List<ListBean> list;

        public int getCartcount() {
            return cartcount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private ShopBean shop;
            private List<GoodsBean> goods;

            public ShopBean getShop() {
                return shop;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class ShopBean {
                private String shopname;

                public String getShopname() {
                    return shopname;
                }
            }

            public static class GoodsBean {
                private int goods_id;
                private String goods_name;
                private String goods_color;
                private String goods_img;
                private String goods_model;
                /**
                 * A double, unlike the String prices in other entities. Multiplying 19.9 by a
                 * goods_number of 3 gives 59.699999999999996 in double arithmetic, so results need
                 * rounding before display.
                 */
                private double goods_price;
                private int goods_number;
                private int status;
                /**
                 * Local selection state with a setter. It starts false when the key is absent, and
                 * this class sends no change anywhere.
                 */
                private boolean check;

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_color() {
                    return goods_color;
                }

                public String getGoods_img() {
                    return goods_img;
                }

                public String getGoods_model() {
                    return goods_model;
                }

                public double getGoods_price() {
                    return goods_price;
                }

                public int getGoods_number() {
                    return goods_number;
                }

                public void setGoods_number(int goods_number) {
                    this.goods_number = goods_number;
                }

                public int getStatus() {
                    return status;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
