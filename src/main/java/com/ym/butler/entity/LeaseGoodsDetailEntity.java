/*
 * Holds a lease goods detail page: a name, money strings, stock, a phone number, image lists,
 * comments, spec attributes and cycle choices. Most classes are read-only, but SpeAttrBean and its
 * ValsBean have setters, so a caller can edit the attribute tree in place, for example marking a
 * value selected or changing its stock. Those edits land in the same objects the response built,
 * so any holder of a reference sees them. CycleDateBean has no setters, so its selected value
 * stays as received.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁商品详情
 */
public class LeaseGoodsDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goods_name;
        private String yajin_money;
        private String zujin_txt;
        /**
         * store_count is a String at this level but an int inside ValsBean, so comparing the two
         * means parsing the outer value first.
         */
        private String store_count;
        private String gspe_money;
        /**
         * speid_str is a single string, not a list; its format is not defined here.
         */
        private String speid_str;
        private String tel;
        private List<String> thumb;
        private List<String> desc_imgs;
        private List<CommentBean> comment;
        private List<SpeAttrBean> spe_attr;
        private List<CycleDateBean> cycle_date;

        public String getGoods_name() {
            return goods_name;
        }

        public String getYajin_money() {
            return yajin_money;
        }

        public String getZujin_txt() {
            return zujin_txt;
        }

        public String getStore_count() {
            return store_count;
        }

        public String getGspe_money() {
            return gspe_money;
        }

        public String getSpeid_str() {
            return speid_str;
        }

        public String getTel() {
            return tel;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public List<String> getDesc_imgs() {
            return desc_imgs;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public List<SpeAttrBean> getSpe_attr() {
            return spe_attr;
        }

        public List<CycleDateBean> getCycle_date() {
            return cycle_date;
        }

        public static class CommentBean {
            private String avatar;
            private String username;
            private String content;

            public String getAvatar() {
                return avatar;
            }

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }
        }

        public static class SpeAttrBean {
            private String name;
            /**
             * Each attribute groups its possible values under one name; the setters let a caller
             * rebuild an attribute from scratch as well as read it.
             */
            private List<ValsBean> vals;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ValsBean> getVals() {
                return vals;
            }

            public void setVals(List<ValsBean> vals) {
                this.vals = vals;
            }

            public static class ValsBean {
                private int id;
                private String val;
                /**
                 * selected is an int, not a boolean, so code that changes it writes an int; with
                 * the key absent every value starts at 0.
                 */
                private int selected;
                private int store_count;
                /**
                 * date defaults to false, so a value is untagged unless the payload or a setDate
                 * call sets it.
                 */
                private boolean date;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getVal() {
                    return val;
                }

                public void setVal(String val) {
                    this.val = val;
                }

                public int getSelected() {
                    return selected;
                }

                public void setSelected(int selected) {
                    this.selected = selected;
                }

                public int getStore_count() {
                    return store_count;
                }

                public void setStore_count(int store_count) {
                    this.store_count = store_count;
                }

                public boolean isDate() {
                    return date;
                }

                public void setDate(boolean date) {
                    this.date = date;
                }
            }
        }

        public static class CycleDateBean {
            private int id;
            private String val;
            /**
             * Uses the same int selected field as ValsBean but has no setter, so a changed cycle
             * choice has to be tracked outside this bean.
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
    }
}
