/*
 * Adapts a list of any item type to rows inflated from item_common_img_txt_jump, with the holder's
 * views filled in by the ButterKnife binding. onCreateViewHolder makes a Holder for every view
 * type. onBindViewHolder loads the item's image through AppGlideModule, sets its title, and
 * installs a click listener that passes the item's URL to AppRouter.
 */
package com.mivano.module_baibeibase_biz.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.IJumperModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.R2;

import java.util.List;

/**
 * 图标+文字的跳转入口（如首页导航格子）
 * Each item shows an icon above a title; a tap routes to the item's URL. Items that are not
 * IJumperModel are left blank.
 */
public class CommonImgAndTxtJumpAdapter<T> extends AbsBaseAdapter<AbsBaseViewHolder, T> {

    public CommonImgAndTxtJumpAdapter(List<T> mDatas) {
        super(mDatas);
    }

    @NonNull
    @Override
    public AbsBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_common_img_txt_jump, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AbsBaseViewHolder holder, int position, T data) {
        // Only a Holder carries the image and title views. Any other holder is left untouched.
        if (!(holder instanceof Holder)) {
            return;
        }
        Holder h = (Holder) holder;
        if (!(data instanceof IJumperModel)) {
            // Clearing matters for recycled rows, which would otherwise keep the previous item's
            // image, title and click.
            h.mIv.setImageDrawable(null);
            h.mTvTitle.setText(null);
            h.itemView.setOnClickListener(null);
            return;
        }
        IJumperModel model = (IJumperModel) data;
        AppGlideModule.displayImg(model.getImg(), h.mIv);
        h.mTvTitle.setText(model.getTitle());
        // The URL is read when tapped, not when bound, so the tap uses the model's value at that
        // moment.
        h.itemView.setOnClickListener(v -> {
            // An empty URL does nothing, rather than the router's "empty path" toast.
            if (!TextUtils.isEmpty(model.getUrl())) {
                AppRouter.route(v.getContext(), model.getUrl());
            }
        });
    }

    public static class Holder extends AbsBaseViewHolder {
        @BindView(R2.id.iv)
        ImageView mIv;
        @BindView(R2.id.tv_title)
        TextView mTvTitle;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
