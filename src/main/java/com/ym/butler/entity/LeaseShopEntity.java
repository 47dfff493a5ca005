/*
 * Wraps one DataBean of shop details, five strings and a float star_nums, read through getters
 * only; unset strings and data read null, and star_nums reads 0.0.
 */
package com.ym.butler.entity;

/**
 * 租赁店铺信息
 */
public class LeaseShopEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String logo;
        private String tel;
        private String region;
        private String coordinate;
        /**
         * A float, so fractional values are kept; 0.0 is also what it reads when unset.
         */
        private float star_nums;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getTel() {
            return tel;
        }

        public String getRegion() {
            return region;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public float getStar_nums() {
            return star_nums;
        }
    }
}
