package com.github.zaldavex.kchartlib.chart.entity;

/**
 * One candle: open, high, low and close, with the moving averages of the close price.
 */
public interface ICandle {
    float getOpenPrice();

    float getHighPrice();

    float getLowPrice();

    float getClosePrice();

    float getMA5Price();

    float getMA10Price();

    float getMA20Price();
}
