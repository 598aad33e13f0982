/*
 * Base dialog fragment that inflates the layout from getLayoutId and hands it to onBindView,
 * falling back to the default view when the id is not positive. onStart widens the dialog window
 * to full width. An optional dismiss listener is notified before the DialogFragment's own
 * dismissal handling runs.
 */
package com.bramerel.basic;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BramerelBasicDialogFragment extends DialogFragment implements IPresenterView {
    private DialogInterface.OnDismissListener mOnDismissListener;

    public abstract int getLayoutId(Bundle savedInstanceState);

    protected abstract void onBindView(View view);

    protected <T extends IPresenter> T inject(Class<T> tClass) {
        return PresenterInject.inject(tClass, getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId(savedInstanceState);

        View view = null;
        // A zero or negative id skips onBindView, so subclasses returning 0 must set up their
        // views elsewhere.
        if (layoutId > 0) {
            view = inflater.inflate(layoutId, container, false);
            onBindView(view);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }

        return view;
    }

    @Override
    public Context getContext() {
        return super.getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, once the dialog and its window exist; only the width changes, and the
        // height is left as it was.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(lp);
        }
    }


    /**
     * 监听dialog消失事件
     *
     * @param listener
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mOnDismissListener != null) {
            // The listener receives getDialog() rather than the dialog argument passed in.
            mOnDismissListener.onDismiss(getDialog());
        }
        super.onDismiss(dialog);
    }
}
