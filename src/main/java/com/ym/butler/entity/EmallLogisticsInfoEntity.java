/*
 * Models one tracking lookup: two identifying strings plus a list of timestamped context entries.
 * The outer bean and its list share the key name data, which is why the outer class is DataBeanX
 * and each entry is DataBean.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商城-物流信息
 */
public class EmallLogisticsInfoEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String com;
        private String nu;
        private List<DataBean> data;

        public String getCom() {
            return com;
        }

        public String getNu() {
            return nu;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String context;
            /**
             * The time is a plain string, so sorting or parsing it is left to the caller.
             */
            private String ftime;

            public String getContext() {
                return context;
            }

            public String getFtime() {
                return ftime;
            }
        }
    }
}
