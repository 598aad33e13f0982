/*
 * Concrete IApiProvider that builds each typed Retrofit service through the inherited create
 * method. While being constructed, it sets up the SessionManager with the application context and
 * the token and user model classes. BramerelApi.init creates the single instance with a
 * DefaultRefrofitFactory.
 */
package com.mivano.module_baibeibase.http;

import com.syritix.guess.sdk.AbsRetofitFactory;
import com.syritix.guess.sdk.ApiProviderFactory;
import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.http.api.ICallApi;
import com.mivano.module_baibeibase.http.api.IHomeApi;
import com.mivano.module_baibeibase.http.api.IMallApi;
import com.mivano.module_baibeibase.http.api.IMarketApi;
import com.mivano.module_baibeibase.http.api.IOtherApi;
import com.mivano.module_baibeibase.http.api.ISMSApi;
import com.mivano.module_baibeibase.http.api.IShopCartApi;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_base.base.BaseApplication;

public class BramerelApiProviderFactory extends ApiProviderFactory implements IApiProvider {
    public BramerelApiProviderFactory(AbsRetofitFactory retofitFactory) {
        super(retofitFactory);
        // BaseApplication.sInstance must already be set. createTokenClass and createUserClass are
        // called from here, so a subclass override runs before that subclass's own fields are
        // initialised.
        SessionManager.initWithConfig(new SessionManager.ConfigBuilder()
                .context(BaseApplication.sInstance.getApplicationContext())
                .tokenClass(createTokenClass())
                .userClass(createUserClass())
                .build());
    }

    @Override
    public ISMSApi getSMSApi() {
        // Each getter forwards its interface type to create; the same pattern holds for every
        // service below.
        return create(ISMSApi.class);
    }

    @Override
    public IUserApi getUserApi() {
        return create(IUserApi.class);
    }

    @Override
    public IShopCartApi getShopCartApi() {
        return create(IShopCartApi.class);
    }

    @Override
    public IHomeApi getHomeApi() {
        return create(IHomeApi.class);
    }

    @Override
    public IMallApi getMallApi() {
        return create(IMallApi.class);
    }

    @Override
    public IOtherApi getOtherApi() {
        return create(IOtherApi.class);
    }

    @Override
    public ITradeApi getTradeApi() {
        return create(ITradeApi.class);
    }

    @Override
    public IMarketApi getMarketApi() {
        return create(IMarketApi.class);
    }

    @Override
    public ICallApi getCallApi() {
        return create(ICallApi.class);
    }

    /**
     * UserInfoProvider casts the session user to UserInfo and the token to TokenInfo, so this and
     * createTokenClass must stay consistent with those casts.
     */
    protected Class<?> createUserClass() {
        return UserInfo.class;
    }

    protected Class<?> createTokenClass() {
        return TokenInfo.class;
    }
}
