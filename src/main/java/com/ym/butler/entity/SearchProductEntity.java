/*
 * Models one page of product search results grouped by shop: the outer data object gives last_page
 * and a list of shops, each with did, dname, dlogo and its goods. SearchProductItem turns this
 * into header and row entries for a sectioned list. A caller can compare the page it asked for
 * with last_page to decide whether to ask for more. A missing key leaves last_page at 0.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 搜索商品结果（按店铺分组）
 */
public class SearchProductEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Nested two levels deep: response.data is this page wrapper, and response.data.data is the
     * shop list.
     */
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
            private int did;
            private String dname;
            private String dlogo;
            private List<GoodsBean> goods;

            public int getDid() {
                return did;
            }

            public String getDname() {
                return dname;
            }

            public String getDlogo() {
                return dlogo;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {
                /**
                 * Repeats the shop id from the enclosing DataBean, so each goods row carries its
                 * shop's did without a reference to its parent.
                 */
                private int did;
                private int gspe_id;
                private String goods_name;
                private String dgoods_price;
                private int visit_count;
                private String goods_img;

                public int getDid() {
                    return did;
                }

                public int getGspe_id() {
                    return gspe_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getDgoods_price() {
                    return dgoods_price;
                }

                public int getVisit_count() {
                    return visit_count;
                }

                public String getGoods_img() {
                    return goods_img;
                }
            }
        }
    }
}
