/*
 * List dialog for card usage tips. It gives CommonListDailog2 a numbering adapter over the model's
 * string list and a vertical layout manager.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.module_baibeibase.ui.AbsBaseAdapter;

import java.util.List;

public class CardBagUseTipsDialog extends CommonListDailog2<List<String>> {
    public CardBagUseTipsDialog(Context context) {
        super(context);
    }

    public CardBagUseTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @NonNull
    @Override
    public AbsBaseAdapter getAdapter(CommonListDailogModel<List<String>> m) {
        // m.t is the tip list, and each string becomes one numbered row.
        return new CardBagUseTipsAdapter(m.t);
    }

    @NonNull
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
    }
}
