/*
 * Generic two-button dialog. createContextView inflates the layout from getContextView(), fills in
 * missing button labels, hides an empty title, and shows the payload as content text only when it
 * is a non-empty String. Either button dismisses the dialog first and then calls its listener, if
 * one is set; the right button also passes the model payload. Subclasses change the look by
 * overriding getContextView() and the click hooks.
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
public class CommonDailog1<T> extends AbsWindowDialog<CommonDailog1.Common1DialogModel<T>> {
    protected TextView mTvBottomLeft;
    protected TextView mTvBottomRight;
    protected TextView mTvTitle;
    protected TextView mTvContext;
    /**
     * Both listeners are optional; with neither set, the buttons only dismiss.
     */
    protected IDialogBtnClickListener<T> mLeftClickListener;
    protected IDialogBtnClickListener<T> mRightClickListener;

    public CommonDailog1(Context context) {
        super(context);
    }

    public CommonDailog1(Context context, int themeResId) {
        super(context, themeResId);
    }

    public IDialogBtnClickListener getLeftClickListener() {
        return mLeftClickListener;
    }

    public void setLeftClickListener(IDialogBtnClickListener<T> leftClickListener) {
        mLeftClickListener = leftClickListener;
    }

    public IDialogBtnClickListener getRightClickListener() {
        return mRightClickListener;
    }

    public void setRightClickListener(IDialogBtnClickListener<T> rightClickListener) {
        mRightClickListener = rightClickListener;
    }

    @NonNull
    @Override
    protected View createContextView(ViewGroup parent, Common1DialogModel<T> m) {
        // getContextView() is a hook, so any layout it returns must contain tv_cancel, tv_confirm,
        // tv_title and tv_context.
        View view = LayoutInflater.from(parent.getContext()).inflate(getContextView(), parent, false);
        mTvBottomLeft = view.findViewById(R.id.tv_cancel);
        mTvBottomRight = view.findViewById(R.id.tv_confirm);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContext = view.findViewById(R.id.tv_context);

        // Defaults are written into the model itself, so a model shown again already carries "取消"
        // and "确认".
        if (TextUtils.isEmpty(m.txtBottomLeft)) m.txtBottomLeft = "取消";
        if (TextUtils.isEmpty(m.txtBottomRight)) m.txtBottomRight = "确认";
        if (TextUtils.isEmpty(m.txtTitle)) mTvTitle.setVisibility(View.GONE);

        // Any other payload type leaves the content view as the layout defines it. A String is
        // shown only when non-empty, using the model's gravity.
        if (m.t instanceof String) {
            if (!TextUtils.isEmpty((String) m.t)) {
                mTvContext.setVisibility(View.VISIBLE);
                mTvContext.setGravity(m.gravity);
                mTvContext.setText((String) m.t);
            }
        }

        mTvTitle.setText(m.txtTitle);
        mTvBottomLeft.setText(m.txtBottomLeft);
        mTvBottomLeft.setOnClickListener(v -> onClickLeft(v));
        mTvBottomRight.setText(m.txtBottomRight);
        mTvBottomRight.setOnClickListener(v -> onClickRight(v));
        return view;
    }

    protected int getContextView() {
        return R.layout.dialog_common_strong_1;
    }

    /**
     * Because the dialog is dismissed before the callback, a listener that reopens or reuses it
     * runs after it has closed.
     */
    protected void onClickLeft(View v) {
        dismiss();
        if (mLeftClickListener != null) {
            mLeftClickListener.onClickListener(v);
        }

    }

    protected void onClickRight(View v) {
        dismiss();
        if (mRightClickListener != null) {
            mRightClickListener.onClickListener(v);
            // Both overloads fire in turn: first with the view alone, then with the view and
            // mData's t.
            mRightClickListener.onClickListener(v, mData.t);
        }
    }

    public static class Common1DialogModel<T> {
        public String txtTitle;
        public String txtBottomLeft;
        public String txtBottomRight;
        public T t;
        /**
         * Applied to the content text only; it is Gravity.CENTER unless changed.
         */
        public int gravity = Gravity.CENTER;

        public Common1DialogModel() {
        }

        public Common1DialogModel(String title) {
            this.txtTitle = title;
        }

        public Common1DialogModel(String title, T t) {
            this.txtTitle = title;
            this.t = t;
        }

        public Common1DialogModel(String txtTitle, String txtBottomLeft, String txtBottomRight) {
            this.txtTitle = txtTitle;
            this.txtBottomLeft = txtBottomLeft;
            this.txtBottomRight = txtBottomRight;
        }

        /**
         * Builds a String-payload model with a custom right label; the left label stays null and
         * becomes "取消" when shown.
         */
        public static Common1DialogModel newInstance(String title, String context, String sureTitle) {
            Common1DialogModel<String> model = new Common1DialogModel<>(title, context);
            model.txtBottomRight = sureTitle;
            return model;
        }

        public static Common1DialogModel<String> newInstance(String title, String context) {
            return new Common1DialogModel(title, context);
        }
    }

}
