/*
 * Small wrapper that takes the user API at creation and reads login state, the user and the token
 * from the default SessionManager.
 */
package com.mivano.module_baibeibase.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_baibeibase.model.UserInfo;

public final class UserInfoProvider {
    @NonNull
    private IUserApi mUserApi;

    public static UserInfoProvider create() {
        return new UserInfoProvider();
    }

    private UserInfoProvider() {
        // Uses BramerelApi.getInstance, so create throws NullPointerException if BramerelApi.init
        // has not run.
        mUserApi = BramerelApi.getInstance().getUserApi();
    }

    @NonNull
    public IUserApi getUserApi() {
        return mUserApi;
    }

    public boolean isLogin() {
        return SessionManager.getDefault().isLogin();
    }

    @Nullable
    public UserInfo getUserInfo() {
        // The cast relies on the session holding the type configured by
        // BramerelApiProviderFactory.createUserClass.
        return (UserInfo) SessionManager.getDefault().getUser();
    }

    @Nullable
    public TokenInfo getToken() {
        // The cast relies on the token type configured by
        // BramerelApiProviderFactory.createTokenClass.
        return (TokenInfo) SessionManager.getDefault().getUserToken();
    }
}
