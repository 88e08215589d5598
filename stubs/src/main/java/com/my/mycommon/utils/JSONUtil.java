/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.mycommon.utils;

import com.alibaba.fastjson.JSON;

public final class JSONUtil {

    private JSONUtil() {
    }

    public static String obj2Json(Object value) {
        return JSON.toJSONString(value);
    }

    public static <T> T json2Obj(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }
}
