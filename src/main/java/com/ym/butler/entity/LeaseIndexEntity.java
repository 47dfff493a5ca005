/*
 * Holds one response as a tree of static nested beans: the outer object wraps a single DataBean,
 * which carries scalar values, two nested objects and two lists of item beans. Every field is
 * private, and no constructor or setter in this file assigns one, so values must be written from
 * outside the class. Anything left unset reads back as null for objects and lists, or as 0 for
 * numbers. Readers walk the tree top-down through the getters, so each level needs a null check
 * before the next call.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁首页
 */
public class LeaseIndexEntity {

    /**
     * This is the only way into the tree; when it is unset, getData returns null and any chained
     * getter call throws NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Root bean; its getters return the stored lists themselves, so adding or removing items
     * through a returned list changes this bean's content.
     */
    public static class DataBean {
        /**
         * Held as an int rather than a boolean, so callers test numeric values; it reads 0 when
         * never set, which looks the same as an explicit 0.
         */
        private int is_auth;
        private String true_name;
        private String avatar;
        /**
         * Nested single object, null when absent, so getDeptinfo().getName() needs a null check on
         * getDeptinfo() first.
         */
        private DeptinfoBean deptinfo;
        private OrderSubBean order_sub;
        /**
         * May be null as well as empty; a loop over getOrder_list() needs a null check before
         * iterating.
         */
        private List<OrderBean> order_list;
        private List<GoodsBean> goods;

        public int getIs_auth() {
            return is_auth;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public DeptinfoBean getDeptinfo() {
            return deptinfo;
        }

        public OrderSubBean getOrder_sub() {
            return order_sub;
        }

        public List<OrderBean> getOrder_list() {
            return order_list;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Nested bean whose values are strings except is_business_open, an int, and score, a float
         * that keeps fractional values.
         */
        public static class DeptinfoBean {
            private String name;
            private String thumb;
            private String tel;
            private String address;
            private String coordinate;
            private int is_business_open;
            private float score;

            public String getName() {
                return name;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTel() {
                return tel;
            }

            public String getAddress() {
                return address;
            }

            public String getCoordinate() {
                return coordinate;
            }

            public int getIs_business_open() {
                return is_business_open;
            }

            public float getScore() {
                return score;
            }
        }

        /**
         * All four values, including money, are kept as text, so any arithmetic needs parsing
         * first.
         */
        public static class OrderSubBean {
            private String order_sn;
            private String title;
            private String money;
            private String hk_time;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getTitle() {
                return title;
            }

            public String getMoney() {
                return money;
            }

            public String getHk_time() {
                return hk_time;
            }
        }

        /**
         * One item of order_list; each item carries its own YuqiBean, which is null when that item
         * has none.
         */
        public static class OrderBean {
            private String order_id;
            private String order_sn;
            private String goods_name;
            /**
             * Stored as an int code beside the separate text field order_status_tip; nothing in
             * this class links the two, so each is read on its own.
             */
            private int order_status;
            private String order_status_tip;
            private String tip;
            private String tip_two;
            private String daoqi_time;
            private int is_chaoshi;
            private YuqiBean yuqi;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getOrder_status() {
                return order_status;
            }

            public String getOrder_status_tip() {
                return order_status_tip;
            }

            public String getTip() {
                return tip;
            }

            public String getTip_two() {
                return tip_two;
            }

            public String getDaoqi_time() {
                return daoqi_time;
            }

            public int getIs_chaoshi() {
                return is_chaoshi;
            }

            public YuqiBean getYuqi() {
                return yuqi;
            }

            /**
             * Nested under each OrderBean; yq_money is text, and is_due_pay is an int that reads 0
             * when unset.
             */
            public static class YuqiBean {
                private int is_due_pay;
                private String order_sn;
                private String order_title;
                private String yq_money;

                public int getIs_due_pay() {
                    return is_due_pay;
                }

                public String getOrder_sn() {
                    return order_sn;
                }

                public String getOrder_title() {
                    return order_title;
                }

                public String getYq_money() {
                    return yq_money;
                }
            }
        }

        /**
         * Item of the goods list; id and money are strings, so numeric comparisons or sums need
         * parsing.
         */
        public static class GoodsBean {
            private String id;
            private String goods_name;
            private String goods_img;
            private String money;

            public String getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
