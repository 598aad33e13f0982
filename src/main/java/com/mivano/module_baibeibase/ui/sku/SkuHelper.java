/*
 * Works out which option choices can still be picked and which SKU a full selection names.
 * updateDatas stores the group, SKU and per-group choice lists and maps every order-preserving
 * subset of each SKU's values to that SKU, so any partial selection is checked with one lookup.
 * onClickItem needs updateDatas to have run first. Its steps run in a fixed order and end with the
 * IDataObservable callbacks. mListDataCache holds the current choices, and mListDataCacheTwo holds
 * earlier choices from other groups while a click is processed.
 */
package com.mivano.module_baibeibase.ui.sku;

import com.rae.swift.Rx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：sku加速数据运算
 */
public class SkuHelper {
    protected List<? extends IGroupSizeModel> mListDataGroup;
    protected List<? extends ISkuItemModel> mListDataSku;
    private List<List<ResSizeItemModel>> mListDatasSubAll;
    /**
     * Keys are value paths joined by the delimiter in group order. When SKUs share a partial path,
     * the SKU added last wins.
     */
    Map<String, ISkuItemModel> mListDataAllPath = new HashMap<>(); // 所有正反路径
    List<ResSizeItemModel> mListDataCache = new ArrayList<>(); // 本次选中的项
    List<ResSizeItemModel> mListDataCacheTwo = new ArrayList<>(); // 上次选中的项
    private IDataObservable mDataObservable;
    private String mDelimiter;

    public SkuHelper() {

    }

    public SkuHelper(IDataObservable dataObservable) {
        mDataObservable = dataObservable;
    }

    public IDataObservable getDataObservable() {
        return mDataObservable;
    }

    public void setDataObservable(IDataObservable dataObservable) {
        mDataObservable = dataObservable;
    }

    public void updateDatas(List<? extends IGroupSizeModel> listDataGroup,
                            List<? extends ISkuItemModel> listDataSku,
                            List<List<ResSizeItemModel>> listDatasSubAll) {
        mListDataGroup = listDataGroup;
        mListDataSku = listDataSku;
        mListDatasSubAll = listDatasSubAll;
        // Old selections point at the previous item objects, so both caches are emptied before the
        // paths are rebuilt.
        mListDataCache.clear();
        mListDataCacheTwo.clear();
        initListDataAllPowerPath();
    }

    /**
     * 设置选中项状态
     *
     * @param selModels
     */
    public void setSel(List<ResSizeItemModel> selModels) {
        if (Rx.isEmpty(mListDataGroup) || Rx.isEmpty(selModels) || Rx.isEmpty(mListDataSku)) {
            return;
        }
        mListDataCache.clear();
        mListDataCacheTwo.clear();
        List<ResSizeItemModel> listResSizeItemModels = new ArrayList<>();
        for (int i = 0; i < selModels.size(); i++) {
            ResSizeItemModel selModel = selModels.get(i); // 示例：1:主体工程师

            List<ResSizeItemModel> dataSubAllGroup = null; //2:主体工程师
            try {
                dataSubAllGroup = mListDatasSubAll.get(selModel.group);
            } catch (Exception e) {
                dataSubAllGroup = null;
            }

            if (dataSubAllGroup != null) {
                for (int j = 0; j < dataSubAllGroup.size(); j++) {
                    ResSizeItemModel itemSubAll = dataSubAllGroup.get(j);
                    // equals compares group, key and value, so an externally built model finds the
                    // grid's own object, and that object is what gets cached.
                    if (itemSubAll.equals(selModel)) {
                        listResSizeItemModels.add(itemSubAll);
                        itemSubAll.sizeVM.isSel = true;
                        itemSubAll.sizeVM.isSelEnable = true;
                    } else {
                        itemSubAll.sizeVM.isSel = false;
                    }
                }
            }
        }
        mListDataCache.addAll(listResSizeItemModels);
        mListDataCacheTwo.addAll(listResSizeItemModels);

        // 没有匹配的项
        if (listResSizeItemModels.isEmpty()) {
            return;
        }
        // 点击选中第一项
        ResSizeItemModel selModel = listResSizeItemModels.get(0);
        int position = mListDatasSubAll.get(selModel.group).indexOf(selModel);
        if (position <= -1) {
            return;
        }
        // The first match is unselected so that the toggle in onClickItemOne selects it again
        // through the full click pipeline. The other matches end up in mListDataCacheTwo after
        // onClickItemTwo and are restored by onClickItemFour only if they still form a valid path
        // with it.
        selModel.sizeVM.isSel = false;
        onClickItem(selModel, position);
    }

