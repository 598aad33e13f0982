/*
 * Lists products vertically inside the shared list dialog, using ProductListAdapter in its dialog
 * type and a custom content layout whose close icon dismisses the dialog.
 */
package com.mivano.module_baibeibase_biz.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonListDailog2;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.ui.adapter.ProductListAdapter;

import java.util.List;

public class ProductListDialog extends CommonListDailog2<List<ResProductModel>> {

    public ProductListDialog(Context context) {
        super(context);
    }

    public void setDatas(List<ResProductModel> datas) {
        // Replaces the rows through the adapter held by the base dialog, without rebuilding the
        // dialog.
        mAdpater.setDatas(datas);
    }

    @Override
    public View getContextView(ViewGroup listContainer) {
        // Inflated with attachToRoot false so the base dialog decides where the view is added.
        View view = LayoutInflater.from(listContainer.getContext()).inflate(R.layout.dialog_product_list, listContainer, false);
        ImageView mIvClose = view.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(v -> dismiss());
        return view;
    }

    @NonNull
    @Override
    public AbsBaseAdapter getAdapter(CommonListDailogModel<List<ResProductModel>> model) {
        ProductListAdapter adapter = new ProductListAdapter(model.t);
        // TYPE_DIALOG selects the shared product adapter's dialog type.
        adapter.setType(ProductListAdapter.TYPE_DIALOG);
        return adapter;
    }

    @NonNull
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    }
}
