package com.lanrotro.walnut.basicservice.common.utils;

import java.security.SecureRandom;

public final class DataUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    private DataUtil() {
    }

    /**
     * n random decimal digits, e.g. the verification code of an SMS.
     */
    public static String getRandNum(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
