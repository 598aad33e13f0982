// Stand-in for com.zhy.view.flowlayout.TagAdapter of the flowlayout library (not served by any
// registry), written from the app's callers.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Makes one tag view per item of a list. The list is kept, not copied: after changing it, call
 * {@link #notifyDataChanged()} and the TagFlowLayout builds its tags again.
 */
public abstract class TagAdapter<T> {

    private final List<T> mData;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> data) {
        mData = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.rebuildTags();
        }
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
