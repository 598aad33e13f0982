/*
 * Abstract single-button list dialog: a title, a RecyclerView filled from subclass hooks, and one
 * confirm button. createContextView inflates the view from getContextView, which a subclass may
 * override. It stores the layout manager and adapter in mLayoutManager and mAdpater, defaults
 * empty texts and routes the confirm click to onClickConfirm. That method notifies the
 * IDialogBtnClickListener, if one is set, and then dismisses.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.module_baibeibase.R;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_widget.dialog.AbsWindowDialog;

/**
 * 普通对话框
 */
public abstract class CommonListDailog2<T> extends AbsWindowDialog<CommonListDailog2.CommonListDailogModel<T>> {
    protected TextView mTvConfirm, mTvTitle;
    protected RecyclerView mRecyclerView;
    protected AbsBaseAdapter mAdpater;
    protected RecyclerView.LayoutManager mLayoutManager;

    /**
     * Optional. When it is null, the confirm button only dismisses.
     */
    protected IDialogBtnClickListener<T> mDialogBtnClickListener;

    public CommonListDailog2(Context context) {
        super(context);
    }

    public CommonListDailog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public IDialogBtnClickListener<T> getDialogBtnClickListener() {
        return mDialogBtnClickListener;
    }

    public void setDialogBtnClickListener(IDialogBtnClickListener<T> dialogBtnClickListener) {
        mDialogBtnClickListener = dialogBtnClickListener;
    }

    public static class CommonListDailogModel<T> {
        // 标题
        public String txtTitle;
        // 确认按钮
        public String txtBottom;

        public T t;
    }


    @Override
    @NonNull
    protected View createContextView(ViewGroup container, CommonListDailogModel<T> data) {
        View view = getContextView(container);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mTvTitle = view.findViewById(R.id.tv_title);
        mRecyclerView = view.findViewById(R.id.rv);
        mLayoutManager = getLayoutManager();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdpater = getAdapter(data);
        mRecyclerView.setAdapter(mAdpater);

        // Empty or null texts become 知道了 and 标题, written back into the model.
        if (TextUtils.isEmpty(data.txtBottom)) {
            data.txtBottom = "知道了";
        }

        if (TextUtils.isEmpty(data.txtTitle)) {
            data.txtTitle = "标题";
        }

        mTvTitle.setText(data.txtTitle);
        mTvConfirm.setText(data.txtBottom);

        // The lambda captures this call's data, so the payload sent on confirm is the one the view
        // was built with.
        mTvConfirm.setOnClickListener(v -> onClickConfirm(v, data));
        return view;
    }

    /**
     * Calls the view-only overload and then the view-plus-payload overload on the same listener.
     * IDialogBtnClickListener gives both empty bodies, so a listener overrides whichever it needs.
     * Here dismiss runs after the callback, the reverse of CommonListDailog1.
     */
    protected void onClickConfirm(View view, CommonListDailogModel<T> data) {
        if (mDialogBtnClickListener != null) {
            mDialogBtnClickListener.onClickListener(view);
            mDialogBtnClickListener.onClickListener(view, data.t);
        }
        dismiss();
    }

    /**
     * A subclass can override this to supply another layout. Whatever it returns must contain
     * tv_confirm, tv_title and rv, because createContextView uses them without null checks.
     */
    public  View getContextView(ViewGroup container){
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_list_common, container, false);
        return  view;
    }

    @NonNull
    public abstract AbsBaseAdapter getAdapter(CommonListDailogModel<T> data);

    @NonNull
    public abstract RecyclerView.LayoutManager getLayoutManager();
}
