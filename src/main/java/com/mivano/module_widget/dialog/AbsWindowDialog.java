/*
 * Shows caller-built content centred in a full-screen Dialog whose own dim is switched off and
 * replaced by a tinted container, so one click handler on that container can serve as a touch
 * outside. showOnUI moves to the main thread. show then builds the Dialog on first use and puts
 * fresh content into it on every call, so calling it while already shown replaces the content in
 * the same window. mShowing decides every close: dismiss clears it before closing the Dialog, and
 * the Dialog's dismiss listener only re-enters dismiss while it is still set, so the callback runs
 * once however the window closes.
 */
package com.mivano.module_widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.mivano.module_widget.R;

/**
 * 窗口对话框基类。
 * <p>
 * showOnUI(data) 把 data 存进 mData，调用 createContextView(容器, data) 生成内容，放在全屏半透明
 * RelativeLayout 容器的正中（内容的 LayoutParams 是 RelativeLayout.LayoutParams，子类可改），
 * 然后在一个全屏 Dialog 中显示。
 * <p>
 * mCanceledOnTouchOutside 为 true 时，点击内容外面或按返回键关闭；默认 false，只能由内容里的按钮关闭。
 * dismiss 可以重复调用，只有第一次生效并回调 setDismissCallbackExtra 设置的回调（参数为 mData）。
 *
 * @param <T> 对话框的数据
 */
public abstract class AbsWindowDialog<T> {

    /**
     * Besides building views, it is checked in show to skip showing when it is an Activity that is
     * finishing.
     */
    protected Context mContext;
    /**
     * createContextView 返回的内容 View，showOnUI 之前为 null
     */
    protected View mContentView;
    protected T mData;
    /**
     * Read both when the container is tapped and when show sets cancelability, so one flag governs
     * outside taps and the back key.
     */
    protected boolean mCanceledOnTouchOutside = false;

    private final int mThemeResId;
    /**
     * Created on the first show and reused afterwards; mContainer is made together with it and
     * stays null until then.
     */
    private Dialog mDialog;
    private RelativeLayout mContainer;
    private boolean mShowing;
    private IDismissCallbackExtra<T> mDismissCallbackExtra;

    public AbsWindowDialog(Context context) {
        this(context, R.style.DialogWithLightTheme);
    }

    public AbsWindowDialog(Context context, int themeResId) {
        mContext = context;
        mThemeResId = themeResId;
    }

    /**
     * 生成内容 View，不要把它加到 parent 中（parent 只用来生成 LayoutParams）
     */
    @NonNull
    protected abstract View createContextView(ViewGroup parent, T data);

    /**
     * 显示；不在主线程调用时转到主线程执行
     */
    public void showOnUI(T data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(data);
        } else {
            // The lambda captures this call's data, so each posted show uses the value passed with
            // it.
            new Handler(Looper.getMainLooper()).post(() -> show(data));
        }
    }

    private void show(T data) {
        // A finishing Activity gets no new window, so the call is skipped and mData keeps its
        // previous value.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        mData = data;
        // Must run before mContainer is used on the next line, because the container is only
        // created inside createDialog.
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mContainer.removeAllViews();
        mContentView = createContextView(mContainer, data);
        // Keeps the size and margins the content's layout asked for.
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        RelativeLayout.LayoutParams params;
        if (lp instanceof RelativeLayout.LayoutParams) {
            params = (RelativeLayout.LayoutParams) lp;
        } else if (lp != null) {
            params = new RelativeLayout.LayoutParams(lp);
        } else {
            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Taps on the content must not reach the container, which closes on touch outside.
        mContentView.setClickable(true);
        mContainer.addView(mContentView, params);
        mDialog.setCancelable(mCanceledOnTouchOutside);
        // Set before show() so the dismiss listener sees an open dialog; if the Dialog is already
        // visible, only the content is swapped.
        mShowing = true;
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(mContext, mThemeResId);
        mContainer = new RelativeLayout(mContext);
        // This tint replaces the window dim cleared below and covers the whole screen, because the
        // window is sized to match parent.
        mContainer.setBackgroundColor(Color.parseColor("#66000000"));
        mContainer.setOnClickListener(v -> {
            if (mCanceledOnTouchOutside) {
                dismiss();
            }
        });
        dialog.setContentView(mContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Back key (when cancelable) closes the Dialog directly; route it through dismiss().
        dialog.setOnDismissListener(d -> {
            if (mShowing) {
                dismiss();
            }
        });
        return dialog;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        // mShowing is already false here, so the Dialog's own dismiss listener returns without
        // calling back into this method.
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity window is already gone.
            }
        }
        if (mDismissCallbackExtra != null) {
            mDismissCallbackExtra.onDismiss(mData);
        }
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        // Cancelability drives the back key; before the first show there is no Dialog yet, and
        // show applies the flag then.
        if (mDialog != null) {
            mDialog.setCancelable(canceledOnTouchOutside);
        }
    }

    /**
     * 关闭后的回调，无论由按钮、点击外面还是返回键关闭
     */
    public void setDismissCallbackExtra(IDismissCallbackExtra<T> dismissCallbackExtra) {
        mDismissCallbackExtra = dismissCallbackExtra;
    }

    public interface IDismissCallbackExtra<T> {
        void onDismiss(T extra);
    }
}
