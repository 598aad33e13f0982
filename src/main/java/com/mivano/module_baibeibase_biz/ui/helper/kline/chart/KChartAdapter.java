/*
 * Feeds K-line entries to the chart library's base adapter from one in-memory list, answering
 * count, item and date by position. Batches are added at the end or the front, and single entries
 * are replaced, with notifyDataSetChanged after each change so the chart redraws.
 */
package com.mivano.module_baibeibase_biz.ui.helper.kline.chart;

import com.github.zaldavex.kchartlib.chart.BaseKChartAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * K线图适配器
 */
public class KChartAdapter extends BaseKChartAdapter {

    /**
     * Backing list; every position the chart asks for indexes straight into it.
     */
    private List<KLineEntity> datas = new ArrayList<>();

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
            // 日期格式为 年/月/日
            String[] str = datas.get(position).Date.split("/");
            Date date = new Date();
            // The day is set to 1 before the year and month so the current day cannot roll the
            // date over: on the 31st, moving to a 30-day month would otherwise land in the
            // following month.
            date.setDate(1);
            // Date的年份从1900年起算，月份从0起算
            date.setYear(Integer.parseInt(str[0])-1900);
            date.setMonth(Integer.parseInt(str[1])-1);
            date.setDate(Integer.parseInt(str[2]));
            return date;
        } catch (Exception e) {
            // A malformed number, a string with fewer than three parts or a bad position all fall
            // through to return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 增加或刷新头部数据
     * @param data List<KLineEntity>
     */
    public void addHeaderData(List<KLineEntity> data) {
        // Appends the batch after the existing entries; null or empty input changes nothing and
        // sends no notification.
        if (data != null && !data.isEmpty()) {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 增加或刷新尾部数据
     * @param data List<KLineEntity>
     */
    public void addFooterData(List<KLineEntity> data) {
        if (data != null && !data.isEmpty()) {
            datas.addAll(0, data);
            notifyDataSetChanged();
        }
    }

    /**
     * 改变某个点数据 并刷新
     * @param index    position
     * @param data     KLineEntity
     */
    public void changeItem(int index, KLineEntity data) {
        datas.set(index, data);
        notifyDataSetChanged();
    }

}
