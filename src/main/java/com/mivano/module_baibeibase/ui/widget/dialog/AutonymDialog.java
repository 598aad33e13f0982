/*
 * Single-button dialog that reuses CommonDailog2's wiring with its own layout, dialog_autonym. Its
 * content line is hidden when the String payload is empty.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.R;

public class AutonymDialog extends CommonDailog2<String> {
    public AutonymDialog(Context context) {
        super(context);
    }

    public AutonymDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @NonNull
    @Override
    protected View createContextView(ViewGroup parent, Common2DialogModel<String> model) {
        // The superclass inflates getContextView(), so this layout still needs the tv_confirm,
        // tv_title and tv_context ids it looks up.
        View view = super.createContextView(parent, model);
        ImageView iv = view.findViewById(R.id.iv);
        TextView tvContext = view.findViewById(R.id.tv_context);
        if (TextUtils.isEmpty(model.t)) {
            // The superclass only ever makes the content visible and never hides it, so an empty
            // payload is hidden here.
            tvContext.setVisibility(View.GONE);
        } else {
            tvContext.setText(model.t);
        }
        return view;
    }

    @Override
    protected int getContextView() {
        return R.layout.dialog_autonym;
    }
}
