package com.mivano.module_baibeibase.ui.widget.dialog;

import android.view.View;

/**
 * The defaults are empty, so subclasses override only the overload they need. CommonListDailog2
 * calls both on every confirm.
 */
public abstract class IDialogBtnClickListener<T> {
    /**
     * 按钮点击
     *
     * @param view
     */
    public void onClickListener(View view) {
    }

    /**
     * 按钮点击
     *
     * @param view
     * @param t
     */
    public void onClickListener(View view, T t) {
    }
}
