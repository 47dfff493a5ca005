/*
 * Maps one order's log: order_sn plus a list of entries. Each entry has an opt_type with its text,
 * a remark, two time Strings and a list of image Strings.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租享订单日志
 */
public class YmzwOrderInfoLogEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;
        /**
         * log is null, not empty, when absent, so iterating it needs a null check.
         */
        private List<LogBean> log;

        public String getOrder_sn() {
            return order_sn;
        }

        public List<LogBean> getLog() {
            return log;
        }

        public static class LogBean {
            private String opt_type;
            private String opt_type_text;
            private String remark;
            private String time_one;
            private String time_two;
            /**
             * images may be null for an entry, separately from the outer list.
             */
            private List<String> images;

            public String getOpt_type() {
                return opt_type;
            }

            public String getOpt_type_text() {
                return opt_type_text;
            }

            public String getRemark() {
                return remark;
            }

            public String getTime_one() {
                return time_one;
            }

            public String getTime_two() {
                return time_two;
            }

            public List<String> getImages() {
                return images;
            }
        }
    }
}
