/*
 * Maps one order's detail under data. The top level holds a status code and texts, amounts as
 * Strings, int flags (is_chaoshi, is_maiduan, is_xuzu) and two long time values. Five nested beans
 * carry dept (name, tel, address, coordinate), goods with its pricing, zd (title, time,
 * cycle_money), yq_zd and yq. order_sn is repeated in goods, yq_zd and yq rather than kept once at
 * the top. Any nested bean may be null when its object is absent, so each level needs a null check
 * before its getters are used.
 */
package com.ym.butler.entity;

/**
 * 租享订单详情
 */
public class YmzwOrderInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_status;
        private String order_txt;
        private String order_tip;
        private String order_money;
        /**
         * order_money and due_money are two separate amount Strings; neither is computed from the
         * other here.
         */
        private String due_money;
        private String thcode;
        private String dq_time;
        /**
         * The is_ flags are int, not boolean, so a check compares them with a specific value;
         * unfilled, they default to 0.
         */
        private int is_chaoshi;
        private int is_maiduan;
        private int is_xuzu;
        /**
         * end_djs_time and sqtz_time are long, unlike the String times (dq_time, create_time,
         * zdtime, end_time), so they can hold numbers beyond int range; this class fixes no unit
         * for them.
         */
        private long end_djs_time;
        private long sqtz_time;
        private DeptBean dept;
        private GoodsBean goods;
        private ZdBean zd;
        private YqZdBean yq_zd;
        private YqBean yq;

        public int getOrder_status() {
            return order_status;
        }

        public String getOrder_txt() {
            return order_txt;
        }

        public String getOrder_tip() {
            return order_tip;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getDue_money() {
            return due_money;
        }

        public String getThcode() {
            return thcode;
        }

        public String getDq_time() {
            return dq_time;
        }

        public int getIs_chaoshi() {
            return is_chaoshi;
        }

        public int getIs_maiduan() {
            return is_maiduan;
        }

        public int getIs_xuzu() {
            return is_xuzu;
        }

        public long getEnd_djs_time() {
            return end_djs_time;
        }

        public long getSqtz_time() {
            return sqtz_time;
        }

        public DeptBean getDept() {
            return dept;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public ZdBean getZd() {
            return zd;
        }

        public YqZdBean getYq_zd() {
            return yq_zd;
        }

        public YqBean getYq() {
            return yq;
        }

        /**
         * Has the same four fields as DeptBean in YmzcOrderInfoEntity but is a distinct type, so
         * one cannot be passed where the other is expected.
         */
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
            private String order_sn;
            private String goods_name;
            private String goods_img;
            private String spe_str;
            private String cycle_str;
            private String spe_money;
            private String yajin_money;
            private String init_name;
            /**
             * init_money is a String and init_money_s a float beside it; the float's default of
             * 0.0f cannot be told apart from a real zero.
             */
            private String init_money;
            private float init_money_s;
            private String create_time;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getSpe_str() {
                return spe_str;
            }

            public String getCycle_str() {
                return cycle_str;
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

            public String getCreate_time() {
                return create_time;
            }
        }

        public static class ZdBean {
            private String zdtitle;
            private String zdtime;
            private String cycle_money;

            public String getZdtitle() {
                return zdtitle;
            }

            public String getZdtime() {
                return zdtime;
            }

            public String getCycle_money() {
                return cycle_money;
            }
        }

        /**
         * YqZdBean and YqBean both carry order_sn and an amount String. YqBean adds is_yq as an
         * int flag, while YqZdBean adds end_time.
         */
        public static class YqZdBean {
            private String order_sn;
            private String money;
            private String end_time;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getMoney() {
                return money;
            }

            public String getEnd_time() {
                return end_time;
            }
        }

        public static class YqBean {
            private String order_sn;
            private String yq_money;
            private int is_yq;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getYq_money() {
                return yq_money;
            }

            public int getIs_yq() {
                return is_yq;
            }
        }
    }
}
