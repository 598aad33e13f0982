/*
 * CommonDailog2<String> variant that only swaps in the dialog_sign_first layout and offers just
 * the single-Context constructor.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.content.Context;

import com.mivano.module_baibeibase.R;

public class SignFirstDialog extends CommonDailog2<String> {

    public SignFirstDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContextView() {
        return R.layout.dialog_sign_first;
    }
}
