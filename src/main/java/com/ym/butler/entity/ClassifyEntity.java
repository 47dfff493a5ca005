/*
 * Gson model of a shop's two-level category tree: top-level categories, each with a son_cat list
 * of subcategories. Only subcategories carry a checked flag, which is set on the parsed objects
 * for selection. ClassifyItem wraps these subcategories as the content rows of a sectioned list.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 店铺商品分类
 */
public class ClassifyEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int cat_id;
        private String cat_name;
        /**
         * Null when the server omits it, since Gson does not substitute an empty list.
         */
        private List<SonCatBean> son_cat;

        public int getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public List<SonCatBean> getSon_cat() {
            return son_cat;
        }

        public static class SonCatBean {
            private int cat_id;
            private String cat_name;
            private boolean checked;

            public int getCat_id() {
                return cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
