/*
 * Describes an index response: data holds a list of ad entries, each an image and a background
 * color string, plus a paged goods list of the shared list item type. Only getters exist, so unset
 * fields read null or 0.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 导购-首页（活动位、推荐商品）
 */
public class DaoGouPddIndexPddEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<AdCenterBean> ad_center;
        private GoodsListBean goods_list;

        public GoodsListBean getGoods_list() {
            return goods_list;
        }

        public List<AdCenterBean> getAd_center() {
            return ad_center;
        }

        public static class AdCenterBean {
            private String img;
            /**
             * bgcolor is raw text; turning it into a color value is left to the caller and must
             * handle null.
             */
            private String bgcolor;

            public String getImg() {
                return img;
            }

            public String getBgcolor() {
                return bgcolor;
            }
        }

        public static class GoodsListBean {
            private int current_page;
            private int last_page;
            private List<DaoGouPddGoodsListItemEntity> data;

            public List<DaoGouPddGoodsListItemEntity> getData() {
                return data;
            }

            public int getCurrent_page() {
                return current_page;
            }

            public int getLast_page() {
                return last_page;
            }
        }
    }
}
