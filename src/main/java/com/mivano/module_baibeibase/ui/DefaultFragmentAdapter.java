/*
 * Fragment pager adapter that keeps page titles in a separate list, filled through add.
 */
package com.mivano.module_baibeibase.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的FragmentAdapter
 */
public class DefaultFragmentAdapter extends AbsFragmentAdapter {

    private final List<String> mTitles = new ArrayList<>();

    public DefaultFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }

    public void add(String title) {
        mTitles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap by modulo: with 3 titles, position 4 gets 4 % 3 = 1, the second title. With
        // no titles the result is null.
        return mTitles.size() <= 0 ? null : mTitles.get(position % mTitles.size());
    }
}
