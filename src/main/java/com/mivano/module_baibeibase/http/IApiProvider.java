/*
 * Contract that hands out one typed Retrofit service per API area. BramerelApiProviderFactory
 * implements it, and callers reach it through BramerelApi.getInstance or
 * BasePresenter.getApiProvider. Adding an area means adding a getter here and in that factory.
 */
package com.mivano.module_baibeibase.http;

import com.mivano.module_baibeibase.http.api.ICallApi;
import com.mivano.module_baibeibase.http.api.IHomeApi;
import com.mivano.module_baibeibase.http.api.IMallApi;
import com.mivano.module_baibeibase.http.api.IMarketApi;
import com.mivano.module_baibeibase.http.api.IOtherApi;
import com.mivano.module_baibeibase.http.api.ISMSApi;
import com.mivano.module_baibeibase.http.api.IShopCartApi;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.http.api.IUserApi;

public interface IApiProvider {
    IUserApi getUserApi();

    ISMSApi getSMSApi();

    IShopCartApi getShopCartApi();

    IHomeApi getHomeApi();

    IMallApi getMallApi();

    ICallApi getCallApi();

    IOtherApi getOtherApi();

    ITradeApi getTradeApi();

    IMarketApi getMarketApi();
}
