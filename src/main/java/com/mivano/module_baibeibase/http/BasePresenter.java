/*
 * Base presenter that binds a view to the shared API provider and to a preference-backed
 * IAppConfig built on first use. When requests are cancelled it also disposes page-data
 * subscriptions.
 */
package com.mivano.module_baibeibase.http;

import com.bramerel.basic.BramerelBasicPresenterImpl;
import com.bramerel.sdk.RxObservable;
import com.mivano.module_baibeibase.config.IAppConfig;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;
import com.mivano.module_base.utils.SharedPreferencesProxy;

public class BasePresenter<T extends IAppPresenterView> extends BramerelBasicPresenterImpl<T> {
    public BasePresenter(T view) {
        // The view must be non-null and already able to supply a Context, because it is read as an
        // argument before the superclass constructor runs.
        super(view.getContext(), view);
    }

    protected IApiProvider getApiProvider() {
        // Throws NullPointerException until BramerelApi.init has run.
        return BramerelApi.getInstance();
    }

    IAppConfig mConfig;

    /**
     * Built through SharedPreferencesProxy on the first call, then cached in mConfig for the life
     * of this presenter.
     */
    public IAppConfig getConfig() {
        if (mConfig == null) {
            mConfig = SharedPreferencesProxy.getInstance().create(IAppConfig.class);
        }
        return mConfig;
    }

    @Override
    protected void cancelRequest() {
        super.cancelRequest();
        // Runs after the inherited cancellation. It disposes one subscription keyed by this
        // presenter's tag and one under a fixed key that does not depend on the tag.
        RxObservable.dispose(getTag() + "#PageDataObservable");
        RxObservable.dispose("BramerelPageDataObservable");
    }
}
