/*
 * Lists bank sub-info entries by name and reports the one the user picks. Each bound row gets a
 * click action that does two things in order. First it posts an OpenAccountBankSubInfoSelEvent
 * carrying the row's model on the default EventBus. Then it calls the optional item-click listener
 * with the position and model, so event subscribers and the listener both see every pick.
 */
package com.mivano.module_biz_my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.ResOpenAccountBankSubInfoModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListener;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.OpenAccountBankSubInfoSelEvent;
import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OpenAcountSelBankSubInfoAdapter extends AbsBaseAdapter<OpenAcountSelBankSubInfoAdapter.Holder, ResOpenAccountBankSubInfoModel> {
    IAdapterItemClickListener<ResOpenAccountBankSubInfoModel> mAdapterItemClickListener;

    /**
     * Returns the listener as a raw type, so callers lose its generic model type.
     */
    public IAdapterItemClickListener getAdapterItemClickListener() {
        return mAdapterItemClickListener;
    }

    public void setAdapterItemClickListener(IAdapterItemClickListener<ResOpenAccountBankSubInfoModel> adapterItemClickListener) {
        mAdapterItemClickListener = adapterItemClickListener;
    }

    public OpenAcountSelBankSubInfoAdapter(List<ResOpenAccountBankSubInfoModel> datas) {
        super(datas);
    }

    @Override
    public void onBindViewHolder(@NonNull OpenAcountSelBankSubInfoAdapter.Holder holder, int position, ResOpenAccountBankSubInfoModel model) {
        holder.mTvName.setText(FormatUtils.getTxtReplaceNull(model.lname));
        // Setting the click action on every bind replaces the one left over from the model this
        // recycled view showed before.
        holder.itemView.setOnClickListener(view -> {
            // The event is posted before the listener runs, so subscribers are notified even when
            // no listener is set.
            EventBus.getDefault().post(new OpenAccountBankSubInfoSelEvent(model));
            if (mAdapterItemClickListener != null) {
                mAdapterItemClickListener.onClickItemListener(position, model);
            }
        });
    }

    @Override
    public OpenAcountSelBankSubInfoAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_account_sel_sub_bank_info, parent, false));
    }

    public class Holder extends AbsBaseViewHolder {
        @BindView(R2.id.tv_name)
        TextView mTvName;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
