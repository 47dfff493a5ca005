/*
 * Wraps a DataBeanX holding a plain list of JxzBean items and a YwcBean that adds page numbers
 * around a second JxzBean list. Because both parts share one item type, code that reads a JxzBean
 * works on items from either list. Fields are only read through getters; unset lists and objects
 * read null, and page numbers read 0.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁订单列表
 */
public class LeaseMyOrderListEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Unpaged list, returned as stored; it may be null.
         */
        private List<JxzBean> jxz;
        private YwcBean ywc;

        public List<JxzBean> getJxz() {
            return jxz;
        }

        public YwcBean getYwc() {
            return ywc;
        }

        public static class JxzBean {
            private String order_id;
            private String order_sn;
            private String goods_name;
            private String goods_image;
            private String spe_str;
            /**
             * zuqi is text rather than a number, so parse it before any comparison.
             */
            private String zuqi;
            private String order_txt;
            private String create_time;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getSpe_str() {
                return spe_str;
            }

            public String getZuqi() {
                return zuqi;
            }

            public String getOrder_txt() {
                return order_txt;
            }

            public String getCreate_time() {
                return create_time;
            }
        }

        /**
         * Page holder whose data list reuses JxzBean; current_page and last_page are ints that
         * read 0 when unset.
         */
        public static class YwcBean {
            private int current_page;
            private int last_page;
            private List<JxzBean> data;

            public int getCurrent_page() {
                return current_page;
            }

            public int getLast_page() {
                return last_page;
            }

            public List<JxzBean> getData() {
                return data;
            }
        }
    }
}
