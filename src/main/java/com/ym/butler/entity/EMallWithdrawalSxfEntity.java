/*
 * Returns a fee amount, an enable value and a list of tip strings for a mall withdrawal, all
 * read-only.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商城-提现手续费
 */
public class EMallWithdrawalSxfEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as an int rather than a boolean, so callers compare it with a number; a missing key
         * leaves it at 0.
         */
        private int online_cash_enable;
        private double sxf;
        private List<String> tips;

        public int getOnline_cash_enable() {
            return online_cash_enable;
        }

        public double getSxf() {
            return sxf;
        }

        public List<String> getTips() {
            return tips;
        }
    }
}
