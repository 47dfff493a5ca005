/*
 * Describes a store home page: two int flags and an ad image, the shop's details, a module list
 * and a category list in which each category holds its own goods. ShopInfoBean, CatListBean and
 * its GoodsListBean implement Serializable, so these parts can be written with Java serialization
 * and passed on, while DataBean and ModuleBean cannot. CatListBean and its GoodsListBean are the
 * only mutable classes: setChecked records a selection on a category, and setCat_name lets a
 * caller stamp a category name onto a goods item.
 */
package com.ym.butler.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店首页（模块、店铺信息、商品分类）
 */
public class IndexNewEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * is_show_xy and recommend_havegoods are ints used as flags; nothing here gives them
         * meaning, and an absent key reads as 0.
         */
        private int is_show_xy;
        private int recommend_havegoods;
        private String recommend_adimg;
        private ShopInfoBean shop_info;
        private List<ModuleBean> module_list;
        /**
         * Declared as the concrete ArrayList, which is Serializable, so the whole category list
         * can be serialized in one piece together with its Serializable elements.
         */
        private ArrayList<CatListBean> cat_list;

        public int getIs_show_xy() {
            return is_show_xy;
        }

        public int getRecommend_havegoods() {
            return recommend_havegoods;
        }

        public String getRecommend_adimg() {
            return recommend_adimg;
        }

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public List<ModuleBean> getModule_list() {
            return module_list;
        }

        public ArrayList<CatListBean> getCat_list() {
            return cat_list;
        }

        /**
         * Serializable without a serialVersionUID, so the JVM derives one from the class shape;
         * adding or removing a field changes it, and copies serialized earlier then fail to read
         * with InvalidClassException.
         */
        public static class ShopInfoBean implements Serializable {
            private int id;
            private int shopid;
            private int eid;
            private String name;
            private String logo;
            private String thumb;
            private String tel;
            private String times;
            private String region;
            private String address;
            private String coordinate;
            private String remark;

            public int getId() {
                return id;
            }

            public int getShopid() {
                return shopid;
            }

            public int getEid() {
                return eid;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTel() {
                return tel;
            }

            public String getTimes() {
                return times;
            }

            public String getRegion() {
                return region;
            }

            public String getAddress() {
                return address;
            }

            public String getCoordinate() {
                return coordinate;
            }

            public String getRemark() {
                return remark;
            }
        }

        public static class ModuleBean {
            private String flag;
            private String name;
            private String icon;

            public String getFlag() {
                return flag;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }

        public static class CatListBean implements Serializable {
            private String cat_name;
            /**
             * checked defaults to false and changes through setChecked, so a fresh response has
             * every category unchecked unless the payload sets the key.
             */
            private boolean checked;
            private List<GoodsListBean> goods_list;

            public String getCat_name() {
                return cat_name;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            /**
             * Each goods item carries its own cat_name; setCat_name lets a caller overwrite it,
             * for example copying the parent CatListBean's name onto each item before goods from
             * several categories are merged into one list.
             */
            public static class GoodsListBean implements Serializable {
                private int gspe_id;
                private String goods_name;
                private String img;
                /**
                 * Both prices are strings as received, so they can be shown verbatim but must be
                 * parsed before any comparison.
                 */
                private String dgoods_price;
                private String dmarket_price;
                private String cat_name;

                public int getGspe_id() {
                    return gspe_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getImg() {
                    return img;
                }

                public String getDgoods_price() {
                    return dgoods_price;
                }

                public String getDmarket_price() {
                    return dmarket_price;
                }

                public String getCat_name() {
                    return cat_name;
                }

                public void setCat_name(String cat_name) {
                    this.cat_name = cat_name;
                }
            }
        }
    }
}
