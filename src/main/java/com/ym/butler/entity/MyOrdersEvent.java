/*
 * Event carrying one string flag, fixed at construction and readable through getFlag.
 */
package com.ym.butler.entity;

/**
 * 我的订单刷新事件
 */
public class MyOrdersEvent {

    private String flag;

    public MyOrdersEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
