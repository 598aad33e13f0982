/*
 * Holds one K-line period: its high, low, close and volume, plus the indicator values stored
 * beside them as public floats. Every field is 0 until it is set. The getters return the fields
 * unchanged.
 */
package com.mivano.module_baibeibase_biz.ui.helper.kline.chart;

/**
 * One K-line row with the indicators DataHelper fills in. Date is "year/month/day", e.g.
 * "2020/3/5" (see KChartAdapter.getDate).
 */
public class KLineEntity {

    public String Date;
    public float High;
    public float Low;
    public float Close;
    public float Volume;

    public float MA5Price;
    public float MA10Price;
    public float MA20Price;

    public float MA5Volume;
    public float MA10Volume;

    // MACD
    public float dif;
    public float dea;
    public float macd;

    // KDJ
    public float k;
    public float d;
    public float j;

    // RSI
    public float rsi1;
    public float rsi2;
    public float rsi3;

    // BOLL
    public float up;
    public float mb;
    public float dn;

    public float getHighPrice() {
        return High;
    }

    public float getLowPrice() {
        return Low;
    }

    public float getClosePrice() {
        return Close;
    }

    public float getVolume() {
        return Volume;
    }

    /**
     * MA20Price is the only indicator field with a getter; the others are read directly.
     */
    public float getMA20Price() {
        return MA20Price;
    }
}
