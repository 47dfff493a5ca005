/*
 * Gson model of the total for the selected cart items, read through getData().getMoney().
 */
package com.ym.butler.entity;

/**
 * 购物车选中商品结算金额
 */
public class CheckShoppingCarEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A double, so the amount can carry binary rounding error; format it before display.
         */
        private double money;

        public double getMoney() {
            return money;
        }
    }
}
