/*
 * Fetches two remote configuration sets when started and stores each in AppConfig; only the
 * general configuration reports back to the view. start fires getAppConfig and then
 * getAppTradeConfig without waiting, so the two requests run independently and may finish in
 * either order. Both go through createObservable from BasePresenter and a
 * BramerelApiDefaultObserver bound to mView, with showDialog overridden to do nothing so neither
 * request shows a loading dialog.
 */
package com.mivano.module_baibeibase_biz.presenter.config;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.config.AppConfig;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IOtherApi;
import com.mivano.module_baibeibase.model.ResAppConfigModel;
import com.mivano.module_baibeibase.model.ResAppTradeConfigModel;
import com.mivano.module_base.utils.PackageUtils;

public class ConfigPresenterImpl extends BasePresenter<ConfigContract.View> implements ConfigContract.Presenter {

    protected IOtherApi mOtherApi;

    public ConfigPresenterImpl(ConfigContract.View view) {
        super(view);
        mOtherApi = getApiProvider().getOtherApi();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void start() {
        getAppConfig();
        getAppTradeConfig();
    }

    @Override
    public void getAppConfig() {
        // The request sends the fixed platform string "Android" and the installed version name, so
        // the answer can differ per platform and app version.
        createObservable(mOtherApi.getAppConfig("Android", PackageUtils.getVersionName()))
                .subscribe(new BramerelApiDefaultObserver<ResAppConfigModel, ConfigContract.View>(mView){

                    @Override
                    protected void accept(@NonNull ConfigContract.View view, ResAppConfigModel resAppConfigModel) {
                        // AppConfig.init runs before onConfigSuccess, so the new configuration is
                        // already stored when the view is notified.
                        AppConfig.init(resAppConfigModel);
                        mView.onConfigSuccess();
                    }

                    @Override
                    protected void onError(@NonNull ConfigContract.View view, String errorMsg) {
                        mView.onConfigFailed(errorMsg);
                    }

                    @Override
                    protected void showDialog() {
                        //do nothing;
                    }
                });
    }

    @Override
    public void getAppTradeConfig() {
        createObservable(mOtherApi.getAppTradeConfig())
                .subscribe(new BramerelApiDefaultObserver<ResAppTradeConfigModel, ConfigContract.View>(mView) {
                    @Override
                    protected void accept(@NonNull ConfigContract.View view, ResAppTradeConfigModel configModel) {
                        AppConfig.initTradeConfig(configModel);
                    }

                    @Override
                    protected void onError(@NonNull ConfigContract.View view, String erroMsg) {
                        //do nothing;
                    }

                    @Override
                    protected void showDialog() {
                        //do nothing;
                    }
                });
    }
}
