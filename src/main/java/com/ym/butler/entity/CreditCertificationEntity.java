/*
 * Holds the parsed data part of an identity-card certification response as thirteen string fields
 * inside a nested DataBean. Neither class has setters or a constructor that takes values, so the
 * fields are filled only by reflection, for example by a JSON mapper, and otherwise stay null;
 * callers read them through the getters.
 */
package com.ym.butler.entity;

/**
 * 身份证认证信息
 */
public class CreditCertificationEntity {

    /**
     * Null when the response carried no data object, so callers must check it before reading any
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String sex;
        private String birthday;
        private String mz;
        private String sfzh;
        private String zz;
        private String qfjg;
        private String yxq_s;
        private String yxq_e;
        private String zm_url;
        private String fm_url;
        private String zm_img;
        private String fm_img;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getMz() {
            return mz;
        }

        public String getSfzh() {
            return sfzh;
        }

        public String getZz() {
            return zz;
        }

        public String getQfjg() {
            return qfjg;
        }

        public String getYxq_s() {
            return yxq_s;
        }

        public String getYxq_e() {
            return yxq_e;
        }

        public String getZm_url() {
            return zm_url;
        }

        public String getFm_url() {
            return fm_url;
        }

        public String getZm_img() {
            return zm_img;
        }

        public String getFm_img() {
            return fm_img;
        }
    }
}
