/*
 * Models the daily sign-in and points task page: point totals, the sign-in week, the task list
 * with progress counts, goods priced in points, a share entry and a yqm String. Each section is
 * its own nested type under DataBean and is null when absent. sign and task each wrap a count plus
 * a list under the same name, so rows are read through getSign().getSign() and
 * getTask().getTask().
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 商城-每日签到与积分任务
 */
public class EMallTaskEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * jifen groups the total and today's points as two ints; neither is computed from the
         * other here.
         */
        private JifenBean jifen;
        private SignBeanX sign;
        private TaskBeanX task;
        private List<GoodsBean> goods;
        private ShareBean share;
        /**
         * yqm matches the field of EMallShareInfoEntity.DataBean by name, but the two replies are
         * separate objects.
         */
        private String yqm;

        public JifenBean getJifen() {
            return jifen;
        }

        public SignBeanX getSign() {
            return sign;
        }

        public TaskBeanX getTask() {
            return task;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public ShareBean getShare() {
            return share;
        }

        public String getYqm() {
            return yqm;
        }

        public static class JifenBean {
            private int total_jifen;
            private int today_jifen;

            public int getTotal_jifen() {
                return total_jifen;
            }

            public int getToday_jifen() {
                return today_jifen;
            }
        }

        public static class SignBeanX {
            /**
             * sign_num is an int kept apart from the sign list; nothing here ties it to how many
             * rows have is_sign set.
             */
            private int sign_num;
            private List<SignBean> sign;

            public int getSign_num() {
                return sign_num;
            }

            public List<SignBean> getSign() {
                return sign;
            }

            public static class SignBean {
                /**
                 * is_sign and need_sign are separate int flags per day, with score and a week_day
                 * String beside them.
                 */
                private int is_sign;
                private int need_sign;
                private int score;
                private String week_day;

                public int getIs_sign() {
                    return is_sign;
                }

                public int getNeed_sign() {
                    return need_sign;
                }

                public int getScore() {
                    return score;
                }

                public String getWeek_day() {
                    return week_day;
                }
            }
        }

        public static class TaskBeanX {
            /**
             * yes_num and total_num appear on this wrapper and again on each TaskBean, giving two
             * levels of progress counts that this class does not reconcile.
             */
            private int yes_num;
            private int total_num;
            private List<TaskBean> task;

            public int getYes_num() {
                return yes_num;
            }

            public int getTotal_num() {
                return total_num;
            }

            public List<TaskBean> getTask() {
                return task;
            }

            public static class TaskBean {
                private int task_id;
                /**
                 * goods_id is an int and stays 0 on a task whose source leaves it out.
                 */
                private int goods_id;
                private String task_name;
                private String icon;
                private String remark;
                private String button_txt;
                private int score;
                /**
                 * stat is an int code and button_txt a separate String; nothing here maps one to
                 * the other.
                 */
                private int stat;
                /**
                 * Per-task progress is two ints, e.g. yes_num 2 and total_num 5; no ratio or cap
                 * is computed here.
                 */
                private int yes_num;
                private int total_num;

                public int getTask_id() {
                    return task_id;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public String getTask_name() {
                    return task_name;
                }

                public String getIcon() {
                    return icon;
                }

                public String getRemark() {
                    return remark;
                }

                public String getButton_txt() {
                    return button_txt;
                }

                public int getScore() {
                    return score;
                }

                public int getStat() {
                    return stat;
                }

                public int getYes_num() {
                    return yes_num;
                }

                public int getTotal_num() {
                    return total_num;
                }
            }
        }

        public static class GoodsBean {
            private int goods_id;
            private String goods_img;
            private String goods_name;
            /**
             * jifen is an int, while goods_price and market_price are Strings, so only jifen can
             * be used in arithmetic without parsing.
             */
            private int jifen;
            private String goods_price;
            private String market_price;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getJifen() {
                return jifen;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getMarket_price() {
                return market_price;
            }
        }

        public static class ShareBean {
            private String fm;

            public String getFm() {
                return fm;
            }
        }
    }
}
