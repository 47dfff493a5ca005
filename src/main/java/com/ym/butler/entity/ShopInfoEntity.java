/*
 * Holds a shop's detail: a shop_info object with name and logo, and a goods_list of products with
 * name, visit count, price text and image. Unlike the search entities it has no last_page field,
 * so this type gives a caller no paging bound.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 店铺详情（店铺信息与商品列表）
 */
public class ShopInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ShopInfoBean shop_info;
        private List<GoodsListBean> goods_list;

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class ShopInfoBean {
            private String name;
            private String logo;

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }
        }

        public static class GoodsListBean {
            private String goods_name;
            private int visit_count;
            /**
             * The price is a String here but a double in ShoppingCarEntity, so the same kind of
             * value needs parsing here and not there.
             */
            private String dgoods_price;
            private String goods_img;

            public String getGoods_name() {
                return goods_name;
            }

            public int getVisit_count() {
                return visit_count;
            }

            public String getDgoods_price() {
                return dgoods_price;
            }

            public String getGoods_img() {
                return goods_img;
            }
        }
    }
}
