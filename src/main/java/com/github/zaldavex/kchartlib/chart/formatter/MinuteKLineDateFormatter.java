/*
 * Renders dates for minute K-line candles with the minute pattern in DateUtil, and returns an
 * empty string when the date is null.
 */
package com.github.zaldavex.kchartlib.chart.formatter;

import com.github.zaldavex.kchartlib.chart.base.IDateTimeFormatter;
import com.github.zaldavex.kchartlib.utils.DateUtil;

import java.util.Date;

public class MinuteKLineDateFormatter implements IDateTimeFormatter{
    @Override
    public String format(Date date) {
        if(date==null)return "";
        return DateUtil.minuteKLineDateFormat.format(date);
    }
}
