/*
 * Shows the user's collected items in a pull-to-refresh, load-more list and lets them switch into
 * an edit mode to select and delete items. The presenter fetches the data and calls back into the
 * view methods here (onLoadData, onEmptyData, onNoMoreData, the delete callbacks). Selection lives
 * in each item's isSel flag inside mListData. The select-all icon keeps its own state in its view
 * tag, "1" for selected and "0" for not. isEditPattern decides whether taps and select-all touch
 * those flags, and every mode switch goes through setViewByPattern.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.model.ResMyCollectModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase_biz.presenter.my.MyCollectListContract;
import com.mivano.module_baibeibase_biz.presenter.my.MyCollectListPresenterImpl;
import com.mivano.module_biz_my.adapter.MyCollectAdapter;
import com.mivano.module_widget.listview.LoadMoreAdapter;
import com.mivano.module_widget.titlebar.XTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
@Route(path = "/my/my_collect_list")
public class MyCollectActivity extends BramerelBaseActivity implements MyCollectListContract.View, LoadMoreAdapter.OnLoadListener {

    @BindView(R.id.tb)
    XTitleBar mTitleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.fl_empty_all)
    FrameLayout mFlEmpty;

    @BindView(R.id.cl_edit_pattern_all)
    ConstraintLayout mClEditPatternContainer;
    @BindView(R.id.iv_sel_all)
    ImageView mIvSelAll;

    /**
     * Created lazily by getAppPresenter; onClickDelete and onLoadMore use this field directly, so
     * they rely on getAppPresenter having run first.
     */
    MyCollectListContract.Presenter mPresenter;

    MyCollectAdapter mAdapter;
    List<ResMyCollectModel> mListData = new ArrayList<>();

    boolean isEditPattern = false;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Creates the presenter on first call only, so repeated calls from the base class, refresh
        // and delete-success all share one instance.
        if (mPresenter == null){
            mPresenter = new MyCollectListPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_my_collect_list;
    }
    private LoadMoreAdapter mLoadMoreAdapter;
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mTitleBar.setmTitleBarRightListener(v -> {
            // The title bar's right button toggles between normal and edit mode.
            isEditPattern = !isEditPattern;
            setViewByPattern(isEditPattern);
        });
        // 下拉刷新初始化设置
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 每次下拉刷新
                mSwipeRefreshLayout.setRefreshing(true);
                // A refresh reloads from the presenter and resets select-all to off; in edit mode
                // it also clears every item's isSel.
                getAppPresenter().start();
                onClickSelAll(false,true);
            }
        });
        mAdapter = new MyCollectAdapter(mListData);
        mAdapter.setEditPattern(isEditPattern);
        mAdapter.setMyCollectListener(new MyCollectAdapter.IMyCollectListener() {
            @Override
            public void onClickProductNormalByEditPattern(int position, ResMyCollectModel data) {
                // After an item tap in edit mode, this only syncs the select-all icon to whether
                // every item is now selected, without rewriting flags or refreshing the list.
                onClickSelAll(checkAllSelByEditStatus(),false);
            }

            @Override
            public void onClickProductNormalByNormalPattern(int position, ResMyCollectModel data) {

            }
        });
        // The item adapter is wrapped so a footer can show load-more; list refreshes are sent
        // through this wrapper rather than mAdapter.
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(),mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mLoadMoreAdapter.setOnLoadListener(this);//设置加载更多监听
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @OnClick(R.id.cl_sel_all)
    public void onClickSelAll() {
        // Flips the tag: "1" becomes "0" and anything else, including a tag never set, becomes
        // "1". For example, tag "0" gives isSel true.
        String tag = (String) mIvSelAll.getTag();
        tag = ("1".equals(tag) ? "0" : "1");
        boolean isSel = "1".equals(tag);
        onClickSelAll(isSel,true);
    }

    @OnClick(R.id.tv_delete)
    public void onClickDelete() {
        // Deletion is driven by the presenter, which can call back getDeleteList and
        // onShowDeleteDialg.
        mPresenter.preDeleteCollect();
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMore();
    }

    /**
     * 没有更多数据了，调用该方法，停止加载更多
     */
    @Override
    public void onNoMoreData() {
        hideRefreshLayout();
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onEmptyData(String msg) {
        mFlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        // Hides the manage/done button, since there is nothing to edit.
        mTitleBar.setShowRight(false);
        // 编辑模式相关 设置类型
        mClEditPatternContainer.setVisibility(View.GONE);
        hideRefreshLayout();
    }

    @Override
    public void onLoadData(List<ResMyCollectModel> resMyCollectModels) {
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mTitleBar.setShowRight(true);
        hideRefreshLayout();
        // The new page goes to the adapter, but setViewByPattern and updateDataV2 below inspect
        // mListData, not this parameter.
        mAdapter.setDatas(resMyCollectModels);
        // Re-applies the current mode; in edit mode this clears every item's selection and resets
        // select-all.
        setViewByPattern(isEditPattern);
        // 支持加载更多  如果不支持加载更多可以不调用
        mLoadMoreAdapter.showLoadMore();
    }

    @Override
    public void onLoginExpired() {
        hideRefreshLayout();
        DialogShowBizHelper.showLoginDailog(this);
    }

    public void hideRefreshLayout() {
        // Only stops the spinner if one is showing, so calling this when idle does nothing.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void setViewByPattern(boolean isEditPattern){
        // Turned on here, but updateDataV2 turns it off again through onEmptyData when mListData
        // is empty.
        mTitleBar.setShowRight(true);
        // Pull-to-refresh is disabled while editing so a reload can't replace the list
        // mid-selection.
        mSwipeRefreshLayout.setEnabled(!isEditPattern);
        mAdapter.setEditPattern(isEditPattern);
        if (isEditPattern) {
            mTitleBar.setTextRight("完成");
            // 编辑模式相关 设置类型
            mClEditPatternContainer.setVisibility(View.VISIBLE);
            // Entering edit mode always starts with select-all off, matching the cleared item
            // flags.
            mIvSelAll.setTag("0");
            mIvSelAll.setSelected(false);
            // 编辑模式相关 重制所有选择状态
            resetDataByEditStatus(mListData);
        } else {
            mTitleBar.setTextRight("管理");
            // 编辑模式相关 设置类型
            mClEditPatternContainer.setVisibility(View.GONE);
        }
        updateDataV2();
    }

    /**
     *
     * @param isSel 设置选择状态
     * @param isNotify 是否重新刷新数据
     */
    private void onClickSelAll(boolean isSel,boolean isNotify) {
        // Keeps the tag encoding read by the no-argument onClickSelAll.
        String tag = isSel ? "1" : "0";
        mIvSelAll.setTag(tag);
        mIvSelAll.setSelected(isSel);
        // With isNotify false only the icon changes. With true, item flags are rewritten only in
        // edit mode, then the list is redrawn.
        if (isNotify){
            if (isEditPattern){
                for (int i = 0; i < mListData.size(); i++) {
                    ResMyCollectModel cart = mListData.get(i);
                    cart.isSel = isSel;
                }
            }
            updateDataV2();
        }
    }

    private void updateDataV2(){
        // An empty mListData switches to the empty view instead of redrawing.
        if (mListData.size()>0){
            mAdapter.setDatas(mListData);
            mLoadMoreAdapter.notifyDataSetChanged();
        }else{
            onEmptyData("");
        }
    }

    /**
     * 通过操作 设置所有子数据状态
     */
    private void setSelStateForViewBySwitch(boolean isSel) {
        for (int i = 0; i < mListData.size(); i++) {
            ResMyCollectModel b = mListData.get(i);
            b.isSel = isSel;
        }
        // Sets every item to the same state, then redraws the list through the wrapper adapter.
        notifyDataSetChanged();
    }

    /**
     * 检查是否都选择
     */
    private boolean checkAllSelState() {
        // Returns true for an empty list, unlike checkAllSelByEditStatus.
        for (int i = 0; i < mListData.size(); i++) {
            ResMyCollectModel b = mListData.get(i);
            if (!b.isSel) {
                return false;
            }
        }
        return true;
    }

    private void notifyDataSetChanged() {
        mAdapter.setDatas(mListData);
        mLoadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public List<ResMyCollectModel> getDeleteList() {
        // The delete list is exactly the currently selected items.
        return getSelList();
    }

    @Override
    public void onShowDeleteDialg() {
        DialogShowUtils.showDialogTwoBtn(this, "确认删除？", new IDialogBtnClickListener<String>() {
            @Override
            public void onClickListener(View v) {
                // Runs only when the user confirms the dialog.
                mPresenter.deleteCollect();
            }
        });
    }

    @Override
    public void onDeleteCollectSuccess() {
        // After a successful delete the list is reloaded from the presenter.
        getAppPresenter().start();
    }

    @Override
    public void onDeleteCollectFailed(int code, String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取选中的list
     */
    private List<ResMyCollectModel> getSelList() {
        // Builds a new list holding the same item objects, so changing an item's flags here also
        // changes it in mListData.
        List<ResMyCollectModel> listData = new ArrayList<>();
        for (int i = 0; i < mListData.size(); i++) {
            ResMyCollectModel cart = mListData.get(i);
            if (cart.isSel) {
                listData.add(cart);
            }
        }
        return listData;
    }

    /**
     * 根据编辑模式 操作检测是否已经全部选择
     */
    private boolean checkAllSelByEditStatus() {
        // An empty or null list counts as not all selected, so select-all stays off when there are
        // no items; one unselected item also gives false.
        if (mListData == null || mListData.size() <= 0) {
            return false;
        } else {
            for (int i = 0; i < mListData.size(); i++) {
                ResMyCollectModel cart = mListData.get(i);
                if (!cart.isSel) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 进入编辑模式 将所有选择状态 置为false
     */
    private void resetDataByEditStatus(List<ResMyCollectModel> listData) {
        // Null or empty input is a no-op.
        if (listData == null || listData.size() < 1) {
            return;
        }
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).isSel = false;
        }
    }

    @Override
    public void onRetry() {

    }

}
