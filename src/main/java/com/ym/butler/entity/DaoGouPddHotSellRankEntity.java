/*
 * Describes a hot sell ranking response: data holds a paged goods list of the shared list item
 * type and a category list of id and name pairs. Only getters exist, so unset fields read null or
 * 0.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 导购-热销榜
 */
public class DaoGouPddHotSellRankEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private GoodsListBean goods_list;
        private List<CatListBean> cat_list;

        public GoodsListBean getGoods_list() {
            return goods_list;
        }

        public List<CatListBean> getCat_list() {
            return cat_list;
        }

        public static class CatListBean {
            /**
             * cat_id is a string, so it is passed on or compared as text rather than as a number.
             */
            private String cat_id;
            private String cat_name;

            public String getCat_id() {
                return cat_id;
            }

            public String getCat_name() {
                return cat_name;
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
