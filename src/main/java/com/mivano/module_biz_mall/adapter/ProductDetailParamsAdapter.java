/*
 * Shows a list of name/value pairs, one inflated row per CommonKeyValuePairModel, with
 * onBindViewHolder writing the item's name and value into the row's two text views.
 */
package com.mivano.module_biz_mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.CommonKeyValuePairModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_biz_mall.R;
import com.mivano.module_biz_mall.R2;

import java.util.List;

/**
 * 商品详情“参数”页：每行一个参数名和参数值。
 */
public class ProductDetailParamsAdapter extends AbsBaseAdapter<ProductDetailParamsAdapter.Holder, CommonKeyValuePairModel> {

    public ProductDetailParamsAdapter(List<CommonKeyValuePairModel> datas) {
        super(datas);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, CommonKeyValuePairModel model) {
        // The name goes to the key view and the value to the value view; a null field leaves that
        // view empty.
        holder.mTvKey.setText(model.name);
        holder.mTvValue.setText(model.value);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while parent still
        // supplies the row's layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_detail_params, parent, false));
    }

    public class Holder extends AbsBaseViewHolder {
        @BindView(R2.id.tv_key)
        TextView mTvKey;
        @BindView(R2.id.tv_value)
        TextView mTvValue;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
