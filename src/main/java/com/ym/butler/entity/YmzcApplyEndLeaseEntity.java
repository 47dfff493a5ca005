/*
 * Read-only data for an end-of-lease request: a DeptBean with name, tel and address, and a
 * tuizu_tip list of id and msg entries. This TuizuTipBean lacks the checked field of the class
 * with the same name in RetreatReasonEntity, and the two are separate types.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 申请结束租赁详情（门店信息与退租原因）
 */
public class YmzcApplyEndLeaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DeptBean dept;
        private List<TuizuTipBean> tuizu_tip;

        public DeptBean getDept() {
            return dept;
        }

        public List<TuizuTipBean> getTuizu_tip() {
            return tuizu_tip;
        }

        public static class DeptBean {
            private String name;
            private String tel;
            private String address;

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class TuizuTipBean {
            /**
             * An int, so entries that arrive without an id key all read as 0 and cannot be told
             * apart by id alone.
             */
            private int id;
            private String msg;

            public int getId() {
                return id;
            }

            public String getMsg() {
                return msg;
            }
        }
    }
}
