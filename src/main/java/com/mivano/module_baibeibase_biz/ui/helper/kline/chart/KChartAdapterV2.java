/*
 * Same chart adapter as the K-line version but backed by ResKlineItemInfoModel, whose timestamp
 * becomes the Date directly. Batches are added at the end or the front, and single entries are
 * replaced, with notifyDataSetChanged after each of these.
 */
package com.mivano.module_baibeibase_biz.ui.helper.kline.chart;

import com.github.zaldavex.kchartlib.chart.BaseKChartAdapter;
import com.mivano.module_baibeibase.model.ResKlineItemInfoModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * K线图适配器
 */
public class KChartAdapterV2 extends BaseKChartAdapter {

    private List<ResKlineItemInfoModel> datas = new ArrayList<>();

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public Date getDate(int position) {
        try {
            // The timestamp is read as milliseconds since the epoch, as the Date(long) constructor
            // expects; a bad position ends in null.
            return new Date(datas.get(position).timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 增加或刷新头部数据
     * @param data List<ResKlineItemInfoModel>
     */
    public void addHeaderData(List<ResKlineItemInfoModel> data) {
        if (data != null && !data.isEmpty()) {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 增加或刷新尾部数据
     * @param data List<ResKlineItemInfoModel>
     */
    public void addFooterData(List<ResKlineItemInfoModel> data) {
        if (data != null && !data.isEmpty()) {
            // Index 0 puts the whole batch ahead of the existing entries, keeping the batch's own
            // order.
            datas.addAll(0, data);
            notifyDataSetChanged();
        }
    }

    /**
     * 改变某个点数据 并刷新
     * @param index    position
     * @param data     ResKlineItemInfoModel
     */
    public void changeItem(int index, ResKlineItemInfoModel data) {
        datas.set(index, data);
        notifyDataSetChanged();
    }

    public void cleanData() {
        // Empties the list without a change notification of its own.
        datas.clear();
    }
}
