/*
 * Has the same shape as ExitRentMsgEntity, a store block plus a yq block, but its YqBean adds
 * yq_list, a breakdown whose entries each have a title, a day and a money string. The two classes
 * are separate, so changing one does not alter the other. All values are filled by reflection and
 * read through getters; absent objects are null and absent ints are 0.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁申请退租信息
 */
public class LeaseExitRentMsgEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DeptBean dept;
        private YqBean yq;

        public DeptBean getDept() {
            return dept;
        }

        public YqBean getYq() {
            return yq;
        }

        public static class DeptBean {
            private String name;
            private String tel;
            private String address;
            private String coordinate;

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
        }

        public static class YqBean {
            /**
             * is_yq is an int flag; a missing key gives 0, the same as an explicit 0.
             */
            private int is_yq;
            private String order_sn;
            private String order_title;
            private String yq_money;
            private List<YqListBean> yq_list;

            public int getIs_yq() {
                return is_yq;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getOrder_title() {
                return order_title;
            }

            public String getYq_money() {
                return yq_money;
            }

            public List<YqListBean> getYq_list() {
                return yq_list;
            }

            /**
             * day and money are both strings, so totalling the list needs parsing: two entries
             * with days "3" and "2" sum to 5, while joining them as strings gives "32".
             */
            public static class YqListBean {
                private String title;
                private String day;
                private String money;

                public String getTitle() {
                    return title;
                }

                public String getDay() {
                    return day;
                }

                public String getMoney() {
                    return money;
                }
            }
        }
    }
}
