/*
 * One page of score changes: DataBeanX holds last_page and the entries, each a description with an
 * int score. A pager can stop requesting once the requested page reaches last_page; with the key
 * absent last_page is 0.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 积分明细列表
 */
public class IntegralListEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String change_desc;
            private int score;

            public String getChange_desc() {
                return change_desc;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
