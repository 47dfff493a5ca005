/*
 * Wraps one face_id string under data; it is null if the key is absent.
 */
package com.ym.butler.entity;

/**
 * 人脸认证结果
 */
public class FaceAuthEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String face_id;

        public String getFace_id() {
            return face_id;
        }
    }
}
