package com.ym.butler.entity;

/**
 * 发表动态评论结果
 */
public class CommentEntity {
}
