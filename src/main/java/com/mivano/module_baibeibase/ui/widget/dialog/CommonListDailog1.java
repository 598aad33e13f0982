/*
 * Abstract list dialog with a title, a RecyclerView and two bottom buttons, typed by the payload T
 * carried in CommonListDailogModel. createContextView inflates dialog_common_list_strong_1 and
 * gets the RecyclerView's layout manager and adapter from the subclass hooks getLayoutManager and
 * getAdapter. It then fills blank texts with defaults and wires both buttons. Each button first
 * dismisses the dialog, then calls onClickLeft or onClickRight, which pass mData.t to the matching
 * listener when one is set. The view fields are assigned only inside createContextView, so they
 * are null before it runs.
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
public abstract class CommonListDailog1<T> extends AbsWindowDialog<CommonListDailog1.CommonListDailogModel<T>> {
    // 取消监听
    protected IOnClickListener mOnClickLeftListener;
    // 确认监听
    protected IOnClickListener mOnClickRightListener;
    protected TextView mTvBottomLeft, mTvBottomRight, mTvTitle;
    protected RecyclerView mRecyclerView;


    public IOnClickListener getOnClickLeftListener() {
        return mOnClickLeftListener;
    }

    public void setOnClickLeftListener(IOnClickListener mOnClickLeftListener) {
        this.mOnClickLeftListener = mOnClickLeftListener;
    }

    public IOnClickListener getOnClickRightListener() {
        return mOnClickRightListener;
    }

    public void setOnClickRightListener(IOnClickListener mOnClickRightListener) {
        this.mOnClickRightListener = mOnClickRightListener;
    }

    /**
     * Holds the texts and the payload. createContextView overwrites blank texts in place, so the
     * caller's model object ends up holding the defaults.
     */
    public static class CommonListDailogModel<T> {
        // 标题
        public String txtTitle;
        // 取消按钮
        public String txtBottomLeft;
        // 确认按钮
        public String txtBottomRight;

        /**
         * This class only forwards the payload, to getAdapter through the model and to whichever
         * listener fires.
         */
        public T t;
    }

    public CommonListDailog1(Context context) {
        super(context);
    }

    public CommonListDailog1(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    @NonNull
    protected View createContextView(ViewGroup container, CommonListDailogModel<T> data) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_common_list_strong_1, container, false);
        mTvBottomLeft = view.findViewById(R.id.tv_cancel);
        mTvBottomRight = view.findViewById(R.id.tv_confirm);
        mTvTitle = view.findViewById(R.id.tv_title);
        mRecyclerView = view.findViewById(R.id.rv);

        // Both hooks are called on every createContextView. getAdapter receives the same model
        // whose texts are defaulted below.
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter(data));


        // Empty or null texts fall back to 取消, 确认 and 标题. The defaults are written into the model
        // itself, not just into the views.
        if (TextUtils.isEmpty(data.txtBottomLeft)) {
            data.txtBottomLeft = "取消";
        }
        if (TextUtils.isEmpty(data.txtBottomRight)) {
            data.txtBottomRight = "确认";
        }
        if (TextUtils.isEmpty(data.txtTitle)) {
            data.txtTitle = "标题";
        }


        mTvTitle.setText(data.txtTitle);
        mTvBottomLeft.setText(data.txtBottomLeft);
        mTvBottomRight.setText(data.txtBottomRight);

        mTvBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so a listener sees it already
                // dismissed.
                dismiss();
                onClickRight();
            }
        });
        mTvBottomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickLeft();
            }
        });
        return view;
    }


    /**
     * Does nothing when no left listener is set. Otherwise it reads the payload from mData, a
     * field of the base dialog, at click time.
     */
    protected void onClickLeft() {
        if (mOnClickLeftListener != null) {
            mOnClickLeftListener.onClickListener(mData.t);
        }
    }


    protected void onClickRight() {
        if (mOnClickRightListener != null) {
            mOnClickRightListener.onClickListener(mData.t);
        }
    }

    @NonNull
    public  abstract AbsBaseAdapter    getAdapter(CommonListDailogModel<T> data);

    @NonNull
    public abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * The dialog's fields hold this interface as a raw type, so any IOnClickListener can be set
     * whatever the dialog's T is.
     */
    public interface IOnClickListener<T> {
        void onClickListener(T t);
    }
}
