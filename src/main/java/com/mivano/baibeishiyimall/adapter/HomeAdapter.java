/*
 * Fragment pager adapter that passes the fragment manager and fragment list straight to
 * AbsFragmentAdapter; page titles also come unchanged from the superclass.
 */
package com.mivano.baibeishiyimall.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mivano.module_baibeibase.ui.AbsFragmentAdapter;

import java.util.List;

public class HomeAdapter extends AbsFragmentAdapter {
    public HomeAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }
}
