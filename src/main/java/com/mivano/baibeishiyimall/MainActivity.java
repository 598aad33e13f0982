/*
 * Hosts the app's main tabbed screen: a non-swipeable pager of home, category, cart, optional
 * trade and personal pages, driven by a tab bar whose tabs carry custom icon-and-text views. Tab
 * taps and incoming intents both go through jump, which turns a route code into a page index and
 * enforces login for the cart and trade pages. The trade page may first need a protocol signed
 * through a lazily created presenter, whose success or failure callbacks either open the page or
 * restore the previous tab. recoverTabView puts the tab highlight back on the page still shown
 * whenever a tab change is refused.
 */
package com.mivano.baibeishiyimall;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.rae.swift.session.SessionManager;
import com.mivano.baibeishiyimall.adapter.HomeAdapter;
import com.mivano.baibeishiyimall.fragment.CategoryFragment;
import com.mivano.baibeishiyimall.fragment.HomeFragmentV2;
import com.mivano.baibeishiyimall.fragment.MyFragment;
import com.mivano.baibeishiyimall.fragment.MyLoginedFragment;
import com.mivano.baibeishiyimall.fragment.ShopCartFragment;
import com.mivano.baibeishiyimall.fragment.TradeFragment;
import com.mivano.module_baibeibase.biz.TradeProtocolUtils;
import com.mivano.module_baibeibase.config.AppConfig;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.AbsFragmentAdapter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.MainPopupWindowView;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase_biz.event.UpdateUserInfoIntefaceEvent;
import com.mivano.module_baibeibase_biz.presenter.trade.TradeConfigContract;
import com.mivano.module_baibeibase_biz.presenter.trade.TradeConfigPresenterImpl;
import com.mivano.module_base.utils.PopupWindowManager;
import com.mivano.module_widget.XViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/home/main")
public class MainActivity extends BramerelBaseActivity implements TradeConfigContract.View {

