/*
 * Models one page of pickup sites for mall checkout: an outer wrapper, a paging holder with
 * current_page, last_page and the site list, and per-site stock counts for each goods item. The
 * site and stock classes implement Serializable while the two wrappers do not, so a single site
 * with its stock list can be serialized apart from the page that holds it.
 */
package com.ym.butler.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商城-自提网点列表
 */
public class EMallCreateOrderSiteListEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Both page numbers are plain ints with no check here; if the source omits them they stay
         * 0.
         */
        private int current_page;
        private int last_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            private int id;
            private String name;
            private String tel;
            private String logo;
            private String province;
            private String city;
            private String county;
            private String address;
            /**
             * coordinate is kept as one String, not split into latitude and longitude, while
             * distance beside it is already a double.
             */
            private String coordinate;
            private double distance;
            /**
             * StoreCountBean is Serializable as well, so serializing a site carries this list
             * along, provided the List implementation itself is serializable.
             */
            private List<StoreCountBean> store_count_list;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getLogo() {
                return logo;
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

            public String getCoordinate() {
                return coordinate;
            }

            public double getDistance() {
                return distance;
            }

            public List<StoreCountBean> getStore_count_list() {
                return store_count_list;
            }

            public static class StoreCountBean implements Serializable {
                private String goods_name;
                private int store_count;

                public String getGoods_name() {
                    return goods_name;
                }

                public int getStore_count() {
                    return store_count;
                }
            }
        }
    }
}
