package com.github.zaldavex.kchartlib.chart.entity;

import java.util.Date;

/**
 * One point of the minute (time-sharing) chart.
 */
public interface IMinuteLine {
    /**
     * Average price up to this point; 0 means none, and the average line skips the point.
     */
    float getAvgPrice();

    float getPrice();

    Date getDate();

    float getVolume();
}
