/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.mycommon.utils;

import java.util.Calendar;

/** Time constants: SECOND, MIN and HOUR in milliseconds; the int ones are counts of seconds or hours. */
public final class TimeUtils {

    public static final long SECOND = 1000L;
    public static final long MIN = 60 * SECOND;
    public static final long HOUR = 60 * MIN;
    public static final int SECONDS_HOUR = 3600;
    public static final int DAY_SECONDS = 24 * SECONDS_HOUR;
    public static final int HOUR_DAY = 24;

    private TimeUtils() {
    }

    /** Local midnight of the day holding {@code millis}. */
    public static long getBeginOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
