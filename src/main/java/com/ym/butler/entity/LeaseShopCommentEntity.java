/*
 * Wraps a DataBeanX carrying page numbers, a list of TabListBean counts and a list of comment
 * beans; each comment bean has its own image list and a list of SonListBean replies. The comment
 * bean has setters for the like and dislike counts, the two like flags and the reply list, so
 * those can change in place after the object is filled. Everything else is read only through
 * getters. Unset lists read null and unset numbers read 0.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 租赁店铺评价列表
 */
public class LeaseShopCommentEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Its own getData returns the comment list, while the outer getData returns this object, so
     * two getData calls are chained to reach the comments.
     */
    public static class DataBeanX {
        private int current_page;
        private int last_page;
        private List<TabListBean> tab_list;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<TabListBean> getTab_list() {
            return tab_list;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class TabListBean {
            /**
             * count is a String, so comparing or adding counts needs parsing.
             */
            private String count;

            public String getCount() {
                return count;
            }
        }

        public static class DataBean {
            private int id;
            private String avatar;
            private String username;
            private int order_id;
            /**
             * A float, so fractional ratings such as 4.5 are kept.
             */
            private float star_num;
            private String content;
            private String goods_name;
            /**
             * Each setter of these four ints changes only its own value; setting is_like does not
             * touch like_num, so a caller updating one must set any related value too.
             */
            private int like_num;
            private int dislike_num;
            private int is_like;
            private int is_dislike;
            private List<String> images_list;
            /**
             * Replaced wholesale through setSon_list; the getter returns the same list object that
             * was last set.
             */
            private List<SonListBean> son_list;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getUsername() {
                return username;
            }

            public int getOrder_id() {
                return order_id;
            }

            public float getStar_num() {
                return star_num;
            }

            public String getContent() {
                return content;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getDislike_num() {
                return dislike_num;
            }

            public void setDislike_num(int dislike_num) {
                this.dislike_num = dislike_num;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public int getIs_dislike() {
                return is_dislike;
            }

            public void setIs_dislike(int is_dislike) {
                this.is_dislike = is_dislike;
            }

            public List<String> getImages_list() {
                return images_list;
            }

            public List<SonListBean> getSon_list() {
                return son_list;
            }

            public void setSon_list(List<SonListBean> son_list) {
                this.son_list = son_list;
            }

            public static class SonListBean {
                private String username;
                private String content;

                public String getUsername() {
                    return username;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
