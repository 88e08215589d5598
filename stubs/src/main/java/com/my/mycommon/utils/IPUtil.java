/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.mycommon.utils;

public final class IPUtil {

    private IPUtil() {
    }

    /** "a.b.c.d" as a*2^24 + b*2^16 + c*2^8 + d; anything else throws. */
    public static long getIp2long(String ip) {
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            throw new IllegalArgumentException("not an IPv4 address: " + ip);
        }
        long value = 0;
        for (String part : parts) {
            int b = Integer.parseInt(part);
            if (b < 0 || b > 255) {
                throw new IllegalArgumentException("not an IPv4 address: " + ip);
            }
            value = value << 8 | b;
        }
        return value;
    }
}
