/*
 * Adds float turnover and amount readings to the candle entity contract.
 */
package com.github.zaldavex.kchartlib.chart.entity;

public interface IBramerelCandle extends ICandle {
    public float getTurnover();
    public float getAmoumt();
}
