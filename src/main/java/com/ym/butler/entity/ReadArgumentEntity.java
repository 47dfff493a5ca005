package com.ym.butler.entity;

/**
 * 租车协议阅读确认
 */
public class ReadArgumentEntity {

    public static class DataBean {
        public static class CheckboxBean {
            private String text;
            private int check;

            public String getText() {
                return text;
            }

            public int getCheck() {
                return check;
            }
        }
    }
}
