/*
 * Describes a paged invitation list whose rows reuse the friend item type, so a change there
 * changes both lists; unset page numbers read 0.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 导购-邀请的好友
 */
public class DaoGouInvitationFriendEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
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
