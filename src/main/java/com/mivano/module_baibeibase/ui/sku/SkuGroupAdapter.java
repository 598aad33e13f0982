/*
 * Shows one row per option group, each holding a three-column grid of that group's choices.
 * updateDatas copies the inputs, expands each group's value string into ResSizeItemModel lists and
 * hands those same lists to SkuHelper, so the grids and the helper read and mutate the same
 * objects. Clicks in a grid go to SkuHelper.onClickItem. The helper then calls back through
 * IDataObservable to redraw every attached grid and, once every group has a choice, to report the
 * SKU to ISelSkuListener.
 */
package com.mivano.module_baibeibase.ui.sku;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rae.swift.Rx;
import com.mivano.module_baibeibase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：分组尺寸选择适配器
 */
public class SkuGroupAdapter extends RecyclerView.Adapter<SkuGroupAdapter.GroupHolder> {
    protected List<IGroupSizeModel> mListDataGroup;
    protected List<ISkuItemModel> mListDataSku;
    private ISelSkuListener mSelSkuListener;

    public ISelSkuListener getSelSkuListener() {
        return mSelSkuListener;
    }

    public void setSelSkuListener(ISelSkuListener selSkuListener) {
        mSelSkuListener = selSkuListener;
    }

    public SkuGroupAdapter() {
        mListDataGroup = new ArrayList<>();
        mListDataSku = new ArrayList<>();
    }

    /**
     * 更新sku数据
     *
     * @param listDataGroup
     * @param listDataSku
     */
    public void updateDatas(List<? extends IGroupSizeModel> listDataGroup, List<? extends ISkuItemModel> listDataSku) {
        mListDataGroup.clear();
        mListDataSku.clear();
        mListDataGroup.addAll(listDataGroup);
        mListDataSku.addAll(listDataSku);
        // initData must run before the helper update, because the helper keeps a reference to
        // mListDatasSubAll and builds selection state on its items. The helper receives the
        // caller's lists, not the adapter's copies.
        initData();
        mSkuHelper.updateDatas(listDataGroup, listDataSku, mListDatasSubAll);
        notifyDataSetChanged();
    }

    /**
     * @return 获取当前选中的sku, 返回为null，是因为选择还未全部完成
     */
    public ISkuItemModel getSelSkuItem() {
        return mSkuHelper.getSelSkuItem();
    }

    /**
     * 设置默认选中
     *
     * @param skuPropertyValsStr
     */
    public void setSel(String skuPropertyValsStr) {
        if (Rx.isEmpty(mListDataSku) || TextUtils.isEmpty(skuPropertyValsStr)) {
            return;
        }
        // Values are split with the first SKU's delimiter, and at most one value per group is
        // used. For example "red;256G;x" with two groups gives (0, key0, red) and (1, key1, 256G).
        // These match grid items through ResSizeItemModel.equals, which compares group, key and
        // value.
        String[] strSplit = skuPropertyValsStr.split(mListDataSku.get(0).getDelimiter());
        int validLength = strSplit.length > mListDataGroup.size() ? mListDataGroup.size() : strSplit.length;
        List<ResSizeItemModel> selModels = new ArrayList<>();
        for (int i = 0; i < validLength; i++) {
            ResSizeItemModel m = new ResSizeItemModel(i, mListDataGroup.get(i).getKey(), strSplit[i]);
            selModels.add(m);
        }
        mSkuHelper.setSel(selModels);
    }

    /**
     * Holds one list of choices per group, indexed like mListDataGroup. The outer list object is
     * reused across updates, so SkuHelper's reference to it stays valid.
     */
    private List<List<ResSizeItemModel>> mListDatasSubAll = new ArrayList<>();

    private void initData() {
        mListDatasSubAll.clear();
        for (int i = 0; i < mListDataGroup.size(); i++) {
            IGroupSizeModel group = mListDataGroup.get(i);
            String valueStr = group.getValue();
            // Each group needs a non-null value and delimiter. A value such as "S;M;L" with ';'
            // gives three choices, all tagged with group index i.
            String[] value = valueStr.split(group.getDelimiter()); //  ; 分割
            List<ResSizeItemModel> listSize = new ArrayList<>();
            for (int j = 0; j < value.length; j++) {
                ResSizeItemModel resSizeItemModel = new ResSizeItemModel(i, group.getKey(), value[j]);
                listSize.add(resSizeItemModel);
            }
            mListDatasSubAll.add(listSize);
        }
    }

