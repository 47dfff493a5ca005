/*
 * Holds payment parameters whose JSON shape varies, so data is left untyped.
 */
package com.ym.butler.entity;

/**
 * 收银台支付参数：支付宝为签名字符串，微信为支付参数对象
 */
public class AppCommPayParamEntity {

    /**
     * Gson turns a JSON string into a String and a JSON object into a map here, so callers must
     * check the type before casting.
     */
    private Object data;

    public Object getData() {
        return data;
    }
}
