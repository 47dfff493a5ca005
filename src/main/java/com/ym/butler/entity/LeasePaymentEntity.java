/*
 * Describes one payment option directly, without a data wrapper, and is itself the item type of
 * LeaseRenewalPayTypeEntity's payment_list. Unlike most fields in these beans, checked has a
 * setter both on this class and on FenQiExtBean, so selection can be changed in place on objects
 * already held in a list.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁支付方式
 */
public class LeasePaymentEntity {

    private int payment_id;
    private String icon;
    private int checked;
    /**
     * Typed Object, so whatever was stored comes back unchanged; callers must check its runtime
     * type before casting.
     */
    private Object payment_txt;
    /**
     * Returned as the stored list; it may be null.
     */
    private List<FenQiExtBean> fenqi_ext;

    public int getPayment_id() {
        return payment_id;
    }

    public String getIcon() {
        return icon;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public Object getPayment_txt() {
        return payment_txt;
    }

    public List<FenQiExtBean> getFenqi_ext() {
        return fenqi_ext;
    }

    public static class PaymentTxtBean {
        private String tip;
        private String total_money;
        private String yuegong;
        private String month;

        public String getTip() {
            return tip;
        }

        public String getTotal_money() {
            return total_money;
        }

        public String getYuegong() {
            return yuegong;
        }

        public String getMonth() {
            return month;
        }
    }

    public static class FenQiExtBean {
        private String hb_fq_num;
        private String hb_amount;
        private String sxf;
        /**
         * A boolean here, while the outer class's checked is an int, so the two are set with
         * different value types.
         */
        private boolean checked;

        public String getHb_fq_num() {
            return hb_fq_num;
        }

        public String getHb_amount() {
            return hb_amount;
        }

        public String getSxf() {
            return sxf;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
