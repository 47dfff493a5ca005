/*
 * Reads access_token and openid straight from the top level of the answer, with no data wrapper
 * unlike most entities here.
 */
package com.ym.butler.entity;

/**
 * 微信登录 access_token 接口返回
 */
public class WXAccessTokenEntity {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
