/*
 * Shows two vertical lists of price levels, sell and buy, filled from a
 * ResKlineTradeProductInfoModel handed to setData. Before display, each level is renamed "卖" or
 * "买" followed by its 1-based position. The adapters are created in initView, so setData has to
 * come after the views are set up. Any other object type passed to setData is ignored.
 */
package com.mivano.module_baibeibase_biz.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.ResKLineStallModel;
import com.mivano.module_baibeibase.model.ResKlineTradeProductInfoModel;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.R2;
import com.mivano.module_baibeibase_biz.ui.adapter.KLineDealDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description K线成交详单
 */

public class KLineDealDetailFragment extends BramerelBaseFragment {

    @BindView(R2.id.rv_sell)
    RecyclerView mRvSellGrade;
    @BindView(R2.id.rv_buy)
    RecyclerView mRvBuyGrade;

    List<ResKLineStallModel> mListDataSellGrade = new ArrayList<>();
    List<ResKLineStallModel> mListDataBuyGrade = new ArrayList<>();

    KLineDealDetailAdapter mAdapterSellGrade;
    KLineDealDetailAdapter mAdapterBuyGrade;

    /**
     * The fragment takes no parameters; the bundle is empty.
     */
    public static KLineDealDetailFragment newInstance() {
        KLineDealDetailFragment fragment = new KLineDealDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Both adapters must exist before setData calls setDatas on them.
        initSellGradeRecyclerView();
        initBuyGradeRecyclerView();
    }

    private void initBuyGradeRecyclerView() {
        mAdapterBuyGrade = new KLineDealDetailAdapter(mListDataBuyGrade);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvBuyGrade.setLayoutManager(linearLayoutManager);
        mRvBuyGrade.setAdapter(mAdapterBuyGrade);
    }

    private void initSellGradeRecyclerView() {
        mAdapterSellGrade = new KLineDealDetailAdapter(mListDataSellGrade);
        // Only the sell adapter gets TYPE_5_GRADE_SELL; the buy adapter keeps whatever type it
        // starts with.
        mAdapterSellGrade.setType(KLineDealDetailAdapter.TYPE_5_GRADE_SELL);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvSellGrade.setLayoutManager(linearLayoutManager);
        mRvSellGrade.setAdapter(mAdapterSellGrade);
    }

    @Override
    protected int getContextView() {
        return R.layout.fm_kline_deal_grade;
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object object) {
        // Does nothing unless isInLifecycle() is true.
        if (!isInLifecycle()) {
            return;
        }
        if (object instanceof ResKlineTradeProductInfoModel) {
            ResKlineTradeProductInfoModel klineBasicModel = (ResKlineTradeProductInfoModel) object;
            // The buy levels are labelled with "买" and the sell levels with "卖"; each list goes to
            // its own adapter.
            mAdapterBuyGrade.setDatas(handleStallList(klineBasicModel.buyPricePositionList, false));
            mAdapterSellGrade.setDatas(handleStallList(klineBasicModel.sellPricePositionList, true));
        }
    }

    /**
     * Renames the items in place and returns the same list object, overwriting any name they
     * already had. A null list comes back as null, and an empty list comes back unchanged. For
     * example, a sell list of three levels becomes 卖1, 卖2, 卖3.
     */
    private List<ResKLineStallModel> handleStallList(List<ResKLineStallModel> listDataOrigin, boolean isSell) {
        if (listDataOrigin == null) {
            return null;
        }
        String prefix = isSell ? "卖" : "买";
        int index = 1;
        for (ResKLineStallModel item : listDataOrigin) {
            // The post-increment uses the current index and then advances it, so numbering starts
            // at 1.
            item.name = prefix + index++;
        }
        return listDataOrigin;
    }

    @Override
    public boolean onHandleBack(String tag) {
        return false;
    }
}
