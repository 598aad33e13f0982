/*
 * Base RecyclerView adapter over a List. Subclasses create and bind holders through the
 * three-argument hooks, while this class stores each bound position as the item view's tag and
 * reads it back in one click listener set per holder. A click calls the onItemClick hook first,
 * then the optional external listener. The inflater is created lazily from the first parent seen,
 * so inflater() returns null until a holder has been created.
 */
package com.bramerel.basic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rae.swift.Rx;

import java.util.List;

public abstract class BasicRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected LayoutInflater mInflater;
    protected List<T> mDataList;

    private OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }

        final VH vh = onCreateViewHolder(mInflater, parent, viewType);

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the position from the last onBindViewHolder, not the current
                // adapter position, and an index past the list wraps: tag 7 with 5 items gives
                // item 2.
                int position = (int) v.getTag();
                T item = mDataList.get(position % mDataList.size());
                onItemClick(v, position, item);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, item);
                }
            }
        });
        return vh;
    }

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType);

    protected void onItemClick(View v, int position, T item) {

    }

    public interface OnItemClickListener<T> {
        public void onItemClick(View v, int position, T item);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The click listener casts this tag to int, so every bound item view carries its position
        // here.
        holder.itemView.setTag(position);
        onBindViewHolder(holder, position, getDataItem(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T data);

    protected T getDataItem(int position) {
        if (mDataList == null) return null;
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Nullable
    protected View inflater(int resId, ViewGroup parent) {
        if (mInflater == null) return null;

        return mInflater.inflate(resId, parent, false);
    }


    protected int getViewTypeCount() {
        return 0;
    }

    /**
     * 设置数据list 不要重复设置
     *
     * @param dataList
     */
    public void setDataList(List<T> dataList) {
        // Replacing a list clears the old one in place, so a caller still holding it sees it
        // emptied; passing the same list again keeps its contents.
        if (mDataList != null && mDataList != dataList) {
            mDataList.clear();
            mDataList = null;
        }
        mDataList = dataList;
    }

    /**
     * 移除数据,立即刷新列表
     *
     * @param t
     */
    public void remove(T t) {
        mDataList.remove(t);
        notifyDataSetChanged();
    }

    /**
     * 清楚数据,注意:必须访问过setDataList()方法之后使用,否则mDataList为null
     */
    public void clear() {
        // Unlike remove, this does not notify the adapter, so callers must refresh the view
        // themselves.
        if (mDataList != null) {
            mDataList.clear();
        }
    }

    /**
     * 获取数据长度
     *
     * @return
     */
    public int getRawCount() {
        return Rx.getCount(mDataList);
    }


}
