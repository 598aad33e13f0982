// Stand-in for com.rae.widget.dialog.DialogBuilder of the "rae widget" library (not served by any
// registry), written from the app's callers.
package com.rae.widget.dialog;

import android.content.Context;
import android.view.View;

import com.rae.widget.dialog.impl.DefaultDialog;

/**
 * Builds a message dialog; both buttons dismiss it unless a listener is set on the result.
 */
public class DialogBuilder {

    private final Context mContext;
    private String mMessage;
    private boolean mNegativeButtonHidden;

    public DialogBuilder(Context context) {
        mContext = context;
    }

    /**
     * Leaves only the positive button.
     */
    public DialogBuilder negativeButtonHidden() {
        mNegativeButtonHidden = true;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        mMessage = message;
        return this;
    }

    public IAppDialog build() {
        DefaultDialog dialog = new DefaultDialog(mContext);
        dialog.setMessage(mMessage);
        if (mNegativeButtonHidden) {
            dialog.setButtonVisibility(IAppDialog.BUTTON_NEGATIVE, View.GONE);
        }
        return dialog;
    }

    /**
     * Builds the dialog and shows it.
     */
    public IAppDialog show() {
        IAppDialog dialog = build();
        dialog.show();
        return dialog;
    }
}
