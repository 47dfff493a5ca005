/*
 * Carries two money amounts as strings plus a list of tip entries for a cancel request. Each
 * TuizuTipBean pairs an int id with a msg, so a caller can tell entries apart by id while
 * displaying msg.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁订单申请取消信息
 */
public class LeaseApplyCancelEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String yajin_money;
        private String zujin_money;
        private List<TuizuTipBean> tuizu_tip;

        public String getYajin_money() {
            return yajin_money;
        }

        public String getZujin_money() {
            return zujin_money;
        }

        public List<TuizuTipBean> getTuizu_tip() {
            return tuizu_tip;
        }

        public static class TuizuTipBean {
            private int id;
            private String msg;

            public int getId() {
                return id;
            }

            public String getMsg() {
                return msg;
            }
        }
    }
}