    String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.vp)
    XViewPager mViewPager;

    @BindView(R.id.tl)
    TabLayout mTabLayout;

    AbsFragmentAdapter mAdapter;

    List<Fragment> mListFrag = new ArrayList<Fragment>();

    List<String> mListTabTxt = new ArrayList<String>();
    List<Integer> mListTabIcon = new ArrayList<Integer>();

    HomeFragmentV2 mHomeFrag;
    CategoryFragment mCategoryFrag;
    TradeFragment mTradeFrag;
    ShopCartFragment mShopCartFrag;
    MyFragment mMyFrag;

    /**
     * Time of the last back press in milliseconds; 0 means no earlier press has been seen.
     */
    private long mLastTime;

    @Override
    protected Point getShowPointForPopupWindow() {
        return new Point(mScreenWidth, mScreenHeight / 2);
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // The five lists below are parallel: position i in mListTabTxt and mListTabIcon describes
        // the fragment at position i, so getTabView relies on this exact add order.
        mListFrag.clear();

        //首页
        mHomeFrag = new HomeFragmentV2();
        mListFrag.add(mHomeFrag);
        mListTabTxt.add(getString(R.string.txt_tab_home));
        mListTabIcon.add(R.drawable.icon_tab_home_selector);

        //分类
        mCategoryFrag = new CategoryFragment();
        mListFrag.add(mCategoryFrag);
        mListTabTxt.add(getString(R.string.txt_tab_category));
        mListTabIcon.add(R.drawable.icon_tab_category_selector);

        //购物车
        mShopCartFrag = new ShopCartFragment();
        mListFrag.add(mShopCartFrag);
        mListTabTxt.add(getString(R.string.txt_tab_shop_cart));
        mListTabIcon.add(R.drawable.icon_tab_shop_cart_selector);

        //交易
        if (AppConfig.isShowTradeModule()) {
            mTradeFrag = TradeFragment.newInstance();
            mListFrag.add(mTradeFrag);
            mListTabTxt.add(getString(R.string.txt_tab_trade));
            mListTabIcon.add(R.drawable.icon_tab_trade_selector);
        }

        //个人中心
        mMyFrag = getMyFragment();
        mListFrag.add(mMyFrag);
        mListTabTxt.add(getString(R.string.txt_tab_my));
        mListTabIcon.add(R.drawable.icon_tab_my_selector);

        mAdapter = new HomeAdapter(mFragmentManager, mListFrag);

        mViewPager.setAdapter(mAdapter);

        // Swiping is turned off, so pages change only through tab taps or jump.
        mViewPager.setAllowDrag(false);
        // There are at most five pages, so a limit of 5 keeps every page alive once created
        // instead of recreating them on tab switches.
        mViewPager.setOffscreenPageLimit(5);

        mTabLayout.setupWithViewPager(mViewPager);

        //tab
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // getTabAt is non-null here because i stays below getTabCount, which matches the
            // number of adapter pages set up by setupWithViewPager.
            tab.setCustomView(getTabView(i));
        }

        // Clearing first leaves this listener as the only one reacting to selection.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position = tab.getPosition();

                // 不显示交易模块时，后面的tab序号需补上交易位
                if (!AppConfig.isShowTradeModule()) {
                    // Example with trade hidden: tabs are home 0, category 1, cart 2, personal 3,
                    // so tapping personal sends 4 to jump.
                    if (position >= 3) {
                        position++;
                    }
                }

                jump(position, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The start page comes from the "index" extra; with no extra the not-jump code is passed.
        jump(getIntent().getIntExtra("index", AppRouter.PARAMS_TYPE_MAIN_NOT_JUMP), true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Runs when an existing instance receives a new intent, so a route to this screen can
        // switch pages without creating another activity.
        jump(intent.getIntExtra("index", AppRouter.PARAMS_TYPE_MAIN_NOT_JUMP), false);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    private View getTabView(int position) {
        View view = View.inflate(this, R.layout.item_home_tab, null);
        TextView tvTab = view.findViewById(R.id.tv_tab);
        ImageView ivTab = view.findViewById(R.id.iv_tab);
        // Icon and text are read by the tab position from the parallel lists filled in
        // initDataInner.
        ivTab.setBackgroundResource(mListTabIcon.get(position));
        tvTab.setText(mListTabTxt.get(position));
        tvTab.setTextColor(mTabLayout.getTabTextColors());
        return view;
    }

    private MyFragment getMyFragment() {
        MyFragment myFrag;
        // Only a non-null token counts as logged in here, while jump also requires a non-empty
        // access token.
        boolean isLogin = SessionManager.getDefault().getUserToken() != null;
        if (isLogin) {
            myFrag = new MyLoginedFragment();
        } else {
            myFrag = new MyFragment();
        }
        return myFrag;
    }

    @Override
    public void onBackPressed() {
        // Exits only when two presses fall within 1000 ms. Example: presses at 5000 and 5800 exit;
        // a second press at 6500 instead stores 6500 and shows the tip again.
        if (mLastTime != 0) {
            final long now = System.currentTimeMillis();
            if (now - mLastTime < 1000) {
                super.onBackPressed();
                return;
            } else {
                mLastTime = now;
            }
        } else {
            mLastTime = System.currentTimeMillis();
        }
        String tip = "再次点击退出APP";
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转到指定分页
     */
    private void jump(int position, boolean isChangePosition) {
        // With the trade module hidden, a trade route is treated as not-jump and so lands on the
        // home page through the default branch.
        if (position == AppRouter.PARAMS_TYPE_MAIN_TRADE && !AppConfig.isShowTradeModule()) {
            position = AppRouter.PARAMS_TYPE_MAIN_NOT_JUMP;
        }
        int index;
        switch (position) {
            case AppRouter.PARAMS_TYPE_MAIN_CATEGORY:
                index = 1;
                break;
            case AppRouter.PARAMS_TYPE_MAIN_SHOP_CART:
                index = 2;
                break;
            case AppRouter.PARAMS_TYPE_MAIN_TRADE:
                index = 3;
                break;
            case AppRouter.PARAMS_TYPE_MAIN_MY:
                // The personal page sits after the optional trade page, so its index is 4 when
                // trade is shown and 3 otherwise.
                if (AppConfig.isShowTradeModule()) {
                    index = 4;
                } else {
                    index = 3;
                }
                break;
            default:
                index = 0;
                // Reaching the home page through any unmatched code also records an analytics
                // event.
                MobclickAgent.onEvent(this, "mall_001", "首页_商城");
                break;
        }

        TokenInfo userToken = (TokenInfo) SessionManager.getDefault().getUserToken();
        // Login requires a token whose access token is non-empty.
        boolean isLogin = userToken != null && !TextUtils.isEmpty(userToken.getAccessToken());
        // The cart needs login; the trade page does its own login check in jumpToTrade, and all
        // other pages open directly.
        if (!isLogin && position == AppRouter.PARAMS_TYPE_MAIN_SHOP_CART) {
            jumpToLogin();
        } else {
            if (position == AppRouter.PARAMS_TYPE_MAIN_TRADE) {
                jumpToTrade(isLogin, index);
            } else {
                mTabLayout.setScrollPosition(index, 0, true);
                mViewPager.setCurrentItem(index);
            }
        }
    }

    private void jumpToLogin() {
        // The tab bar is reset before routing to login, because a tapped tab may already be
        // highlighted while the page stays unchanged.
        recoverTabView();
        AppRouter.routeToLogin(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //隐藏弹窗
        PopupWindowManager.getInstatnce().hidePopupWindow(MainPopupWindowView.getInstance());
    }

    @Override
    protected boolean isStatisticActivity() {
        return false;
    }


    /**
     * 跳转交易页
     *
     * @param isLogin  是否登录
     */
    private void jumpToTrade(boolean isLogin, int position) {
        if (!isLogin) {
            jumpToLogin();
        } else {
            // Here the module is shown and the user is logged in; if a protocol must be signed,
            // the page is opened only later from onTradeProtocolSignSuccess.
            if (AppConfig.isShowTradeProtocol()) {
                showTradeProtocol();
            } else {
                mTabLayout.setScrollPosition(position, 0, true);
                mViewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * 恢复tab视图
     */
    private void recoverTabView() {
        // Re-applies the page still shown and re-selects its tab, undoing a tab highlight left by
        // a refused tap.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem());
        mTabLayout.getTabAt(mViewPager.getCurrentItem()).select();
        mTabLayout.setScrollPosition(mViewPager.getCurrentItem(), 0, true);
    }

    /**
     * 显示交易协议签署弹窗
     */
    private void showTradeProtocol() {

        TradeProtocolUtils.showTradeProtocol(this, new IDialogBtnClickListener<String>() {
            @Override
            public void onClickListener(View v) {
                // The first callback opens no page and only restores the tab bar.
                recoverTabView();
            }
        }, new IDialogBtnClickListener<String>() {
            @Override
            public void onClickListener(View v) {
                // The presenter is built on first use and reused for later sign attempts; its
                // result comes back through onTradeProtocolSignFailed or
                // onTradeProtocolSignSuccess.
                if (mPresenter == null) {
                    mPresenter = new TradeConfigPresenterImpl(MainActivity.this);
                }
                //调用协议签署接口
                mPresenter.tradeProtocolSign();
            }
        });
    }


    TradeConfigContract.Presenter mPresenter;

    @Override
    public void onTradeProtocolSignFailed(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        recoverTabView();
    }

    @Override
    public void onTradeProtocolSignSuccess() {
        // Posts an event so subscribers can refresh user info after signing.
        EventBus.getDefault().post(new UpdateUserInfoIntefaceEvent());
        // Index 3 is the trade page, which exists because the protocol dialog is only reached when
        // the trade module is shown.
        mTabLayout.setScrollPosition(3, 0, true);
        mViewPager.setCurrentItem(3);
    }

    @Override
    public String getStatusBarMode() {
        return "FLAG_FULLSCREEN_WITH_BAR";
    }
}
