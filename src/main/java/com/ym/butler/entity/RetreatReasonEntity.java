/*
 * Read-only answer holding a contact tel, a tuizu_tip list of id, msg and checked entries, and a
 * zd list of title and money pairs. A list is null rather than empty when its key is absent, so
 * callers should check before iterating.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 退单信息（退租原因与账单）
 */
public class RetreatReasonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tel;
        private List<TuizuTipBean> tuizu_tip;
        private List<ZdBean> zd;

        public String getTel() {
            return tel;
        }

        public List<TuizuTipBean> getTuizu_tip() {
            return tuizu_tip;
        }

        public List<ZdBean> getZd() {
            return zd;
        }

        public static class TuizuTipBean {
            private int id;
            private String msg;
            /**
             * Has a getter but no setter, so the value stays as received (false if absent); any
             * toggling by the user must be tracked outside this object.
             */
            private boolean checked;

            public int getId() {
                return id;
            }

            public String getMsg() {
                return msg;
            }

            public boolean isChecked() {
                return checked;
            }
        }

        public static class ZdBean {
            private String title;
            private String money;

            public String getTitle() {
                return title;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
