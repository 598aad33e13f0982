package com.mivano.module_baibeibase.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mivano.module_widget.dialog.LoadingDialog;

/**
 * loading 对话框工具类
 */

public class LoadingUtils {
    private static LoadingUtils sInstance;
    private static Context mContext;

    /**
     * A new instance is made whenever the passed context differs from the stored one, which is null
     * after hideLoading. The dialog of the previous instance, if any, is dismissed first.
     */
    public static LoadingUtils form(Context context) {
        if (mContext != context) {
            if (sInstance != null) {
                sInstance.dismiss();
            }
            sInstance = new LoadingUtils(context);
        }
        return sInstance;
    }

    private LoadingUtils(Context context) {
        mContext = context;
    }

    LoadingDialog mDialog;

    public void showLoading() {
        showLoading(false, true);
    }

    public void showLoading(String msg) {
        showLoading(TextUtils.isEmpty(msg) ? "请稍等" : msg, false, true);
    }

    public void showLoading(boolean isBox, final boolean isShowBack) {
        String msg = "请稍等";
        showLoading(msg, isBox, isShowBack);
    }

    /**
     * 显示loading
     *
     * @param msg
     * @param isBox 是否是中间菊花显示
     */
    public void showLoading(String msg, boolean isBox, final boolean isShowBack) {
        // Any previous dialog is dismissed first, so at most one loading dialog is held at a time.
        dismiss();

        if (isBox) {
            mDialog = new LoadingDialog(mContext, LoadingDialog.TYPE_BOX);
        } else {
            mDialog = new LoadingDialog(mContext);
        }
        // isShowBack controls whether touching outside cancels the dialog.
        mDialog.setCanceledOnTouchOutside(isShowBack);
        mDialog.showOnUI(msg);
        // If the dialog closes while it is still the current one, hideLoading runs. It clears the
        // context, so the next form() builds a fresh instance.
        final LoadingDialog dialog = mDialog;
        mDialog.setDismissCallbackExtra(o -> {
            if (mDialog == dialog) {
                hideLoading();
            }
        });
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        dismiss();
        mContext = null;
    }

    private void dismiss() {
        if (mDialog != null) {
            LoadingDialog dialog = mDialog;
            mDialog = null;
            dialog.dismiss();
        }
    }
}
