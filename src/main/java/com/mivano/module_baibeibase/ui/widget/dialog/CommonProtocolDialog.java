/*
 * Confirm dialog on CommonDailog1<String> that loads the model's t as a URL into a WebView and
 * hides the text body in favour of a protocol toggle. Clicking tv_protocol flips its selected
 * state, which is kept in both the view tag and isSelProtocol. When the model is a
 * CommonProtocolDialogModel with hasSelBtn set, the right button is refused with a toast until the
 * toggle is on. Otherwise the right button goes straight to the parent.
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

public class CommonProtocolDialog extends CommonDailog1<String> {
    /**
     * Non-null only when createContextView received a CommonProtocolDialogModel. A plain model
     * leaves it null, which turns the agreement check off.
     */
    CommonProtocolDialogModel mModel;
    boolean isSelProtocol = false;

    public CommonProtocolDialog(Context context) {
        super(context);
    }

    public CommonProtocolDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    @NonNull
    protected View createContextView(ViewGroup container, Common1DialogModel<String> data) {
        View view = super.createContextView(container, data);
        if (data instanceof CommonProtocolDialogModel) {
            mModel = (CommonProtocolDialogModel) data;
        }
        WebView mWebView = view.findViewById(R.id.wv);
        WebViewSettingUtils.setWebView(mContext, mWebView);
        mWebView.loadUrl(data.t);

        TextView tvContext = view.findViewById(R.id.tv_context);
        TextView tvProtocol = view.findViewById(R.id.tv_protocol);
        tvContext.setVisibility(View.GONE);
        tvProtocol.setOnClickListener(v -> onClickProtocol(v));

        return view;
    }

    /**
     * Uses the tag as state, and a null or empty tag counts as "0". First click: "0" gives
     * isSelProtocol true, tag "1" and the view selected. A second click returns to false and "0".
     * The tag must be a String, or the cast throws.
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

        // The click is blocked only if all three conditions hold. The early return keeps
        // super.onClickRight from running.
        if (mModel != null && mModel.hasSelBtn && !isSelProtocol) {
            Toast.makeText(mContext, "请阅读并同意协议", Toast.LENGTH_SHORT).show();
            return;
        }

        super.onClickRight(view);
    }

    /**
     * Supplies dialog_common_protocol to the parent as this dialog's layout id.
     */
    @Override
    protected int getContextView() {
        return R.layout.dialog_common_protocol;
    }

    public static class CommonProtocolDialogModel extends Common1DialogModel<String> {

        // 是否有协议选择
        public boolean hasSelBtn = false;
    }
}
