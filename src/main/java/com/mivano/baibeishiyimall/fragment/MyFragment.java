/*
 * "My" page for a user who is not logged in: a grid of five order shortcuts and a grid of eight
 * service shortcuts, built in initDataInner, plus balance tiles and sign and call buttons bound by
 * ButterKnife. Taps route through AppRouter. A checkLogin that returns false stops every balance
 * tile, the sign button and each shortcut but customer service. Pull-to-refresh is wired to
 * requestData yet switched off here. onClickItem is protected and the fields package-visible so
 * that a subclass can work with them.
 */
package com.mivano.baibeishiyimall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.config.AppConfig;
import com.mivano.module_baibeibase.model.ResMyItemModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;

import java.util.ArrayList;
import java.util.List;

// 未登录的 “我的” 页面；已登录的 MyLoginedFragment 继承它，并填充用户信息和余额
public class MyFragment extends BramerelBaseFragment {

    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_balance_one)
    TextView mTvBalanceOne;
    @BindView(R.id.tv_balance_two)
    TextView mTvBalanceTwo;
    @BindView(R.id.tv_balance_three)
    TextView mTvBalanceThree;
    @BindView(R.id.tv_two_line_one)
    TextView mTvTwoLineOne;
    @BindView(R.id.tv_two_line_two)
    TextView mTvTwoLineTwo;
    @BindView(R.id.tv_two_line_three)
    TextView mTvTwoLineThree;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.rv_my_order)
    RecyclerView mRvOrder;
    @BindView(R.id.rv_my_server)
    RecyclerView mRvServer;

    /**
     * Both lists belong to the fragment and are passed by reference to their adapters, so filling
     * them and notifying redraws the grids.
     */
    List<ResMyItemModel> mListOrder = new ArrayList<>();
    List<ResMyItemModel> mListServer = new ArrayList<>();

    @Override
    protected int getContextView() {
        return R.layout.fm_my;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // 未登录时没有可刷新的数据，MyLoginedFragment 会重新打开下拉刷新
        mSwipeRefreshLayout.setEnabled(false);
        // The listener is attached while refresh is off, so enabling the layout is all it takes
        // for a pull to call requestData.
        mSwipeRefreshLayout.setOnRefreshListener(this::requestData);

        // Five columns fit the five order shortcuts in one row; the eight services fill two rows
        // of four.
        mRvOrder.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mRvOrder.setAdapter(new MyItemAdapter(mListOrder));
        mRvServer.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRvServer.setAdapter(new MyItemAdapter(mListServer));
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // Cleared first so a repeated init does not duplicate the rows.
        mListOrder.clear();
        // Each entry pairs an id, which onClickItem switches on, with the shared icon and a label;
        // list order is screen order.
        mListOrder.add(new ResMyItemModel(ResMyItemModel.ID_ORDER_PAYMENT_WAIT, R.drawable.icon_my_item, "待付款"));
        mListOrder.add(new ResMyItemModel(ResMyItemModel.ID_ORDER_DELIVER_WAIT, R.drawable.icon_my_item, "待发货"));
        mListOrder.add(new ResMyItemModel(ResMyItemModel.ID_ORDER_RECEIVE_WAIT, R.drawable.icon_my_item, "待收货"));
        mListOrder.add(new ResMyItemModel(ResMyItemModel.ID_ORDER_AFTER_SALE, R.drawable.icon_my_item, "售后订单"));
        mListOrder.add(new ResMyItemModel(ResMyItemModel.ID_ORDER_COMPLET, R.drawable.icon_my_item, "全部订单"));

        mListServer.clear();
        mListServer.add(new ResMyItemModel(ResMyItemModel.ID_SERVER_COLLECT, R.drawable.icon_my_item, "我的收藏"));
        mListServer.add(new ResMyItemModel(ResMyItemModel.ID_SERVER_INVITE_FRIEND, R.drawable.icon_my_item, "邀请好友"));
        mListServer.add(new ResMyItemModel(ResMyItemModel.ID_SERVER_CUSTOMER, R.drawable.icon_my_item, "联系客服"));
        mListServer.add(new ResMyItemModel(ResMyItemModel.ID_SERVER_SUGGESTION, R.drawable.icon_my_item, "意见反馈"));
        mListServer.add(new ResMyItemModel(ResMyItemModel.ID_SERVER_ADDRESS, R.drawable.icon_my_item, "收货地址"));
        mListServer.add(new ResMyItemModel(ResMyItemModel.ID_SERVER_ANNO, R.drawable.icon_my_item, "消息通知"));
        mListServer.add(new ResMyItemModel(ResMyItemModel.ID_SERVER_HELPER, R.drawable.icon_my_item, "帮助中心"));
        mListServer.add(new ResMyItemModel(ResMyItemModel.ID_SERVER_SETTING, R.drawable.icon_my_item, "设置中心"));
        // getAdapter() must be non-null here, so the adapters set in initView have to be attached
        // already.
        mRvOrder.getAdapter().notifyDataSetChanged();
        mRvServer.getAdapter().notifyDataSetChanged();

        // 话费入口由应用配置控制
        mTvCall.setVisibility(AppConfig.isShowCall() ? View.VISIBLE : View.GONE);
    }

    /**
     * 订单和服务入口；除联系客服外都要先登录
     */
    protected void onClickItem(ResMyItemModel model) {
        // Customer service is the only shortcut that skips the login check; for the rest a false
        // checkLogin ends the call before any routing.
        if (model.id != ResMyItemModel.ID_SERVER_CUSTOMER && !AppRouter.checkLogin(mActivity)) {
            return;
        }
        switch (model.id) {
            case ResMyItemModel.ID_ORDER_PAYMENT_WAIT:
                // The three status shortcuts all open the same order list screen, each with its
                // own AppRouter type constant.
                AppRouter.routeToMyOrderList(mActivity, AppRouter.PARAMS_TYPE_ORDER_LIST_PAYMENT_WAIT);
                break;
            case ResMyItemModel.ID_ORDER_DELIVER_WAIT:
                AppRouter.routeToMyOrderList(mActivity, AppRouter.PARAMS_TYPE_ORDER_LIST_DELIVER_WAIT);
                break;
            case ResMyItemModel.ID_ORDER_RECEIVE_WAIT:
                AppRouter.routeToMyOrderList(mActivity, AppRouter.PARAMS_TYPE_ORDER_LIST_RECEIVER_WAIT);
                break;
            // ID_ORDER_COMPLET opens the order list with no type, unlike the three status
            // shortcuts.
            case ResMyItemModel.ID_ORDER_COMPLET:
                AppRouter.routeToMyOrderList(mActivity);
                break;
            case ResMyItemModel.ID_ORDER_AFTER_SALE:
                AppRouter.routeToMyAfterSaleList(mActivity);
                break;
            case ResMyItemModel.ID_SERVER_COLLECT:
                AppRouter.routeToMyCollectList(mActivity);
                break;
            case ResMyItemModel.ID_SERVER_INVITE_FRIEND:
                AppRouter.routeToMyInviteFirend(mActivity);
                break;
            case ResMyItemModel.ID_SERVER_CUSTOMER:
                AppRouter.routeToMyCustomerService(mActivity);
                break;
            case ResMyItemModel.ID_SERVER_SUGGESTION:
                AppRouter.routeToMySuggestion(mActivity);
                break;
            case ResMyItemModel.ID_SERVER_ADDRESS:
                AppRouter.routeToMyAddrList(mActivity, AppRouter.PARAMS_TYPE_ADDR_LIST_NORMAL);
                break;
            case ResMyItemModel.ID_SERVER_ANNO:
                AppRouter.routeToMyAnnoList(mActivity);
                break;
            case ResMyItemModel.ID_SERVER_HELPER:
                AppRouter.routeToMyHelperList(mActivity);
                break;
            case ResMyItemModel.ID_SERVER_SETTING:
                AppRouter.routeToMySetting(mActivity);
                break;
            // An id not listed above leads nowhere.
            default:
                break;
        }
    }

    /**
     * 余额各项的明细；体验金没有明细页
     */
    @OnClick({R.id.ll_balance_one, R.id.ll_balance_two, R.id.ll_balance_three, R.id.ll_two_line_two, R.id.ll_two_line_three})
    public void onClickBalance(View v) {
        // The check runs before the id is read, so no tile navigates without login.
        if (!AppRouter.checkLogin(mActivity)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_balance_one) {
            AppRouter.routeToMyBalanceRecode(mActivity);
        } else if (id == R.id.ll_balance_two) {
            // ll_balance_two and ll_balance_three both open integral records, one the normal list
            // and one the exchange list.
            AppRouter.routeToMyIntegralRecodeNormal(mActivity);
        } else if (id == R.id.ll_balance_three) {
            AppRouter.routeToMyIntegralRecodeExchange(mActivity);
        } else if (id == R.id.ll_two_line_two) {
            AppRouter.routeToMyTokenRecodeList(mActivity);
        } else if (id == R.id.ll_two_line_three) {
            AppRouter.routeToMyMallAccountRecodeList(mActivity);
        }
    }

    /**
     * 只有未登录页面有“登录/注册”
     */
    @Optional
    @OnClick({R.id.tv_login})
    public void onClickLogin() {
        // @Optional lets binding go ahead when the layout has no tv_login view; the click then
        // never arrives.
        AppRouter.routeToLogin(mActivity);
    }

    /**
     * 实名认证；MyLoginedFragment 在用户信息加载后处理
     */
    @OnClick({R.id.tv_sign})
    public void onClickSing() {
        // Real-name verification opens only after checkLogin returns true.
        if (AppRouter.checkLogin(mActivity)) {
            AppRouter.routeToMyAutonym(mActivity);
        }
    }

    /**
     * 话费入口；MyLoginedFragment 先初始化话费账户再进入
     */
    @OnClick({R.id.tv_call})
    public void onClickCall() {
        // The result of checkLogin is discarded, so this class routes nowhere from the call
        // button.
        AppRouter.checkLogin(mActivity);
    }

    @Override
    public boolean onHandleBack(String type) {
        return false;
    }

    class MyItemAdapter extends RecyclerView.Adapter<MyItemAdapter.Holder> {
        /**
         * The list is kept by reference, not copied, so the rows added in initDataInner show after
         * notifying.
         */
        private final List<ResMyItemModel> mList;

        MyItemAdapter(List<ResMyItemModel> list) {
            this.mList = list;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ResMyItemModel model = mList.get(position);
            // The icon is set on every bind; every entry built here uses icon_my_item.
            holder.mIvIcon.setImageResource(model.res);
            holder.mTvName.setText(model.txt);
            // Clicks go through onClickItem, so an override there changes every shortcut in both
            // grids.
            holder.itemView.setOnClickListener(v -> onClickItem(model));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView mIvIcon;
            TextView mTvName;

            Holder(@NonNull View itemView) {
                super(itemView);
                // Looked up once per holder and reused across binds.
                mIvIcon = itemView.findViewById(R.id.iv_icon);
                mTvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
