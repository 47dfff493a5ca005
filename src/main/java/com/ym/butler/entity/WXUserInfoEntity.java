/*
 * Flat, read-only WeChat user profile: openid, unionid, nickname, sex as an int, province, city
 * and headimgurl. Like the token entity it has no data wrapper, and a missing sex key reads as 0.
 */
package com.ym.butler.entity;

/**
 * 微信用户信息
 */
public class WXUserInfoEntity {

    private String openid;
    private String unionid;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
