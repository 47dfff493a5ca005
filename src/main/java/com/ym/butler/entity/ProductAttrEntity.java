/*
 * Holds a product's spec choices under data: gspe_id, a num count, a goods summary and spe_attr,
 * which is a list of attribute groups, each with its own list of values. Only num and each value's
 * selected have setters, so code can update them in place on the received objects while every
 * other field stays read-only.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商品规格属性
 */
public class ProductAttrEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int gspe_id;
        /**
         * Mutable, so a quantity change can be kept on this object; nothing here bounds it by
         * store_count.
         */
        private int num;
        private GoodsBean goods;
        private List<SpeAttrBean> spe_attr;

        public int getGspe_id() {
            return gspe_id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public List<SpeAttrBean> getSpe_attr() {
            return spe_attr;
        }

        public static class GoodsBean {
            private int goods_id;
            private String goods_name;
            private String goods_price;
            private int store_count;
            /**
             * A list of image url strings, in contrast to the single goods_img strings used
             * elsewhere.
             */
            private List<String> goods_img_url;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public int getStore_count() {
                return store_count;
            }

            public List<String> getGoods_img_url() {
                return goods_img_url;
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

            public static class ValsBean {
                private int id;
                private String val;
                /**
                 * Each value has its own store_count alongside the goods-level store_count.
                 */
                private int store_count;
                /**
                 * An int flag rather than a boolean; setSelected writes any value it is given, so
                 * keeping one selected value per group is up to the caller.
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
