/*
 * Holds one page of shop search results: last_page for paging and a list of shops, each with id,
 * name, remark, logo and a goods_list. Everything is read-only, and any missing key leaves its
 * field null or 0.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 搜索店铺结果
 */
public class SearchShopEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String name;
            private String remark;
            private String logo;
            private List<GoodsListBean> goods_list;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            public String getLogo() {
                return logo;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            /**
             * Each entry exposes only goods_img, so a product's name or price cannot be read from
             * this list.
             */
            public static class GoodsListBean {
                private String goods_img;

                public String getGoods_img() {
                    return goods_img;
                }
            }
        }
    }
}
