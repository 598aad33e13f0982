/*
 * Binds image-and-title items that open a URL when tapped, reusing the parent adapter's Holder.
 * The generic bind override sends only holders of the parent Holder type on to the typed overload,
 * which loads the image, sets the title and sets the click handler.
 */
package com.mivano.module_baibeibase_biz.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.IJumperModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;

import java.util.List;

public class CommonImgAndTxtJumpAdapterV2 extends CommonImgAndTxtJumpAdapter {

    public CommonImgAndTxtJumpAdapterV2(List mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindViewHolder(@NonNull AbsBaseViewHolder holder, int position, Object data) {
        // Holders of any other type are skipped, so their views keep whatever they last showed.
        if (holder instanceof CommonImgAndTxtJumpAdapter.Holder) {
            onBindViewHolder((CommonImgAndTxtJumpAdapter.Holder) holder, position, data);
        }
    }

    public void onBindViewHolder(@NonNull Holder holder, int position, Object data) {
        // The cast throws ClassCastException if an item does not implement IJumperModel.
        IJumperModel jumperModel = (IJumperModel) data;
        AppGlideModule.displayImg(jumperModel.getImg(), holder.mIv);
        holder.mTvTitle.setText(jumperModel.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // A null or empty URL makes the tap do nothing. The listener is still set on each
            // bind, so it replaces the one left on a recycled row.
            if (!TextUtils.isEmpty(jumperModel.getUrl())) {
                AppRouter.route(v.getContext(), jumperModel.getUrl());
            }
        });
    }
}
