/*
 * Gson model of the warranty-card code rules: a type name, three integer rule values and a list of
 * codes. Each code has is_enable from the server and an is_selected flag. is_selected is the only
 * field in the response with a setter, so the UI can mark a chosen code by writing into the parsed
 * object.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 保修卡二维码规则
 */
public class CodeRuleEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type_name;
        /**
         * Three separately named ints whose meaning this class does not interpret.
         */
        private int changereturnrule1;
        private int changereturnrule2;
        private int changereturnrule3;
        private List<QrcodeListBean> qrcode_list;

        public String getType_name() {
            return type_name;
        }

        public int getChangereturnrule1() {
            return changereturnrule1;
        }

        public int getChangereturnrule2() {
            return changereturnrule2;
        }

        public int getChangereturnrule3() {
            return changereturnrule3;
        }

        public List<QrcodeListBean> getQrcode_list() {
            return qrcode_list;
        }

        public static class QrcodeListBean {
            private int id;
            private String qrcode;
            private int is_enable;
            private int is_selected;

            public int getId() {
                return id;
            }

            public String getQrcode() {
                return qrcode;
            }

            public int getIs_enable() {
                return is_enable;
            }

            public int getIs_selected() {
                return is_selected;
            }

            /**
             * Changes live only on this parsed object and are lost if the response is parsed
             * again.
             */
            public void setIs_selected(int is_selected) {
                this.is_selected = is_selected;
            }
        }
    }
}
