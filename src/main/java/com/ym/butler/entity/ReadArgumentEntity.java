/*
 * Holds an agreement url and a list of checkbox items under data. Each item has text and an int
 * check with a setter, so its state can be flipped in place.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租车协议阅读确认
 */
public class ReadArgumentEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private List<CheckboxBean> checkbox;

        public String getUrl() {
            return url;
        }

        public List<CheckboxBean> getCheckbox() {
            return checkbox;
        }

        public static class CheckboxBean {
            private String text;
            /**
             * An int, not a boolean; setCheck accepts any value.
             */
            private int check;

            public String getText() {
                return text;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }
        }
    }
}
