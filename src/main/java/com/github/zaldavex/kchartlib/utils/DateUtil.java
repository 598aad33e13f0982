package com.github.zaldavex.kchartlib.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the chart labels. SimpleDateFormat is not thread-safe; these are used on the
 * main thread only.
 */
public class DateUtil {
    /**
     * Full date and time, e.g. "2020/03/05 14:30".
     */
    public static final SimpleDateFormat longDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
    /**
     * Day, week and month bars, e.g. "2020/03/05".
     */
    public static final SimpleDateFormat dayKLineDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    /**
     * Minute bars, e.g. "03/05 14:30".
     */
    public static final SimpleDateFormat minuteKLineDateFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
    /**
     * Clock time only, e.g. "09:30". Parsing gives that time on 1970-01-01, so points of the minute
     * chart can be compared with the session times.
     */
    public static final SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
}
