/*
 * Result of an image upload as a list of id and url pairs, one per entry received. The id is kept
 * as text, not as a number.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 图片上传结果
 */
public class UploadImgEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
