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
     * A new instance is made only when the stored context is null, which hideLoading causes. Until
     * then every call reuses the first context, whatever is passed.
     */
    public static LoadingUtils form(Context context) {
        if (mContext == null) {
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
            mDialog = new LoadingDialog(mContext, 2);
        } else {
            mDialog = new LoadingDialog(mContext);
        }
        // isShowBack controls whether touching outside cancels the dialog.
        mDialog.setCanceledOnTouchOutside(isShowBack);
        mDialog.showOnUI(msg);
        // However the dialog closes, hideLoading runs. It clears the context, so the next form()
        // builds a fresh instance.
        mDialog.setDismissCallbackExtra(o -> hideLoading());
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
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
