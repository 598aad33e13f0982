/*
 * Shows the session user's customer number, mobile number and real-name status, and redraws them
 * whenever a UserInfoUpdateEvent arrives. initView registers on EventBus and onDestroy
 * unregisters. Tapping the real-name row opens the real-name screen.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.UserInfoUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/my/userinfo")
public class UserInfoActivity extends BramerelBaseActivity {

    @BindView(R2.id.tv_id)
    TextView mTvId;
    @BindView(R2.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R2.id.tv_autonym_status)
    TextView mTvAutonymStatus;
    @BindView(R2.id.tv_open_account_status)
    TextView mTvOpenAccountStatus;

    @Override
    protected int getContextView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        UserInfo userInfo = (UserInfo) SessionManager.getDefault().getUser();
        // With no session user, the views keep their layout text until an event supplies one.
        if(userInfo == null){
            return;
        }
        setUserInfoForView(userInfo);
    }

    @OnClick(R2.id.cl_autonym_all)
    public void onClickAutonym(){
        AppRouter.routeToMyAutonym(this);
    }

    /**
     * Delivery is on the main thread, which is where these views may be updated. Events with no
     * user are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateUserInfo(UserInfoUpdateEvent event) {
        if (event.mUserInfo != null) {
            setUserInfoForView(event.mUserInfo);
        }
    }

    //private
    private void setUserInfoForView(UserInfo userInfo) {
        mTvId.setText(FormatUtils.getTxtReplaceNull(userInfo.getCustomerNo()));
        mTvMobile.setText(FormatUtils.formatPhone(userInfo.getMobile()));
        mTvAutonymStatus.setText(userInfo.isAutonym() ? "已实名" : "未实名");
    }
}
