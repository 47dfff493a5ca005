/*
 * Describes a door service order detail: data holds status, coordinate, times, contact, address,
 * money, texts, worker name, completion time and score, plus two route structures. way and nowway
 * share the same nesting of result, then routes, then steps. Only the WayNowValue routes carry a
 * duration. Each is a separate set of classes, so a route from one cannot be assigned to the
 * other. Each step holds its path as a string.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 上门服务订单详情（含工作人员路线）
 */
public class DoorServiceInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;
        /**
         * coordinate is a single string, so splitting it into numbers is up to the caller.
         */
        private String coordinate;
        private String time;
        private String xdtime;
        private String tel;
        private String address;
        /**
         * money is a string here, unlike the double totals in the order entities.
         */
        private String money;
        private String toptxt;
        private String problem;
        private String techname;
        private String wctime;
        /**
         * score and status read 0 when unset.
         */
        private int score;
        /**
         * way and nowway may each be null when unset; walking either goes through result, then
         * routes, then steps, with a null check at each level.
         */
        private WayValue way;
        private WayNowValue nowway;

        public int getStatus() {
            return status;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public String getTime() {
            return time;
        }

        public String getXdtime() {
            return xdtime;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getMoney() {
            return money;
        }

        public String getToptxt() {
            return toptxt;
        }

        public String getProblem() {
            return problem;
        }

        public String getTechname() {
            return techname;
        }

        public String getWctime() {
            return wctime;
        }

        public int getScore() {
            return score;
        }

        public WayValue getWay() {
            return way;
        }

        public WayNowValue getNowway() {
            return nowway;
        }

        public static class WayValue {
            private ResultBean result;

            public ResultBean getResult() {
                return result;
            }

            public static class ResultBean {
                private List<RoutesBean> routes;

                public List<RoutesBean> getRoutes() {
                    return routes;
                }

                public static class RoutesBean {
                    private List<StepBean> steps;

                    public List<StepBean> getSteps() {
                        return steps;
                    }

                    public static class StepBean {
                        /**
                         * path is kept as one string per step; parsing it into points is left to
                         * the caller.
                         */
                        private String path;

                        public String getPath() {
                            return path;
                        }
                    }
                }
            }
        }

        public static class WayNowValue {
            private ResultBean result;

            public ResultBean getResult() {
                return result;
            }

            public static class ResultBean {
                private List<RoutesBean> routes;

                public List<RoutesBean> getRoutes() {
                    return routes;
                }

                public static class RoutesBean {
                    /**
                     * duration is an int that reads 0 when unset; only this route class has it.
                     */
                    private int duration;
                    private List<StepBean> steps;

                    public int getDuration() {
                        return duration;
                    }

                    public List<StepBean> getSteps() {
                        return steps;
                    }

                    public static class StepBean {
                        private String path;

                        public String getPath() {
                            return path;
                        }
                    }
                }
            }
        }
    }
}
