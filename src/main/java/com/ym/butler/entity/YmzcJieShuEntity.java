/*
 * Holds a single settlement result under data. Nothing in the class writes the fields, so each
 * getter returns what was filled in from outside, or the Java default (0, 0.0f or null) when
 * nothing was.
 */
package com.ym.butler.entity;

/**
 * 租车结束租赁结算信息
 */
public class YmzcJieShuEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status_tip;
        private String loan_type;
        private int ext_month;
        private int diff_day;
        private String rent_day;
        /**
         * The three amounts are float, so a decimal value such as 0.1 is held only approximately.
         */
        private float diff_money;
        private float all_diff_money;
        private float dai_money;

        public int getStatus_tip() {
            return status_tip;
        }

        public String getLoan_type() {
            return loan_type;
        }

        public int getExt_month() {
            return ext_month;
        }

        public int getDiff_day() {
            return diff_day;
        }

        public String getRent_day() {
            return rent_day;
        }

        public float getDiff_money() {
            return diff_money;
        }

        public float getAll_diff_money() {
            return all_diff_money;
        }

        public float getDai_money() {
            return dai_money;
        }
    }
}
