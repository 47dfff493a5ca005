/*
 * Holds one mall topic page response as a tree of read-only beans: a header block, grouped ads and
 * a goods list. Nothing in these classes assigns a field, so every value arrives by reflection
 * from whatever builds the object. Until then, or when a key is absent, reference fields stay null
 * and numeric fields stay 0. Callers walk down from getData() to the nested beans and should check
 * each level for null.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商城-专题页
 */
public class EMallTopicEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SpecialBean special;
        /**
         * Ads come as a list of lists, so each inner list is a separate group of AdBean entries
         * and can differ in length from its neighbours.
         */
        private List<List<AdBean>> ad_lists;
        private List<GoodsListBean> goods_list;

        public SpecialBean getSpecial() {
            return special;
        }

        public List<List<AdBean>> getAd_lists() {
            return ad_lists;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class SpecialBean {
            private String title;
            private String bgcolor;
            private String banner_img;
            private String description;

            public String getTitle() {
                return title;
            }

            public String getBgcolor() {
                return bgcolor;
            }

            public String getBanner_img() {
                return banner_img;
            }

            public String getDescription() {
                return description;
            }
        }

        public static class AdBean {
            private String img;
            private TargetBean target;

            public String getImg() {
                return img;
            }

            public TargetBean getTarget() {
                return target;
            }

            /**
             * TargetBean pairs a flag string with a val string and a title; nothing here
             * interprets flag, so any dispatch on it happens in the caller.
             */
            public static class TargetBean {
                private String flag;
                private String val;
                private String title;

                public String getFlag() {
                    return flag;
                }

                public String getVal() {
                    return val;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

        public static class GoodsListBean {
            /**
             * goods_id is the only numeric field in GoodsListBean; prices and the sell percentage
             * are kept as strings exactly as received, so any arithmetic needs parsing first.
             */
            private int goods_id;
            private String goods_img;
            private String goods_name;
            private String spe_tag;
            private String stock_tag;
            private String sell_percent;
            private String end_str;
            private String end_price;
            private String dgoods_price;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getSpe_tag() {
                return spe_tag;
            }

            public String getStock_tag() {
                return stock_tag;
            }

            public String getSell_percent() {
                return sell_percent;
            }

            public String getEnd_str() {
                return end_str;
            }

            public String getEnd_price() {
                return end_price;
            }

            public String getDgoods_price() {
                return dgoods_price;
            }
        }
    }
}
