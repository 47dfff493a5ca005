/*
 * Mutable copy of a spec group: a name plus values with id, text, selected marker and stock. These
 * are the same fields as YmzwProductInfoEntity's SpeAttrBean and its values, but with setters so
 * groups can be built in code. Each value also has a boolean date flag with no counterpart there.
 * Because the two ValsBean classes are distinct types, one cannot be assigned to the other, so
 * filling one from the other means copying each field.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租享商品规格分组（规格与租期），供规格选择列表使用
 */
public class YmzwSpeItem {

    private String name;
    private List<ValsBean> vals;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ValsBean> getVals() {
        return vals;
    }

    public void setVals(List<ValsBean> vals) {
        this.vals = vals;
    }

    public static class ValsBean {
        private int id;
        private String val;
        private int selected;
        private int store_count;
        /**
         * Stays false unless setDate(true) is called.
         */
        private boolean date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public int getStore_count() {
            return store_count;
        }

        public void setStore_count(int store_count) {
            this.store_count = store_count;
        }

        public boolean isDate() {
            return date;
        }

        public void setDate(boolean date) {
            this.date = date;
        }
    }
}
