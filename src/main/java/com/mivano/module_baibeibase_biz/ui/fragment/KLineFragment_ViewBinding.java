/*
 * Connects KLineFragment to its layout: the constructor looks up each bound view by id inside
 * source, assigns it to the matching fragment field, and attaches debounced click listeners that
 * forward to the fragment's tab click methods. unbind undoes all of it, clearing the fields and
 * detaching the listeners. It may run only once per binding, because the target is cleared first
 * and a second call throws. The view references held here exist so those listeners can be removed
 * later.
 */
package com.mivano.module_baibeibase_biz.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.zaldavex.kchartlib.chart.bramerel.BramerelKChartViewV2;
import com.github.zaldavex.kchartlib.chart.bramerel.BramerelMinuteChartView;
import com.mivano.module_baibeibase_biz.R;

public class KLineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    private KLineFragment target;

    /**
     * Views that received click listeners, kept so unbind can detach them.
     */
    private View viewClMinute;
    private View viewFlSecond;
    private View viewFlDay;
    private View viewFlWeek;
    private View viewFlMonth;

    @UiThread
    public KLineFragment_ViewBinding(final KLineFragment target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is absent or the view has the
        // wrong type.
        target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
        target.mViewSecond = Utils.findRequiredView(source, R.id.view_second, "field 'mViewSecond'");
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
        target.mViewDay = Utils.findRequiredView(source, R.id.view_day, "field 'mViewDay'");
        target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
        target.mViewWeek = Utils.findRequiredView(source, R.id.view_week, "field 'mViewWeek'");
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        target.mViewMonth = Utils.findRequiredView(source, R.id.view_month, "field 'mViewMonth'");
        target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
        target.mViewMinute = Utils.findRequiredView(source, R.id.view_minute, "field 'mViewMinute'");
        // cl_minute is both a field and a click target, so it is found once, cast for the field
        // and kept for listener removal.
        View viewMinute = Utils.findRequiredView(source, R.id.cl_minute, "field 'mClMinute' and method 'onClickMinute'");
        target.mClMinute = Utils.castView(viewMinute, R.id.cl_minute, "field 'mClMinute'", ConstraintLayout.class);
        viewClMinute = viewMinute;
        // DebouncingOnClickListener collapses rapid repeat clicks into one call, so a double tap
        // opens the popup once.
        viewMinute.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMinute();
            }
        });
        target.mBramerelMinuteChartView = Utils.findRequiredViewAsType(source, R.id.mcv, "field 'mBramerelMinuteChartView'", BramerelMinuteChartView.class);
        target.mFlKlineAll = Utils.findRequiredViewAsType(source, R.id.fl_kline_all, "field 'mFlKlineAll'", FrameLayout.class);
        target.mKChartView = Utils.findRequiredViewAsType(source, R.id.kcv, "field 'mKChartView'", BramerelKChartViewV2.class);
        target.mTvCloseTrade = Utils.findRequiredViewAsType(source, R.id.tv_close_trade, "field 'mTvCloseTrade'", TextView.class);

        // The four tab containers are click targets only, with no matching field.
        View viewSecond = Utils.findRequiredView(source, R.id.fl_second, "method 'onClickSecond'");
        viewFlSecond = viewSecond;
        viewSecond.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSecond();
            }
        });
        View pViewDay = Utils.findRequiredView(source, R.id.fl_day, "method 'onClickDay'");
        viewFlDay = pViewDay;
        pViewDay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDay();
            }
        });
        View viewWeek = Utils.findRequiredView(source, R.id.fl_week, "method 'onClickWeek'");
        viewFlWeek = viewWeek;
        viewWeek.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWeek();
            }
        });
        View monthView = Utils.findRequiredView(source, R.id.fl_month, "method 'onClickMonth'");
        viewFlMonth = monthView;
        monthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMonth();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KLineFragment t = this.target;
        // A second unbind finds target already null and throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.mTvSecond = null;
        t.mViewSecond = null;
        t.mTvDay = null;
        t.mViewDay = null;
        t.mTvWeek = null;
        t.mViewWeek = null;
        t.mTvMonth = null;
        t.mViewMonth = null;
        t.mTvMinute = null;
        t.mViewMinute = null;
        t.mClMinute = null;
        t.mBramerelMinuteChartView = null;
        t.mFlKlineAll = null;
        t.mKChartView = null;
        t.mTvCloseTrade = null;

        // Detaching the listeners drops the anonymous listeners, which hold the fragment through
        // the captured target.
        viewClMinute.setOnClickListener(null);
        viewClMinute = null;
        viewFlSecond.setOnClickListener(null);
        viewFlSecond = null;
        viewFlDay.setOnClickListener(null);
        viewFlDay = null;
        viewFlWeek.setOnClickListener(null);
        viewFlWeek = null;
        viewFlMonth.setOnClickListener(null);
        viewFlMonth = null;
    }
}
