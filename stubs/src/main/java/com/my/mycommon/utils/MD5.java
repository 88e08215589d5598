/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.mycommon.utils;

import java.nio.charset.StandardCharsets;

import com.google.common.hash.Hashing;

public final class MD5 {

    private MD5() {
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    @SuppressWarnings("deprecation")
    public static String stringToMD5(String text) {
        return Hashing.md5().hashString(text, StandardCharsets.UTF_8).toString();
    }
}
