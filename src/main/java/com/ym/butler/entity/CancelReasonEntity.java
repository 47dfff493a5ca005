/*
 * Gson list of cancellation reasons, each pairing the server's text with a checked flag used for
 * selection.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 取消上门服务原因
 */
public class CancelReasonEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String value;
        /**
         * Gson leaves this false when the key is absent, and setChecked lets the UI toggle it on
         * the parsed object.
         */
        private boolean checked;

        public String getValue() {
            return value;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
