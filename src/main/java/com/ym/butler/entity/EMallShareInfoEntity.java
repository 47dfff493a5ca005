package com.ym.butler.entity;

/**
 * 商城-分享赚用户信息
 */
public class EMallShareInfoEntity {
}
