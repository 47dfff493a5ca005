/*
 * Holds the new order total after a quantity change as a double, which reads 0 when unset.
 */
package com.ym.butler.entity;

/**
 * 下单商品数量变更
 */
public class DoOrderProductEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double totalmoney;

        public double getTotalmoney() {
            return totalmoney;
        }
    }
}
