package com.github.zaldavex.kchartlib.chart.bramerel.entity;

import com.github.zaldavex.kchartlib.chart.entity.IBramerelCandle;

/**
 * One bar of BramerelKChartViewV2: a candle plus its volume and the volume moving averages.
 */
public interface IBramerelKLine extends IBramerelCandle {
    float getVolume();

    float getMA5Volume();

    float getMA10Volume();
}
