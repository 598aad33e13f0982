/*
 * Builds the three-row account security menu on CommonItemJumpActivity's hooks and routes taps
 * itself. Whether the session user already has a fund password, read through hasFundPwd, decides
 * both the fund row's title and the type passed when that row is tapped. The activity subscribes
 * to EventBus in initView and unsubscribes in onDestroy; while it is registered, a fund password
 * success event marks the session user and reruns initDataInner.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.model.CommonItemJumpModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase_biz.event.SetPwdFundSuccessEvent;
import com.rae.swift.session.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户安全：登录密码、资金密码（未设置时去设置 type 100，已设置时去修改 type 101）、更换手机号。
 */
@Route(path = "/my/account_safety")
public class AccountSafetyActivity extends CommonItemJumpActivity {

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered after super.initView, so events arrive only once the base view setup has run.
        EventBus.getDefault().register(this);
    }

    @Override
    protected String getTitleStr() {
        return "账户安全";
    }

    @Override
    protected List<CommonItemJumpModel> initListData() {
        List<CommonItemJumpModel> list = new ArrayList<>();
        list.add(new CommonItemJumpModel(CommonItemJumpModel.ID_SET_PWD_FOR_LOGIN, "登录密码", AppRouter.PATH_MY_CHANGE_PWD));
        CommonItemJumpModel fund = new CommonItemJumpModel(CommonItemJumpModel.ID_SET_PWD_FOR_FUND, CommonItemJumpModel.VIEW_TYPE_NORMAL_FUND_PWD);
        // A missing session user, or one that is not a UserInfo, counts as having no fund
        // password, so the row reads 设置资金密码.
        fund.title = hasFundPwd() ? "资金密码" : "设置资金密码";
        fund.path = AppRouter.PATH_MY_CHANGE_PWD_FUND;
        fund.hasArrowRight = true;
        list.add(fund);
        list.add(new CommonItemJumpModel(CommonItemJumpModel.ID_SET_CHANGE_MOBILE, "更换手机号", AppRouter.PATH_MY_CHANGE_MOBILE_ONE));
        return list;
    }

    @Override
    protected boolean onClickItem(int position, CommonItemJumpModel item) {
        // Returns true for the three ids routed here and false for any other.
        switch (item.id_loca) {
            case CommonItemJumpModel.ID_SET_PWD_FOR_LOGIN:
                AppRouter.routeToMyChangePwd(this, 0);
                return true;
            case CommonItemJumpModel.ID_SET_PWD_FOR_FUND:
                // hasFundPwd is read again at tap time, so a change made after the list was built
                // still picks 101 over 100.
                AppRouter.routeToMyChangePwdFund(this, hasFundPwd() ? 101 : 100);
                return true;
            case CommonItemJumpModel.ID_SET_CHANGE_MOBILE:
                AppRouter.routeToMyChangeMobileOne(this);
                return true;
            default:
                return false;
        }
    }

    private boolean hasFundPwd() {
        Object user = SessionManager.getDefault().getUser();
        return user instanceof UserInfo && ((UserInfo) user).hasFundPwd();
    }

    /** 首次设置资金密码成功后，本地用户记为已设置，菜单改为修改资金密码 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetPwdFundSuccess(SetPwdFundSuccessEvent event) {
        Object user = SessionManager.getDefault().getUser();
        // The flag is flipped only while it is still false, and the same user object is handed
        // back to setUser; initDataInner runs either way.
        if (user instanceof UserInfo && !((UserInfo) user).hasFundPwd()) {
            ((UserInfo) user).setHasFundPwd(true);
            SessionManager.getDefault().setUser(user);
        }
        initDataInner(null);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the bus stops delivering to, and holding, this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
