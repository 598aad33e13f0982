/*
 * A DialogFragment version of the password dialog. onCreateDialog builds a themed Dialog whose
 * window is full width and as tall as its content. onCreateView inflates the same password layout
 * and wires its controls to optional listeners. The listeners are read only when an event fires,
 * so they can be set before or after the view exists. Unlike PwdDialog, the title is fixed, there
 * is no keyboard repositioning, and a tap on forget-password never closes the dialog.
 */
package com.mivano.module_baibeibase_biz.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListenerV2;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_widget.et.PwdEditTextV2;

public class PwdDialogV2 extends DialogFragment {

    IDialogBtnClickListenerV2<String> mForgetPwdListener;
    IDialogBtnClickListenerV2<String> mPwdCompletedListener;
    IDialogBtnClickListenerV2<String> mCloseListener;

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

    public static class PwdDialogModel<T> {
        public String txtTitle;
        public T t;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_pwd_all, container, false);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvForgetPwd = view.findViewById(R.id.tv_forget_pwd);
        PwdEditTextV2 etPwd = view.findViewById(R.id.et_pwd);

        // 初始化数据
        tvTitle.setText("输入资金密码");

        // 事件监听
        etPwd.setTextListener((text, s) -> {
            // A true result from the listener keeps the dialog open for another attempt; no
            // listener or a false result dismisses it.
            if (mPwdCompletedListener == null || !mPwdCompletedListener.onClickListener(text, s)) {
                dismiss();
            }
        });
        tvForgetPwd.setOnClickListener(v -> {
            // The listener's return value is ignored, so the dialog stays open whatever it
            // returns.
            if (mForgetPwdListener != null) mForgetPwdListener.onClickListener(v);
        });
        ivClose.setOnClickListener(v -> {
            // Closes unless a close listener exists and returns true.
            if (mCloseListener == null || !mCloseListener.onClickListener(v)) {
                dismiss();
            }
        });

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getContext(), com.mivano.module_widget.R.style.DialogWithLightTheme);
        // The window attributes are edited on the new Dialog before it is returned, so the
        // full-width, content-height size applies when the fragment shows it.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.horizontalMargin = 0;
        layoutParams.verticalMargin = 0;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }
}
