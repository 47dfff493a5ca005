/*
 * Describes a paged order list: data holds the current and last page numbers and the rows. Each
 * row carries an order number, a status, an order time, platform and goods images, a title, a paid
 * price and a commission. Only getters exist, so fields are set from outside and read null or 0
 * when unset.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 导购-订单列表
 */
public class DaoGouOrderListEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int current_page;
        private int last_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String order_sn;
            /**
             * order_status is a string here, unlike the int status fields of the withdrawal and
             * door order rows, so comparisons must be textual.
             */
            private String order_status;
            private String xd_time;
            private String platform_img;
            private String goods_img;
            private String goods_title;
            private String pay_price;
            private String commission_fee;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getXd_time() {
                return xd_time;
            }

            public String getPlatform_img() {
                return platform_img;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public String getPay_price() {
                return pay_price;
            }

            public String getCommission_fee() {
                return commission_fee;
            }
        }
    }
}
