/*
 * Maps one goods detail under data: names and prices as Strings, the int flags is_maiduan and
 * is_xuzu, two image lists (thumb, desc_imgs) and two option lists. cycle_date is a flat list of
 * values. spe_attr is a list of groups, each with a name and its values. Every value carries an
 * id, its text and an int selected marker, and spec values add an int store_count of their own.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租享商品详情
 */
public class YmzwProductInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goods_name;
        private String zujin_txt;
        private String yajin_money;
        private String gspe_money;
        /**
         * store_count here is a String for the goods as a whole, while each spec value's
         * store_count is an int, so comparing the two needs a parse.
         */
        private String store_count;
        private String speid_str;
        private String tel;
        private int is_maiduan;
        private int is_xuzu;
        /**
         * thumb and desc_imgs are null, not empty, when absent.
         */
        private List<String> thumb;
        private List<String> desc_imgs;
        private List<CycleDateBean> cycle_date;
        private List<SpeAttrBean> spe_attr;

        public String getGoods_name() {
            return goods_name;
        }

        public String getZujin_txt() {
            return zujin_txt;
        }

        public String getYajin_money() {
            return yajin_money;
        }

        public String getGspe_money() {
            return gspe_money;
        }

        public String getStore_count() {
            return store_count;
        }

        public String getSpeid_str() {
            return speid_str;
        }

        public String getTel() {
            return tel;
        }

        public int getIs_maiduan() {
            return is_maiduan;
        }

        public int getIs_xuzu() {
            return is_xuzu;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public List<String> getDesc_imgs() {
            return desc_imgs;
        }

        public List<CycleDateBean> getCycle_date() {
            return cycle_date;
        }

        public List<SpeAttrBean> getSpe_attr() {
            return spe_attr;
        }

        public static class CycleDateBean {
            private int id;
            private String val;
            /**
             * selected is an int marker, not boolean; nothing here stops several values in one
             * list from carrying the same marker.
             */
            private int selected;

            public int getId() {
                return id;
            }

            public String getVal() {
                return val;
            }

            public int getSelected() {
                return selected;
            }
        }

        public static class SpeAttrBean {
            private String name;
            private List<ValsBean> vals;

            public String getName() {
                return name;
            }

            public List<ValsBean> getVals() {
                return vals;
            }

            public static class ValsBean {
                private int id;
                private String val;
                private int selected;
                private int store_count;

                public int getId() {
                    return id;
                }

                public String getVal() {
                    return val;
                }

                public int getSelected() {
                    return selected;
                }

                public int getStore_count() {
                    return store_count;
                }
            }
        }
    }
}
