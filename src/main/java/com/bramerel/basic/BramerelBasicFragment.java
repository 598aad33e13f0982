/*
 * Base fragment whose onCreateView inflates the getLayoutId layout without attaching it to the
 * container and passes it to onBindView, using the default Fragment view when the id is zero or
 * negative. inject builds a presenter from the fragment's context and this view.
 */
package com.bramerel.basic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BramerelBasicFragment extends Fragment implements IPresenterView {
    public abstract int getLayoutId(Bundle savedInstanceState);

    protected abstract void onBindView(View view);

    protected <T extends IPresenter> T inject(Class<T> tClass) {
        // getContext returns null before the fragment is attached, so call inject only after
        // attachment.
        return PresenterInject.inject(tClass, getContext(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId(savedInstanceState);

        View view = null;
        if (layoutId > 0) {
            view = inflater.inflate(layoutId, container, false);
            onBindView(view);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }

        return view;
    }


}
