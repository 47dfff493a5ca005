/*
 * Holds one page of share-earn task records, nested one level deeper than the other paged replies:
 * data, then list, then the page numbers and rows. Each row gives a user's avatar and name, a
 * score, a time String, a status tip and an int status.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商城-分享赚任务记录
 */
public class EMallShareLogEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The page holder sits under list rather than directly under data, so rows are read
         * through getData().getList().getData().
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private int current_page;
            private int last_page;
            private List<DataBeanX> data;

            public int getCurrent_page() {
                return current_page;
            }

            public int getLast_page() {
                return last_page;
            }

            public List<DataBeanX> getData() {
                return data;
            }

            public static class DataBeanX {
                private String avatar;
                private String username;
                private int score;
                private String create_time;
                private String status_tip;
                /**
                 * status is an int and status_tip a separate String; nothing here derives one from
                 * the other.
                 */
                private int status;

                public String getAvatar() {
                    return avatar;
                }

                public String getUsername() {
                    return username;
                }

                public int getScore() {
                    return score;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getStatus_tip() {
                    return status_tip;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
