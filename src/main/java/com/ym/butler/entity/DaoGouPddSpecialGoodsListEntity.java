/*
 * Describes a special topic page: data holds a header with a title and a banner image, plus a
 * paged goods list of the shared list item type. Unlike the other goods list entities, the outer
 * wrapper here is named DataBean, not DataBeanX. Only getters exist, so unset fields read null or
 * 0.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 导购-拼多多专题商品列表
 */
public class DaoGouPddSpecialGoodsListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SpecialBean special;
        private GoodsListBean goods_list;

        public SpecialBean getSpecial() {
            return special;
        }

        public GoodsListBean getGoods_list() {
            return goods_list;
        }

        public static class SpecialBean {
            private String title;
            private String banner_img;

            public String getTitle() {
                return title;
            }

            public String getBanner_img() {
                return banner_img;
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
