/*
 * Gson model of a shop's product listing: a paged goods list under list, plus recommended
 * categories under recommendcat. Goods rows are reached as getData().getList().getData(), with
 * last_page on the same ListBean for paging. Each goods row exposes both a price string and an
 * integer score, so one shape covers the listings named in the class note.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 店铺商品列表（全部商品 / 分类 / 积分商品）
 */
public class AllProductEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private ListBean list;
        private List<RecommendcatBean> recommendcat;

        public ListBean getList() {
            return list;
        }

        public List<RecommendcatBean> getRecommendcat() {
            return recommendcat;
        }

        public static class ListBean {
            /**
             * Number of the last page of the goods list.
             */
            private int last_page;
            private List<DataBean> data;

            public int getLast_page() {
                return last_page;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private int gspe_id;
                private String goods_name;
                private String goods_img;
                /**
                 * Price kept as the server's string, so it must be parsed before any arithmetic.
                 */
                private String dgoods_price;
                private int dgoods_score;
                private int visit_count;

                public int getGspe_id() {
                    return gspe_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_img() {
                    return goods_img;
                }

                public String getDgoods_price() {
                    return dgoods_price;
                }

                public int getDgoods_score() {
                    return dgoods_score;
                }

                public int getVisit_count() {
                    return visit_count;
                }
            }
        }

        /**
         * Recommended category entry with only an id and a display name.
         */
        public static class RecommendcatBean {
            private int cat_id;
            private String cat_name;

            public int getCat_id() {
                return cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }
        }
    }
}
