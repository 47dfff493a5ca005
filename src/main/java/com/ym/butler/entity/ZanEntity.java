package com.ym.butler.entity;

/**
 * 活动点赞结果
 */
public class ZanEntity {
}
