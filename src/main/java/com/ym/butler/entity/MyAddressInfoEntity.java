/*
 * Holds a single delivery address under data, with the same fields as an address list entry except
 * the id. Fields are read only through getters and keep Java defaults (null or 0) when never set.
 */
package com.ym.butler.entity;

/**
 * 收货地址详情
 */
public class MyAddressInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String username;
        private String tel;
        private String province;
        private String city;
        private String county;
        private String address;
        /**
         * An int, not a boolean, matching the list entry's field.
         */
        private int is_default;

        public String getUsername() {
            return username;
        }

        public String getTel() {
            return tel;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
