/*
 * Maps a single rental order's detail under data: order identity and status, rental terms and
 * amounts, plus three nested objects (dept, rent, insurance). Status and type come both as int
 * codes (order_status, rent_type) and as text (order_status_txt, rent_type_txt): the codes suit
 * comparisons and the text suits display. Amounts are Strings rather than numbers, so any
 * arithmetic needs a parse that can fail on empty or malformed text.
 */
package com.ym.butler.entity;

/**
 * 租车订单详情
 */
public class YmzcOrderInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;
        private int package_id;
        private String p_name;
        private int order_status;
        private String order_status_txt;
        private int stat;
        private int rent_type;
        private String rent_type_txt;
        /**
         * rent_date is an int here but a String in RentBean; they are two separate fields, not one
         * value read twice.
         */
        private int rent_date;
        private int ext_month;
        private String rentmoney;
        private String deposit_money;
        private String update_time;
        private int buy_ins;
        /**
         * Each nested bean is null when its object was not filled, so check it before reading its
         * fields. For example, getDept().getTel() throws NullPointerException when dept is null.
         */
        private DeptBean dept;
        private RentBean rent;
        private InsuranceBean insurance;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getPackage_id() {
            return package_id;
        }

        public String getP_name() {
            return p_name;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getOrder_status_txt() {
            return order_status_txt;
        }

        public int getStat() {
            return stat;
        }

        public int getRent_type() {
            return rent_type;
        }

        public String getRent_type_txt() {
            return rent_type_txt;
        }

        public int getRent_date() {
            return rent_date;
        }

        public int getExt_month() {
            return ext_month;
        }

        public String getRentmoney() {
            return rentmoney;
        }

        public String getDeposit_money() {
            return deposit_money;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getBuy_ins() {
            return buy_ins;
        }

        public DeptBean getDept() {
            return dept;
        }

        public RentBean getRent() {
            return rent;
        }

        public InsuranceBean getInsurance() {
            return insurance;
        }

        public static class DeptBean {
            private String name;
            private String tel;
            private String address;
            /**
             * coordinate is a single String; nothing in this class splits it into parts.
             */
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

        public static class RentBean {
            private String rent_money;
            private String rent_date;

            public String getRent_money() {
                return rent_money;
            }

            public String getRent_date() {
                return rent_date;
            }
        }

        public static class InsuranceBean {
            private String money;

            public String getMoney() {
                return money;
            }
        }
    }
}
