/*
 * Carries four Strings for one order: dept_name, dept_thumb, p_name and thumb. There are no
 * setters, so each stays null unless filled from outside.
 */
package com.ym.butler.entity;

/**
 * 租车订单评价信息
 */
public class YmzcMyOrderAppraiseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String dept_name;
        private String dept_thumb;
        private String p_name;
        private String thumb;

        public String getDept_name() {
            return dept_name;
        }

        public String getDept_thumb() {
            return dept_thumb;
        }

        public String getP_name() {
            return p_name;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
