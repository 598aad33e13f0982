package com.github.zaldavex.kchartlib.chart.base;

import java.util.Date;

/**
 * Turns the date of a chart point into the label drawn under the chart.
 */
public interface IDateTimeFormatter {
    String format(Date date);
}
