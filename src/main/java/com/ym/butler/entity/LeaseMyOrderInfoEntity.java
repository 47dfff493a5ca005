/*
 * Wraps one DataBean describing a single order: flags and codes as ints, amounts and times as
 * strings, five nested beans, and a list of ZdBean entries that can each hold an ExtBean. DataBean
 * and every nested bean type implement Serializable, so the DataBean graph can go through Java
 * serialization. The outer LeaseMyOrderInfoEntity does not implement it, so it must first be
 * unwrapped with getData. All fields are read through getters only; unset objects and lists read
 * null and unset ints read 0.
 */
package com.ym.butler.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 租赁订单详情
 */
public class LeaseMyOrderInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class shape;
     * adding or changing fields changes that value, and bytes written under the earlier shape then
     * fail to read back. Writing also needs the list object stored in zd to be serializable
     * itself.
     */
    public static class DataBean implements Serializable {
        private int order_status;
        private String order_txt;
        private String order_tip;
        private String thcode;
        private String tel;
        /**
         * This int and the other int fields down to yajin_pay_flag read 0 when unset, so a missing
         * value looks the same as an explicit 0.
         */
        private int is_tx_button;
        private int is_xuzu;
        private int is_chaoshi;
        private String dq_time;
        /**
         * Amount kept as text, like total_zujin; parse it before doing any arithmetic.
         */
        private String yajin_money;
        private int yajin_pay_flag;
        private String total_zujin;
        private DeptBean dept;
        private GoodsBean goods;
        /**
         * The field name yuqi and the type name YqBean differ; the getter follows the field name.
         */
        private YqBean yuqi;
        private YQ_zdBean yq_zd;
        /**
         * Returned as the stored list and may be null; each ZdBean item carries an optional
         * ExtBean.
         */
        private List<ZdBean> zd;

        public int getOrder_status() {
            return order_status;
        }

        public String getOrder_txt() {
            return order_txt;
        }

        public String getOrder_tip() {
            return order_tip;
        }

        public String getThcode() {
            return thcode;
        }

        public String getTel() {
            return tel;
        }

        public int getIs_tx_button() {
            return is_tx_button;
        }

        public int getIs_xuzu() {
            return is_xuzu;
        }

        public int getIs_chaoshi() {
            return is_chaoshi;
        }

        public String getDq_time() {
            return dq_time;
        }

        public String getYajin_money() {
            return yajin_money;
        }

        public int getYajin_pay_flag() {
            return yajin_pay_flag;
        }

        public String getTotal_zujin() {
            return total_zujin;
        }

        public DeptBean getDept() {
            return dept;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public YqBean getYuqi() {
            return yuqi;
        }

        public YQ_zdBean getYq_zd() {
            return yq_zd;
        }

        public List<ZdBean> getZd() {
            return zd;
        }

        public static class DeptBean implements Serializable {
            private String name;
            private String thumb;

            public String getName() {
                return name;
            }

            public String getThumb() {
                return thumb;
            }
        }

        /**
         * Holds gspe_id and every amount and time as strings, so numeric use needs parsing.
         */
        public static class GoodsBean implements Serializable {
            private String gspe_id;
            private String goods_name;
            private String goods_img;
            private String spe_str;
            private String zujin_zuqi;
            private String zujin_money;
            private String create_time;

            public String getGspe_id() {
                return gspe_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getSpe_str() {
                return spe_str;
            }

            public String getZujin_zuqi() {
                return zujin_zuqi;
            }

            public String getZujin_money() {
                return zujin_money;
            }

            public String getCreate_time() {
                return create_time;
            }
        }

        /**
         * is_yq reads 0 when unset; yq_money is text.
         */
        public static class YqBean implements Serializable {
            private int is_yq;
            private String order_sn;
            private String order_title;
            private String yq_money;

            public int getIs_yq() {
                return is_yq;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getOrder_title() {
                return order_title;
            }

            public String getYq_money() {
                return yq_money;
            }
        }

        /**
         * The type name mixes case as YQ_zdBean, while the field holding it is yq_zd.
         */
        public static class YQ_zdBean implements Serializable {
            private String order_sn;
            private String money;
            private String end_time;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getMoney() {
                return money;
            }

            public String getEnd_time() {
                return end_time;
            }
        }

        /**
         * One entry of zd; pay_money is text, and ext is null when absent.
         */
        public static class ZdBean implements Serializable {
            private String remark;
            private String pay_money;
            private String pay_time;
            private String payment_name;
            private ExtBean ext;

            public String getRemark() {
                return remark;
            }

            public String getPay_money() {
                return pay_money;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getPayment_name() {
                return payment_name;
            }

            public ExtBean getExt() {
                return ext;
            }

            /**
             * status is a String here, unlike the int status fields in the other beans, so it is
             * compared as text.
             */
            public static class ExtBean implements Serializable {
                private String receipt_id;
                private String status;

                public String getReceipt_id() {
                    return receipt_id;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
