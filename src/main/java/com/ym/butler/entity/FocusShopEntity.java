/*
 * Unlike most beans here, data is a list with one DataBean per followed shop, each holding a name,
 * a logo, a goods count and two short lists. ModuleListBean and GoodsListBean carry a single image
 * string each, so the inner lists contribute only image paths.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 我关注的店铺
 */
public class FocusShopEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int did;
        private String dname;
        private String dlogo;
        /**
         * goods_num arrives as its own number, and nothing here ties it to goods_list.size(), so
         * the two can differ.
         */
        private int goods_num;
        private List<ModuleListBean> module_list;
        private List<GoodsListBean> goods_list;

        public int getDid() {
            return did;
        }

        public String getDname() {
            return dname;
        }

        public String getDlogo() {
            return dlogo;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public List<ModuleListBean> getModule_list() {
            return module_list;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class ModuleListBean {
            private String icon;

            public String getIcon() {
                return icon;
            }
        }

        public static class GoodsListBean {
            private String goods_img;

            public String getGoods_img() {
                return goods_img;
            }
        }
    }
}
