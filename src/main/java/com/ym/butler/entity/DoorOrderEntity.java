/*
 * Describes a paged list of door service orders: data holds the last page number and the rows, and
 * unlike the other paged entities it has no current page field. Each row carries an order number,
 * time, address, two name strings, an int status, an int score and two status text strings.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 上门服务订单列表
 */
public class DoorOrderEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String order_sn;
            private String addtime;
            private String address;
            private String ename;
            private String techname;
            /**
             * status and score are ints that read 0 when unset, so a 0 cannot be told apart from a
             * missing value.
             */
            private int status;
            private int score;
            private String statxt;
            private String status_txt;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getAddress() {
                return address;
            }

            public String getEname() {
                return ename;
            }

            public String getTechname() {
                return techname;
            }

            public int getStatus() {
                return status;
            }

            public int getScore() {
                return score;
            }

            public String getStatxt() {
                return statxt;
            }

            public String getStatus_txt() {
                return status_txt;
            }
        }
    }
}
