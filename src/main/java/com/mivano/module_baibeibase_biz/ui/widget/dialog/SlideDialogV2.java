/*
 * A dialog pinned to the bottom edge of the screen, full width and as tall as its content. The
 * constructor fills in the window layout params, lets subclasses adjust them through
 * onWindowLayout, and then applies them. Because that hook runs inside the constructor, subclass
 * fields are not yet initialised when it is called.
 */
package com.mivano.module_baibeibase_biz.ui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.rae.widget.dialog.impl.AppDialog;
import com.mivano.module_baibeibase_biz.R;

/**
 * 底部弹出对话框
 */
public class SlideDialogV2 extends AppDialog {

    public SlideDialogV2(Context context) {
        this(context, R.style.SlideDialog);
    }

    public SlideDialogV2(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        params.horizontalMargin = 0;
        params.verticalMargin = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Subclasses can change params here. Any changes are applied by the setAttributes call
        // that follows.
        onWindowLayout(getWindow(), params);

        getWindow().setAttributes(params);
    }

    protected void onWindowLayout(Window window, WindowManager.LayoutParams params) {
    }

}
