/*
 * Mutable flag passed as an event; it is false until setRefresh(true) is called.
 */
package com.ym.butler.entity;

/**
 * 租享订单变更事件（通知订单列表与详情刷新）
 */
public class YmzcOrderEvent {

    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
