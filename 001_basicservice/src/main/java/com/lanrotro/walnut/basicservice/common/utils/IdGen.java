package com.lanrotro.walnut.basicservice.common.utils;

import java.util.UUID;

public final class IdGen {

    private IdGen() {
    }

    /**
     * A random UUID as 32 hex digits, without dashes.
     */
    public static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
