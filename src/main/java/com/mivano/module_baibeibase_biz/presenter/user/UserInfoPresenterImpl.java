/*
 * Fetches the current user through the user API and reports the outcome to the view. getUserInfo
 * wraps the API call with createObservable and subscribes with a BramerelApiDefaultObserver bound
 * to mView. That observer's onError and accept forward the failure message or the result to the
 * view. start sends the same request.
 */
package com.mivano.module_baibeibase_biz.presenter.user;

import androidx.annotation.NonNull;

import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase_biz.event.UserInfoUpdateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取用户信息。成功后更新会话中的用户，并发出UserInfoUpdateEvent，让其他页面刷新余额等。
 */
public class UserInfoPresenterImpl extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    /**
     * Taken once per presenter from the BramerelApi singleton.
     */
    IUserApi mUserApi = BramerelApi.getInstance().getUserApi();

    public UserInfoPresenterImpl(UserInfoContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getUserInfo();
    }

    @Override
    public void getUserInfo() {
        createObservable(mUserApi.getUserInfo())
                .subscribe(new BramerelApiDefaultObserver<UserInfo, UserInfoContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull UserInfoContract.View view, String msg) {
                        view.onGetUserInfoFailed(msg);
                    }

                    @Override
                    protected void accept(@NonNull UserInfoContract.View view, UserInfo userInfo) {
                        // The session copy is replaced only by a real user, so a null body keeps
                        // the user read at login.
                        if (userInfo != null) {
                            SessionManager.getDefault().setUser(userInfo);
                            // The event is posted after the session holds the new user, so a
                            // handler that reads the session sees the same values.
                            EventBus.getDefault().post(new UserInfoUpdateEvent(userInfo));
                        }
                        // This is called even for a null body, so the view must accept a null
                        // user.
                        view.onGetUserInfoSuccess(userInfo);
                    }
                });
    }
}
