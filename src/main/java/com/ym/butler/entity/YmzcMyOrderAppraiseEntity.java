package com.ym.butler.entity;

/**
 * 租车订单评价信息
 */
public class YmzcMyOrderAppraiseEntity {
}
