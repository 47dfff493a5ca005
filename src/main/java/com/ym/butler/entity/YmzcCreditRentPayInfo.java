package com.ym.butler.entity;

/**
 * 租车账单信用支付信息
 */
public class YmzcCreditRentPayInfo {
}
