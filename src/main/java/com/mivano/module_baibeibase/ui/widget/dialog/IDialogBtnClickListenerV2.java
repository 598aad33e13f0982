package com.mivano.module_baibeibase.ui.widget.dialog;

import android.view.View;

/**
 * Both overloads return false unless a subclass overrides them.
 */
public abstract class IDialogBtnClickListenerV2<T> {
    /**
     * 按钮点击
     *
     * @param view
     */
    public boolean onClickListener(View view) {
        return false;
    }

    /**
     * 按钮点击
     *
     * @param view
     * @param t
     */
    public boolean onClickListener(View view, T t) {
        return false;
    }
}
