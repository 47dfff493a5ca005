/*
 * Lists rent bills, each with an int id, an int stat code with its status_txt, and Strings for
 * start_time, rent_money and tip. data is null, not empty, when absent.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租车订单租金账单列表
 */
public class YmzcRentListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is the per-bill key; nothing here checks that ids are unique within the list.
         */
        private int id;
        private String status_txt;
        private String start_time;
        private String rent_money;
        private String tip;
        private int stat;

        public String getStatus_txt() {
            return status_txt;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getRent_money() {
            return rent_money;
        }

        public String getTip() {
            return tip;
        }

        public int getStat() {
            return stat;
        }

        public int getId() {
            return id;
        }
    }
}
