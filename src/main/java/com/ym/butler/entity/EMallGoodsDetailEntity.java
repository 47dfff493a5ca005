/*
 * Models the mall goods detail: price, stock and images of the current spec, a preview of
 * comments, the coupons on offer and the spec attributes with their values. CommentsBean is shared
 * with EMallGoodsCommentsEntity. Every field is read through getters, and only is_get on a coupon
 * and selected on a spec value also have setters, so those two can be changed in place after the
 * object is built.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商城-商品详情
 */
public class EMallGoodsDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int gspe_id;
        private String goods_name;
        /**
         * gspe_money and store_count are Strings here, while store_count in ValsBean is an int, so
         * numeric use of these two needs parsing first.
         */
        private String gspe_money;
        private String store_count;
        /**
         * speid_str is kept as a single String; nothing in this class splits or checks it.
         */
        private String speid_str;
        private List<String> thumb;
        private List<String> desc_imgs;
        private List<CommentsBean> comments;
        private List<CouponBean> coupon;
        private List<SpeAttrBean> spe_attr;

        public int getGspe_id() {
            return gspe_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGspe_money() {
            return gspe_money;
        }

        public String getStore_count() {
            return store_count;
        }

        public String getSpeid_str() {
            return speid_str;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public List<String> getDesc_imgs() {
            return desc_imgs;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public List<SpeAttrBean> getSpe_attr() {
            return spe_attr;
        }

        public static class CommentsBean {
            private String avatar;
            private String username;
            private String create_time;
            private String content;
            /**
             * star_num is a float, so fractional ratings fit; no range is enforced here.
             */
            private float star_num;
            private List<String> images;

            public String getAvatar() {
                return avatar;
            }

            public String getUsername() {
                return username;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                return content;
            }

            public float getStar_num() {
                return star_num;
            }

            public List<String> getImages() {
                return images;
            }
        }

        public static class CouponBean {
            private int id;
            private String cc_name;
            private String use_time_text;
            /**
             * is_get is an int flag with a setter, so it can be updated on the loaded coupon
             * without reloading the whole detail.
             */
            private int is_get;
            /**
             * money and zekou are both doubles; which of them applies to a given coupon is not
             * decided in this class.
             */
            private double money;
            private double zekou;
            /**
             * condition_txt and condition_text are separate fields with separate getters, so
             * reading one never yields the other.
             */
            private String condition_txt;
            private String use_txt;
            private String condition_text;

            public String getCc_name() {
                return cc_name;
            }

            public String getUse_time_text() {
                return use_time_text;
            }

            public int getId() {
                return id;
            }

            public int getIs_get() {
                return is_get;
            }

            public void setIs_get(int is_get) {
                this.is_get = is_get;
            }

            public double getMoney() {
                return money;
            }

            public double getZekou() {
                return zekou;
            }

            public String getCondition_txt() {
                return condition_txt;
            }

            public String getUse_txt() {
                return use_txt;
            }

            public String getCondition_text() {
                return condition_text;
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
             * One selectable value of an attribute; store_count here is an int, unlike the String
             * store_count on DataBean.
             */
            public static class ValsBean {
                private int id;
                private String val;
                private int store_count;
                /**
                 * selected is an int with a setter, so a chosen value can be marked in place;
                 * nothing in this class limits how many values of one attribute are marked at
                 * once.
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
