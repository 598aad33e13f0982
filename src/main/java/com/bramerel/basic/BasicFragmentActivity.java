/*
 * Hosts one fragment: onCreate sets the layout from getLayoutId, whose default supplies the
 * R.id.content container, and adds the subclass's getFragment result there.
 */
package com.bramerel.basic;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bramerel.R;

/**
 * 供需要加载单个Fragment的activity继承
 */
public abstract class BasicFragmentActivity extends BramerelBasicActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // getFragment is called only on a fresh start; a restored fragment is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, getFragment())
                    .commit();
        }
    }

    /**
     * Returns the fragment placed in R.id.content, so any getLayoutId override must still contain
     * a view with that id.
     */
    protected abstract Fragment getFragment();

    public int getLayoutId() {
        return R.layout.activity_single_fragment;
    }


}
