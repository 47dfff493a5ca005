/*
 * Wraps one DataBean whose only field is a list of log entries; each entry carries three strings
 * and a list of strings, all read through getters and null when unset.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁订单日志
 */
public class LeaseMyOrderLogEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LogBean> log;

        public List<LogBean> getLog() {
            return log;
        }

        public static class LogBean {
            private String opt_type_text;
            private String remark;
            private String create_time;
            /**
             * Returned as stored and may be null or empty; check it before iterating.
             */
            private List<String> images;

            public String getOpt_type_text() {
                return opt_type_text;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreate_time() {
                return create_time;
            }

            public List<String> getImages() {
                return images;
            }
        }
    }
}
