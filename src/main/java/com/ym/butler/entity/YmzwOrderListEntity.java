/*
 * Maps the order list response. jxz is a flat list, while ywc is an object that wraps its list
 * together with an int last_page. Rows in ywc are read-only beans. jxz rows are JxzBean items
 * implementing MultiItemEntity, so a BaseRecyclerViewAdapterHelper multi-type adapter picks each
 * row's layout from getItemType(). JxzBean has setters for its core fields, the title and the
 * type, so rows can be created in code and mixed with filled rows in one list.
 */
package com.ym.butler.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 租享订单列表（进行中 jxz 与已完成 ywc）
 */
public class YmzwOrderListEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private YwcBean ywc;
        /**
         * The two halves are read differently: getJxz() gives the list directly, while
         * getYwc().getData() needs a null check on ywc first.
         */
        private List<JxzBean> jxz;

        public YwcBean getYwc() {
            return ywc;
        }

        public List<JxzBean> getJxz() {
            return jxz;
        }

        public static class YwcBean {
            /**
             * Unfilled, last_page is 0; then a comparison such as page < last_page is false for
             * every page from 1 up.
             */
            private int last_page;
            private List<DataBean> data;

            public int getLast_page() {
                return last_page;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private int order_id;
                private String order_sn;
                private String goods_name;
                private int order_status;
                private String order_txt;
                private String spe_str;
                private String zuqi;

                public int getOrder_id() {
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

                public String getOrder_txt() {
                    return order_txt;
                }

                public String getSpe_str() {
                    return spe_str;
                }

                public String getZuqi() {
                    return zuqi;
                }
            }
        }

        /**
         * 订单列表项；分组头为 itemType 1，订单为 itemType 2
         */
        public static class JxzBean implements MultiItemEntity {
            private int order_id;
            private String order_sn;
            private String goods_name;
            private int order_status;
            private String order_txt;
            private String spe_str;
            private String zuqi;
            private String dq_time;
            private String yq_tip;
            /**
             * is_yq, is_xuzu, dq_time, yq_tip, money, tel and thcode have no setters, so rows
             * built in code keep 0 or null in them.
             */
            private int is_yq;
            private int is_xuzu;
            private String money;
            private String tel;
            private String thcode;
            /**
             * typeTitle stays null unless setTypeTitle is called, so order rows built without it
             * have no title.
             */
            private String typeTitle;
            /**
             * Every instance starts as 2 through this initializer; a row becomes a header only
             * when setItemType(1) is called.
             */
            private int itemType = 2;

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public int getOrder_status() {
                return order_status;
            }

            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }

            public String getOrder_txt() {
                return order_txt;
            }

            public void setOrder_txt(String order_txt) {
                this.order_txt = order_txt;
            }

            public String getSpe_str() {
                return spe_str;
            }

            public void setSpe_str(String spe_str) {
                this.spe_str = spe_str;
            }

            public String getZuqi() {
                return zuqi;
            }

            public void setZuqi(String zuqi) {
                this.zuqi = zuqi;
            }

            public String getDq_time() {
                return dq_time;
            }

            public String getYq_tip() {
                return yq_tip;
            }

            public int getIs_yq() {
                return is_yq;
            }

            public int getIs_xuzu() {
                return is_xuzu;
            }

            public String getMoney() {
                return money;
            }

            public String getTel() {
                return tel;
            }

            public String getThcode() {
                return thcode;
            }

            public String getTypeTitle() {
                return typeTitle;
            }

            public void setTypeTitle(String typeTitle) {
                this.typeTitle = typeTitle;
            }

            /**
             * The multi-type adapter calls this for each position to choose the layout registered
             * for the returned value.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
