/*
 * Holds renewal options under data: one goods summary and cycle_arr, a list of periods. Each
 * period has a date_id, name, tip, a money string and a checked flag. Only checked has a setter,
 * so selection is tracked on these objects while the rest stays as received.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 续租信息（商品与可选续租周期）
 */
public class RenewalMsgEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private GoodsBean goods;
        private List<CycleArrBean> cycle_arr;

        public GoodsBean getGoods() {
            return goods;
        }

        public List<CycleArrBean> getCycle_arr() {
            return cycle_arr;
        }

        public static class GoodsBean {
            private String goods_name;
            private String spe_str;
            private String goods_img;

            public String getGoods_name() {
                return goods_name;
            }

            public String getSpe_str() {
                return spe_str;
            }

            public String getGoods_img() {
                return goods_img;
            }
        }

        public static class CycleArrBean {
            private int date_id;
            private String date_name;
            private String date_tip;
            /**
             * A string, so summing or comparing amounts needs a parse first.
             */
            private String money;
            /**
             * A boolean that is false when unset; setChecked does not clear the other entries, so
             * keeping one period checked is up to the caller.
             */
            private boolean checked;

            public int getDate_id() {
                return date_id;
            }

            public String getDate_name() {
                return date_name;
            }

            public String getDate_tip() {
                return date_tip;
            }

            public String getMoney() {
                return money;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