    public void initListDataAllPowerPath() {
        mListDataAllPath.clear();
        for (int i = 0; i < mListDataSku.size(); i++) {
            ISkuItemModel skuItemDatum = mListDataSku.get(i);
            // The static delimiter ends as the last SKU's delimiter, so all SKUs are expected to
            // share one.
            ResSizeItemModel.delimiter = skuItemDatum.getDelimiter();
            List<String> pathList = getPowerList(mListDataSku.get(i));
            for (int k = 0; k < pathList.size(); k++) {
                mListDataAllPath.put(pathList.get(k), skuItemDatum);
            }
        }
    }

    public List<String> getPowerList(ISkuItemModel skuModel) {
        mDelimiter = skuModel.getDelimiter();
        String[] pathStrSplit = skuModel.getCondition().split(mDelimiter);  // a;b;c;d
        int validPathLength = pathStrSplit.length;
        List<String> result = new ArrayList<>();
        result.add("");
        // Each pass doubles the list by appending the next value to every existing entry. For
        // "red;256G", starting from one empty entry, the first pass adds "red" and the second adds
        // "256G" and "red;256G". Values keep their order, so n values give 2^n entries.
        for (int m = 0; m < validPathLength; m++) {
            int resultSize = result.size();
            for (int n = 0; n < resultSize; n++) {
                String item = result.get(n);
                // No delimiter is added after the empty entry, so single values carry no leading
                // delimiter.
                item += (item == null || "".equals(item)) ? "" : skuModel.getDelimiter();
                result.add(item + pathStrSplit[m]);
            }
        }
        return result;
    }

    /**
     * 每次对item的点击事件
     *
     * @param model
     * @param position
     */
    public void onClickItem(ResSizeItemModel model, int position) {
        if (!model.sizeVM.isSelEnable) { // 不可选中的，直接忽略
            return;
        }
        // The order matters: the caches are rewritten in Two and Four, other groups are reset in
        // Three before Four and Five recompute their flags, and the callbacks fire last.
        onClickItemOne(model, position);
        onClickItemTwo(model);
        onClickItemThree(model);
        onClickItemFour();
        onClickItemFive();
        onClickItemSix(); // 更新ui展示
        onClickItemSeven(); // sku选择完成时提示
    }

    /**
     * 对当前选中的进行极性互斥
     *
     * @param model
     * @param position
     */
    public void onClickItemOne(ResSizeItemModel model, int position) {
        List<ResSizeItemModel> subAllGroup = mListDatasSubAll.get(model.group);
        for (int i = 0; i < subAllGroup.size(); i++) {
            ResSizeItemModel item = subAllGroup.get(i);
            item.sizeVM.isSelEnable = true;
            // Clicking an already selected item unselects it; clicking another item selects it and
            // unselects the rest of its group.
            item.sizeVM.isSel = (position == i && !item.sizeVM.isSel);
        }
    }

    /**
     * 处理上次选中
     *
     * @param model
     */
    public void onClickItemTwo(ResSizeItemModel model) {
        for (int i = 0; i < mListDataCache.size(); i++) {
            // Only the first cached item of the clicked group is removed. The rest, which are
            // choices in other groups, are saved to mListDataCacheTwo. The cache is then reset to
            // just the clicked item, or left empty if it was unselected.
            if (model.group == mListDataCache.get(i).group) {
                mListDataCache.remove(i);
                break;
            }
        }
        mListDataCacheTwo.clear();
        mListDataCacheTwo.addAll(mListDataCache);
        mListDataCache.clear();
        if (model.sizeVM.isSel) {
            mListDataCache.add(model);
        }
    }

    /**
     * 重置未点击的组
     *
     * @param model
     */
    public void onClickItemThree(ResSizeItemModel model) {
        int modelGroupId = model.group;
        for (int i = 0; i < mListDatasSubAll.size(); i++) {
            if (i != modelGroupId) {
                // Other groups are reset to unselected and enabled; their earlier choices survive
                // only in mListDataCacheTwo.
                clearStatus(mListDatasSubAll.get(i));
            }
        }
    }

    /**
     * 恢复未点击项且判断选中的是否可点击
     */
    public void onClickItemFour() {
        for (int i = 0; i < mListDataCacheTwo.size(); i++) {
            ResSizeItemModel itemTwo = mListDataCacheTwo.get(i);
            // An earlier choice is kept if it forms a valid path with what is already cached.
            // Because the cache grows inside this loop, later entries are also checked against
            // choices restored earlier in it.
            boolean isSelEnable = isCheckEnable(itemTwo);
            itemTwo.sizeVM.isSelEnable = isSelEnable;
            if (itemTwo.sizeVM.isSelEnable) {
                itemTwo.sizeVM.isSel = true;
                mListDataCache.add(itemTwo);
            }
        }
    }

