/*
 * Gson model of one activity post's detail. It holds the post fields under detail, a count beside
 * them, and a wrapped comment list. Comment rows are reached as
 * getData().getComment_list().getData(), because comment_list is an object with its own data array
 * rather than a bare list. The nested ImagesBean is a separate class from ActiveEntity's, so image
 * lists from the two responses are different types.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 店铺动态详情
 */
public class ActiveInfoEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * The count sits at the top level, beside detail rather than inside it.
         */
        private int zhan_count;
        private DetailBean detail;
        /**
         * An object, not a list, because the comment array is wrapped in a data key and Gson needs
         * this shape to parse it.
         */
        private CommentListBean comment_list;

        public int getZhan_count() {
            return zhan_count;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public CommentListBean getComment_list() {
            return comment_list;
        }

        public static class DetailBean {
            private int did;
            private String dname;
            private String dlogo;
            private String add_time;
            /**
             * Parsed as int; a number outside the int range makes Gson fail the whole response.
             */
            private int share_num;
            private int read_num;
            private int is_zhan;
            private List<ImagesBean> images;

            public int getDid() {
                return did;
            }

            public String getDname() {
                return dname;
            }

            public String getDlogo() {
                return dlogo;
            }

            public String getAdd_time() {
                return add_time;
            }

            public int getShare_num() {
                return share_num;
            }

            public int getRead_num() {
                return read_num;
            }

            public int getIs_zhan() {
                return is_zhan;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            /**
             * Same shape as ActiveEntity's ImagesBean but a distinct type.
             */
            public static class ImagesBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class CommentListBean {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            /**
             * Comment row that, unlike ActiveEntity's comment entries, carries an avatar and a
             * time but no id.
             */
            public static class DataBean {
                private String username;
                private String add_time;
                private String content;
                private String avatar;

                public String getUsername() {
                    return username;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getContent() {
                    return content;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
