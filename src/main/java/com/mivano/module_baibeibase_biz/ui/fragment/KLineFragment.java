/*
 * Shows a product's price chart with five period tabs: the first tab draws an intraday minute line
 * fed by a fetched list and by live pushes, and the other tabs draw candle series fetched through
 * the presenter. A tab click records the chosen period in mCurKLineType, restyles the tab strip
 * and swaps which chart is visible, then asks the presenter for data. The presenter is given this
 * fragment as its view, which exposes the product number and period string through
 * getProductTradeNo and getType, and replies through the success and failure callbacks. The minute
 * tab opens a popup whose picked item supplies both the tab label and the period id. The tab lists
 * filled in initView must exist before any tab is selected, since initDataInner selects the first
 * tab.
 */
package com.mivano.module_baibeibase_biz.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.zaldavex.kchartlib.chart.bramerel.BramerelKChartViewV2;
import com.github.zaldavex.kchartlib.chart.bramerel.BramerelMinuteChartView;
import com.github.zaldavex.kchartlib.chart.base.IDateTimeFormatter;
import com.github.zaldavex.kchartlib.chart.formatter.DateAllFormatter;
import com.github.zaldavex.kchartlib.chart.formatter.DayKLineDateFormatter;
import com.github.zaldavex.kchartlib.chart.formatter.MinuteKLineDateFormatter;
import com.github.zaldavex.kchartlib.utils.DateUtil;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.model.KLineTabItemModel;
import com.mivano.module_baibeibase.model.ResKLineWSPushModel;
import com.mivano.module_baibeibase.model.ResKlineItemInfoModel;
import com.mivano.module_baibeibase.model.ResKlineMinuteInfoModel;
import com.mivano.module_baibeibase.model.ResKlineTradeProductInfoModel;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase.utils.DateUtils;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.R2;
import com.mivano.module_baibeibase_biz.presenter.market.MarketKlineInfoContract;
import com.mivano.module_baibeibase_biz.presenter.market.MarketKlineInfoPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.helper.PopWindowUtils;
import com.mivano.module_baibeibase_biz.ui.helper.kline.MinuteDataCheker;
import com.mivano.module_baibeibase_biz.ui.helper.kline.chart.KChartAdapterV2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KLineFragment extends BramerelBaseFragment implements MarketKlineInfoContract.View {
    /**
     * Values 0 to 4 double as indexes into the tab lists built in initView, so they must keep that
     * order; values 5 to 9 have no tab of their own and are only mapped to period strings in
     * getType.
     */
    public static final int TYPE_SECOND = 0;
    public static final int TYPE_DAY = 1;
    public static final int TYPE_WEEK = 2;
    public static final int TYPE_MONTH = 3;
    public static final int TYPE_MINUTE = 4;
    public static final int TYPE_MINUTE_ONE = 5;
    public static final int TYPE_MINUTE_FIVE = 6;
    public static final int TYPE_MINUTE_FIFTEEN = 7;
    public static final int TYPE_MINUTE_THIRTY = 8;
    public static final int TYPE_MINUTE_SIXTY = 9;

    @BindView(R2.id.tv_second)
    TextView mTvSecond;
    @BindView(R2.id.view_second)
    View mViewSecond;
    @BindView(R2.id.tv_day)
    TextView mTvDay;
    @BindView(R2.id.view_day)
    View mViewDay;
    @BindView(R2.id.tv_week)
    TextView mTvWeek;
    @BindView(R2.id.view_week)
    View mViewWeek;
    @BindView(R2.id.tv_month)
    TextView mTvMonth;
    @BindView(R2.id.view_month)
    View mViewMonth;
    @BindView(R2.id.tv_minute)
    TextView mTvMinute;
    @BindView(R2.id.view_minute)
    View mViewMinute;
    @BindView(R2.id.cl_minute)
    ConstraintLayout mClMinute;
    @BindView(R2.id.mcv)
    BramerelMinuteChartView mBramerelMinuteChartView;
    @BindView(R2.id.fl_kline_all)
    FrameLayout mFlKlineAll;
    @BindView(R2.id.kcv)
    BramerelKChartViewV2 mKChartView;
    @BindView(R2.id.tv_close_trade)
    TextView mTvCloseTrade;

    MarketKlineInfoContract.Presenter mPresenterKline;
    private KChartAdapterV2 mAdapter;
    /**
     * Parallel lists: the label and indicator at index i belong to the same tab, and i equals that
     * tab's TYPE_ constant.
     */
    List<TextView> mListTvTabs = new ArrayList<>();
    List<View> mListViewTabs = new ArrayList<>();

    /**
     * Holds the minute popup while it may be open, so onHandleBack can close it.
     */
    PopupWindow mPopupWindow;

    // data begin
    String mProductTradeNo;
    /**
     * Minute points behind the minute chart; replaced by a non-empty fetch, and extended or
     * patched in place by pushes in setData.
     */
    List<ResKlineMinuteInfoModel> mListKLineMinute = new ArrayList<>();

    MinuteDataCheker mMinuteDataCheker;

    /**
     * Current period: either a TYPE_ constant from a fixed tab or the id of the item picked in the
     * minute popup; read by getType and by the candle success callback to choose a date formatter.
     */
    int mCurKLineType;

    ResKlineTradeProductInfoModel mProductInfoModel;

    /**
     * Stores the product number under the key that initDataInner reads back.
     */
    public static KLineFragment getInstance(String productTradeNo) {
        KLineFragment fragment = new KLineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productTradeNo", productTradeNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Added in TYPE_SECOND to TYPE_MINUTE order; setTabViewByKLineType matches list index to
        // type and treats the last entry as the minute tab, whose label can change.
        mListTvTabs.add(mTvSecond);
        mListViewTabs.add(mViewSecond);
        mListTvTabs.add(mTvDay);
        mListViewTabs.add(mViewDay);
        mListTvTabs.add(mTvWeek);
        mListViewTabs.add(mViewWeek);
        mListTvTabs.add(mTvMonth);
        mListViewTabs.add(mViewMonth);
        mListTvTabs.add(mTvMinute);
        mListViewTabs.add(mViewMinute);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        mProductTradeNo = getArguments().getString("productTradeNo");
        // Created only once, so a repeated call keeps the same presenter.
        if (mPresenterKline == null) {
            mPresenterKline = new MarketKlineInfoPresenterImpl(this);
        }

        // Starts on the first tab, which shows the minute chart and requests its data.
        onClickSecond();
    }

    @Override
    public void setData(Object obj) {
        // Pushes that arrive after the fragment has left its lifecycle, or that are of any other
        // type, are dropped.
        if (!isInLifecycle()) {return;}
        if (!(obj instanceof ResKLineWSPushModel)) {return;}

        ResKLineWSPushModel resKLineWSPushModel = (ResKLineWSPushModel) obj;

        // A push in the same minute as the last point, as DateUtils.isSameMinute decides, revises
        // that point; a push in a new minute, or any push while the list is empty, appends a
        // point.
        if (mListKLineMinute.size() > 0) {
            if (DateUtils.isSameMinute(mListKLineMinute.get(mListKLineMinute.size() - 1).timestamp,
                    resKLineWSPushModel.timestamp)) {
                updateMinuteDataPoint(resKLineWSPushModel);
            } else {
                addMinuteDataPoint(resKLineWSPushModel);
            }
        } else {
            addMinuteDataPoint(resKLineWSPushModel);
        }
    }

    /**
     * Builds a new point from the push, then keeps list and chart in step by appending to both.
     */
    private void addMinuteDataPoint(ResKLineWSPushModel resKLineWSPushModel) {
        ResKlineMinuteInfoModel resKlineMinuteInfoModel = new ResKlineMinuteInfoModel();

        resKlineMinuteInfoModel.updateDataByPush(resKLineWSPushModel);
        mListKLineMinute.add(resKlineMinuteInfoModel);
        mBramerelMinuteChartView.addPoint(resKlineMinuteInfoModel);
    }

    private void updateMinuteDataPoint(ResKLineWSPushModel resKLineWSPushModel) {
        // Mutates the last point in place and has the chart redraw that same index, so list and
        // chart keep equal length.
        ResKlineMinuteInfoModel resKlineMinuteInfoModel = mListKLineMinute.get(mListKLineMinute.size() - 1);

        resKlineMinuteInfoModel.updateDataByPush(resKLineWSPushModel);
        mBramerelMinuteChartView.changePoint(mListKLineMinute.size() - 1, resKlineMinuteInfoModel);
    }

    @Override
    protected int getContextView() {
        return R.layout.fm_kline;
    }

    @Override
    public boolean onHandleBack(String action) {
        // Back closes an open minute popup and reports the press as consumed; otherwise it returns
        // false so the back press goes on.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
            return true;
        }

        return false;
    }

    @OnClick(R2.id.fl_second)
    public void onClickSecond() {
        setViewByKLineType(TYPE_SECOND);
        showKLineView(false);
    }

    @OnClick(R2.id.fl_day)
    public void onClickDay() {
        setViewByKLineType(TYPE_DAY);
        showKLineView(true);
    }

    @OnClick(R2.id.fl_week)
    public void onClickWeek() {
        setViewByKLineType(TYPE_WEEK);
        showKLineView(true);
    }

    @OnClick(R2.id.fl_month)
    public void onClickMonth() {
        setViewByKLineType(TYPE_MONTH);
        showKLineView(true);
    }

    @OnClick(R2.id.cl_minute)
    public void onClickMinute() {
        // The callback runs on a popup pick: the minute tab takes the item's name as its label,
        // then mCurKLineType is set to the item's id, which setViewByKLineType leaves untouched
        // for TYPE_MINUTE.
        mPopupWindow = PopWindowUtils.showAsDropDownForKLineTab(mClMinute, (KLineTabItemModel model) -> {
            setViewByKLineType(TYPE_MINUTE, model.name);
            mCurKLineType = model.id;
            showKLineView(true);
        });
    }

    private void setViewByKLineType(int kLineType) {
        // Fixed tabs reset the minute tab's label to its default text, undoing any name shown from
        // an earlier popup pick.
        setViewByKLineType(kLineType, "分钟");
    }

    private void setViewByKLineType(int kLineType, String text) {
        // TYPE_MINUTE is only a tab index; the real period for that tab comes from the popup
        // item's id, so it must not overwrite mCurKLineType.
        if (kLineType != TYPE_MINUTE) {
            mCurKLineType = kLineType;
        }
        setTabViewByKLineType(kLineType, text);
    }

    private void setTabViewByKLineType(int kLineType, String text) {
        // Highlights the tab whose index equals kLineType and greys the rest; e.g. TYPE_DAY (1)
        // makes the day label black with its indicator visible. Only the last tab's text is ever
        // changed.
        for (int i = 0; i < mListTvTabs.size(); i++) {
            TextView textView = mListTvTabs.get(i);
            View view = mListViewTabs.get(i);
            if (i == kLineType) {
                textView.setTextColor(Color.parseColor("#000000"));
                view.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(Color.parseColor("#303030"));
                view.setVisibility(View.GONE);
            }

            if (i == mListTvTabs.size() - 1) {
                textView.setText(text);
            }
        }
    }

    private void initMinData(List<ResKlineMinuteInfoModel> listData) {
        // A null or empty list draws nothing and leaves the chart as it was.
        if (Rx.isEmpty(listData)) {return;}

        if (mMinuteDataCheker == null) {
            mMinuteDataCheker = new MinuteDataCheker();
        }
        mMinuteDataCheker.setListData(listData);

        try {
            // Fixed session bounds for the chart: trading from 09:30 to 16:00 with a break from
            // 11:30 to 13:30, passed as parsed clock times.
            Date sessionStart = DateUtil.shortTimeFormat.parse("09:30");
            Date sessionEnd = DateUtil.shortTimeFormat.parse("16:00");

            Date middayBreakStart = DateUtil.shortTimeFormat.parse("11:30");
            Date middayBreakEnd = DateUtil.shortTimeFormat.parse("13:30");

            float lastPrice;
            // The first point's price becomes the chart's reference price; any failure reading it
            // falls back to 0.
            try {
                lastPrice = listData.get(0).getPrice();
            }catch (Exception e){
                e.printStackTrace();
                lastPrice = 0f;
            }
            mBramerelMinuteChartView.initData(listData, sessionStart, sessionEnd, middayBreakStart, middayBreakEnd,lastPrice);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initKLineView() {
        // Configures the candle chart once; later candle tabs reuse the same adapter, which
        // onGetMarketKlineInfoSuccess relies on being set.
        if (mAdapter != null) {return;}

        mAdapter = new KChartAdapterV2();
        mKChartView.setAdapter(mAdapter);
        mKChartView.setDateTimeFormatter(new DateAllFormatter());
        mKChartView.setGridRows(3);
        mKChartView.setGridColumns(6);
        mKChartView.setChildDraw(0);
    }

    private void getKLineData() {
        mKChartView.showLoading();
        mPresenterKline.getMarketKlineInfo();
    }

    private void showKLineView(boolean isKLine) {
        // Candle tabs show the candle frame and fetch candles; the minute tab makes the frame
        // INVISIBLE rather than GONE, so it keeps its layout space, and fetches minute data.
        if (isKLine) {
            mFlKlineAll.setVisibility(View.VISIBLE);
            mBramerelMinuteChartView.setVisibility(View.GONE);
            initKLineView();
            getKLineData();
        } else {
            mFlKlineAll.setVisibility(View.INVISIBLE);
            mBramerelMinuteChartView.setVisibility(View.VISIBLE);
            mPresenterKline.getMarketMinuteData();
        }
    }


    @Override
    public String getProductTradeNo() {
        return mProductTradeNo;
    }

    @Override
    public String getType() {
        // The default covers every unlisted period: TYPE_SECOND, TYPE_MINUTE and TYPE_MINUTE_ONE
        // all give ONE_MINUTE.
        String type = "ONE_MINUTE";

        switch (mCurKLineType) {
            case TYPE_DAY:
                type = "DAY";
                break;
            case TYPE_WEEK:
                type = "WEEK";
                break;
            case TYPE_MONTH:
                type = "MONTH";
                break;
            case TYPE_MINUTE_FIVE:
                type = "FIVE_MINUTE";
                break;
            case TYPE_MINUTE_FIFTEEN:
                type = "FIFTEEN_MINUTE";
                break;
            case TYPE_MINUTE_THIRTY:
                type = "THIRTY_MINUTE";
                break;
            case TYPE_MINUTE_SIXTY:
                type = "SIXTY_MINUTE";
                break;
        }

        return type;
    }

    @Override
    public void onGetMarketKlineInfoSuccess(List<ResKlineItemInfoModel> data) {
        // Replaces rather than appends the series, then picks date labels: day, week and month use
        // the day formatter, every other period the minute one.
        mAdapter.cleanData();
        mAdapter.addFooterData(data);

        IDateTimeFormatter tempDateFormatter = null;
        switch (mCurKLineType) {
            case TYPE_DAY:
            case TYPE_WEEK:
            case TYPE_MONTH:
                tempDateFormatter = new DayKLineDateFormatter();
                break;
            default:
                tempDateFormatter = new MinuteKLineDateFormatter();
                break;
        }
        mKChartView.setDateTimeFormatter(tempDateFormatter);
        mKChartView.startAnimation();
        mKChartView.refreshEnd();

    }

    @Override
    public void onGetMarketKlineInfoFailed(String msg) {
        // refreshEnd runs on failure as on success, before the message is shown.
        mKChartView.refreshEnd();
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMarketMinuteDataSuccess(List<ResKlineMinuteInfoModel> data) {
        // A null or empty reply keeps the previous minute points, which are then redrawn; with
        // none kept, initMinData draws nothing.
        if (!Rx.isEmpty(data)) {
            mListKLineMinute.clear();
            mListKLineMinute.addAll(data);
        }

        initMinData(mListKLineMinute);
    }

    @Override
    public void onGetMarketMinuteDataFailed(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowTradeStatus(boolean isVisible) {
        // The closed-trade label is shown only when isVisible is false.
        mTvCloseTrade.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        mTvCloseTrade.setClickable(isVisible);
    }
}
