/*
 * Abstract DialogFragment base. A subclass supplies a layout id, which onCreateView inflates and
 * binds with ButterKnife. onStart widens the dialog window to match its parent, and onDestroy
 * destroys an optional presenter and releases the bindings. show sets DialogFragment's internal
 * shown flags by reflection, then adds the fragment in a transaction committed with state loss
 * allowed, so showing after the host has saved its state does not throw.
 */
package com.mivano.module_baibeibase.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rae.widget.dialog.impl.DefaultDialog;
import com.mivano.module_baibeibase.presenter.IAppPresenter;

import java.lang.reflect.Field;

public abstract class BasicDialogFragment extends DialogFragment {
    private View mRootView;
    private Unbinder mUnBinder;
    private DialogInterface.OnDismissListener mOnDismissListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId(savedInstanceState);
        // A layout id of 0 or less falls back to the superclass, leaving mRootView and mUnBinder
        // null; the null check in onDestroy covers that case.
        if (layoutId > 0) {
            mRootView = inflater.inflate(layoutId, container, false);
            mUnBinder = ButterKnife.bind(this, mRootView);
            return mRootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    public abstract int getLayoutId(@Nullable Bundle savedInstanceState);


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The default getAppPresenter returns null, so a presenter is destroyed only when a
        // subclass overrides it.
        if(getAppPresenter() != null){
            getAppPresenter().destroy();
        }
        if(mUnBinder != null){
            mUnBinder.unbind();
            mUnBinder = null;
        }
    }
    @Override
    public Context getContext() {
        // Returns the host activity, so the result is null while the fragment is not attached;
        // onCreateDialog passes this value to DefaultDialog.
        return super.getActivity();
    }

    protected IAppPresenter getAppPresenter(){
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, after the dialog and its window exist, so the attributes are reapplied
        // on every start.
        if(getDialog() != null && getDialog().getWindow() != null){
            onCreateWindowAttr(getDialog(),getDialog().getWindow());
        }
    }

    protected void onCreateWindowAttr(Dialog dialog, @NonNull Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mOnDismissListener != null) {
            // The listener receives getDialog() rather than the dialog argument, and it is called
            // before the superclass handles the dismissal.
            mOnDismissListener.onDismiss(getDialog());
        }
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Sets mDismissed to false and mShownByMe to true before committing the transaction itself
        // with commitAllowingStateLoss.
        setState(false,true);
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    // 通过反射设置 DialogFragment 的内部状态，使 show 时可以允许状态丢失
    protected void setState(boolean mDismissed,boolean mShownByMe){
        Field mDismissedFiled;
        Field mShownByMeField;
        try {
            // If either field name is missing, the exception is printed and the flags stay as they
            // were, but show still commits the transaction.
            mDismissedFiled = DialogFragment.class.getDeclaredField("mDismissed");
            mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mDismissedFiled.setAccessible(true);
            mShownByMeField.setAccessible(true);
            mDismissedFiled.set(this,mDismissed);
            mShownByMeField.set(this,mShownByMe);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DefaultDialog(getContext());
    }

    public boolean isShowing(){
        return getDialog() != null && getDialog().isShowing();
    }

}
