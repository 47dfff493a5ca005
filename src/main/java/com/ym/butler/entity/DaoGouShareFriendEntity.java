package com.ym.butler.entity;

/**
 * 导购-分享好友海报
 */
public class DaoGouShareFriendEntity {
}
