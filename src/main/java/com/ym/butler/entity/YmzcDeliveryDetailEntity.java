/*
 * Read-only delivery record: create_time and remark as text, a device_list of type and serial
 * pairs, and an imgs_list of image strings. The two lists are independent, and each is null when
 * its key is missing.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租车交车详情（交付设备与照片）
 */
public class YmzcDeliveryDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String create_time;
        private String remark;
        private List<DeviceListBean> device_list;
        private List<String> imgs_list;

        public String getCreate_time() {
            return create_time;
        }

        public String getRemark() {
            return remark;
        }

        public List<DeviceListBean> getDevice_list() {
            return device_list;
        }

        public List<String> getImgs_list() {
            return imgs_list;
        }

        public static class DeviceListBean {
            /**
             * A bare int; this class gives no mapping from its values to names.
             */
            private int device_type;
            private String device_sn;

            public int getDevice_type() {
                return device_type;
            }

            public String getDevice_sn() {
                return device_sn;
            }
        }
    }
}
