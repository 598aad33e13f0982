/*
 * Holds one selectable choice: its group index, the group title, the choice text and a SizeVM with
 * its selection state. Equality ignores that state.
 */
package com.mivano.module_baibeibase.ui.sku;

import android.text.TextUtils;

/**
 * Description：尺寸model
 */
public class ResSizeItemModel {
    public int group; // 组id
    public String key; // 标题
    public String value; // 子标题
    public SizeVM sizeVM;
    /**
     * Shared by all instances. SkuHelper sets it from the SKUs while building paths and uses it to
     * join choice values.
     */
    public static String delimiter;
    public ResSizeItemModel(int group, String key, String value) {
        this.group = group;
        this.key = key;
        this.value = value;
        sizeVM = new SizeVM();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ResSizeItemModel that = (ResSizeItemModel) obj;
        // Two items match only when group, key and value agree and key and value are non-empty, so
        // an item with empty text never equals another instance.
        if (this.group == that.group) {
            if (!TextUtils.isEmpty(this.key) && this.key.equals(that.key)) {
                if (!TextUtils.isEmpty(this.value) && this.value.equals(that.value)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (group * 31 + (key == null ? 0 : key.hashCode())) * 31 + (value == null ? 0 : value.hashCode());
    }
}
