/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.mycommon.utils;

import java.util.Base64;

public final class Base64Util {

    private Base64Util() {
    }

    /** Standard alphabet, padded, on one line. */
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
