/*
 * Base presenter that keeps a view and context until destroy clears them and cancels requests.
 * Observables wrapped by createObservable are keyed by mTag, which defaults to the runtime class
 * name. cancelRequest disposes that key plus the fixed "PageDataObservable" key.
 */
package com.bramerel.basic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bramerel.sdk.RxObservable;
import com.rae.swift.session.SessionManager;

import io.reactivex.Observable;

public class BramerelBasicPresenterImpl<T extends IPresenterView> implements IPresenter {
    protected T mView;
    protected Context mContext;
    private String mTag;

    public BramerelBasicPresenterImpl(Context context, T view) {
        mTag = getClass().getName();
        mView = view;
        mContext = context;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        mView = null;
        mContext = null;
        cancelRequest();
    }

    public String getTag() {
        return mTag;
    }

    /**
     * cancelRequest uses whatever tag is current when it runs, which may differ from the tag used
     * by earlier createObservable calls.
     */
    public void setTag(String tag) {
        mTag = tag;
    }

    protected void cancelRequest() {
        RxObservable.dispose(getTag());
        RxObservable.dispose("PageDataObservable");
    }

    public int getVersionCode() {
        int versionCode = 0;
        try {
            // Needs mContext, which destroy sets to null, so this must run before destroy. It
            // returns 0 when the package is not found.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return versionCode;
    }

    protected boolean isLogin() {
        return SessionManager.getDefault().isLogin();
    }

    protected <T> Observable<T> createObservable(Observable<T> observable) {
        return RxObservable.create(observable, mTag);
    }
}
