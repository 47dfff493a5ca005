/*
 * Holds one friend row shared by the friends page and the invitation list. It carries identity and
 * avatar text, registration and last login times, and earnings, day and month figures, all as
 * strings, plus two int flags. Unset strings read null and the flags read 0.
 */
package com.ym.butler.entity;

/**
 * 导购-好友列表项
 */
public class DaoGouFriendItemEntity {

    private String kid;
    private String avatar;
    private String username;
    private String reg_time;
    private String last_login_time;
    private String yongjin;
    private String todaynum;
    private String monthnum;
    private int is_auth;
    private int is_shoudan;

    public String getKid() {
        return kid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getReg_time() {
        return reg_time;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getYongjin() {
        return yongjin;
    }

    public String getTodaynum() {
        return todaynum;
    }

    public String getMonthnum() {
        return monthnum;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public int getIs_shoudan() {
        return is_shoudan;
    }
}
