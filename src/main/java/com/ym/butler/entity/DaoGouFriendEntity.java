/*
 * Describes a friends page: data holds a summary block of counts, a bottom string and a paged
 * friend list. The counts in TopBean are strings rather than ints. ListBean pairs current and last
 * page numbers with items of the shared friend item type, which the invitation list also uses.
 * Only getters exist, so unset fields read null or 0.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 导购-我的好友
 */
public class DaoGouFriendEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TopBean top;
        private String bottom;
        private ListBean list;

        public TopBean getTop() {
            return top;
        }

        public String getBottom() {
            return bottom;
        }

        public ListBean getList() {
            return list;
        }

        public static class TopBean {
            /**
             * Every count here is text, so arithmetic or comparison needs parsing and must handle
             * null.
             */
            private String friend_num;
            private String today_num;
            private String yesterday_num;
            private String yes_auth;
            private String no_auth;

            public String getFriend_num() {
                return friend_num;
            }

            public String getToday_num() {
                return today_num;
            }

            public String getYesterday_num() {
                return yesterday_num;
            }

            public String getYes_auth() {
                return yes_auth;
            }

            public String getNo_auth() {
                return no_auth;
            }
        }

        public static class ListBean {
            private int current_page;
            private int last_page;
            private List<DaoGouFriendItemEntity> data;

            public int getCurrent_page() {
                return current_page;
            }

            public int getLast_page() {
                return last_page;
            }

            public List<DaoGouFriendItemEntity> getData() {
                return data;
            }
        }
    }
}
