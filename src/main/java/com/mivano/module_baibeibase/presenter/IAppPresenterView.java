/*
 * Adds a Context accessor to IPresenterView for presenters that need one.
 */
package com.mivano.module_baibeibase.presenter;

import android.content.Context;

import com.bramerel.basic.IPresenterView;

/**
 * App的View接口
 */
public interface IAppPresenterView extends IPresenterView {
    Context getContext();
}
