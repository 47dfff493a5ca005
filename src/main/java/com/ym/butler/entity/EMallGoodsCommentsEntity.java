/*
 * Holds one page of a goods item's comments, with totals for all comments and for those with
 * images, the page numbers, and the comment rows.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商城-商品评论列表
 */
public class EMallGoodsCommentsEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total_all;
        private int total_img;
        private int current_page;
        private int last_page;
        /**
         * Rows reuse EMallGoodsDetailEntity.DataBean.CommentsBean, so a change to that class
         * changes this list's rows too.
         */
        private List<EMallGoodsDetailEntity.DataBean.CommentsBean> data;

        public int getTotal_all() {
            return total_all;
        }

        public int getTotal_img() {
            return total_img;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<EMallGoodsDetailEntity.DataBean.CommentsBean> getData() {
            return data;
        }
    }
}
