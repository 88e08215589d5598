/*
 * Holds the shared loggers for the "app.msg" and "app.error" categories. They are created once
 * when the class loads, and the private constructor keeps the class from being instantiated.
 */
package com.lanrotro.walnut.basicservice.common.constants;

import com.lanrotro.walnut.basicservice.common.utils.Assert;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>所用到的Log 放在此处</p>
 *
 */
public final class CoreLoggers {

    public  final static Logger serverLogger = getLogger("app.msg");
    public  final static Logger app_Error = getLogger("app.error");

    private CoreLoggers() {
        // Prevent `new` from instantiating the class
    }

    private static Logger getLogger(String name) {
        Assert.notNull(name);
        return LoggerFactory.getLogger(name);
    }
}
