/*
 * Shows a list of PhotoUploadModel items as image cells and passes a tap on the last cell, when it
 * is flagged as the "add" item, to a listener. A bound cell loads imgUrl as a rounded remote image
 * when the URL is non-empty, and otherwise shows the drawable in imgRes. The host sets the
 * listener through setAdapterItemClickListener. A cell gets a click handler only if a listener is
 * set when that cell is bound, so cells bound earlier stay inert.
 */
package com.mivano.module_biz_my.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.PhotoUploadModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListener;
import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;

import java.util.List;

public class PhotoUploadAdapter extends AbsBaseAdapter<PhotoUploadAdapter.Holder, PhotoUploadModel> {

    IAdapterItemClickListener<PhotoUploadModel> mAdapterItemClickListener;

    public IAdapterItemClickListener getAdapterItemClickListener() {
        return mAdapterItemClickListener;
    }

    public void setAdapterItemClickListener(IAdapterItemClickListener<PhotoUploadModel> adapterItemClickListener) {
        mAdapterItemClickListener = adapterItemClickListener;
    }

    public PhotoUploadAdapter(List<PhotoUploadModel> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position, final PhotoUploadModel model) {

        if (TextUtils.isEmpty(model.imgUrl)) {
            // -1 means "no resource". With neither a URL nor a resource, the image view is left as
            // it is.
            if (model.imgRes != -1) {
                holder.mIv.setImageResource(model.imgRes);
            }
        } else {
            AppGlideModule.displayImgHasRadius(model.imgUrl, holder.mIv, 5);
        }

        // only the trailing "add" item reacts to clicks
        holder.mIv.setOnClickListener(null);
        // With 4 items only position 3 qualifies, and only if its model has isAdd set. Clearing
        // the listener first stops a recycled holder from keeping a handler from an earlier
        // position.
        if (position == getItemCount() - 1) {
            if (model.isAdd && mAdapterItemClickListener != null) {
                // position and model are captured at bind time, so the callback reports the values
                // from this bind.
                holder.mIv.setOnClickListener(view -> mAdapterItemClickListener.onClickItemListener(position, model));
            }
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false uses the parent only for layout parameters; the RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_upload, parent, false);
        return new Holder(view);
    }

    public class Holder extends AbsBaseViewHolder {

        @BindView(R2.id.iv)
        ImageView mIv;

        public Holder(View view) {
            super(view);
        }
    }
}
