/*
 * Lists call bill records in one row layout, writing each record's mobile, call time and balance
 * into three text views; the rows take no clicks.
 */
package com.mivano.module_call;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.ResCallBillRecodeItemModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;

import java.util.List;

/**
 * 通话账单记录：号码、通话时间、余额，每行一条，只展示不跳转。
 */
public class CallBillRecodeListAdapter extends AbsBaseAdapter<CallBillRecodeListAdapter.Holder, ResCallBillRecodeItemModel> {

    public CallBillRecodeListAdapter(List<ResCallBillRecodeItemModel> datas) {
        super(datas);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, ResCallBillRecodeItemModel model) {
        // Fields are shown as received; a null one shows as empty.
        holder.mTvMobile.setText(model.mobile);
        holder.mTvTime.setText(model.callDateTime);
        holder.mTvBalance.setText(model.balance);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with parent for its layout params but not attached, because the RecyclerView
        // attaches rows itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_bill_recode, parent, false));
    }

    /**
     * Its fields are annotated with R.id values, and the Holder_ViewBinding class for this holder
     * looks up the same three ids.
     */
    public class Holder extends AbsBaseViewHolder {
        @BindView(R.id.tv_mobile)
        TextView mTvMobile;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_balance)
        TextView mTvBalance;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
