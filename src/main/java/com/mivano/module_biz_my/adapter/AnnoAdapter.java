/*
 * Shows announcements in a RecyclerView, inflating each row from item_anno_list. A row shows the
 * item's title, its creation time text unchanged, and its image with rounded corners. Tapping a
 * row routes to the announcement detail screen with the item's id and the fixed "type_anno" type
 * string. The row click is set on every bind, so a recycled holder always routes to its current
 * item.
 */
package com.mivano.module_biz_my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResAnnoItemModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;

import java.util.List;

public class AnnoAdapter extends AbsBaseAdapter<AnnoAdapter.Holder, ResAnnoItemModel> {
    public AnnoAdapter(List<ResAnnoItemModel> pList) {
        super(pList);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder pHolder, int pPosition, ResAnnoItemModel pR) {
        pHolder.mTvTitle.setText(pR.title);
        pHolder.mTvTime.setText(pR.creatTime);

        AppGlideModule.displayImgHasRadius(pR.image, pHolder.mIv, 5);

        pHolder.itemView.setOnClickListener(pV -> {
            AppRouter.routeToMyAnnoDetail(pV.getContext(), pR.id, "type_anno");
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup pViewGroup, int pI) {
        return new Holder(LayoutInflater.from(pViewGroup.getContext())
                .inflate(R.layout.item_anno_list, pViewGroup, false));
    }

    /**
     * The three fields are filled by AnnoAdapter$Holder_ViewBinding using the same ids as these
     * annotations.
     */
    public class Holder extends AbsBaseViewHolder {
        @BindView(R2.id.iv)
        ImageView mIv;

        @BindView(R2.id.tv_title)
        TextView mTvTitle;

        @BindView(R2.id.tv_time)
        TextView mTvTime;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
