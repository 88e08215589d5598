/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.mycommon.utils;

/** JSON text of an object, for logs. */
public final class JacksonUtil {

    private JacksonUtil() {
    }

    public static String toJson(Object value) {
        return JSONUtil.obj2Json(value);
    }
}
