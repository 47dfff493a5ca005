/*
 * Carries the parsed detail of one rent bill: amounts and dates as strings, an int hd_stat, and a
 * nested repay object with two string parts. Values arrive only through reflection-based filling,
 * since no class here has setters.
 */
package com.ym.butler.entity;

/**
 * 租车租金账单详情
 */
public class YmzcRentDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String rent_money;
        private String sf_rent_money;
        private String rent_date;
        private String pay_date;
        /**
         * Reads 0 when the field is absent, as any unset int does.
         */
        private int hd_stat;
        private String tip;
        private String date_num;
        private String hk_date;
        /**
         * Null when the bill has no repay object; check it before calling getBenjin or getLixi.
         */
        private RepayBean repay;

        public String getRent_money() {
            return rent_money;
        }

        public String getSf_rent_money() {
            return sf_rent_money;
        }

        public String getRent_date() {
            return rent_date;
        }

        public String getPay_date() {
            return pay_date;
        }

        public int getHd_stat() {
            return hd_stat;
        }

        public String getTip() {
            return tip;
        }

        public String getDate_num() {
            return date_num;
        }

        public String getHk_date() {
            return hk_date;
        }

        public RepayBean getRepay() {
            return repay;
        }

        public static class RepayBean {
            private String benjin;
            private String lixi;

            public String getBenjin() {
                return benjin;
            }

            public String getLixi() {
                return lixi;
            }
        }
    }
}
