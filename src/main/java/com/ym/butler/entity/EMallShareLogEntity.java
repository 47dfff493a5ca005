package com.ym.butler.entity;

/**
 * 商城-分享赚任务记录
 */
public class EMallShareLogEntity {

    public static class DataBean {

        public static class ListBean {

            public static class DataBeanX {
                private String avatar;
                private String username;
                private int score;
                private String create_time;
                private String status_tip;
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