    /**
     * 其余项可选择处理
     */
    public void onClickItemFive() {
        for (int i = 0; i < mListDatasSubAll.size(); i++) {
            List<ResSizeItemModel> datas = mListDatasSubAll.get(i);
            for (int j = 0; j < datas.size(); j++) {
                ResSizeItemModel model = datas.get(j);
                // For an item in a group that already has a choice, the item replaces that choice
                // in the path, so enabled means switching to it still leads to some SKU.
                boolean isSelEnableOther = isCheckEnable(model);
                model.sizeVM.isSelEnable = isSelEnableOther;
            }
        }
    }

    public void onClickItemSix() {
        if (mDataObservable != null) {
            mDataObservable.notifyChanged();
        }
    }

    /**
     * 尺寸是否选择完成
     */
    public void onClickItemSeven() {
        // Completion needs as many cached choices as there are groups; for example, three groups
        // with two choices made does not fire.
        if (mListDataCache.size() == 0 || !(mListDataCache.size() == mListDataGroup.size())) { // 未全选
            return;
        }
        if (mDataObservable != null) {
            mDataObservable.selCompleted(getSelSkuItem());
        }
    }

    /**
     * 重置尺寸组
     *
     * @param list
     */
    private void clearStatus(List<ResSizeItemModel> list) {
        for (int i = 0; i < list.size(); i++) {
            ResSizeItemModel resSizeItemModel = list.get(i);
            resSizeItemModel.sizeVM.isSel = false;
            resSizeItemModel.sizeVM.isSelEnable = true;
        }
    }

    /**
     * 每个item是否可选
     * 判断依据：list: |尺寸 颜色 速度 | 尺寸|：1:m 0:n -> 1:i |
     * model |尺寸 颜色    | 尺寸| 移动到第1组、第0项，备份x： 1:i ——> 0:j
     * model |   x   颜色    | 尺寸| 添加到list ->
     * list: |尺寸 颜色 速度 | 尺寸|：1:m 0:n -> 1:i | 0:j
     *
     * 最终List<String>:尺寸:颜色:速度:尺寸
     *
     * @param model
     * @return
     */
    public boolean isCheckEnable(ResSizeItemModel model) {
        StringBuffer buffer = new StringBuffer();
        List<ResSizeItemModel> list = new ArrayList<>();
        list.addAll(mListDataCache);
        list.add(model);
        // Indexing by group puts the values in group order and lets the tested model replace the
        // cached choice of its own group, matching the key order used in mListDataAllPath.
        ResSizeItemModel[] endModels = new ResSizeItemModel[mListDataGroup.size()];
        for (int i = 0; i < list.size(); i++) {
            endModels[list.get(i).group] = list.get(i);
        }
        for (int i = 0; i < endModels.length; i++) {
            ResSizeItemModel item = endModels[i];
            if(item != null){
                buffer.append(item.value).append(ResSizeItemModel.delimiter);
            }
        }
        // Dropping the last character removes the trailing delimiter, which assumes a
        // one-character delimiter. For example, red and 256G give "red;256G".
        String path = buffer.substring(0 , buffer.length() - 1);
        return mListDataAllPath.containsKey(path);
    }

    /**
     * @return 获取当前选中的sku, 返回为null，是因为选择还未全部完成
     */
    public ISkuItemModel getSelSkuItem() {
        if (mListDataGroup == null || mListDataSku == null || mListDatasSubAll == null) {
            return null;
        }
        // With fewer cached choices than groups, the selection is incomplete. A complete path that
        // names no SKU also yields null from the map.
        if (mListDataCache.size() < mListDataGroup.size()) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        ResSizeItemModel[] endModels = new ResSizeItemModel[mListDataGroup.size()];
        for (int i = 0; i < mListDataCache.size(); i++) {
            endModels[mListDataCache.get(i).group] = mListDataCache.get(i);
        }
        for (int i = 0; i < endModels.length; i++) {
            ResSizeItemModel item = endModels[i];
            if (item != null) {
                buffer.append(item.value).append(ResSizeItemModel.delimiter);
            }
        }
        String path = buffer.length() > 0 ? buffer.substring(0 , buffer.length() - 1 ) : null;
        return mListDataAllPath.get(path);
    }

    public interface IDataObservable {
        void notifyChanged();

        void selCompleted(ISkuItemModel skuModel);
    }
}
