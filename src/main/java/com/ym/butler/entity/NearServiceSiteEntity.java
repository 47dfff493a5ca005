/*
 * Holds a list of service sites directly under data, with no paging. Each site has an id, name,
 * phone, address, a coordinate string and juli_str.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 附近服务网点
 */
public class NearServiceSiteEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String tel;
        private String address;
        /**
         * A single string; nothing here splits it into separate numbers.
         */
        private String coordinate;
        private String juli_str;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public String getJuli_str() {
            return juli_str;
        }
    }
}
