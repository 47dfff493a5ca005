/*
 * Result of a file upload, exposing only the returned url, which is null if the answer lacks it.
 */
package com.ym.butler.entity;

/**
 * 文件上传结果
 */
public class UploadEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
