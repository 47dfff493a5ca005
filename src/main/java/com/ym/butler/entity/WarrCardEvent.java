/*
 * Mutable message holding one refresh flag, which stays false until a sender calls
 * setRefresh(true).
 */
package com.ym.butler.entity;

/**
 * 保修卡变更事件（通知列表与详情刷新）
 */
public class WarrCardEvent {

    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
