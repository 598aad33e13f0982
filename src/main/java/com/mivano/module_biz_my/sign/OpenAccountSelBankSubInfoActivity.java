/*
 * Shows a searchable, paged list of records for the bank number passed in the launching intent,
 * filtered by a province and city the user picks. The presenter pulls its inputs through getAddr,
 * getKw and getBankNo, and answers through onLoadData, onEmptyData, onNoMoreData and
 * onLoginExpired. Pull-to-refresh calls start, the search button calls
 * getOpenAccountBankSubInfoList, and the list footer calls loadMore. Area data arrives separately
 * in onLoadAreaDataSuccess, which creates both the address model and the picker dialog, so the
 * address row stays inert until then.
 */
package com.mivano.module_biz_my.sign;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rae.widget.dialog.model.LocationProvinceInfoBean;
import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.model.ResOpenAccountBankSubInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListener;
import com.mivano.module_baibeibase_biz.presenter.sign.OpenAccountBankSubInfoListContract;
import com.mivano.module_baibeibase_biz.presenter.sign.OpenAccountBankSubInfoListPresenterImpl;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_biz_my.adapter.OpenAcountSelBankSubInfoAdapter;
import com.mivano.module_widget.dialog.AddrSelDialogV3;
import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.listview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/open_acount_sel_sub_info")
public class OpenAccountSelBankSubInfoActivity extends BramerelBaseActivity implements OpenAccountBankSubInfoListContract.View, LoadMoreAdapter.OnLoadListener {
    @BindView(R.id.tv_addr_area)
    TextView mTvAddr;
    @BindView(R.id.cet_kw)
    ClearEditText mEtKw;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_empty_all)
    FrameLayout mFlEmpty;

    OpenAccountBankSubInfoListContract.Presenter mPresenter;
    ResAddrssModel mAddressInfo;
    private AddrSelDialogV3 mProvinceSelectionDialog;

    private LoadMoreAdapter mLoadMoreAdapter;

    OpenAcountSelBankSubInfoAdapter mAdapter;
    List<ResOpenAccountBankSubInfoModel> mListData = new ArrayList<>();

    private String mBankNo;

    @Override
    protected int getContextView() {
        return R.layout.activity_open_account_sel_bank_sub_info;
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // The presenter is created lazily here and assigned only here; onLoadMore and
        // onClickSearch use the field directly, so they depend on this having run first.
        if (mPresenter == null) {
            mPresenter = new OpenAccountBankSubInfoListPresenterImpl(this);
        }
        return mPresenter;
    }

    @OnClick(R.id.tv_addr_area)
    public void onClickAddr() {
        // mAddressInfo is first created inside onLoadAreaDataSuccess, so a null value means area
        // data has not arrived yet.
        if (mAddressInfo == null) {
            Toast.makeText(this, "地址信息未加载完成", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mProvinceSelectionDialog != null) {
            String addr = mTvAddr.getText().toString();
            // The label is rebuilt into province and city to preselect them in the dialog: "A B"
            // splits into two tokens, giving sheng "A" and shi "B".
            String[] addrArr = addr.split(" ");
            String sheng = null, shi = null;
            for (int i = 0; i < addrArr.length; i++) {
                String value = addrArr[i];
                if (i == 0) {
                    sheng = value;
                } else if (i == 1) {
                    shi = value;
                }
            }
            // The placeholder text contains no space, so it splits into one token; clearing both
            // values makes the dialog open with nothing preselected.
            if (addrArr.length < 2) {
                sheng = null;
                shi = null;
            }
            mProvinceSelectionDialog.invalidate(sheng, shi);
            mProvinceSelectionDialog.show();
        } else {
            Toast.makeText(this, "省市数据尚未准备好", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is set explicitly so hideRefreshLayout can later detect and clear it
                // when any presenter callback returns.
                mSwipeRefreshLayout.setRefreshing(true);
                getAppPresenter().start();
            }
        });

        mAdapter = new OpenAcountSelBankSubInfoAdapter(mListData);
        mAdapter.setAdapterItemClickListener(new IAdapterItemClickListener<ResOpenAccountBankSubInfoModel>() {
            @Override
            public boolean onClickItemListener(int position, ResOpenAccountBankSubInfoModel object) {
                finish();
                return false;
            }
        });
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mLoadMoreAdapter);

        mLoadMoreAdapter.setOnLoadListener(this);

        // The footer starts hidden and is shown only after onLoadData delivers the first page.
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // The bank number comes from the "bankNo" intent extra and is null when the caller omits
        // it.
        mBankNo = getIntent().getStringExtra("bankNo");
    }

    @Override
    public void onRetry() {

    }

    @Override
    public ResAddrssModel getAddr() {
        return mAddressInfo;
    }

    @Override
    public String getKw() {
        return mEtKw.getText().toString();
    }

    @Override
    public String getBankNo() {
        return mBankNo;
    }

    @Override
    public void onLoadAreaDataFailed(String desc) {
        Toast.makeText(this, "地址读取错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadAreaDataSuccess(List<LocationProvinceInfoBean> data) {
        setAddrView();
        // The dialog is built from the loaded province list; its dismiss callback writes the
        // chosen province and city back into both the label and mAddressInfo, which getAddr then
        // passes to the next query.
        mProvinceSelectionDialog = new AddrSelDialogV3(getContext(), data);
        mProvinceSelectionDialog.setOnDismissListener(new AddrSelDialogV3.ProvinceSelectionDismissListener() {
            @Override
            public void onDismiss(String sheng, String shi, String xian, String jiedao) {
                // Only province and city are kept; the county and street values from the dialog
                // are ignored.
                String addr = String.format("%s %s", sheng, shi);
                mTvAddr.setText(addr);
                // Makes sure a model exists before the setters run.
                checkAddressInfo();
                mAddressInfo.setProvince(sheng);
                mAddressInfo.setCity(shi);
                mTvAddr.setTextColor(Color.parseColor("#303030"));
            }
        });
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMore();
    }

    @Override
    public void onNoMoreData() {
        hideRefreshLayout();
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onEmptyData(String desc) {
        // An empty result swaps the list for the empty-state frame; onLoadData swaps them back.
        mFlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        hideRefreshLayout();
    }

    @Override
    public void onLoadData(List<ResOpenAccountBankSubInfoModel> data) {
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // setDatas receives the page passed in by the presenter, after which the footer is
        // re-enabled so scrolling can request the next page.
        mAdapter.setDatas(data);
        hideRefreshLayout();
        mLoadMoreAdapter.showLoadMore();
    }

    @Override
    public void onLoginExpired() {
        hideRefreshLayout();
        DialogShowBizHelper.showLoginDailog(this);
    }

    public void hideRefreshLayout() {
        // Guarded so callbacks that arrive without a refresh in progress leave the layout
        // untouched.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void setAddrView() {
        checkAddressInfo();
        // An empty province shows the placeholder prompt in the grey color; otherwise it shows
        // "province city" in the darker color that the dialog callback also uses.
        if (TextUtils.isEmpty(mAddressInfo.getProvince())) {
            mTvAddr.setText("请选择省，市");
            mTvAddr.setTextColor(Color.parseColor("#979797"));
        } else {
            String addr = String.format("%s %s", mAddressInfo.getProvince(), mAddressInfo.getCity());
            mTvAddr.setText(addr);
            mTvAddr.setTextColor(Color.parseColor("#303030"));
        }
    }

    private void checkAddressInfo() {
        if (mAddressInfo == null) {
            mAddressInfo = new ResAddrssModel();
        }
    }

    @OnClick(R.id.tv_search)
    public void onClickSearch() {
        // The keyboard is hidden before querying so the results are not covered; the presenter
        // reads the keyword through getKw.
        InputMethodManagerUtils.hideSoftInput(this);
        mPresenter.getOpenAccountBankSubInfoList();
    }
}
