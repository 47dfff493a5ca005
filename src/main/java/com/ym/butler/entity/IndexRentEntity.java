/*
 * Carries the parsed rent home page response: a data object holding three lists, one each of
 * banners, packages and rent records. The classes only hold values and expose getters. With no
 * setters, their fields are filled by reflection and otherwise keep Java defaults: null for
 * references and 0 for the ints.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租车首页
 */
public class IndexRentEntity {

    /**
     * Null if the response had no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list is null, not empty, when its key is missing, so iterate only after a null
         * check.
         */
        private List<BannerBean> banner;
        private List<PackagelistBean> packagelist;
        private List<RentDateBean> rent_date;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<PackagelistBean> getPackagelist() {
            return packagelist;
        }

        public List<RentDateBean> getRent_date() {
            return rent_date;
        }

        public static class BannerBean {
            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class PackagelistBean {
            private int package_id;
            private String name;
            /**
             * Amounts are kept as the strings received, so any sum or comparison needs parsing by
             * the caller.
             */
            private String rentmoney;
            /**
             * Thumbnail entries are plain strings; the list may be null or empty, and nothing here
             * picks a first image.
             */
            private List<String> thumb;

            public int getPackage_id() {
                return package_id;
            }

            public String getName() {
                return name;
            }

            public String getRentmoney() {
                return rentmoney;
            }

            public List<String> getThumb() {
                return thumb;
            }
        }

        public static class RentDateBean {
            private String order_sn;
            /**
             * The ints rent_type and stat read 0 when absent, which cannot be told apart from a 0
             * that was sent.
             */
            private int rent_type;
            private String p_name;
            private String status_txt;
            private String end_time;
            private String end_pay_time;
            private String rent_num;
            private String rent_money;
            private String tip;
            private int stat;

            public String getOrder_sn() {
                return order_sn;
            }

            public int getRent_type() {
                return rent_type;
            }

            public String getP_name() {
                return p_name;
            }

            public String getStatus_txt() {
                return status_txt;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getEnd_pay_time() {
                return end_pay_time;
            }

            public String getRent_num() {
                return rent_num;
            }

            public String getRent_money() {
                return rent_money;
            }

            public String getTip() {
                return tip;
            }

            public int getStat() {
                return stat;
            }
        }
    }
}
