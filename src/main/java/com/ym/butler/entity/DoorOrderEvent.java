/*
 * Carries one mutable refresh flag, defaulting to false, as an event payload.
 */
package com.ym.butler.entity;

/**
 * 上门服务订单列表刷新事件
 */
public class DoorOrderEvent {

    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
