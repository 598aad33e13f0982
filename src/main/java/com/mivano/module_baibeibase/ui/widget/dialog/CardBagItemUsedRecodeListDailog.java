/*
 * Dialog that lists a card's usage records. It shows the card number and title, fills a vertical
 * RecyclerView from the model's list through CardBagItemUsedRecodeAdapter, and closes from its
 * confirm button.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rae.swift.Rx;
import com.mivano.module_baibeibase.R;
import com.mivano.module_baibeibase.model.ResCardBagRecodeModel;
import com.mivano.module_widget.dialog.AbsWindowDialog;

/**
 * 卡券使用记录
 */
public class CardBagItemUsedRecodeListDailog extends AbsWindowDialog<ResCardBagRecodeModel> {
    protected TextView mTvOrderNo;
    protected RecyclerView mRecyclerView;
    protected TextView mTvConfirm;
    protected TextView mTvTitle;

    public CardBagItemUsedRecodeListDailog(Context context) {
        super(context);
    }

    public CardBagItemUsedRecodeListDailog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @NonNull
    @Override
    protected View createContextView(ViewGroup parent, ResCardBagRecodeModel m) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list_card_bag_recode, parent, false);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvOrderNo = view.findViewById(R.id.tv_num);
        mRecyclerView = view.findViewById(R.id.rv);
        TextView tv_recode_title = view.findViewById(R.id.tv_recode_title);
        // mContext comes from the base dialog; the list scrolls vertically and is not reversed.
        LinearLayoutManager lm = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(lm);

        // The adapter gets m.list as given; the empty check below only changes the heading.
        CardBagItemUsedRecodeAdapter adapter = new CardBagItemUsedRecodeAdapter(m.list);
        mRecyclerView.setAdapter(adapter);

        // The fallback title is written back into the model, so the same model keeps "标题" if it is
        // shown again.
        if (TextUtils.isEmpty(m.title)) m.title = "标题";

        // When Rx.isEmpty reports the list empty, the record heading is replaced with a no-records
        // message; otherwise it keeps the layout's text.
        if (Rx.isEmpty(m.list)) {
            tv_recode_title.setText("消费记录：暂无消费记录");
        }

        mTvOrderNo.setText(m.cardNum);
        mTvTitle.setText(m.title);

        mTvConfirm.setOnClickListener(v -> dismiss());
        return view;
    }
}
