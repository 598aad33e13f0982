/*
 * CommonDailog2<String> using the dialog_token_give_protocol layout. It treats the model's t as a
 * URL, loads it into the wv WebView after WebViewSettingUtils has configured it, and hides the
 * tv_context text line.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.R;
import com.mivano.module_baibeibase.biz.WebViewSettingUtils;

public class TokenGiveProtocolDialog extends CommonDailog2<String> {

    public TokenGiveProtocolDialog(Context context) {
        super(context);
    }

    public TokenGiveProtocolDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    @NonNull
    protected View createContextView(ViewGroup container, Common2DialogModel<String> data) {
        View view = super.createContextView(container, data);
        WebView mWebView = view.findViewById(R.id.wv);
        // The settings are applied before loadUrl, so the page loads with them in place.
        WebViewSettingUtils.setWebView(mContext, mWebView);
        mWebView.loadUrl(data.t);

        TextView tv=  view.findViewById(R.id.tv_context);
        tv.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected int getContextView() {
        return R.layout.dialog_token_give_protocol;
    }
}
