/*
 * Gson model of the shop activity feed. The outer data object wraps a second data list, and each
 * element is one post with its images, comments and likes. Reading a post therefore takes
 * getData().getData().get(i). Every bean is read-only, and Gson fills the private fields through
 * reflection.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 店铺动态列表
 */
public class ActiveEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Middle layer needed because the response places the post array under a second data key.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String type;
            private String title;
            private String content;
            private String dname;
            private String dlogo;
            private String add_time;
            private int is_zhan;
            /**
             * images, comment_list and zhan_list may each be null when their key is missing, since
             * Gson does not substitute empty lists.
             */
            private List<ImagesBean> images;
            private List<CommentListBean> comment_list;
            /**
             * Each entry keeps only a username, so nothing else about it is available to the UI.
             */
            private List<ZhanListBean> zhan_list;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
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

            public int getIs_zhan() {
                return is_zhan;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public List<CommentListBean> getComment_list() {
                return comment_list;
            }

            public List<ZhanListBean> getZhan_list() {
                return zhan_list;
            }

            /**
             * Image entries carry only a url.
             */
            public static class ImagesBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            /**
             * Comment entry with its id, author name and text.
             */
            public static class CommentListBean {
                private int id;
                private String username;
                private String content;

                public int getId() {
                    return id;
                }

                public String getUsername() {
                    return username;
                }

                public String getContent() {
                    return content;
                }
            }

            public static class ZhanListBean {
                private String username;

                public String getUsername() {
                    return username;
                }
            }
        }
    }
}
