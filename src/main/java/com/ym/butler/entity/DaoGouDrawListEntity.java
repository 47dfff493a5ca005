/*
 * Describes a paged list of withdrawal records: data carries the current page, the last page and
 * the row list, and each row carries a time, remark, price, numeric status and status tip. Only
 * getters exist, so the fields are set from outside; unset ints read 0 and unset objects read
 * null.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 导购提现明细
 */
public class DaoGouDrawListEntity {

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
            private String create_time;
            private String remark;
            /**
             * Price stays a string, so any sum or comparison needs parsing first.
             */
            private String price;
            private int status;
            private String status_tip;

            public String getCreate_time() {
                return create_time;
            }

            public String getRemark() {
                return remark;
            }

            public String getPrice() {
                return price;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_tip() {
                return status_tip;
            }
        }
    }
}
