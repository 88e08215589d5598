package com.lanrotro.walnut.basicservice.common.utils;

public final class Assert {

    private Assert() {
    }

    /**
     * Throws IllegalArgumentException when the value is null.
     */
    public static void notNull(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("must not be null");
        }
    }
}
