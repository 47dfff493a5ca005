package com.ym.butler.entity;

/**
 * 商城-物流信息
 */
public class EmallLogisticsInfoEntity {

    public static class DataBeanX {

        public static class DataBean {
            private String context;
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
