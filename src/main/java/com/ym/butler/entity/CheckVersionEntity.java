package com.ym.butler.entity;

/**
 * 检查新版本
 */
public class CheckVersionEntity {
}
