/*
 * Pager adapter over a non-null fragment list supplied by the caller. Each item id comes from that
 * fragment's hashCode. getItemPosition reports a fragment that is no longer in the list as
 * POSITION_NONE, so the pager drops it after setDatas.
 */
package com.mivano.module_baibeibase.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 项目基类FragmentAdapter
 */
public abstract class AbsFragmentAdapter extends FragmentPagerAdapter {

    protected List<Fragment> mDatas;

    public AbsFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        if (fragments == null) {
            throw new IllegalArgumentException("fragment数据列表不允许为空");
        }
        this.mDatas = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end falls back to the first fragment; for example, with two
        // fragments getItem(5) returns index 0.
        if (mDatas.size() > position) {
            return mDatas.get(position);
        }
        return mDatas.get(0);
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mDatas.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    public List<Fragment> getDatas() {
        return mDatas;
    }

    public void setDatas(List<Fragment> mDatas) {
        // The same-list check stops clear() from emptying the incoming list before it is copied.
        if (this.mDatas != mDatas) {
            this.mDatas.clear();
            this.mDatas.addAll(mDatas);
        }
        notifyDataSetChanged();
    }
}
