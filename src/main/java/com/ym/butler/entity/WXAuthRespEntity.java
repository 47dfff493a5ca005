package com.ym.butler.entity;

/**
 * 微信授权登录回调结果（由 SDK 的 SendAuth.Resp 经 Gson 复制而来）
 */
public class WXAuthRespEntity {

    /**
     * Field names must match the source object's fields for the Gson copy to fill them.
     */
    public int errCode;
    private String code;

    public String getCode() {
        return code;
    }
}