    /**
     * Holds the grid RecyclerViews of group rows currently attached to the window; only these are
     * redrawn when selection state changes.
     */
    private List<RecyclerView> mListRv = new ArrayList<>();
    /**
     * These callbacks drive the UI: notifyChanged redraws all attached grids, and selCompleted
     * forwards the finished SKU to the listener if one is set.
     */
    SkuHelper mSkuHelper = new SkuHelper(new SkuHelper.IDataObservable() {
        @Override
        public void notifyChanged() {
            updateUIByDataChange();
        }

        @Override
        public void selCompleted(ISkuItemModel skuItem) {
            if (mSelSkuListener != null) {
                mSelSkuListener.isSelCompleted(skuItem);
            }
        }
    });

    public void updateUIByDataChange() {
        for (int i = 0; i < mListRv.size(); i++) {
            mListRv.get(i).getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull GroupHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A row that re-enters the window is registered again and redrawn, so it shows selection
        // changes made while it was off screen.
        if (!mListRv.contains(holder.mRv)) {
            mListRv.add(holder.mRv);
        }
        if (holder.mRv.getAdapter() != null) {
            holder.mRv.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull GroupHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (mListRv.contains(holder.mRv)) {
            mListRv.remove(holder.mRv);
        }
    }

    @Override
    public void onViewRecycled(@NonNull GroupHolder holder) {
        // Recycled rows are dropped too; their grid gets a new SubAdapter on the next bind.
        super.onViewRecycled(holder);
        if (mListRv.contains(holder.mRv)) {
            mListRv.remove(holder.mRv);
        }
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_size_group, parent, false);
        return new GroupHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, final int position) {
        final IGroupSizeModel group = mListDataGroup.get(position);
        // Each bind builds a new layout manager and SubAdapter over this group's shared choice
        // list, so the grid draws the current sizeVM state.
        GridLayoutManager layoutManager = new GridLayoutManager(holder.itemView.getContext(), 3);
        final SubAdapter subAdapter = new SubAdapter(mListDatasSubAll.get(position));
        holder.mTv.setText(group.getKey());
        holder.mRv.setLayoutManager(layoutManager);
        holder.mRv.setAdapter(subAdapter);
        subAdapter.setItemClickListener(new IItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView parent, List<ResSizeItemModel> list, int subPos) {
                // The clicked item is the shared model object, so the helper's changes to it
                // appear on the next redraw.
                mSkuHelper.onClickItem(list.get(subPos), subPos);
            }
        });
    }

    /**
     * @param skuItem
     * @desc 用户是否选择完心仪的sku，比如华为手机，选择了16+256的组合和白色颜色
     * @return
     */
    public ISkuItemModel selCompleted(ISkuItemModel skuItem) {

        return skuItem;
    }

    public interface IItemClickListener {
        void onItemClickListener(RecyclerView parent, List<ResSizeItemModel> list, int position);
    }

    @Override
    public int getItemCount() {
        return mListDataGroup != null ? mListDataGroup.size():0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView mTv;
        FrameLayout mFlSize;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.tv);
            mFlSize = itemView.findViewById(R.id.fl_size);
        }
    }

    public class SubAdapter extends RecyclerView.Adapter<Holder> {

        private List<ResSizeItemModel> mDatas;

        private IItemClickListener mItemClickListener;

        public IItemClickListener getItemClickListener() {
            return mItemClickListener;
        }

        public void setItemClickListener(IItemClickListener itemClickListener) {
            mItemClickListener = itemClickListener;
        }

        public SubAdapter(List<ResSizeItemModel> datas) {
            // The list is kept by reference, not copied, so it stays the same object that
            // SkuHelper mutates.
            mDatas = datas == null ? new ArrayList<ResSizeItemModel>() : datas;
        }

        public void setDatas(List<ResSizeItemModel> datas) {
            // When mDatas is a list from mListDatasSubAll, clearing and refilling it also changes
            // that shared group list.
            if (datas != null && datas != mDatas) {
                mDatas.clear();
                mDatas.addAll(datas);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_size, parent, false);
            return new Holder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, final int position) {
            final ResSizeItemModel datum = mDatas.get(position);
            holder.mTv.setText(datum.value);
            // The frame's selected state and the text colour both come from sizeVM, which
            // SkuHelper updates.
            holder.mFlSize.setSelected(datum.sizeVM.isSel);
            holder.mTv.setTextColor(datum.sizeVM.getColorForTv());
            holder.mFlSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // position is the one captured at bind time; the parent argument is passed
                        // as null here.
                        mItemClickListener.onItemClickListener(null, mDatas, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size(): 0;
        }
    }

    public class GroupHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        RecyclerView mRv;

        public GroupHolder(@NonNull View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.tv_title);
            mRv = itemView.findViewById(R.id.rv);
        }
    }

    public interface ISelSkuListener {
        /**
         * sku所有选择项完成
         * @param skuItem 已选中的sku
         */
        void isSelCompleted(ISkuItemModel skuItem);
    }
}
