/*
 * Holds refund information for one order line under data, split into shop, a single goods record
 * and a summary holding the total. Unlike the order list and detail types, goods_price and
 * totalmoney are doubles here, so they arrive as numbers rather than ready strings.
 */
package com.ym.butler.entity;

/**
 * 商城订单退款信息
 */
public class MyOrderRefundInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ShopBean shop;
        /**
         * One goods record, not a list, unlike the goods list in the order detail.
         */
        private GoodsBean goods;
        private SummaryBean summary;

        public ShopBean getShop() {
            return shop;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public SummaryBean getSummary() {
            return summary;
        }

        public static class ShopBean {
            private String shopname;

            public String getShopname() {
                return shopname;
            }
        }

        public static class GoodsBean {
            private String goods_name;
            private String goods_img;
            /**
             * A double, so a value such as 19.9 may not be exact in binary; formatting is left to
             * the caller.
             */
            private double goods_price;
            private String goods_color;
            private int goods_number;
            private int goods_status;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public String getGoods_color() {
                return goods_color;
            }

            public int getGoods_number() {
                return goods_number;
            }

            public int getGoods_status() {
                return goods_status;
            }
        }

        /**
         * Wraps only totalmoney, again as a double.
         */
        public static class SummaryBean {
            private double totalmoney;

            public double getTotalmoney() {
                return totalmoney;
            }
        }
    }
}
