/*
 * CommonDailog2<String> with the dialog_sign_failed layout. Its text line shows the model's t, or
 * is hidden when t is null or empty.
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

public class SignFailedDialog extends CommonDailog2<String> {

    public SignFailedDialog(Context context) {
        super(context);
    }

    public SignFailedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    @NonNull
    protected View createContextView(ViewGroup container, Common2DialogModel<String> data) {
        View view = super.createContextView(container, data);
       ImageView iv = view.findViewById(R.id.iv);
        TextView tvContext = view.findViewById(R.id.tv_context);
        // Visibility is only ever set to GONE here. With a non-empty t, the view keeps the
        // layout's own visibility setting.
        if(TextUtils.isEmpty(data.t)){
            tvContext.setVisibility(View.GONE);
        }else{
            tvContext.setText(data.t);
        }
        return view;
    }

    @Override
    protected int getContextView() {
        return R.layout.dialog_sign_failed;
    }
}
