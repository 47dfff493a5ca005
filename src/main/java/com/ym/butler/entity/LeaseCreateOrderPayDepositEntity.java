/*
 * sign_data is typed Object, so its shape depends on the payload and callers must check its type
 * or cast it before use.
 */
package com.ym.butler.entity;

/**
 * 租赁订单支付押金参数
 */
public class LeaseCreateOrderPayDepositEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Object sign_data;

        public Object getSign_data() {
            return sign_data;
        }
    }
}
