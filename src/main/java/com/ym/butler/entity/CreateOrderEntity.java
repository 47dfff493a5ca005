/*
 * Gson model of the order-confirmation data for shop goods. It holds the pending order serial, the
 * shop name, a money summary, the shipping address, delivery options and the goods lines.
 * CreateProductEntity wraps each GoodsBean as a content row of a sectioned list under a text
 * header. goods_number is the only field with a setter, so quantity edits change the parsed
 * GoodsBean itself.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 确认订单信息（店铺商品）
 */
public class CreateOrderEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String curr_order_sn;
        private String shopname;
        /**
         * The total sits in its own object and is read as getSummary().getMoney(), a string.
         */
        private SummaryBean summary;
        /**
         * Null when the JSON has no address object, so guard it before reading address fields.
         */
        private ShippingAddressBean shipping_address;
        /**
         * Each delivery option exposes only a name.
         */
        private List<DeliveryBean> delivery;
        private List<GoodsBean> goods;

        public String getCurr_order_sn() {
            return curr_order_sn;
        }

        public String getShopname() {
            return shopname;
        }

        public SummaryBean getSummary() {
            return summary;
        }

        public ShippingAddressBean getShipping_address() {
            return shipping_address;
        }

        public List<DeliveryBean> getDelivery() {
            return delivery;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class SummaryBean {
            private String money;

            public String getMoney() {
                return money;
            }
        }

        public static class ShippingAddressBean {
            private String province;
            private String city;
            private String county;
            private String address;
            private String username;
            private String tel;

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public String getAddress() {
                return address;
            }

            public String getUsername() {
                return username;
            }

            public String getTel() {
                return tel;
            }
        }

        public static class DeliveryBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class GoodsBean {
            private int rec_id;
            private int goods_id;
            private String goods_name;
            private String goods_price;
            private String goods_color;
            private String goods_img;
            /**
             * Changed through setGoods_number; the change stays on this object.
             */
            private int goods_number;
            /**
             * Integer score kept beside the string price.
             */
            private int score;

            public int getRec_id() {
                return rec_id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_color() {
                return goods_color;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public int getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(int goods_number) {
                this.goods_number = goods_number;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
