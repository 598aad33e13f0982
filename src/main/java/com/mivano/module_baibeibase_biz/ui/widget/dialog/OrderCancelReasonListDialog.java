/*
 * Shows cancellation reasons as a vertical single-choice list inside the shared list dialog. The
 * base dialog takes its list from getAdapter and getLayoutManager. Each row click rewrites the
 * isSel flags on the reason models themselves, so anyone holding those models later sees which
 * reason was picked.
 */
package com.mivano.module_baibeibase_biz.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.ResCancelReasonModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonListDailog2;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.R2;

import java.util.List;

public class OrderCancelReasonListDialog extends CommonListDailog2<List<ResCancelReasonModel>> {

    public OrderCancelReasonListDialog(Context context) {
        super(context);
        mCanceledOnTouchOutside = true;
    }

    public OrderCancelReasonListDialog(Context context, int themeResId) {
        super(context, themeResId);
        mCanceledOnTouchOutside = true;
    }

    @NonNull
    @Override
    public AbsBaseAdapter getAdapter(CommonListDailogModel<List<ResCancelReasonModel>> model) {
        // Selection flags are set on the same ResCancelReasonModel objects held in model.t, which
        // the confirm listener later receives.
        return new Adapter(model.t);
    }

    @Override
	@NonNull
	public RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
	}

    public class Adapter extends AbsBaseAdapter<Holder, ResCancelReasonModel> {

        public Adapter(List<ResCancelReasonModel> models) {
            super(models);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position, ResCancelReasonModel model) {
            holder.mTv.setText(model.reason);
            holder.mIv.setSelected(model.isSel);

            // Clicking the already selected row does nothing. Otherwise every flag is cleared and
            // this row's flag is set, so at most one reason is selected, and then all rows rebind
            // to update their icons.
            holder.itemView.setOnClickListener(v -> {
                if (model.isSel) {
                    return;
                }
                for (int i=0;i<mDatas.size();i++) {
                    mDatas.get(i).isSel = false;
                }
                model.isSel = true;
                notifyDataSetChanged();
            });
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel_order_reason, parent, false));
        }
    }

    /**
     * mTv and mIv are filled by OrderCancelReasonListDialog$Holder_ViewBinding from the tv and iv
     * ids.
     */
    public class Holder extends AbsBaseViewHolder {
        @BindView(R2.id.tv)
        TextView mTv;
        @BindView(R2.id.iv)
        ImageView mIv;
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
