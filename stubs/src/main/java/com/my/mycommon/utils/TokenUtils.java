/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.mycommon.utils;

import java.nio.charset.StandardCharsets;

import com.google.common.hash.Hashing;

public final class TokenUtils {

    private TokenUtils() {
    }

    /** An opaque login token: HMAC-SHA256 of the user id under the time key. */
    public static byte[] getToken(String userId, String timeKey) {
        return Hashing.hmacSha256(timeKey.getBytes(StandardCharsets.UTF_8))
                .hashString(userId, StandardCharsets.UTF_8).asBytes();
    }
}
