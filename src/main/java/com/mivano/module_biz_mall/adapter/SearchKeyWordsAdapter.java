/*
 * Lists suggestion strings as one-text rows. mType holds the adapter's current mode, TYPE_SEARCH
 * by default, and serves both as every row's view type and as the first argument of the click
 * callback, so setType changes it for all rows at once. The click listener is optional and is
 * looked up only when a row is tapped.
 */
package com.mivano.module_biz_mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_biz_mall.R;
import com.mivano.module_biz_mall.R2;

import java.util.List;

/**
 * 搜索联想词列表。点击一行时把当前类型、位置和联想词交给监听器：
 * 类型0由页面直接搜索，类型1只把词填入搜索框。
 */
public class SearchKeyWordsAdapter extends AbsBaseAdapter<SearchKeyWordsAdapter.Holder, String> {
    public static final int TYPE_SEARCH = 0;
    public static final int TYPE_FILL = 1;

    public interface IKeyWordClickListener {
        void onClickKeyWord(int viewType, int position, String keyWord);
    }

    /**
     * Only TYPE_SEARCH and TYPE_FILL are defined, but setType stores any int without checking it.
     */
    int mType = TYPE_SEARCH;
    IKeyWordClickListener mAdapterItemClickListener;

    public SearchKeyWordsAdapter(List<String> datas) {
        super(datas);
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setAdapterItemClickListener(IKeyWordClickListener listener) {
        mAdapterItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so one holder kind and one layout serve all rows, and
        // onCreateViewHolder ignores viewType.
        return mType;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, String keyWord) {
        holder.mTvKeyWord.setText(keyWord);
        holder.itemView.setOnClickListener(v -> {
            // The type is read at tap time, so a later setType applies to rows already shown.
            if (mAdapterItemClickListener != null && keyWord != null) {
                mAdapterItemClickListener.onClickKeyWord(mType, position, keyWord);
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_key_word, parent, false));
    }

    public class Holder extends AbsBaseViewHolder {
        @BindView(R2.id.tv)
        TextView mTvKeyWord;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
