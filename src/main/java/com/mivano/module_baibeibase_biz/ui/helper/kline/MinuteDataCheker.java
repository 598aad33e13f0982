/*
 * Holds a list of minute-line points together with a trading session, given either as one span or
 * as two spans split by a break, and derives from the session how many one-minute points it
 * covers. The constructors check that the boundary times are in ascending order and throw
 * IllegalStateException otherwise.
 */
package com.mivano.module_baibeibase_biz.ui.helper.kline;

import com.github.zaldavex.kchartlib.chart.entity.IMinuteLine;
import com.mivano.module_baibeibase.model.ResKLineWSPushModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * data check
 */
public class MinuteDataCheker {
    private List<? extends IMinuteLine> mListData = new ArrayList<>();
    private Date mDateStart;
    private Date mDateEnd;
    private Date mDateFirstEnd;
    private Date mDateSecondStart;
    boolean isCheck;
    private long mTotalTime;

    public MinuteDataCheker() {
    }

    public MinuteDataCheker(Date dateStart, Date dateEnd) {
        this(dateStart, null, null, dateEnd);
    }

    public MinuteDataCheker(Date dateStart, Date dateFirstEnd, Date dateSecondStart, Date dateEnd) {
        this.mDateStart = dateStart;
        this.mDateFirstEnd = dateFirstEnd;
        this.mDateSecondStart = dateSecondStart;
        this.mDateEnd = dateEnd;
        if(mDateStart.getTime() >= mDateEnd.getTime()){
            throw new IllegalStateException("开始时间不能大于结束时间");
        }
        mTotalTime = mDateEnd.getTime() - mDateStart.getTime();
        if(mDateFirstEnd != null && mDateSecondStart != null){
            if(mDateStart.getTime() >= mDateFirstEnd.getTime() || mDateFirstEnd.getTime() >= mDateSecondStart.getTime() || mDateSecondStart.getTime() >= mDateEnd.getTime()){
                throw new IllegalStateException("时间区间有误");
            }
            // The break is removed and one minute is added back; for example, 9:30 to 15:00 with a
            // break from 11:30 to 13:00 gives 330 - 90 + 1 = 241 minutes. The single-span form
            // adds no extra minute.
            mTotalTime = mTotalTime - (mDateSecondStart.getTime() - mDateFirstEnd.getTime()) + 60 * 1000;
        }
    }

    public List<? extends IMinuteLine> getListData() {
        return mListData;
    }

    /**
     * 设置数据
     *
     * @param listData 数据
     */
    public void setListData(List<? extends IMinuteLine> listData) {
        this.mListData = listData;
    }

    /**
     * 获取数据
     */
    public List<IMinuteLine> checkListData() {
        Math.min(mListData.size(), getCounts());

        return null;
    }

    /**
     * 获取整数点
     */
    private int getCounts() {
        if (mTotalTime != 0) {
            // The millisecond total is converted to whole minutes, dropping any remainder.
            return (int) (mTotalTime / 1000 / 60);
        } else {
            return 0;
        }
    }

    public boolean isAddNewPoint(ResKLineWSPushModel resKLineWSPushModel) {
        return false;
    }
}
