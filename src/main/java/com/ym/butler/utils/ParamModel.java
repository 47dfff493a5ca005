package com.ym.butler.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数
 * One shared map that every ApiModel builder fills after reset(); buildParams/buildBody hand
 * Retrofit a copy, so the next reset() cannot empty a request that is not sent yet.
 */
public class ParamModel {
    public static Map<String, Object> params = new HashMap<>();

    public static void reset() {
        params = new HashMap<>();
    }

    /**
     * 表单参数
     */
    public static Map<String, Object> buildParams(Map<String, Object> map) {
        return new HashMap<>(map);
    }

    /**
     * 请求体参数（base64图片等大数据）
     */
    public static Map<String, Object> buildBody() {
        return buildParams(params);
    }
}
