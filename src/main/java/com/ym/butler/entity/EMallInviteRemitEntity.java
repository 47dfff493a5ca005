/*
 * Holds one page of invite-reward payout records: page numbers plus rows giving amount, payout
 * time and display texts for status and type, all as Strings.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商城-邀请好友返款记录
 */
public class EMallInviteRemitEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Page numbers stay 0 when the source leaves them out.
         */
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
            /**
             * money is a String, so summing payouts needs parsing; status_txt and type_txt are
             * text, not codes.
             */
            private String money;
            private String dakuan_time;
            private String status_txt;
            private String type_txt;

            public String getMoney() {
                return money;
            }

            public String getDakuan_time() {
                return dakuan_time;
            }

            public String getStatus_txt() {
                return status_txt;
            }

            public String getType_txt() {
                return type_txt;
            }
        }
    }
}
