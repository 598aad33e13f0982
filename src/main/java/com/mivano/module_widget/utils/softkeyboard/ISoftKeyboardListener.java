package com.mivano.module_widget.utils.softkeyboard;

/**
 * 软键盘监听回调
 */
public interface ISoftKeyboardListener {

    /**
     * 软键盘状态
     */
    void showOrHide(boolean isShow, int height);
}
