/*
 * Describes an order preview: data holds a money summary, an activity of type Object, a list of
 * shipping options, a door fee, a shop name, the goods lines and a jifen_give int. Most classes
 * are read-only, but ShippingAddressBean has setters for every field, so a chosen address can be
 * edited in place after it arrives. Money values are doubles in the summary and door fee but
 * strings in goods prices.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商城-确认订单（预览）
 */
public class EMallCreateOrderEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SummaryBean summary;
        /**
         * activity is typed Object, so its shape is not fixed here and callers must check its
         * runtime type before use.
         */
        private Object activity;
        private List<ShippingTypeListBean> shipping_type_list;
        /**
         * door_fee is a separate double and is not part of SummaryBean.
         */
        private double door_fee;
        private String shopname;
        private List<GoodsBean> goods;
        private int jifen_give;

        public SummaryBean getSummary() {
            return summary;
        }

        public Object getActivity() {
            return activity;
        }

        public List<ShippingTypeListBean> getShipping_type_list() {
            return shipping_type_list;
        }

        public double getDoor_fee() {
            return door_fee;
        }

        public String getShopname() {
            return shopname;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public int getJifen_give() {
            return jifen_give;
        }

        public static class SummaryBean {
            /**
             * All summary amounts are doubles except jifen, which is an int, so sums of the
             * doubles can pick up binary rounding error.
             */
            private double money;
            private double goods_money;
            private double couponmoney;
            private int jifen;
            private double jifen_money;

            public double getMoney() {
                return money;
            }

            public double getGoods_money() {
                return goods_money;
            }

            public double getCouponmoney() {
                return couponmoney;
            }

            public int getJifen() {
                return jifen;
            }

            public double getJifen_money() {
                return jifen_money;
            }
        }

        /**
         * Each option pairs a name and an int shipping_type with its own address, which reads null
         * when unset.
         */
        public static class ShippingTypeListBean {
            private String name;
            private int shipping_type;
            private ShippingAddressBean shipping_address;

            public String getName() {
                return name;
            }

            public int getShipping_type() {
                return shipping_type;
            }

            public ShippingAddressBean getShipping_address() {
                return shipping_address;
            }

            /**
             * Unlike every other class in this file, this one has setters, so any caller holding
             * the same instance sees changes made elsewhere.
             */
            public static class ShippingAddressBean {
                /**
                 * id is an int that reads 0 when unset, so a 0 cannot be told apart from a missing
                 * address id.
                 */
                private int id;
                private String username;
                private String tel;
                private String province;
                private String city;
                private String county;
                private String address;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getTel() {
                    return tel;
                }

                public void setTel(String tel) {
                    this.tel = tel;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getCounty() {
                    return county;
                }

                public void setCounty(String county) {
                    this.county = county;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }
            }
        }

        public static class GoodsBean {
            private String goods_name;
            /**
             * goods_price is a string while the summary amounts are doubles, so adding up line
             * prices needs parsing first; goods_number is an int.
             */
            private String goods_price;
            private String goods_color;
            private int goods_number;
            private String goods_img;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_color() {
                return goods_color;
            }

            public int getGoods_number() {
                return goods_number;
            }

            public String getGoods_img() {
                return goods_img;
            }
        }
    }
}
