/*
 * Holds a rental order list under data in two parts: jxz, a plain list of JxzBean rows, and ywc,
 * an object holding last_page and a list of DataBean rows. JxzBean implements MultiItemEntity so
 * it can go straight into a multi-type list adapter. Unlike the other beans it also has setters,
 * so code can build rows itself or change their type and title. YwcBean.DataBean has the same
 * order fields as JxzBean but no item type, title, stat or rent_type.
 */
package com.ym.butler.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 租车订单列表
 */
public class MyOrderListEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * A bare list with no paging fields, unlike ywc, which carries last_page.
         */
        private List<JxzBean> jxz;
        private YwcBean ywc;

        public List<JxzBean> getJxz() {
            return jxz;
        }

        public YwcBean getYwc() {
            return ywc;
        }

        /**
         * Implementing MultiItemEntity lets a multi-type adapter pick each row's layout from
         * getItemType.
         */
        public static class JxzBean implements MultiItemEntity {
            /**
             * Defaults to 2, so a row filled from data without a setItemType call reports type 2;
             * setItemType can change it to mark a different kind of row.
             */
            private int itemType = 2;
            /**
             * Not among the order fields of YwcBean.DataBean; it and itemType are row-display
             * fields that the setters can fill.
             */
            private String typeTitle;
            private int order_id;
            private String order_sn;
            private String name;
            private int order_status;
            private String order_txt;
            /**
             * Money and date are kept as strings; nothing here parses them as numbers or dates.
             */
            private String rent_money;
            private String rent_date;
            private String tip;
            private int is_comment;
            /**
             * stat and rent_type have getters but no setters, unlike the fields above, so their
             * values cannot be set through this class's methods.
             */
            private int stat;
            private int rent_type;

            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getTypeTitle() {
                return typeTitle;
            }

            public void setTypeTitle(String typeTitle) {
                this.typeTitle = typeTitle;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getRent_money() {
                return rent_money;
            }

            public void setRent_money(String rent_money) {
                this.rent_money = rent_money;
            }

            public String getRent_date() {
                return rent_date;
            }

            public void setRent_date(String rent_date) {
                this.rent_date = rent_date;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public int getIs_comment() {
                return is_comment;
            }

            public void setIs_comment(int is_comment) {
                this.is_comment = is_comment;
            }

            public int getStat() {
                return stat;
            }

            public int getRent_type() {
                return rent_type;
            }
        }

        /**
         * Wraps its list together with last_page, so a caller can page through it, for example
         * stopping after page 3 when last_page is 3.
         */
        public static class YwcBean {
            private int last_page;
            private List<DataBean> data;

            public int getLast_page() {
                return last_page;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * Same order fields as JxzBean, but read-only and without itemType, so these rows are
             * not MultiItemEntity instances and carry no item type.
             */
            public static class DataBean {
                private int order_id;
                private String order_sn;
                private String name;
                private int order_status;
                private String order_txt;
                private String rent_money;
                private String rent_date;
                private String tip;
                private int is_comment;

                public int getOrder_id() {
                    return order_id;
                }

                public String getOrder_sn() {
                    return order_sn;
                }

                public String getName() {
                    return name;
                }

                public int getOrder_status() {
                    return order_status;
                }

                public String getOrder_txt() {
                    return order_txt;
                }

                public String getRent_money() {
                    return rent_money;
                }

                public String getRent_date() {
                    return rent_date;
                }

                public String getTip() {
                    return tip;
                }

                public int getIs_comment() {
                    return is_comment;
                }
            }
        }
    }
}
