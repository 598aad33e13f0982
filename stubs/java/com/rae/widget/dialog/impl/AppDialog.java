// Stand-in for com.rae.widget.dialog.impl.AppDialog of the "rae widget" library (not served by any
// registry), written from the app's callers.
package com.rae.widget.dialog.impl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;

/**
 * Base dialog without a title. Used as a plain container (DialogFragment content, subclasses), or
 * as a message dialog: the first IAppDialog call builds a white panel with the message and the two
 * buttons.
 */
public class AppDialog extends Dialog implements IAppDialog {

    private TextView mMessageView;
    private final Button[] mButtons = new Button[2];
    private final IAppDialogClickListener[] mListeners = new IAppDialogClickListener[2];

    /**
     * A plain white window without the theme's frame.
     */
    public AppDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    /**
     * The window looks as the theme says.
     */
    public AppDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setMessage(String message) {
        ensureMessageContent();
        mMessageView.setText(message);
    }

    @Override
    public void setButtonVisibility(int btnId, int visibility) {
        ensureMessageContent();
        mButtons[btnId].setVisibility(visibility);
    }

    @Override
    public void setOnClickListener(int btnId, IAppDialogClickListener listener) {
        ensureMessageContent();
        mListeners[btnId] = listener;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    private void ensureMessageContent() {
        if (mMessageView != null) {
            return;
        }
        Context context = getContext();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setMinimumWidth(dp(280));

        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.parseColor("#303030"));
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setPadding(dp(24), dp(24), dp(24), dp(24));
        panel.addView(mMessageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        String[] labels = {"取消", "确定"};
        for (int i = 0; i < mButtons.length; i++) {
            final int btnId = i;
            Button button = new Button(context);
            button.setText(labels[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IAppDialogClickListener listener = mListeners[btnId];
                    if (listener != null) {
                        listener.onClick(AppDialog.this, btnId);
                    } else {
                        dismiss();
                    }
                }
            });
            mButtons[i] = button;
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(panel);
    }
}
