/*
 * Generic one-button dialog on the same pattern as CommonDailog1. It inflates the layout from
 * getContextView(), defaults the button label, hides an empty title and shows a non-empty String
 * payload as content. Its button dismisses the dialog and then calls the optional listener twice:
 * once with the view, and once with the view and the payload.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.R;
import com.mivano.module_widget.dialog.AbsWindowDialog;

/**
 * 通用dailog
 */
public class CommonDailog2<T> extends AbsWindowDialog<CommonDailog2.Common2DialogModel<T>> {
    protected TextView mTvBottomRight;
    protected TextView mTvTitle;
    protected TextView mTvContext;
    /**
     * Held without a type argument, so the payload reaches onClickListener untyped.
     */
    IDialogBtnClickListener mDialogBtnClickListener;

    public IDialogBtnClickListener getDialogBtnClickListener() {
        return mDialogBtnClickListener;
    }

    public void setDialogBtnClickListener(IDialogBtnClickListener dialogBtnClickListener) {
        mDialogBtnClickListener = dialogBtnClickListener;
    }

    public CommonDailog2(Context context) {
        super(context);
    }

    public CommonDailog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @NonNull
    @Override
    protected View createContextView(ViewGroup parent, Common2DialogModel<T> m) {
        // Subclasses such as AutonymDialog replace the layout through getContextView(), but it
        // must still hold tv_confirm, tv_title and tv_context.
        View view = LayoutInflater.from(parent.getContext()).inflate(getContextView(), parent, false);
        mTvBottomRight = view.findViewById(R.id.tv_confirm);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContext = view.findViewById(R.id.tv_context);

        // The default label "知道了" is stored into the model, so it persists if the model is reused.
        if (TextUtils.isEmpty(m.txtBottomRight)) m.txtBottomRight = "知道了";
        if (TextUtils.isEmpty(m.txtTitle)) mTvTitle.setVisibility(View.GONE);

        // Non-String payloads never touch the content view, which then keeps the layout's
        // visibility.
        if (m.t instanceof String) {
            if (!TextUtils.isEmpty((String) m.t)) {
                mTvContext.setVisibility(View.VISIBLE);
                mTvContext.setGravity(m.gravity);
                mTvContext.setText((String) m.t);
            }
        }

        mTvTitle.setText(m.txtTitle);
        mTvBottomRight.setText(m.txtBottomRight);
        mTvBottomRight.setOnClickListener(v -> onClickRight(v));
        return view;
    }

    protected int getContextView() {
        return R.layout.dialog_common_strong_2;
    }

    protected void onClickRight(View v) {
        // The dialog closes before the listener runs, so the callback finds it already dismissed.
        dismiss();
        if (mDialogBtnClickListener != null) {
            mDialogBtnClickListener.onClickListener(v);
            mDialogBtnClickListener.onClickListener(v, mData.t);
        }
    }

    public static class Common2DialogModel<T> {
        public String txtTitle;
        public String txtBottomRight;
        public T t;
        public int gravity = Gravity.CENTER;

        public Common2DialogModel() {
        }

        public Common2DialogModel(String txtTitle, String txtBottomRight) {
            this.txtTitle = txtTitle;
            this.txtBottomRight = txtBottomRight;
        }

        /**
         * The payload t stays null, so such a model shows no content text unless t is set before
         * display.
         */
        public static Common2DialogModel<String> newInstance(String title, String sureTitle) {
            return new Common2DialogModel<>(title, sureTitle);
        }
    }

}
