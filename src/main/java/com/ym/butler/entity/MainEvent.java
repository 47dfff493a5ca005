/*
 * Event object carrying one string flag, set once at construction.
 */
package com.ym.butler.entity;

/**
 * 首页刷新事件
 */
public class MainEvent {

    private String flag;

    public MainEvent(String flag) {
        this.flag = flag;
    }
}
