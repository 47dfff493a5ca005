/*
 * Describes a goods list response for category or search views. data holds a paged goods list of
 * the shared list item type and a list of sub categories, each with a name and an icon URL. Only
 * getters exist, so unset fields read null or 0.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 导购-拼多多商品列表（分类 / 搜索）
 */
public class DaoGouPddGoodsListEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * goods_list is an object wrapping the page numbers and the items, not a list itself;
         * sub_cat is a plain list.
         */
        private GoodsListBean goods_list;
        private List<SubCatBean> sub_cat;

        public List<SubCatBean> getSub_cat() {
            return sub_cat;
        }

        public GoodsListBean getGoods_list() {
            return goods_list;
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

        public static class SubCatBean {
            private String cat_name;
            private String icon_url;

            public String getCat_name() {
                return cat_name;
            }

            public String getIcon_url() {
                return icon_url;
            }
        }
    }
}
