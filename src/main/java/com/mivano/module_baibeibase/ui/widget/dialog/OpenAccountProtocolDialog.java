/*
 * Agreement dialog on CommonDailog1<String> that loads the page named by the string resource
 * path_protocol_fuqing, ignoring the model's t, and hides the text body. The right button is
 * refused with a toast until tv_protocol has been toggled on. Unlike CommonProtocolDialog, no
 * model flag switches this check off.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.R;
import com.mivano.module_baibeibase.biz.WebViewSettingUtils;

public class OpenAccountProtocolDialog extends CommonDailog1<String> {
    /**
     * Starts false, so confirm is blocked until the first toggle.
     */
    boolean isSelProtocol=false;

    public OpenAccountProtocolDialog(Context context) {
        super(context);
    }

    public OpenAccountProtocolDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    @NonNull
    protected View createContextView(ViewGroup container, Common1DialogModel<String> data) {
        View view = super.createContextView(container, data);
        WebView mWebView = view.findViewById(R.id.wv);
        WebViewSettingUtils.setWebView(mContext, mWebView);
        mWebView.loadUrl(mContext.getString(R.string.path_protocol_fuqing));

        TextView tvContext = view.findViewById(R.id.tv_context);
        TextView tvProtocol = view.findViewById(R.id.tv_protocol);
        tvContext.setVisibility(View.GONE);
        tvProtocol.setOnClickListener(v -> onClickProtocol(v));

        return view;
    }

    /**
     * Same tag-based toggle as CommonProtocolDialog. A null or empty tag reads as "0", and each
     * click flips between "0"/false and "1"/true and mirrors the value in the view's selected
     * state.
     */
    private void onClickProtocol(View view) {
        String tag = (String) view.getTag();
        if (TextUtils.isEmpty(tag)) {
            tag = "0";
        }
        isSelProtocol = !"1".equals(tag);
        view.setSelected(isSelProtocol);
        view.setTag(isSelProtocol ? "1" : "0");
    }

    @Override
    protected void onClickLeft(View view) {

        super.onClickLeft(view);
    }

    @Override
    protected void onClickRight(View view) {

        // Returning early keeps super.onClickRight from running.
        if (!isSelProtocol) {
            Toast.makeText(mContext, "请阅读并同意协议", Toast.LENGTH_SHORT).show();
            return;
        }

        super.onClickRight(view);
    }

    @Override
    protected int getContextView() {
        return R.layout.dialog_trade_protocol;
    }

}
