/*
 * Redeclares IPresenter's start and destroy methods without adding any members.
 */
package com.mivano.module_baibeibase.presenter;

import com.bramerel.basic.IPresenter;

/**
 * App的Presenter接口：start() 加载数据，destroy() 释放
 */
public interface IAppPresenter extends IPresenter {
    @Override
    void start();

    @Override
    void destroy();
}
