/*
 * Holds the full product page under data. It has the top-level fields name, logo, tel and
 * storenum, the score fields, gspe_id and num. It also has content image urls, a goods summary,
 * recommended goods, and the same attribute group and value structure as ProductAttrEntity. Only
 * num and each value's selected can be changed through setters; every other field is read-only.
 * The nested types mirror ProductAttrEntity's but are separate classes, so an object of one cannot
 * be passed where the other is expected.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商品详情
 */
public class ProductInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int gspe_id;
        private String name;
        private String logo;
        private String tel;
        private int storenum;
        /**
         * is_score is an int flag that sits beside the score amount; this class does not combine
         * the two.
         */
        private int is_score;
        private int score;
        /**
         * The only field at this level with a setter, so it can be updated on this object after
         * the object is filled.
         */
        private int num;
        private ContentBean content;
        private GoodsBean goods;
        private List<RecommendBean> recommend;
        private List<SpeAttrBean> spe_attr;

        public int getGspe_id() {
            return gspe_id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getTel() {
            return tel;
        }

        public int getStorenum() {
            return storenum;
        }

        public int getIs_score() {
            return is_score;
        }

        public int getScore() {
            return score;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public ContentBean getContent() {
            return content;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public List<SpeAttrBean> getSpe_attr() {
            return spe_attr;
        }

        /**
         * Wraps a single list of image url strings, separate from goods_img_url in GoodsBean.
         */
        public static class ContentBean {
            private List<String> goods_img_urls;

            public List<String> getGoods_img_urls() {
                return goods_img_urls;
            }
        }

        public static class GoodsBean {
            private int goods_id;
            private String goods_name;
            /**
             * A double here, while the GoodsBean in ProductAttrEntity keeps goods_price as a
             * string, so the price type differs between the two.
             */
            private double goods_price;
            /**
             * market_price stays a string beside the double goods_price, so comparing them needs a
             * parse first.
             */
            private String market_price;
            private int store_count;
            private List<String> goods_img_url;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public int getStore_count() {
                return store_count;
            }

            public List<String> getGoods_img_url() {
                return goods_img_url;
            }
        }

        /**
         * Unlike the RecommendBean in MyOrderDetailEntity, this one carries gspe_id; its price is
         * still under dgoods_price.
         */
        public static class RecommendBean {
            private int gspe_id;
            private String goods_name;
            private String goods_img;
            private String dgoods_price;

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
        }

        public static class SpeAttrBean {
            private String name;
            private List<ValsBean> vals;

            public String getName() {
                return name;
            }

            public List<ValsBean> getVals() {
                return vals;
            }

            /**
             * Same fields as ProductAttrEntity's ValsBean, and likewise only selected is writable.
             */
            public static class ValsBean {
                private int id;
                private String val;
                private int store_count;
                /**
                 * setSelected stores any int; no check limits the value or clears the other values
                 * in the group.
                 */
                private int selected;

                public int getId() {
                    return id;
                }

                public String getVal() {
                    return val;
                }

                public int getStore_count() {
                    return store_count;
                }

                public int getSelected() {
                    return selected;
                }

                public void setSelected(int selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
