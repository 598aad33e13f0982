/*
 * Wraps InputMethodManager to hide the soft keyboard by an EditText's window token or a raw token,
 * and to show it for an EditText. It also detects whether the keyboard is visible by comparing the
 * window's visible frame with the root view's height on each global layout pass, reporting through
 * ISoftKeyboardListener. One detection method registers its own listener, while the other returns
 * the listener for the caller to register and remove.
 */
package com.mivano.module_widget.utils.softkeyboard;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * 软键盘操作类
 */
public class SoftKeyboardUtils {

    public static boolean hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        IMMResult immResult = new IMMResult();
        // A null EditText returns false without calling the input method service; otherwise the
        // service call's own result is returned.
        if (editText != null) {
            return imm.hideSoftInputFromWindow(editText.getWindowToken(), 0, immResult);
        }
        return false;
    }

    /**
     * 　根据Token去隐藏输入法
     */
    public static boolean hideSoftInput(Context context, IBinder token) {
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        IMMResult immResult = new IMMResult();
        return imm.hideSoftInputFromWindow(token, 0, immResult);
    }

    public static void showSoftInput(Context context, final EditText editText) {
        final InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        final IMMResult result = new IMMResult();
        // The result receiver is passed to the request so that the delayed check below can read
        // what the input method reported.
        imm.showSoftInput(editText, 0, result);
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked 500 ms after the request; a toggle is forced unless the reported result
                // is RESULT_SHOWN or RESULT_UNCHANGED_SHOWN.
                switch (result.getResult()) {
                    case InputMethodManager.RESULT_UNCHANGED_SHOWN:
                    case InputMethodManager.RESULT_SHOWN:
                        return;
                }
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 500);

        editText.requestFocus();
    }

/**
     * { @link android.view.ViewTreeObserver}
     *
     * @param container 键盘显示view
     * @param listener  返回软键盘高度和状态{@link ISoftKeyboardListener#showOrHide(boolean, int)}
     * @param isOnce    是否只监听一次
     */
    public static void addSoftKeyboardListener(final View container, final ISoftKeyboardListener listener, final boolean isOnce) {
        // Only a weak reference is captured, so a listener left registered does not keep the view
        // alive; once the reference is cleared, each layout pass returns early.
        final WeakReference<View> viewRef = new WeakReference<>(container);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onGlobalLayout() {
                final View view = viewRef.get();
                if (view == null) {
                    return;
                }
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int screenHeight = view.getRootView().getHeight();
                // The keyboard height is the part of the root view below the visible frame's
                // bottom edge.
                int keypadHeight = screenHeight - r.bottom;
                // The keyboard counts as shown only when this part is above one third of the root
                // height. With a 1920 px root and a visible bottom of 1200, 720 > 640 gives true;
                // a bottom of 1920 gives 0 and false.
                boolean isShow = keypadHeight > screenHeight / 3;
                if (listener != null) {
                    // This is called on every layout pass, not only when visibility changes, so
                    // the same state can be reported repeatedly.
                    listener.showOrHide(isShow, keypadHeight);
                }

                if (isOnce) {
                    // With isOnce, the listener is removed after its first report, whether or not
                    // the keyboard was shown.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        };

        // No handle is returned, so a listener added with isOnce false cannot be removed through
        // this class.
        viewRef.get().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * { @link android.view.ViewTreeObserver}
     *
     * @param container 键盘显示的view
     * @param listener  返回软键盘高度和状态{@link ISoftKeyboardListener#showOrHide(boolean, int)}
     * @return 返回{@link android.view.ViewTreeObserver.OnGlobalLayoutListener}
     */
    public static ViewTreeObserver.OnGlobalLayoutListener createKeyboardListener(View container, final ISoftKeyboardListener listener) {
        // The measurement is the same as above, but nothing is registered here; the caller must
        // add the listener to an observer and remove it later.
        final WeakReference<View> viewRef = new WeakReference<>(container);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onGlobalLayout() {
                final View view = viewRef.get();
                if (view == null) {
                    return;
                }
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int screenHeight = view.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                boolean isShow = keypadHeight > screenHeight / 3;
                if (listener != null) {
                    listener.showOrHide(isShow, keypadHeight);
                }
            }
        };

        return layoutListener;
    }
}
