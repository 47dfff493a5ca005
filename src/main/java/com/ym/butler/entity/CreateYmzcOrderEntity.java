/*
 * Gson model of an order-confirmation response: a total, a dept object with name, phone, address
 * and coordinate, and a goods object with display strings and amounts. Most amounts are strings in
 * the server's format, but init_money_s is a float that gives a numeric form beside the init_money
 * string. DeptBean has the same fields as CreateOrderMsgEntity's but is its own class.
 */
package com.ym.butler.entity;

/**
 * 租赁确认订单信息
 */
public class CreateYmzcOrderEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total kept as a string, so parse it before arithmetic.
         */
        private String total_money;
        private DeptBean dept;
        private GoodsBean goods;

        public String getTotal_money() {
            return total_money;
        }

        public DeptBean getDept() {
            return dept;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public static class DeptBean {
            private String name;
            private String tel;
            private String address;
            private String coordinate;

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getAddress() {
                return address;
            }

            public String getCoordinate() {
                return coordinate;
            }
        }

        public static class GoodsBean {
            private String goods_name;
            private String goods_img;
            /**
             * cycle_str and spe_str are preformatted text rather than numbers.
             */
            private String cycle_str;
            private String spe_str;
            private String spe_money;
            private String yajin_money;
            private String init_name;
            private String init_money;
            /**
             * A float holds about seven significant digits, so for display the init_money string
             * keeps the exact text.
             */
            private float init_money_s;
            /**
             * A string like the other amounts here.
             */
            private String credit_money;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getCycle_str() {
                return cycle_str;
            }

            public String getSpe_str() {
                return spe_str;
            }

            public String getSpe_money() {
                return spe_money;
            }

            public String getYajin_money() {
                return yajin_money;
            }

            public String getInit_name() {
                return init_name;
            }

            public String getInit_money() {
                return init_money;
            }

            public float getInit_money_s() {
                return init_money_s;
            }

            public String getCredit_money() {
                return credit_money;
            }
        }
    }
}
