/*
 * Formats a date as text with the shared long date pattern held in DateUtil, and returns an empty
 * string for a null date instead of failing.
 */
package com.github.zaldavex.kchartlib.chart.formatter;

import com.github.zaldavex.kchartlib.chart.base.IDateTimeFormatter;
import com.github.zaldavex.kchartlib.utils.DateUtil;

import java.util.Date;

public class DateAllFormatter implements IDateTimeFormatter {
    @Override
    public String format(Date date) {
        if(date!=null){
            return DateUtil.longDateFormat.format(date);
        }
        return "";
    }
}
