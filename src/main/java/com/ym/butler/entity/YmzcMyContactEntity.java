/*
 * Wraps a list of contacts, each with an int id, a name and a phone String. data stays null, not
 * empty, when nothing fills it, so iterating it needs a null check.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 我的紧急联系人列表
 */
public class YmzcMyContactEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String urgent_name;
        private String urgent_phone;

        public int getId() {
            return id;
        }

        public String getUrgent_name() {
            return urgent_name;
        }

        public String getUrgent_phone() {
            return urgent_phone;
        }
    }
}
