/*
 * Read-only result for a card service application, pairing one DepartmentBean (dept_address, tel,
 * coordinate) with a list of qrcode strings. The department and the list are each null when their
 * keys are missing.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 保修卡申请服务信息（服务网点与电池二维码）
 */
public class WarrCardApplyServiceEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DepartmentBean department;
        private List<QrcodeListBean> qrcode_list;

        public DepartmentBean getDepartment() {
            return department;
        }

        public List<QrcodeListBean> getQrcode_list() {
            return qrcode_list;
        }

        public static class DepartmentBean {
            private String dept_address;
            private String tel;
            /**
             * Kept as a single String, so any map use must split and parse it in whatever format
             * the answer sends.
             */
            private String coordinate;

            public String getDept_address() {
                return dept_address;
            }

            public String getTel() {
                return tel;
            }

            public String getCoordinate() {
                return coordinate;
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
