/*
 * Gson model of the visit history, nested as a page, then date groups, then shops, then the goods
 * viewed in each shop. DataBean holds the group list plus last_page for paging. Each ListBean
 * gathers shop entries under one time value, and each ItemsBean is a shop with its visitgoods.
 * AccessTraceItem reuses VisitgoodsBean as the payload of its goods rows when this tree is
 * flattened for display.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 访问足迹
 */
public class AccessTraceEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Number of the last available page, used to decide whether another page can be requested.
         */
        private int last_page;
        private List<ListBean> list;

        public int getLast_page() {
            return last_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Date label shared by every shop entry in items.
             */
            private String time;
            private List<ItemsBean> items;

            public String getTime() {
                return time;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {
                private int did;
                private String name;
                private String create_time;
                private String logo;
                /**
                 * Gson leaves this list null when the key is absent rather than substituting an
                 * empty list, so check it before iterating.
                 */
                private List<VisitgoodsBean> visitgoods;

                public int getDid() {
                    return did;
                }

                public String getName() {
                    return name;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getLogo() {
                    return logo;
                }

                public List<VisitgoodsBean> getVisitgoods() {
                    return visitgoods;
                }

                public static class VisitgoodsBean {
                    private int id;
                    /**
                     * Spec id of the viewed goods, held separately from id.
                     */
                    private int gspe_id;
                    private String goods_name;
                    private String goods_price;
                    private String goods_img;

                    public int getId() {
                        return id;
                    }

                    public int getGspe_id() {
                        return gspe_id;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getGoods_price() {
                        return goods_price;
                    }

                    public String getGoods_img() {
                        return goods_img;
                    }
                }
            }
        }
    }
}
