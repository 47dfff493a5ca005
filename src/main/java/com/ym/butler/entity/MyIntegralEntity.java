/*
 * Holds one page of a points history, three levels deep: data, then jifen_list with the paging
 * numbers, then the list of entries. A caller reaches the entries through
 * getData().getJifen_list().getData(), and any level may be null if it was never filled.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 我的积分明细
 */
public class MyIntegralEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private JifenListBean jifen_list;

        public JifenListBean getJifen_list() {
            return jifen_list;
        }

        public static class JifenListBean {
            /**
             * current_page and last_page together tell whether more pages remain; for example,
             * current_page 2 with last_page 2 means this is the final page.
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

            public static class DataBean {
                private String change_desc;
                private String change_time;
                private int jifen;

                public String getChange_desc() {
                    return change_desc;
                }

                public String getChange_time() {
                    return change_time;
                }

                public int getJifen() {
                    return jifen;
                }
            }
        }
    }
}
