/*
 * Lists help and jump entries built from CommonItemJumpModel items, choosing a row layout from
 * each item's viewType and opening a destination on tap. getItemViewType maps the 1001 marker to
 * the adapter-wide type from setType. onCreateViewHolder turns type 0 into a helper row, 1002 into
 * a two-text row and anything else into a common row, and the bind method dispatches on the holder
 * class. Helper rows open a detail screen by id. Other rows first offer the tap to an optional
 * listener, then route to a path, which is rebuilt as a webview path when the item carries a url
 * or html.
 */
package com.mivano.module_biz_my.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.CommonItemJumpModel;
import com.mivano.module_baibeibase.model.ResHelperItemModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListener;
import com.mivano.module_biz_my.R;

import java.util.List;

public class HelperAdapter extends AbsBaseAdapter<AbsBaseViewHolder, CommonItemJumpModel> {

    public static final int TYPE_HELPER = 0;
    public static final int TYPE_COMMON_JUMPER = 1;

    /**
     * Defaults to 0, the helper type, so items marked 1001 become helper rows until setType is
     * called.
     */
    private int mType;
    /**
     * Optional; when set and it returns true for a tap, the default routing below is skipped.
     */
    private IAdapterItemClickListener<CommonItemJumpModel> mIAdapterItemClickListener;

    public IAdapterItemClickListener getAdapterItemClickListener() {
        return mIAdapterItemClickListener;
    }

    public void setAdapterItemClickListener(IAdapterItemClickListener<CommonItemJumpModel> l) {
        mIAdapterItemClickListener = l;
    }


    public HelperAdapter(List<CommonItemJumpModel> datas) {
        super(datas);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item with viewType 1002 yields 1002, while one with 1001 yields mType,
        // which is 0 unless setType changed it.
        int viewType = mDatas.get(position).viewType;
        // 1001 means "use the adapter's own type"
        if (1001 == viewType) {
            return mType;
        }
        return viewType;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public void onBindViewHolder(@NonNull AbsBaseViewHolder holder, int position, CommonItemJumpModel data) {
        // HelperHolder and CommonItemHolder2 are tested before CommonItemHolder because both
        // extend it; testing the parent first would send them all to the common bind.
        if (holder instanceof HelperAdapter.HelperHolder) {
            onBindViewHolder((HelperAdapter.HelperHolder) holder, position, data);
        } else if (holder instanceof HelperAdapter.CommonItemHolder2) {
            onBindViewHolder((HelperAdapter.CommonItemHolder2) holder, position, data);
        } else if (holder instanceof HelperAdapter.CommonItemHolder) {
            onBindViewHolder((HelperAdapter.CommonItemHolder) holder, position, data);
        }
    }

    public void onBindViewHolder(@NonNull HelperAdapter.HelperHolder holder, int position, CommonItemJumpModel data) {
        // Helper rows must hold ResHelperItemModel instances; any other CommonItemJumpModel
        // subtype here throws ClassCastException.
        ResHelperItemModel model = (ResHelperItemModel) data;
        holder.mTvTitle.setText(model.title);
        holder.itemView.setOnClickListener(view -> AppRouter.routeToMyAnnoDetail(view.getContext(), model.id, "type_helper"));
    }

    public void onBindViewHolder(@NonNull HelperAdapter.CommonItemHolder2 holder, int position, CommonItemJumpModel data) {
        // Only the shared title and arrow are filled; tv_two is left with whatever the layout or a
        // recycled row holds.
        onBindViewHolder((HelperAdapter.CommonItemHolder) holder, position, data);
    }

    public void onBindViewHolder(@NonNull HelperAdapter.CommonItemHolder holder, int position, CommonItemJumpModel data) {
        holder.mIv.setVisibility(data.hasArrowRight ? View.VISIBLE : View.GONE);
        holder.mTvTitle.setText(data.title);
        // The click lambda captures the position and item from bind time, not the holder's current
        // adapter position.
        holder.itemView.setOnClickListener(view -> {
            if (null != mIAdapterItemClickListener && mIAdapterItemClickListener.onClickItemListener(position, data)) {
                return;
            }
            // With neither url nor html set, data.path is left unchanged and routed as is.
            if (TextUtils.isEmpty(data.url) && TextUtils.isEmpty(data.html)) {

            } else {
                // This builds, for example,
                // "/base/webview?android.intent.extra.TITLE=Help&url_webview=<url>". html wins
                // over url, and the values are appended URI-encoded.
                StringBuffer sb = new StringBuffer("/base/webview");
                sb.append("?");
                // The title pair ends with an ampersand so that the html or url pair can follow it
                // directly.
                if (!TextUtils.isEmpty(data.title)) {
                    sb.append("android.intent.extra.TITLE");
                    sb.append("=");
                    sb.append(Uri.encode(data.title));
                    sb.append("&");
                }
                if (!TextUtils.isEmpty(data.html)) {
                    sb.append("html_webview");
                    sb.append("=");
                    sb.append(Uri.encode(data.html));
                } else {
                    sb.append("url_webview");
                    sb.append("=");
                    sb.append(Uri.encode(data.url));
                }
                // The built path overwrites the path stored on the item itself, so the model keeps
                // the webview path afterwards.
                data.path = sb.toString();
            }
            // For rows with no url or html this routes to whatever path the item already carried.
            AppRouter.route(view.getContext(), data.path);
        });
    }


    @NonNull
    @Override
    public AbsBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 0 and 1002 have their own layouts; 1 (TYPE_COMMON_JUMPER) and every other value
        // fall to the common row.
        switch (viewType) {
            case TYPE_HELPER:
                return new HelperAdapter.HelperHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_helper_list, parent, false));
            case 1002:
                return new HelperAdapter.CommonItemHolder2(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_common_jump_2, parent, false));
            default:
                return new HelperAdapter.CommonItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_common_jump, parent, false));
        }
    }


    /**
     * Base row holder whose title and arrow image are set by its binding class.
     */
    public class CommonItemHolder extends AbsBaseViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv)
        ImageView mIv;

        public CommonItemHolder(View itemView) {
            super(itemView);
        }

    }

    public class CommonItemHolder2 extends HelperAdapter.CommonItemHolder {

        @BindView(R.id.tv_two)
        TextView mTvTwo;

        public CommonItemHolder2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Redeclares mTvTitle and hides the inherited field. The helper bind writes this one, while
     * the inherited field, set by the parent binding, points to the same tv_title view.
     */
    public class HelperHolder extends HelperAdapter.CommonItemHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public HelperHolder(View itemView) {
            super(itemView);
        }
    }
}
