/*
 * Flattens two product lists, normal and invalid, into one RecyclerView list of shopping-cart
 * rows, with a count header leading each group. setDatas assigns consecutive positions and stores
 * each row in one of four SparseArrays keyed by that position. getItemViewType, getItemCount and
 * onBindViewHolder all read these maps, so the four must always be rebuilt together. Binding wires
 * row taps, selection toggles and a per-row quantity editor, and reports changes to an optional
 * IShopCartListener. mModel decides whether taps toggle the editing selection or the normal one.
 */
package com.mivano.baibeishiyimall.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_base.helper.EtNumberHelperV2;
import com.mivano.module_widget.AnimaterUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartAdapter extends RecyclerView.Adapter<AbsBaseViewHolder> {
    public static final int MODEL_NORMAL = 0;
    public static final int MODEL_EDITING = 1;

    /**
     * Selection mode, either MODEL_NORMAL or MODEL_EDITING; it is read at both bind time and click
     * time.
     */
    private int mModel = MODEL_NORMAL;
    /**
     * Row kinds. Their ordinals are the values returned by getItemViewType and then matched in
     * onCreateViewHolder.
     */
    public enum ViewType {
        TYPE_HEAD_NORMAL,
        TYPE_HEAD_INVALID,
        TYPE_LIST_NORMAL,
        TYPE_LIST_INVALID
    }
    /**
     * Optional callback. Every use checks it for null first, so rows still bind and toggle without
     * one.
     */
    IShopCartListener mShopCartListener;
    /**
     * Each map holds rows of one kind, keyed by adapter position. The key sets never overlap
     * because setDatas draws all keys from a single counter.
     */
    SparseArray<String> productNormalHeadList = new SparseArray<>();
    SparseArray<ResProductModel> productNormalList = new SparseArray<>();
    SparseArray<String> productInvalidHeadList = new SparseArray<> ();
    SparseArray<ResProductModel> productInvalidList = new SparseArray<>();
    /**
     * One quantity helper per EditText, reused when a recycled holder is rebound, so a new helper
     * is not built on each bind.
     */
    Map<EditText, EtNumberHelperV2> mEtHelpers = new HashMap<>();

    public IShopCartListener getShopCartListener() {
        return mShopCartListener;
    }

    public void setShopCartListener(IShopCartListener mShopCartListener) {
        this.mShopCartListener = mShopCartListener;
    }

    public int getModel() {
        return mModel;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old selection icons until
     * something rebinds them.
     */
    public void setModel(int model) {
        this.mModel = model;
    }

    public interface IShopCartListener {
        void onClickProductNormalByEditPattern(int position, ResProductModel entity);
        void onClickProductNormalByNormalPattern(int position, ResProductModel entity);
        void onClickCountChange(int position, ResProductModel entity);
        void onClickSize(int position, ResProductModel entity);
        void onClickProductInvalidByEditPattern(int position, ResProductModel entity);
        void onClickProductInvalidByNormalPattern(int position, ResProductModel entity);
        void onClickRemoveAllInvalidList();
    }
    /**
     * Rebuilds all four maps from scratch and refreshes the whole list. Example: two normal and
     * one invalid product give the normal head at 0, normal items at 1 and 2, the invalid head at
     * 3 and the invalid item at 4, five rows in all. A null or empty list adds no header, so an
     * empty group never appears.
     */
    public void setDatas(List<ResProductModel> productNormalList, List<ResProductModel> productInvalidList) {
        int index = -1;
        this.productNormalHeadList.clear();
        this.productNormalList.clear();
        this.productInvalidHeadList.clear();
        this.productInvalidList.clear();
        if(productNormalList != null && productNormalList.size() > 0) {
            // The header reports the group size; for example, three products give 共3件产品.
            this.productNormalHeadList.put(++index, String.format("共%s件产品", productNormalList.size() + ""));
            for(int position = 0; position < productNormalList.size(); position++) {
                this.productNormalList.put(++index, productNormalList.get(position));
            }
        }
        if(productInvalidList != null && productInvalidList.size() > 0) {
            this.productInvalidHeadList.put(++index, String.format("失效商品%s件", productInvalidList.size() + ""));
            for(int position = 0; position < productInvalidList.size(); position++) {
                this.productInvalidList.put(++index, productInvalidList.get(position));
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Headers are checked before items. A position found in no map falls back to 0, the
        // ordinal of TYPE_HEAD_NORMAL.
        if(productNormalHeadList.get(position) != null) {
            return ViewType.TYPE_HEAD_NORMAL.ordinal();
        } else if(productInvalidHeadList.get(position) != null) {
            return ViewType.TYPE_HEAD_INVALID.ordinal();
        } else if(productNormalList.get(position) != null) {
            return ViewType.TYPE_LIST_NORMAL.ordinal();
        } else if(productInvalidList.get(position) != null) {
            return ViewType.TYPE_LIST_INVALID.ordinal();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // The sum of the four map sizes equals the last position assigned by setDatas plus one,
        // matching the positions getItemViewType accepts.
        int cont = 0;
        cont += productNormalHeadList.size();
        cont += productNormalList.size();
        cont += productInvalidHeadList.size();
        cont += productInvalidList.size();
        return cont;
    }

    @NonNull
    @Override
    public AbsBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbsBaseViewHolder absBaseViewHolder = null;
        if(viewType == ViewType.TYPE_HEAD_NORMAL.ordinal()) {
            absBaseViewHolder = new HeadNormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_normal_shop_cart, parent, false));
        } else if(viewType == ViewType.TYPE_HEAD_INVALID.ordinal()) {
            absBaseViewHolder = new HeadInvalidHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_invalid_shop_cart, parent, false));
        } else if(viewType == ViewType.TYPE_LIST_INVALID.ordinal()) {
            absBaseViewHolder = new ProductInvalidHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_invalid_shop_cart, parent, false));
        } else if(viewType == ViewType.TYPE_LIST_NORMAL.ordinal()) {
            absBaseViewHolder = new ProductNormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_shop_cart, parent, false));
        }
        return absBaseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AbsBaseViewHolder holder, int position) {
        // ProductInvalidHolder extends ProductNormalHolder, so it must be tested before
        // ProductNormalHolder. Otherwise invalid rows would get the normal binding, with its
        // quantity editor and selection clicks. Each overload receives the row data looked up from
        // the map for its view type.
        if(holder instanceof HeadNormalHolder) {
            onBindViewHolder((HeadNormalHolder) holder, position, productNormalHeadList.get(position));
        } else if(holder instanceof HeadInvalidHolder) {
            onBindViewHolder((HeadInvalidHolder) holder, position, productInvalidHeadList.get(position));
        } else if(holder instanceof ProductInvalidHolder) {
            onBindViewHolder((ProductInvalidHolder) holder, position, productInvalidList.get(position));
        } else if(holder instanceof ProductNormalHolder) {
            onBindViewHolder((ProductNormalHolder) holder, position, productNormalList.get(position));
        }
    }

    public void onBindViewHolder(@NonNull HeadNormalHolder holder, int position, String title) {
        holder.mTvHead.setText(title);
    }

    public void onBindViewHolder(@NonNull HeadInvalidHolder holder, int position, String title) {
        holder.mTvHeadCount.setText(title);
        // The clear action carries no position; it only asks the listener to remove every invalid
        // item.
        holder.mTvHeadClear.setOnClickListener(v -> {
            if(mShopCartListener != null) {
                mShopCartListener.onClickRemoveAllInvalidList();
            }
        });
    }

    public void onBindViewHolder(@NonNull ProductNormalHolder holder, int position, ResProductModel entity) {
        boolean sel;
        // Each mode keeps its own flag on the entity, so the icon shows only the selection of the
        // current mode.
        if(mModel == MODEL_EDITING) {
            sel = entity.isSelEdit;
        } else {
            sel = entity.isSelNormal;
        }
        holder.mIvSel.setSelected(sel);

        onBindViewHolderByNormal(holder, position, entity);

        // Looks up or creates the helper for this EditText, then rebinds it to this holder's views
        // and callbacks, replacing those left over from the row it showed before.
        EtNumberHelperV2 etNumberHelper = mEtHelpers.get(holder.mEtCount);
        if(etNumberHelper == null) {
            etNumberHelper = new EtNumberHelperV2();
            mEtHelpers.put(holder.mEtCount, etNumberHelper);
        }
        etNumberHelper.withView(holder.mEtCount, holder.mFlPlus, holder.mFlSub);
        // The helper decides whether minus and plus are allowed; these callbacks copy that state
        // onto mTvSub and mTvPlus.
        etNumberHelper.setViewOption(new EtNumberHelperV2.IViewOption() {
            @Override
            public boolean updateSubView(String minValue, boolean isSubEnable) {
                holder.mTvSub.setEnabled(isSubEnable);
                return true;
            }

            @Override
            public boolean updatePlusView(String maxValue, boolean isPlusEnable) {
                holder.mTvPlus.setEnabled(isPlusEnable);
                return true;
            }
        });

        // The limit is the larger of stock and current count, so a count already above stock is
        // still accepted. Example: stock 5 and count 8 give 8. If either string fails to parse,
        // the value stays 0 and the raw stock string is passed instead. The raw stock string is
        // also passed when both strings parse to 0.
        int distractStock = 0;
        try {
            distractStock = Math.max(Integer.parseInt(entity.stock), Integer.parseInt(entity.count));
        } catch (Exception e) {
            //不处理
        }
        etNumberHelper.setLimit(distractStock == 0 ? entity.stock : distractStock + "", "1", 1f);
        // Edits write the new count back into the entity, turning an empty field into "0", and
        // report it with the bound position. The plus and minus callbacks do nothing here.
        etNumberHelper.setOnClickListener(new EtNumberHelperV2.IOnClickListener() {
            @Override
            public boolean onEditTextChange(String value) {
                entity.count = TextUtils.isEmpty(value) ? "0" : value;
                if(mShopCartListener != null) {
                    mShopCartListener.onClickCountChange(position, entity);
                }
                return false;
            }
            @Override
            public boolean onClickPlus(String value) {
                return false;
            }

            @Override
            public boolean onClickSub(String value) {
                return false;
            }
        });
        holder.mEtCount.setText(entity.count);
        holder.mIvSel.setOnClickListener(view -> {
            onClickSelByModel(holder, entity, position);
        });
        // In editing mode a tap anywhere on the row toggles selection, just as the icon does. In
        // normal mode the tap opens the product detail for shelfId.
        holder.itemView.setOnClickListener(view -> {
            if(mModel == MODEL_EDITING) {
                onClickSelByModel(holder, entity, position);
            } else {
                AppRouter.routeToMallProductDetial(view.getContext(), entity.shelfId);
            }
        });
        holder.mTvSize.setOnClickListener(view -> {
            if(mShopCartListener != null) {
                mShopCartListener.onClickSize(position, entity);
            }
        });
    }

    /**
     * Invalid rows reuse the shared image, name and size binding. They hide the selection icon
     * while keeping its space, and disable the size tap. A tap shows a toast saying the product is
     * off the shelf, then reports the tap to the listener according to the mode.
     */
    public void onBindViewHolder(@NonNull ProductInvalidHolder holder, int position, ResProductModel entity) {
        onBindViewHolderByCommonPro(holder, position, entity);
        holder.mIvSel.setVisibility(View.INVISIBLE);
        holder.mTvSize.setOnClickListener(null);
        holder.itemView.setOnClickListener(view -> {
            Toast.makeText(view.getContext(), "商品已下架", Toast.LENGTH_SHORT).show();
            if(mModel == MODEL_EDITING) {
                if(mShopCartListener != null) {
                    mShopCartListener.onClickProductInvalidByEditPattern(position, entity);
                }
            } else {
                if(mShopCartListener != null) {
                    mShopCartListener.onClickProductInvalidByNormalPattern(position, entity);
                }
            }
        });
    }
    /**
     * Fills the fields used only by normal rows. A non-empty notice is shown, shaken and then
     * cleared on the entity, so a later rebind of the same entity shows no notice and does not
     * shake.
     */
    public void onBindViewHolderByNormal(@NonNull ProductNormalHolder holder, int position, ResProductModel entity) {
        onBindViewHolderByCommonPro(holder, position, entity);
        holder.mTvNotice.setText(entity.notice);
        if(!TextUtils.isEmpty(entity.notice)) {
            AnimaterUtils.shake(holder.mTvNotice);
            entity.notice = "";
        }
        // Visibility and text for the flag, remaining count and price drop are set on every bind,
        // because a recycled holder still carries the previous row's state.
        if(entity.showSendIntegral()) {
            holder.mTvFlag.setVisibility(View.VISIBLE);
            holder.mTvFlag.setText(entity.getFlagStr());
        } else {
            holder.mTvFlag.setVisibility(View.GONE);
        }
        if(entity.isNotifiStock()) {
            holder.mTvCount.setVisibility(View.VISIBLE);
            holder.mTvCount.setText(String.format("剩余量：%s", entity.stock + ""));
        } else {
            holder.mTvCount.setVisibility(View.INVISIBLE);
        }
        // A compareAmount above zero shows how much the price fell since the item was added; for
        // example, 3 gives 比加入时降3元.
        if(entity.compareAmount > 0) {
            holder.mTvTip.setText(String.format("比加入时降%s元", entity.compareAmount + ""));
            holder.mTvTip.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTip.setVisibility(View.INVISIBLE);
        }
        holder.mTvIntegral.setText(entity.getPriceWithUnit());

    }
    /**
     * Shared by normal and invalid rows: the image with corner radius 5, the name, and the SKU
     * text. The SKU view turns INVISIBLE when the text is empty, so it keeps its layout space.
     */
    public void onBindViewHolderByCommonPro(@NonNull ProductNormalHolder holder, int position, ResProductModel entity) {
        AppGlideModule.displayImgHasRadius(entity.productImg, holder.mIv, 5);
        holder.mTvName.setText(entity.shelfName);
        if(TextUtils.isEmpty(entity.skuProperty)) {
            holder.mTvSize.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvSize.setVisibility(View.VISIBLE);
            holder.mTvSize.setText(entity.skuProperty);
        }
    }

    /**
     * Flips only the flag for the current mode and updates the icon at once without a rebind. It
     * then passes the entity to the matching listener callback.
     */
    private void onClickSelByModel(ProductNormalHolder holder, ResProductModel entity, int position) {
        if(mModel == MODEL_EDITING) {
            entity.isSelEdit = !entity.isSelEdit;
            holder.mIvSel.setSelected(entity.isSelEdit);
            if(mShopCartListener != null) {
                mShopCartListener.onClickProductNormalByEditPattern(position, entity);
            }
        } else {
            entity.isSelNormal = !entity.isSelNormal;
            holder.mIvSel.setSelected(entity.isSelNormal);
            if(mShopCartListener != null) {
                mShopCartListener.onClickProductNormalByNormalPattern(position, entity);
            }
        }
    }

    /**
     * Holder for the normal group header; ShopCartAdapter$HeadNormalHolder_ViewBinding fills
     * mTvHead.
     */
    public class HeadNormalHolder extends AbsBaseViewHolder {
        @BindView(R.id.tv_head)
        TextView mTvHead;

        public HeadNormalHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holder for the invalid group header; ShopCartAdapter$HeadInvalidHolder_ViewBinding fills its
     * count and clear views.
     */
    public class HeadInvalidHolder extends AbsBaseViewHolder {
        @BindView(R.id.tv_head_count)
        TextView mTvHeadCount;
        @BindView(R.id.tv_clear)
        TextView mTvHeadClear;

        public HeadInvalidHolder(View itemView) {
            super(itemView);

        }
    }

    public class ProductNormalHolder extends AbsBaseViewHolder {
        @BindView(R.id.iv_sel)
        ImageView mIvSel;
        @BindView(R.id.iv)
        ImageView mIv;
        @BindView(R.id.tv_flag) @Nullable
        TextView mTvFlag;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_notice_excep) @Nullable
        TextView mTvNotice;
        @BindView(R.id.tv_size)
        TextView mTvSize;
        @BindView(R.id.tv_tip) @Nullable
        TextView mTvTip;
        @BindView(R.id.tv_count) @Nullable
        TextView mTvCount;
        @BindView(R.id.tv_integral) @Nullable
        TextView mTvIntegral;
        @BindView(R.id.tv_plus) @Nullable
        TextView mTvPlus;
        @BindView(R.id.fl_plus) @Nullable
        FrameLayout mFlPlus;
        @BindView(R.id.tv_sub) @Nullable
        TextView mTvSub;
        @BindView(R.id.fl_sub) @Nullable
        FrameLayout mFlSub;
        @BindView(R.id.et_count) @Nullable
        EditText mEtCount;

        public ProductNormalHolder(View itemView) {
            super(itemView);

        }
    }
    /**
     * Has the same views as a normal row. Its separate type lets onBindViewHolder choose the
     * invalid binding.
     */
    public class ProductInvalidHolder extends ProductNormalHolder {

        public ProductInvalidHolder(View itemView) {
            super(itemView);

        }
    }

}
