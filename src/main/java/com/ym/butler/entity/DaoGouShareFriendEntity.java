/*
 * Holds the data for a friend share poster: a list of background images, the yqm and ewm strings,
 * a share title, share text and a share URL. bg_list is the only list and reads null when unset,
 * so callers picking a background should check it first.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 导购-分享好友海报
 */
public class DaoGouShareFriendEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> bg_list;
        private String yqm;
        private String ewm;
        private String share_title;
        private String share_txt;
        private String share_url;

        public List<String> getBg_list() {
            return bg_list;
        }

        public String getYqm() {
            return yqm;
        }

        public String getEwm() {
            return ewm;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_txt() {
            return share_txt;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
