/*
 * Describes one rental package as a read-only tree: a data object with a name, counters, prices as
 * text and image lists, and below it loan_type groups that each hold a childen list of options
 * with ext_id, start_months and rentmoney. Only an option's is_select can change after loading, so
 * a screen can mark the picked option in place while every other value stays as received. Missing
 * keys leave Strings and lists null and ints at 0.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租车套餐详情
 */
public class RentInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String p_name;
        private int sale_num;
        private int rent_date;
        /**
         * Prices here and in the options are Strings, not numbers, so callers must parse them
         * before comparing or adding; a null or non-numeric value makes the parse fail.
         */
        private String rentmoney;
        private String deposit_money;
        private String loan_money;
        private int no_trading;
        private List<String> thumb;
        private List<String> desc_imgs;
        private List<LoanTypeBean> loan_type;

        public String getP_name() {
            return p_name;
        }

        public int getSale_num() {
            return sale_num;
        }

        public int getRent_date() {
            return rent_date;
        }

        public String getRentmoney() {
            return rentmoney;
        }

        public String getDeposit_money() {
            return deposit_money;
        }

        public String getLoan_money() {
            return loan_money;
        }

        public int getNo_trading() {
            return no_trading;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public List<String> getDesc_imgs() {
            return desc_imgs;
        }

        public List<LoanTypeBean> getLoan_type() {
            return loan_type;
        }

        public static class LoanTypeBean {
            private int id;
            private String name;
            private List<ChildenBean> childen;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildenBean> getChilden() {
                return childen;
            }

            public static class ChildenBean {
                private int ext_id;
                private int start_months;
                private String rentmoney;
                /**
                 * The only field in the tree with a setter, so UI code can record the user's
                 * choice on the loaded option itself. It starts at the received value, or at 0 if
                 * the key is absent.
                 */
                private int is_select;

                public int getExt_id() {
                    return ext_id;
                }

                public int getStart_months() {
                    return start_months;
                }

                public String getRentmoney() {
                    return rentmoney;
                }

                public int getIs_select() {
                    return is_select;
                }

                public void setIs_select(int is_select) {
                    this.is_select = is_select;
                }
            }
        }
    }
}
