/*
 * Gson model of an order-confirmation response split into four objects: dept, with name, phone,
 * address and coordinate; loan; money; and rent. deposit_money appears in both loan and money, and
 * rent_date in both loan and rent. Each copy is parsed on its own, so each holds exactly what the
 * server sent under its key.
 */
package com.ym.butler.entity;

/**
 * 租车确认订单信息
 */
public class CreateOrderMsgEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DeptBean dept;
        private LoanBean loan;
        private MoneyBean money;
        private RentBean rent;

        public DeptBean getDept() {
            return dept;
        }

        public LoanBean getLoan() {
            return loan;
        }

        public MoneyBean getMoney() {
            return money;
        }

        public RentBean getRent() {
            return rent;
        }

        public static class DeptBean {
            private String name;
            private String tel;
            private String address;
            /**
             * Coordinate kept as a single string; its format is not parsed here.
             */
            private String coordinate;

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getAddress() {
                return address;
            }

            public String getCoordinate() {
                return coordinate;
            }
        }

        public static class LoanBean {
            private String type;
            /**
             * An int here, as in RentBean's rent_date.
             */
            private int rent_date;
            private String deposit_money;
            private String bank;

            public String getType() {
                return type;
            }

            public int getRent_date() {
                return rent_date;
            }

            public String getDeposit_money() {
                return deposit_money;
            }

            public String getBank() {
                return bank;
            }
        }

        public static class MoneyBean {
            /**
             * Same key as LoanBean's deposit_money but a separate value.
             */
            private String deposit_money;
            private String rentmoney;

            public String getDeposit_money() {
                return deposit_money;
            }

            public String getRentmoney() {
                return rentmoney;
            }
        }

        public static class RentBean {
            private String name;
            private String thumb;
            private int rent_date;

            public String getName() {
                return name;
            }

            public String getThumb() {
                return thumb;
            }

            public int getRent_date() {
                return rent_date;
            }
        }
    }
}
