/*
 * Shows a password-entry dialog on top of AbsWindowDialog. createContextView inflates the layout,
 * sets the title and wires the password field, the forget-password link and the close icon to
 * optional listeners; a listener keeps the dialog open only by returning true. A global-layout
 * listener on the root ScrollView tracks the soft keyboard, lifting the content above it while it
 * shows and re-centring it after it hides. showOnUI opens the keyboard shortly after the dialog
 * appears. dismiss unregisters that layout listener and hides the keyboard before closing.
 */
package com.mivano.module_baibeibase_biz.ui.widget.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListenerV2;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_base.utils.StatusBarUtils;
import com.mivano.module_widget.ViewUtils;
import com.mivano.module_widget.dialog.AbsWindowDialog;
import com.mivano.module_widget.et.PwdEditTextV2;
import com.mivano.module_widget.utils.softkeyboard.ISoftKeyboardListener;
import com.mivano.module_widget.utils.softkeyboard.SoftKeyboardUtils;

public class PwdDialog extends AbsWindowDialog<PwdDialog.PwdDialogModel> {

    IDialogBtnClickListenerV2<String> mForgetPwdListener;
    IDialogBtnClickListenerV2<String> mPwdCompletedListener;
    IDialogBtnClickListenerV2<String> mCloseListener;
    ScrollView mScrollView;
    /**
     * Kept as a field so dismiss can remove the exact instance that createContextView registered.
     */
    ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;
    /**
     * Set on a keyboard-shown report so that a hidden report repositions the view only once after
     * each show; later hidden reports are ignored until the keyboard shows again.
     */
    boolean isEnableSoftHide = false;
    /**
     * Assigned in createContextView and null before it; hideSoftInput and dismiss check for null,
     * so they are safe to call earlier.
     */
    PwdEditTextV2 mEt;

    public PwdDialog(Context context) {
        super(context);
    }

    public PwdDialog(Context context, int theme) {
        super(context, theme);
    }

    public IDialogBtnClickListenerV2<String> getForgetPwdListener() {
        return mForgetPwdListener;
    }

    public void setForgetPwdListener(IDialogBtnClickListenerV2<String> forgetPwdListener) {
        mForgetPwdListener = forgetPwdListener;
    }

    public IDialogBtnClickListenerV2<String> getPwdCompletedListener() {
        return mPwdCompletedListener;
    }

    public void setPwdCompletedListener(IDialogBtnClickListenerV2<String> pwdCompletedListener) {
        mPwdCompletedListener = pwdCompletedListener;
    }

    /**
     * Must only be called after createContextView has run, because mEt is assigned there and is
     * not null-checked here.
     */
    public void clear() {
        mEt.setText("");
    }

    public void hideSoftInput() {
        if (mEt == null) return;
        InputMethodManagerUtils.hideSoftInput(mContext, mEt);
    }

    /**
     * Carries the title shown by createContextView; t is a free payload that this class never
     * reads.
     */
    public static class PwdDialogModel<T> {
        public String txtTitle;
        public T t;
    }

    @Override
    protected @NonNull
    View createContextView(ViewGroup parent, PwdDialogModel model) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_pwd_all, parent, false);
        // The layout root must be a ScrollView, because both this cast and the keyboard listener
        // depend on it.
        mScrollView = (ScrollView) view;

        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvForgetPwd = view.findViewById(R.id.tv_forget_pwd);
        mEt = view.findViewById(R.id.et_pwd);

        // 初始化数据
        tvTitle.setText(TextUtils.isEmpty(model.txtTitle) ? "输入资金密码" : model.txtTitle);

        // 事件监听
        mEt.setTextListener((text, s) -> {
            // A listener that returns true consumes the entered password and keeps the dialog
            // open, for example to let the user retry; a missing listener or a false result closes
            // the dialog.
            if (mPwdCompletedListener == null || !mPwdCompletedListener.onClickListener(text, s)) {
                dismiss();
            }
        });
        tvForgetPwd.setOnClickListener(v -> {
            // Uses the same rule as the password listener: the dialog stays open only when the
            // listener exists and returns true.
            if (mForgetPwdListener == null || !mForgetPwdListener.onClickListener(v)) {
                dismiss();
            }
        });
        ivClose.setOnClickListener(v -> {
            if (mCloseListener == null || !mCloseListener.onClickListener(v)) {
                dismiss();
            }
        });

        // 键盘收缩
        mKeyboardListener = SoftKeyboardUtils.createKeyboardListener(mScrollView, new ISoftKeyboardListener() {
            @Override
            public void showOrHide(boolean isShow, int keyboardHeight) {
                // A show always moves the content above the keyboard and arms isEnableSoftHide, so
                // the next hide event can restore the centred layout.
                if (isShow) {
                    isEnableSoftHide = true;
                    setViewLocationBySoftKeboard(true, keyboardHeight);
                } else {
                    if (isEnableSoftHide) {
                        isEnableSoftHide = false;
                        setViewLocationBySoftKeboard(false, keyboardHeight);
                    }
                }
            }
        });
        // Registered on every createContextView call and removed again in dismiss.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
        return view;
    }

    @Override
    public void dismiss() {
        // removeOnGlobalLayoutListener exists only from API 16, which is why the version is
        // checked.
        if (mScrollView != null && Build.VERSION.SDK_INT >= 16) {
            mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
        }

        // Hides the keyboard before the window closes, so it does not stay open over the screen
        // underneath.
        if (mEt != null) InputMethodManagerUtils.hideSoftInput(mContext, mEt);
        super.dismiss();
    }

    private void setViewLocationBySoftKeboard(boolean isShow, int keyboardHeight) {
        // Index 1 of the measured size is the content height, which the top-margin calculation
        // needs.
        final int height = ViewUtils.measureView(mContentView)[1];
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        if (isShow) {
            // Places the content just above the keyboard. For example, a 1920 px screen, 600 px
            // content, a 700 px keyboard and a 60 px status bar give a top margin of 1920 − 600 −
            // 700 − 60 = 560.
            params.topMargin = mContext.getResources().getDisplayMetrics().heightPixels - height - keyboardHeight - StatusBarUtils.getStatusBarHeight(mContext);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            // New params carry no top margin, so on hide the content simply returns to the centre
            // of its parent.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        mContentView.setLayoutParams(params);
    }

    @Override
    public void showOnUI(PwdDialogModel model) {
        super.showOnUI(model);
        // The keyboard request is posted 100 ms later on the main thread, so it runs after
        // super.showOnUI has put the dialog on screen.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManagerUtils.showSoftInput(mContext, mEt);
            }
        }, 100);
    }
}
