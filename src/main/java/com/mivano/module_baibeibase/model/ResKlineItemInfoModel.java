/*
 * One candlestick bar adapted to the chart library's IBramerelKLine. start and end feed open and
 * close, dealCount feeds volume and dealAmount feeds amount. The five moving-average getters
 * return 0, so this type supplies no MA values of its own.
 */
package com.mivano.module_baibeibase.model;

import com.github.zaldavex.kchartlib.chart.bramerel.entity.IBramerelKLine;

public class ResKlineItemInfoModel implements IBramerelKLine {

    public float start;
    public float end;
    public float high;
    public float low;
    public float dealCount;
    public float dealAmount;
    public float last;
    public long timestamp;

    @Override
    public float getOpenPrice() {
        return start;
    }

    @Override
    public float getHighPrice() {
        return high;
    }

    @Override
    public float getLowPrice() {
        return low;
    }

    @Override
    public float getClosePrice() {
        return end;
    }

    @Override
    public float getVolume() {
        return dealCount;
    }

    @Override
    public float getTurnover() {
        return dealCount;
    }

    /**
     * Keeps the interface's spelling getAmoumt; renaming it here would stop it overriding the
     * interface method.
     */
    @Override
    public float getAmoumt() {
        return dealAmount;
    }

    @Override
    public float getMA10Price() {
        return 0;
    }

    @Override
    public float getMA10Volume() {
        return 0;
    }

    @Override
    public float getMA20Price() {
        return 0;
    }

    @Override
    public float getMA5Price() {
        return 0;
    }

    @Override
    public float getMA5Volume() {
        return 0;
    }
}
