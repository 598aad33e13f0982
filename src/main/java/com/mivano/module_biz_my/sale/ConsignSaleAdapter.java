/*
 * Shows consignable products as selectable rows, each with a count input stepped by plus and minus
 * frames, and writes user changes back into that row's model. Binding a row mirrors its selection,
 * fills image, name and price, then attaches a number helper whose text changes store the count on
 * the model. Tapping the row flips its selection. Both kinds of change are reported through
 * IConsignSaleListener so the owner can recompute totals from the models.
 */
package com.mivano.module_biz_my.sale;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResConsignSaleProductItemModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_base.helper.EtNumberHelperV2;
import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsignSaleAdapter extends AbsBaseAdapter<AbsBaseViewHolder, ResConsignSaleProductItemModel> {

    /**
     * Keyed by the EditText instance, so a recycled holder gets back the helper made on its first
     * bind instead of a new one on every bind.
     */
    Map<EditText, EtNumberHelperV2> mEtHelpers = new HashMap<>();
    /**
     * Optional callback; each call site checks it for null, so rows still work without one.
     */
    IConsignSaleListener mConsignSaleListener;


    public IConsignSaleListener getConsignSaleListener() {
        return mConsignSaleListener;
    }

    public void setConsignSaleListener(IConsignSaleListener consignSaleListener) {
        mConsignSaleListener = consignSaleListener;
    }

    public ConsignSaleAdapter(List<ResConsignSaleProductItemModel> listDatas) {
        super(listDatas);
    }

    @NonNull
    @Override
    public AbsBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only one row type exists: viewType is ignored and every row inflates
            // item_consign_sale_list.
            return new ProductNormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consign_sale_list, parent, false));
    }

    public class ProductNormalHolder extends AbsBaseViewHolder {
        @BindView(R2.id.iv_sel)
        ImageView mIvSel;
        @BindView(R2.id.iv)
        ImageView mIv;
        @BindView(R2.id.tv_name)
        TextView mTvName;
        @BindView(R2.id.tv_size)
        TextView mTvSize;
        @Nullable
        @BindView(R2.id.tv_integral)
        TextView mTvIntegral;
        @Nullable
        @BindView(R2.id.tv_plus)
        TextView mTvPlus;
        @BindView(R2.id.fl_plus)
        FrameLayout mFlPlus;
        @Nullable
        @BindView(R2.id.tv_sub)
        TextView mTvSub;
        @BindView(R2.id.fl_sub)
        FrameLayout mFlSub;
        @Nullable
        @BindView(R2.id.et_count)
        EditText mEtCount;

        public ProductNormalHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AbsBaseViewHolder holder, int position, ResConsignSaleProductItemModel model) {
        // The cast holds because onCreateViewHolder only ever creates ProductNormalHolder.
        onBindViewHolder((ProductNormalHolder) holder, position, model);
    }


    public void onBindViewHolder(@NonNull ProductNormalHolder holder, int position, ResConsignSaleProductItemModel model) {
        // Final copies for the listeners below; the position is the one at bind time, so callbacks
        // report where the row was when last bound.
        final ProductNormalHolder finalHolder = holder;
        final int finalPosition = position;
        final ResConsignSaleProductItemModel finalModel = model;
        // Selection is kept on the model, so it survives view recycling and the icon only mirrors
        // it.
        boolean isSelNormal = model.isSelNormal;
        holder.mIvSel.setSelected(isSelNormal);
        onBindViewHolderByNormal(holder, position, model);
        // one helper per EditText, reused when the holder is rebound
        EtNumberHelperV2 helper = mEtHelpers.get(holder.mEtCount);
        if (helper == null) {
            helper = new EtNumberHelperV2();
            mEtHelpers.put(holder.mEtCount, helper);
        }
        // The helper is pointed at this holder's input and its plus and minus frames on every
        // bind, since a recycled holder may now show another row.
        helper.withView(holder.mEtCount, holder.mFlPlus, holder.mFlSub);
        helper.setViewOption(new EtNumberHelperV2.IViewOption() {
            @Override
            public boolean updateSubView(String textContent, boolean isCanSub) {
                // The minus label is enabled or greyed as the helper decides whether the count can
                // go down.
                finalHolder.mTvSub.setEnabled(isCanSub);
                return true;
            }

            @Override
            public boolean updatePlusView(String textContent, boolean isCanSub) {
                finalHolder.mTvPlus.setEnabled(isCanSub);
                return true;
            }
        });
        helper.setLimit(Long.MIN_VALUE, 1L, 1f);
        helper.setOnClickListener(new EtNumberHelperV2.IOnClickListener() {
            @Override
            public boolean onEditTextChange(String text) {
                // A cleared field is stored as "0" rather than an empty string, so the model still
                // holds a number when totals are worked out.
                finalModel.count = TextUtils.isEmpty(text)? "0":text;
                if (mConsignSaleListener != null) {
                    mConsignSaleListener.onClickCountChange(finalPosition, finalModel);
                }
                return false;
            }

            @Override
            public boolean onClickPlus(String textContent) {
                return false;
            }

            @Override
            public boolean onClickSub(String textContent) {
                return false;
            }
        });
        // Restores the count from the model, because a recycled EditText may still show another
        // row's value.
        holder.mEtCount.setText(model.count);
        // A tap anywhere on the row toggles selection, using this bind's holder, model and
        // position.
        holder.itemView.setOnClickListener(v -> onClickSelByModel(finalHolder, finalModel, finalPosition));
    }

    public void onBindViewHolderByNormal(@NonNull ProductNormalHolder holder, int position, ResConsignSaleProductItemModel model) {
        AppGlideModule.displayImgHasRadius(model.image, holder.mIv, 5);
        holder.mTvName.setText(model.goodsName);
        // The price is inserted as-is before the 积分 suffix, with no formatting, unlike the totals
        // shown by the fragment.
        holder.mTvIntegral.setText(String.format("%s积分", model.goodsPrice));



    }

    private void onClickSelByModel(ProductNormalHolder holder, ResConsignSaleProductItemModel model, int position) {
        // The model is flipped before the listener runs, so totals recomputed from the models
        // already see the new state.
        model.isSelNormal = !model.isSelNormal;
        holder.mIvSel.setSelected(model.isSelNormal);
        if (mConsignSaleListener != null) {
            mConsignSaleListener.onClickProduct(position, model);
        }
    }



    /**
     * Both methods pass the row's bind-time position and its already-updated model.
     */
    public interface IConsignSaleListener {
        void onClickProduct(int position, ResConsignSaleProductItemModel model);
        void onClickCountChange(int position, ResConsignSaleProductItemModel model);
    }
}
