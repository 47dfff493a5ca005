package com.ym.butler.entity;

/**
 * 租赁订单支付记录
 */
public class LeasePayLogEntity {
}
