/*
 * Base screen that shows a title and a vertical list of jump items. Subclasses supply the items
 * through initListData, handle taps through onClickItem, and may override getTitleStr. initView
 * builds the adapter and list, and initDataInner then fills in the title and items. initDataInner
 * uses mAdapter, so it depends on initView having run first.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.CommonItemJumpModel;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListener;
import com.mivano.module_biz_my.adapter.HelperAdapter;
import com.mivano.module_widget.titlebar.XTitleBar;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonItemJumpActivity extends BramerelBaseActivity {
    @BindView(R2.id.tb)
    XTitleBar mTitleBar;
    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;

    HelperAdapter mAdapter;
    /**
     * The list handed to the adapter; each initDataInner call refills it in place.
     */
    List<CommonItemJumpModel> mListData = new ArrayList<>();

    @Override
    protected int getContextView() {
        return R.layout.activity_common_item_jump;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        mAdapter = new HelperAdapter(mListData);
        mAdapter.setType(HelperAdapter.TYPE_COMMON_JUMPER);
        mAdapter.setAdapterItemClickListener(new IAdapterItemClickListener<CommonItemJumpModel>() {
            @Override
            public boolean onClickItemListener(int position, CommonItemJumpModel item) {
                // Forwards the tap and its boolean result to the subclass; HelperAdapter decides
                // what the result means.
                return CommonItemJumpActivity.this.onClickItem(position, item);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        mTitleBar.setTextCentent(getTitleStr());

        // Clearing first stops a repeated call from duplicating the items.
        mListData.clear();
        mListData.addAll(initListData());
        mAdapter.setDatas(mListData);
    }

    /**
     * Falls back to the app name when a subclass does not override it.
     */
    protected String getTitleStr() {
        return getString(R.string.app_name);
    }

    protected abstract List<CommonItemJumpModel> initListData();

    protected abstract boolean onClickItem(int position, CommonItemJumpModel item);
}
