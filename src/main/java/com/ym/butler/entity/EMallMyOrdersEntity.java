/*
 * Holds one page of the user's mall orders: each row groups an order summary, its shop and its
 * goods lines. Only last_page is carried, with no current_page, so the page being shown must be
 * tracked outside this object.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商城-我的订单列表
 */
public class EMallMyOrdersEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private OrderBean order;
            private ShopBean shop;
            /**
             * goods is a list, so one order row can hold several goods lines under its single
             * shop.
             */
            private List<GoodsBean> goods;

            public OrderBean getOrder() {
                return order;
            }

            public ShopBean getShop() {
                return shop;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class OrderBean {
                private int order_id;
                /**
                 * status is a String here, unlike the int order_status of
                 * EMallMyOrderDetailEntity, so the two are not directly comparable.
                 */
                private String status;
                private String money;
                /**
                 * totalnum is an int kept apart from goods; nothing here checks it against the sum
                 * of goods_number, e.g. lines of 1 and 3 against a totalnum of 4.
                 */
                private int totalnum;

                public int getOrder_id() {
                    return order_id;
                }

                public String getStatus() {
                    return status;
                }

                public String getMoney() {
                    return money;
                }

                public int getTotalnum() {
                    return totalnum;
                }
            }

            public static class ShopBean {
                private String shopname;

                public String getShopname() {
                    return shopname;
                }
            }

            public static class GoodsBean {
                private String goods_img;
                private String goods_color;
                private String goods_name;
                private String goods_price;
                private int goods_number;
                /**
                 * brand_name appears on this goods type only, not on the order-detail goods.
                 */
                private String brand_name;

                public String getGoods_img() {
                    return goods_img;
                }

                public String getGoods_color() {
                    return goods_color;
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

                public String getBrand_name() {
                    return brand_name;
                }
            }
        }
    }
}
