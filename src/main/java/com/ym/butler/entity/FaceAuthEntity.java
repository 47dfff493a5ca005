package com.ym.butler.entity;

/**
 * 人脸认证结果
 */
public class FaceAuthEntity {
}
