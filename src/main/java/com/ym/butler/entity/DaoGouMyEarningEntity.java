package com.ym.butler.entity;

/**
 * 导购-我的收益
 */
public class DaoGouMyEarningEntity {
}
