/*
 * Base RecyclerView adapter that holds its items in mDatas and forwards each bind to a
 * three-argument onBindViewHolder that also receives that position's item. setDatas copies new
 * items into the adapter's own list, then refreshes every row.
 */
package com.mivano.module_baibeibase.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter基类
 * item对应的ViewHolder必须继承AbsBaseViewHolder，因为在AbsBaseViewHolder进行了
 * 对资源文件的初始化
 *
 * @param <VH>
 * @param <T>
 */
public abstract class AbsBaseAdapter<VH extends AbsBaseViewHolder, T>
        extends RecyclerView.Adapter<VH> {

    protected List<T> mDatas;

    public AbsBaseAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public void setDatas(List<T> datas) {
        // Skipping the copy when datas is mDatas itself matters, because clear() would empty the
        // source before addAll reads it. notifyDataSetChanged still runs for null or same-list
        // input.
        if (datas != null && datas != mDatas) {
            if (this.mDatas == null) {
                this.mDatas = new ArrayList<>();
            }
            this.mDatas.clear();
            this.mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItemData(int position) {
        // A position outside the list yields null instead of throwing.
        if (position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        onBindViewHolder(holder, position, getItemData(position));
    }

    public abstract void onBindViewHolder(@NonNull VH holder, final int position, T data);

}
