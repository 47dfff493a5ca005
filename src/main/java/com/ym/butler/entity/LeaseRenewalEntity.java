/*
 * Wraps one DataBean holding a date_id, a GoodsBean and a list of CycleArrBean options. Each
 * option has its own date_id and an int checked with a setter, so a caller can change which option
 * is marked on objects already in the list. Nothing here keeps the outer date_id in step with the
 * marked option.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁续租信息
 */
public class LeaseRenewalEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int that reads 0 when unset; it is separate from the date_id inside each
         * CycleArrBean.
         */
        private int date_id;
        private GoodsBean goods;
        private List<CycleArrBean> cycle_arr;

        public int getDate_id() {
            return date_id;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public List<CycleArrBean> getCycle_arr() {
            return cycle_arr;
        }

        public static class GoodsBean {
            private String goods_name;
            private String goods_img;
            private String spe_str;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getSpe_str() {
                return spe_str;
            }
        }

        public static class CycleArrBean {
            private int date_id;
            private String date_name;
            private String date_tip;
            private String date_money;
            /**
             * An int rather than a boolean; setChecked does no range check, and nothing here
             * clears the other options when one is set.
             */
            private int checked;

            public int getDate_id() {
                return date_id;
            }

            public String getDate_name() {
                return date_name;
            }

            public String getDate_tip() {
                return date_tip;
            }

            public String getDate_money() {
                return date_money;
            }

            public int getChecked() {
                return checked;
            }

            public void setChecked(int checked) {
                this.checked = checked;
            }
        }
    }
}
