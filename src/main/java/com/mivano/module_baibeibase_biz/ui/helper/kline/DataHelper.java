/*
 * Computes chart indicators in place on a list of KLineEntity bars ordered oldest first: moving
 * averages of close and volume, MACD, Bollinger bands, RSI and KDJ. Each calculator walks the list
 * once and writes its results into the bar's public fields, carrying running state from bar to
 * bar, so list order decides every value. calculate runs them in a fixed order because the
 * Bollinger step reads each bar's 20-period close average written by calculateMA.
 */
package com.mivano.module_baibeibase_biz.ui.helper.kline;

import com.mivano.module_baibeibase_biz.ui.helper.kline.chart.KLineEntity;

import java.util.List;

/**
 * 计算相关指标
 */
public class DataHelper {

    /**
     * 计算RSI
     */
    static void calculateRSI(List<KLineEntity> datas) {
        float rsi1MaxEma = 0;
        float rsi1ABSEma = 0;
        float rsi2MaxEma = 0;
        float rsi2ABSEma = 0;
        float rsi3MaxEma = 0;
        float rsi3ABSEma = 0;
        float closePrice;
        // Each of the three RSI lines smooths the gain (the positive close change) and the
        // absolute change with weights 1/6, 1/12 and 1/24, then takes gain over absolute change as
        // a percentage. For example, a first change of +1 makes both rsi1 averages 1/6, so rsi1 is
        // 100. A flat series keeps the divisor at 0, and the result stays 0.
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            closePrice = point.getClosePrice();
            float rsi1;
            float rsi2;
            float rsi3;
            if (i == 0) {
                rsi1MaxEma = 0;
                rsi1ABSEma = 0;
                rsi2MaxEma = 0;
                rsi2ABSEma = 0;
                rsi3MaxEma = 0;
                rsi3ABSEma = 0;
                rsi1 = 0;
                rsi2 = 0;
                rsi3 = 0;
            } else {
                float max = Math.max((float) 0, closePrice - datas.get(i - 1).getClosePrice());
                float abs = Math.abs(closePrice - datas.get(i - 1).getClosePrice());
                rsi1MaxEma = (rsi1MaxEma * 5 + max) / 6;
                rsi1ABSEma = (rsi1ABSEma * 5 + abs) / 6;
                rsi2MaxEma = (rsi2MaxEma * 11 + max) / 12;
                rsi2ABSEma = (rsi2ABSEma * 11 + abs) / 12;
                rsi3MaxEma = (max + rsi3MaxEma * 23) / 24;
                rsi3ABSEma = (abs + rsi3ABSEma * 23) / 24;
                rsi1 = rsi1ABSEma == 0 ? 0 : rsi1MaxEma / rsi1ABSEma * 100;
                rsi2 = rsi2ABSEma == 0 ? 0 : rsi2MaxEma / rsi2ABSEma * 100;
                rsi3 = rsi3ABSEma == 0 ? 0 : 100 * (rsi3MaxEma / rsi3ABSEma);
            }
            point.rsi1 = rsi1;
            point.rsi2 = rsi2;
            point.rsi3 = rsi3;
        }
    }

    /**
     * 计算KDJ
     */
    static void calculateKDJ(List<KLineEntity> datas) {
        float k = 0;
        float d = 0;
        float lowPrice = 0;
        float highPrice = 0;
        float closePrice = 0;
        for (int i = 0, length = datas.size(); i < length; i++) {
            KLineEntity point = datas.get(i);
            closePrice = point.getClosePrice();
            // The high/low window spans this bar and the eight before it, nine bars in all, and is
            // shorter near the start of the list.
            int startIndex = i - 8;
            if (startIndex < 0) {
                startIndex = 0;
            }
            lowPrice = Float.MAX_VALUE;
            highPrice = Float.MIN_VALUE;
            for (int j = startIndex; j <= i; j++) {
                KLineEntity kLineEntity = datas.get(j);
                highPrice = Math.max(highPrice, kLineEntity.getHighPrice());
                lowPrice = Math.min(lowPrice, kLineEntity.getLowPrice());
            }
            // RSV places the close within the window's range on a 0 to 100 scale; for example,
            // high 12, low 8 and close 11 give 75. An empty range gives 0 instead of dividing by
            // zero.
            float rsv = highPrice == lowPrice ? 0 : (closePrice - lowPrice) * 100.0f / (highPrice - lowPrice);
            if (i == 0) {
                k = rsv;
                d = k;
            } else {
                // K and D each keep two-thirds of their previous value and add one third of the
                // new input, seeded from the first bar's RSV.
                k = (rsv + 2.0f * k) / 3.0f;
                d = (2.0f * d + k) / 3.0f;
            }
            point.k = k;
            point.d = d;
            point.j = 3.0f * k - 2.0f * d;
        }
    }

    /**
     * 计算MACD
     */
    static void calculateMACD(List<KLineEntity> datas) {
        float ema12 = 0;
        float ema26 = 0;
        float dif = 0;
        float dea = 0;
        float macd = 0;
        for (int i = 0, length = datas.size(); i < length; i++) {
            KLineEntity point = datas.get(i);
            float closePrice = point.getClosePrice();
            // Both EMAs start at the first close, so dif, and therefore dea and macd, are 0 on the
            // first bar.
            if (i == 0) {
                ema12 = closePrice;
                ema26 = closePrice;
            } else {
                float closePrice2x =2 * closePrice;
                // The weights 2/13 and 2/27 are 2/(N+1) for N = 12 and 26; for example, ema12 of
                // 10 and a close of 13 give 10*11/13 + 26/13, about 10.46.
                ema12 = ema12 * 11 / 13 + closePrice2x / 13;
                ema26 = ema26 * 25 / 27 + closePrice2x / 27;
            }
            dif = ema12 - ema26;
            // DEA uses weight 2/10, which is 2/(9+1), and starts from 0.
            dea = dea * 8 / 10 + dif * 2 / 10;

            macd = 2 * (dif - dea);
            point.dif = dif;
            point.dea = dea;
            point.macd = macd;
        }
    }

    /**
     * 计算布林
     */
    static void calculateBOLL(List<KLineEntity> datas) {
        float md = 0;
        for (int i = 0, length = datas.size(); i < length; i++) {
            KLineEntity point = datas.get(i);
            float closePrice = point.getClosePrice();
            if (i == 0) {
                point.mb = closePrice;
                // The first bar has no spread, so only the middle band is set and the outer bands
                // are NaN.
                point.up = Float.NaN;
                point.dn = Float.NaN;
            } else {
                // n counts the bars in the window, up to 20. The deviation is taken around this
                // bar's MA20Price, so calculateMA must have run first. Dividing by n - 1 is safe
                // here because n is at least 2.
                int n = i < 20 ? i + 1 : 20;
                float value = 0;
                for (int j = i - n + 1; j <= i; j++) {
                    value += (datas.get(j).getClosePrice() - point.getMA20Price()) * (datas.get(j).getClosePrice() - point.getMA20Price());
                }
                md = (float) Math.sqrt(value / (n - 1));
                point.mb = point.getMA20Price();
                point.up = point.mb + 2f * md;
                point.dn = point.mb - 2f * md;
            }
        }
    }

    /**
     * 计算MA
     */
    static void calculateMA(List<KLineEntity> datas) {
        float ma5 = 0;
        float ma10 = 0;
        float ma20 = 0;
        float closePrice = 0;
        for (int i = 0, length = datas.size(); i < length; i++) {
            KLineEntity point = datas.get(i);
            closePrice = point.getClosePrice();
            ma5 += closePrice;
            ma10 += closePrice;
            ma20 += closePrice;

            // Running sums add the new close and drop the one that left the window; at i = 5, the
            // sum of six closes loses close 0, leaving five. Before the window fills, the average
            // is taken over the i + 1 bars seen so far.
            if (i >= 5) {
                ma5 -= datas.get(i - 5).getClosePrice();
                point.MA5Price = (ma5 / 5);
            } else {
                point.MA5Price = (ma5 / (i + 1));
            }

            if (i >= 10) {
                ma10 -= datas.get(i - 10).getClosePrice();
                point.MA10Price = (ma10 / 10);
            } else {
                point.MA10Price = (ma10 / (i + 1));
            }

            if (i >= 20) {
                ma20 -= datas.get(i - 20).getClosePrice();
                point.MA20Price = (ma20 / 20);
            } else {
                point.MA20Price = (ma20 / (i + 1));
            }
        }
    }

    static void calculate(List<KLineEntity> datas) {
        calculateMA(datas);
        calculateMACD(datas);
        calculateBOLL(datas);
        calculateRSI(datas);
        calculateKDJ(datas);
        calculateVolumeMA(datas);
    }

    private static void calculateVolumeMA(List<KLineEntity> datas) {
        float volumeMa5 = 0;
        float volumeMa10 = 0;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity entity = datas.get(i);

            // This uses the same running-sum scheme as calculateMA, applied to volume with 5- and
            // 10-bar windows.
            volumeMa5 += entity.getVolume();
            volumeMa10 += entity.getVolume();
            if(i >= 5) {
                volumeMa5 -= datas.get(i - 5).getVolume();
                entity.MA5Volume = (volumeMa5 / 5);
            } else {
                entity.MA5Volume = (volumeMa5 / (i + 1));
            }
            if(i >= 10){
                volumeMa10 -= datas.get(i - 10).getVolume();
                entity.MA10Volume = (volumeMa10 / 10);
            } else {
                entity.MA10Volume = (volumeMa10 / (i + 1));
            }
        }
    }
}
