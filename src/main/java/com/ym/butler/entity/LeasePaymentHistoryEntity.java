/*
 * Wraps one DataBean with a total money string and a list of ListBean rows. Every row value,
 * including qishu and the amounts, is a String, so sorting or summing needs parsing first; for
 * example, "10" sorts before "9" as text.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁贷款还款历史
 */
public class LeasePaymentHistoryEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        /**
         * Returned as the stored list; it may be null.
         */
        private List<ListBean> list;

        public String getMoney() {
            return money;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Its money field shares a name with DataBean.money but holds a separate value for each
         * row.
         */
        public static class ListBean {
            private String qishu;
            private String money;
            private String date;
            private String benjin;
            private String lixi;
            private String faxi;
            private String fangshi;

            public String getQishu() {
                return qishu;
            }

            public String getMoney() {
                return money;
            }

            public String getDate() {
                return date;
            }

            public String getBenjin() {
                return benjin;
            }

            public String getLixi() {
                return lixi;
            }

            public String getFaxi() {
                return faxi;
            }

            public String getFangshi() {
                return fangshi;
            }
        }
    }
}
