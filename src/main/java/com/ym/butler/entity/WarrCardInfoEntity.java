/*
 * Holds the detail of one card: a contact tel, status_txt, an apply_status int, a RuleBean with
 * type_name, three rule texts and surplus_day, and the list of qrcode strings. Its QrcodeListBean
 * has the same shape as the one in WarrCardApplyServiceEntity, but they are separate types and
 * cannot be assigned to each other.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 保修卡详情
 */
public class WarrCardInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tel;
        private String status_txt;
        private int apply_status;
        private RuleBean rule;
        private List<QrcodeListBean> qrcode_list;

        public String getTel() {
            return tel;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public int getApply_status() {
            return apply_status;
        }

        public RuleBean getRule() {
            return rule;
        }

        public List<QrcodeListBean> getQrcode_list() {
            return qrcode_list;
        }

        public static class RuleBean {
            private String type_name;
            private String rule1_text;
            private String rule2_text;
            private String rule3_text;
            /**
             * An int day count that reads as 0 when missing. A missing rule key makes getRule()
             * return null, so callers should check it before reading.
             */
            private int surplus_day;

            public String getType_name() {
                return type_name;
            }

            public String getRule1_text() {
                return rule1_text;
            }

            public String getRule2_text() {
                return rule2_text;
            }

            public String getRule3_text() {
                return rule3_text;
            }

            public int getSurplus_day() {
                return surplus_day;
            }
        }

        public static class QrcodeListBean {
            private String qrcode;

            public String getQrcode() {
                return qrcode;
            }
        }
    }
}
