/*
 * Extends the two-button dialog so that the right button only goes on after the user ticks a
 * protocol toggle. The content view embeds a WebView that loads the trade protocol page from a
 * string resource and hides the plain text view. Each click on the toggle flips isSelProtocol and
 * the view's selected state, and onClickRight checks that flag before passing the click to the
 * base class.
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

public class TradeProtocolDialog extends CommonDailog1<String> {

    /**
     * Mirrors the toggle's state and starts false, so the right button is blocked until the first
     * toggle click.
     */
    boolean isSelProtocol = false;

    public TradeProtocolDialog(@NonNull Context context) {
        super(context);
    }

    public TradeProtocolDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    @NonNull
    protected View createContextView(ViewGroup parent, Common1DialogModel<String> model) {
        View contextView = super.createContextView(parent, model);
        WebView wv = contextView.findViewById(R.id.wv);
        WebViewSettingUtils.setWebView(mContext, wv);
        wv.loadUrl(mContext.getString(R.string.path_protocol_trade));
        TextView tvContext = contextView.findViewById(R.id.tv_context);
        TextView tvProtocol = contextView.findViewById(R.id.tv_protocol);
        tvContext.setVisibility(View.GONE);
        tvProtocol.setOnClickListener(v -> onClickProtocol(v));
        return contextView;
    }

    private void onClickProtocol(View view) {
        // The toggle state lives in the view tag as "1" or "0", and a missing tag counts as "0".
        // The first click therefore selects the toggle and the next click clears it.
        String s = (String) view.getTag();
        String sIsSel = TextUtils.isEmpty(s) ? "0" : s;
        boolean bSel = !"1".equals(sIsSel);
        isSelProtocol = bSel;
        view.setSelected(bSel);
        view.setTag(bSel ? "1" : "0");
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
    }

    @Override
    protected void onClickRight(View view) {
        // While the toggle is off, only a toast prompt is shown and the base right-button handling
        // is skipped.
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
