/*
 * Models the mall home page: banner ads, group-buy goods, a ride area of goods and a popup.
 * PopBean reuses AdBean.TargetBean, so banners and the popup share one target shape and a change
 * to TargetBean changes both. Prices are Strings throughout, so any arithmetic on them needs
 * parsing first.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商城首页
 */
public class EMallIndexEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AdBean> ad;
        private List<GrouponListBean> groupon_list;
        private RideAreaBean ride_area;
        /**
         * pop is a single object, not a list; if absent it stays null, and calling its getters on
         * null throws NullPointerException.
         */
        private PopBean pop;

        public List<AdBean> getAd() {
            return ad;
        }

        public List<GrouponListBean> getGroupon_list() {
            return groupon_list;
        }

        public RideAreaBean getRide_area() {
            return ride_area;
        }

        public PopBean getPop() {
            return pop;
        }

        /**
         * The home popup: its image opens its target; closing it is sent with its id.
         */
        public static class PopBean {
            private int id;
            private String img;
            /**
             * target is typed as AdBean.TargetBean rather than a type of its own, so the popup's
             * target has exactly the fields flag, val and title.
             */
            private AdBean.TargetBean target;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public AdBean.TargetBean getTarget() {
                return target;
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
             * Where a tap on the ad goes, as CommUtil.openGoodsOrTopic reads it.
             */
            public static class TargetBean {
                /**
                 * flag, val and title are all Strings with no check here, so any combination of
                 * values passes through unchanged.
                 */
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

        public static class GrouponListBean {
            private int goods_id;
            private String activity_img;
            /**
             * activity_price and dgoods_price are two separate price Strings on each group-buy
             * item; neither is derived from the other here.
             */
            private String activity_price;
            private String dgoods_price;
            /**
             * goods_img_list and sell_avatar_list are independent lists with no length tie between
             * them.
             */
            private List<String> goods_img_list;
            private List<String> sell_avatar_list;
            private String goods_name;
            /**
             * sell_count is an int; nothing here ties it to the length of sell_avatar_list.
             */
            private int sell_count;

            public int getGoods_id() {
                return goods_id;
            }

            public String getActivity_img() {
                return activity_img;
            }

            public String getActivity_price() {
                return activity_price;
            }

            public String getDgoods_price() {
                return dgoods_price;
            }

            public List<String> getGoods_img_list() {
                return goods_img_list;
            }

            public List<String> getSell_avatar_list() {
                return sell_avatar_list;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getSell_count() {
                return sell_count;
            }
        }

        /**
         * Wraps just one list, goods_list, so reading those goods needs a non-null ride_area
         * first.
         */
        public static class RideAreaBean {
            private List<GoodsListBean> goods_list;

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public static class GoodsListBean {
                private int goods_id;
                private String goods_img;
                /**
                 * end_price is a String, like the other prices on this page.
                 */
                private String end_price;

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGoods_img() {
                    return goods_img;
                }

                public String getEnd_price() {
                    return end_price;
                }
            }
        }
    }
}
