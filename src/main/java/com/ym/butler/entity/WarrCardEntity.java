/*
 * Holds one page of cards: last_page for paging and a list of entries, each with id, type_name,
 * status_txt, qrcode_count, update_time, baoxiuqi, apply_status and tip_txt. The Strings are
 * passed through as received, and only id, qrcode_count and apply_status are numeric.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 保修卡列表
 */
public class WarrCardEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String type_name;
            private String status_txt;
            /**
             * A count received as a value, not derived from any list here. Nothing checks it
             * against the qrcode_list length in WarrCardInfoEntity, so the two can differ.
             */
            private int qrcode_count;
            private String update_time;
            private String baoxiuqi;
            private int apply_status;
            private String tip_txt;

            public int getId() {
                return id;
            }

            public String getType_name() {
                return type_name;
            }

            public String getStatus_txt() {
                return status_txt;
            }

            public int getQrcode_count() {
                return qrcode_count;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getBaoxiuqi() {
                return baoxiuqi;
            }

            public int getApply_status() {
                return apply_status;
            }

            public String getTip_txt() {
                return tip_txt;
            }
        }
    }
}
