/*
 * Wraps one DataBean with an int yq_pay and an optional PayBean, which holds summary strings and a
 * list of YqListBean entries. Unset objects and lists read null and numbers read 0, so getPay()
 * and getYq_list() each need a null check.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁续租/退租前的违约费用检查
 */
public class LeaseTuiXuCheckEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int yq_pay;
        private PayBean pay;

        public int getYq_pay() {
            return yq_pay;
        }

        public PayBean getPay() {
            return pay;
        }

        public static class PayBean {
            private String order_sn;
            private String order_title;
            private String yq_money;
            private List<YqListBean> yq_list;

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

            public static class YqListBean {
                private String title;
                private String day;
                /**
                 * A double, unlike string amounts such as yq_money; summing many entries as
                 * doubles can gather rounding error, for example 0.1 + 0.2 gives
                 * 0.30000000000000004.
                 */
                private double money;

                public String getTitle() {
                    return title;
                }

                public String getDay() {
                    return day;
                }

                public double getMoney() {
                    return money;
                }
            }
        }
    }
}
