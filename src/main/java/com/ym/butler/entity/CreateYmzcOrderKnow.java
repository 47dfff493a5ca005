/*
 * Holds a list of title and content pairs under data; nothing here assigns them, so an unpopulated
 * instance returns null from every getter.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁下单购买须知
 */
public class CreateYmzcOrderKnow {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
