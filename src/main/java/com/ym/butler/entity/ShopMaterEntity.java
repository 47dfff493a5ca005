/*
 * Read-only shop profile: text fields for name, tel, addtime, user_name, region, logo and
 * business_licence, plus three int flags, is_cert, is_buy and is_online. addtime is kept as text,
 * so any date handling needs parsing by the caller.
 */
package com.ym.butler.entity;

/**
 * 店铺资料
 */
public class ShopMaterEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String tel;
        private String addtime;
        private String user_name;
        private String region;
        private String logo;
        private String business_licence;
        /**
         * These flags are ints. A missing key gives 0, which callers cannot tell apart from a
         * received 0.
         */
        private int is_cert;
        private int is_buy;
        private int is_online;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getRegion() {
            return region;
        }

        public String getLogo() {
            return logo;
        }

        public String getBusiness_licence() {
            return business_licence;
        }

        public int getIs_cert() {
            return is_cert;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public int getIs_online() {
            return is_online;
        }
    }
}
