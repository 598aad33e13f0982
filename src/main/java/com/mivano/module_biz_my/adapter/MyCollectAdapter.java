/*
 * Shows a list of collected products and lets the user either open one or, in edit mode, toggle
 * its selection. Binding fills the image, name and price text, and shows the selector only in edit
 * mode. A row click goes through onClickSelByModel. In edit mode that flips the model's isSel flag
 * and reports the change to the listener; otherwise it routes to the product detail page.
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
import com.mivano.module_baibeibase.model.ResMyCollectModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;

import java.util.List;

public class MyCollectAdapter extends AbsBaseAdapter<MyCollectAdapter.Holder, ResMyCollectModel> {
    boolean isEditPattern;

    public boolean isEditPattern() {
        return isEditPattern;
    }

    /**
     * Only stores the flag; rows already on screen keep their selector visibility until they are
     * bound again.
     */
    public void setEditPattern(boolean editPattern) {
        isEditPattern = editPattern;
    }

    IMyCollectListener mMyCollectListener;

    public IMyCollectListener getMyCollectListener() {
        return mMyCollectListener;
    }

    public void setMyCollectListener(IMyCollectListener myCollectListener) {
        mMyCollectListener = myCollectListener;
    }

    public MyCollectAdapter(List<ResMyCollectModel> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCollectAdapter.Holder holder, int position, ResMyCollectModel model) {
        AppGlideModule.displayImgHasRadius(model.productImg, holder.mIv, 3);
        holder.mTvIntegral.setText(model.getPriceWithUnit());
        holder.mTvName.setText(model.productName);
        if (isEditPattern) {
            holder.mIvSelector.setVisibility(View.VISIBLE);
            // The selector's selected state mirrors model.isSel, so a recycled view shows the
            // state of the model it now holds.
            holder.mIvSelector.setSelected(model.isSel);
        } else {
            holder.mIvSelector.setVisibility(View.GONE);
        }
        // The lambda captures this holder, model and position, so each rebind replaces the
        // previous click action on the recycled view.
        holder.itemView.setOnClickListener(v -> {
            onClickSelByModel(holder, model, position);
        });
    }

    private void onClickSelByModel(Holder holder, ResMyCollectModel model, int position) {
        if (isEditPattern) {
            // The flag lives on the model, not the view, so the selection survives scrolling and
            // recycling; the listener receives the model after it has been flipped.
            model.isSel = !model.isSel;
            holder.mIvSelector.setSelected(model.isSel);
            if (mMyCollectListener != null) {
                mMyCollectListener.onClickProductNormalByEditPattern(position, model);
            }
            return;
        }
        // Outside edit mode the click opens product detail for the model's shelfId, using the
        // image view's context.
        AppRouter.routeToMallProductDetial(holder.mIv.getContext(), model.shelfId);
    }

    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collect, parent, false));
    }

    public class Holder extends AbsBaseViewHolder {
        @BindView(R2.id.iv_selector)
        ImageView mIvSelector;
        @BindView(R2.id.iv)
        ImageView mIv;
        @BindView(R2.id.tv_name)
        TextView mTvName;
        @BindView(R2.id.tv_integral)
        TextView mTvIntegral;

        public Holder(View itemView) {
            super(itemView);
        }
    }

    public interface IMyCollectListener {
        public void onClickProductNormalByNormalPattern(int pos, ResMyCollectModel model);

        public void onClickProductNormalByEditPattern(int pos, ResMyCollectModel model);
    }
}
