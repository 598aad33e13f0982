/*
 * One point of the intraday minute chart, exposed to the chart library through IMinuteLine. It
 * plots last as the price and dealCount as the volume. After loading it can be moved forward in
 * place by updateDataByPush, which changes only the price, volume, turnover and time.
 */
package com.mivano.module_baibeibase.model;

import com.github.zaldavex.kchartlib.chart.entity.IMinuteLine;
import com.github.zaldavex.kchartlib.utils.DateUtil;

import java.util.Date;

public class ResKlineMinuteInfoModel implements IMinuteLine {
    public float dealAmount;
    /**
     * 收盘价
     */
    public float end;
    /**
     * 最高价
     */
    public float high;
    /**
     * 当前价
     */
    public float last;
    /**
     * 最低价
     */
    public float low;

    public float dealCount;
    /**
     * 开盘价
     */
    public float start;

    public long timestamp;

    @Override
    public float getAvgPrice() {
        return 0;
    }

    @Override
    public float getPrice() {
        return last;
    }

    @Override
    public Date getDate() {
        try {
            // Formats and then reparses through DateUtil.shortTimeFormat, so the returned Date
            // keeps only the fields that format prints. If parsing fails, the Date built from the
            // raw timestamp is returned instead.
            return DateUtil.shortTimeFormat.parse(DateUtil.shortTimeFormat.format(new Date(timestamp)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Date(timestamp);
    }

    @Override
    public float getVolume() {
        return dealCount;
    }

    public void updateDataByPush(ResKLineWSPushModel resKLineWSPushModel) {
        if (resKLineWSPushModel == null) {
            return;
        }
        // Float.parseFloat throws on a null or non-numeric string. A failure on a later line
        // leaves the earlier fields already changed, and timestamp, set last, stays old.
        last = Float.parseFloat(resKLineWSPushModel.price);
        dealCount = Float.parseFloat(resKLineWSPushModel.dealCount);
        dealAmount = Float.parseFloat(resKLineWSPushModel.dealAmount);
        this.timestamp = resKLineWSPushModel.timestamp;
    }

    @Override
    public String toString() {
        return "ResKlineMinuteInfoModel{" +
                "dealAmount=" + dealAmount +
                ", dealCount=" + dealCount +
                ", end=" + end +
                ", high=" + high +
                ", last=" + last +
                ", low=" + low +
                ", start=" + start +
                ", timestamp=" + timestamp +
                '}';
    }
}
