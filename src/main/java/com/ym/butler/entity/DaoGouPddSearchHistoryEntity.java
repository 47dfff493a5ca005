/*
 * Describes a search page response: data holds hot search entries, each a single keyword string,
 * and a paged goods list of the shared list item type. Only getters exist, so unset fields read
 * null or 0.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 导购-热门搜索与猜你喜欢
 */
public class DaoGouPddSearchHistoryEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<HotSearchBean> hot_search;
        private GoodsListBean goods_list;

        public List<HotSearchBean> getHot_search() {
            return hot_search;
        }

        public GoodsListBean getGoods_list() {
            return goods_list;
        }

        /**
         * Each entry wraps one keyword in an object, so callers map the list to strings through
         * getKeyword.
         */
        public static class HotSearchBean {
            private String keyword;

            public String getKeyword() {
                return keyword;
            }
        }

        public static class GoodsListBean {
            private int current_page;
            private int last_page;
            private List<DaoGouPddGoodsListItemEntity> data;

            public int getCurrent_page() {
                return current_page;
            }

            public int getLast_page() {
                return last_page;
            }

            public List<DaoGouPddGoodsListItemEntity> getData() {
                return data;
            }
        }
    }
}
