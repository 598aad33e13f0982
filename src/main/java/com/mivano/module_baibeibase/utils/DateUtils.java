package com.mivano.module_baibeibase.utils;

/**
 * 日期工具类
 */
public class DateUtils {
    private static final long MINUTE_IN_MILLIS = 60 * 1000L;

    private DateUtils() {
    }

    /**
     * 两个时间戳（毫秒）是否在同一分钟内，如 10:01:00.000 和 10:01:59.999. Time zone offsets are
     * whole minutes, so comparing epoch minutes gives the same answer as local time.
     */
    public static boolean isSameMinute(long time1, long time2) {
        return Math.floorDiv(time1, MINUTE_IN_MILLIS) == Math.floorDiv(time2, MINUTE_IN_MILLIS);
    }
}
