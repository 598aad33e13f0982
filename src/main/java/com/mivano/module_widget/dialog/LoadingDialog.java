/*
 * Gives AbsWindowDialog a rounded panel with a spinner and the message text, arranged by the type
 * chosen at construction. The panel is rebuilt on every show, so mTvMsg always points at the text
 * view of the latest content. An empty or null message hides the text and leaves only the spinner.
 */
package com.mivano.module_widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivano.module_widget.ViewUtils;

/**
 * 加载中对话框，数据为提示文字。
 * TYPE_NORMAL：白色横条，转圈在左、文字在右；TYPE_BOX：屏幕中间深色方框，转圈在上、文字在下。
 */
public class LoadingDialog extends AbsWindowDialog<String> {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_BOX = 2;

    /**
     * Any value other than TYPE_BOX gets the horizontal white layout.
     */
    private final int mType;
    private TextView mTvMsg;

    public LoadingDialog(Context context) {
        this(context, TYPE_NORMAL);
    }

    /**
     * @param type TYPE_NORMAL 或 TYPE_BOX
     */
    public LoadingDialog(Context context, int type) {
        super(context);
        mType = type;
    }

    @NonNull
    @Override
    protected View createContextView(ViewGroup parent, String msg) {
        Context context = parent.getContext();
        boolean isBox = mType == TYPE_BOX;
        int padding = ViewUtils.dip2px(context, 16);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(isBox ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ViewUtils.dip2px(context, 8));
        bg.setColor(isBox ? Color.parseColor("#CC000000") : Color.WHITE);
        layout.setBackground(bg);
        if (isBox) {
            // The box keeps at least a 110dp square even when the message is short or hidden.
            layout.setMinimumWidth(ViewUtils.dip2px(context, 110));
            layout.setMinimumHeight(ViewUtils.dip2px(context, 110));
        }

        ProgressBar progressBar = new ProgressBar(context);
        // The spinner is larger in the box, where it stands alone above the text.
        int size = ViewUtils.dip2px(context, isBox ? 36 : 28);
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        mTvMsg = new TextView(context);
        mTvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvMsg.setTextColor(isBox ? Color.WHITE : Color.parseColor("#303030"));
        LinearLayout.LayoutParams lpMsg = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int gap = ViewUtils.dip2px(context, 10);
        // The gap goes on the side facing the spinner: above the text in the vertical box, left of
        // it in the horizontal bar.
        if (isBox) {
            lpMsg.topMargin = gap;
        } else {
            lpMsg.leftMargin = gap;
        }
        layout.addView(mTvMsg, lpMsg);
        mTvMsg.setText(msg);
        mTvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return layout;
    }
}
