/*
 * Static helpers that show or hide the soft keyboard through the system InputMethodManager; each
 * does nothing when given a null context or view, or when the manager is unavailable.
 */
package com.mivano.module_base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示、隐藏工具类
 */
public class InputMethodManagerUtils {

    private InputMethodManagerUtils() {
    }

    /**
     * 隐藏当前页面的软键盘. Uses the focused view, else the window's decor view.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // Hiding needs a window token, and without a focused view the decor view gives the token
        // of the same window.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = getManager(activity);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏输入框的软键盘
     */
    public static void hideSoftInput(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager imm = getManager(context);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 输入框获取焦点并弹出软键盘
     */
    public static void showSoftInput(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        // The field is made focusable, also in touch mode, before requestFocus, because a view
        // that cannot take focus ignores that request; SHOW_IMPLICIT asks for the keyboard without
        // forcing it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = getManager(context);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * getSystemService may return null, which is why every caller checks the result.
     */
    private static InputMethodManager getManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
