/*
 * Holds a list of delivery addresses under two nested data levels: the outer data wraps an inner
 * object whose data is the list of address records. Every class here has getters only, so field
 * values come from whatever code fills them, not through this API.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 收货地址列表
 */
public class MyAddressEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String username;
            private String tel;
            private String province;
            private String city;
            private String county;
            private String address;
            /**
             * Kept as an int rather than a boolean; nothing here limits it to particular values.
             */
            private int is_default;

            public int getId() {
                return id;
            }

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
}
