/*
 * Lists addresses in a RecyclerView, inflating each row from item_addr_list and binding it from a
 * ResAddrssModel. The edit text on a row routes to the address add screen with that row's model.
 * When an item click listener has been set, tapping the whole row reports its position and model
 * to that listener.
 */
package com.mivano.module_biz_my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListener;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;

import java.util.List;

public class AddrAdapter extends AbsBaseAdapter<AddrAdapter.Holder, ResAddrssModel> {
    IAdapterItemClickListener<ResAddrssModel> mAdapterItemClickListener;

    public IAdapterItemClickListener getAdapterItemClickListener() {
        return mAdapterItemClickListener;
    }

    public void setAdapterItemClickListener(IAdapterItemClickListener<ResAddrssModel> pAdapterItemClickListener) {
        mAdapterItemClickListener = pAdapterItemClickListener;
    }

    public AddrAdapter(List<ResAddrssModel> pList) {
        super(pList);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder pHolder, int pPosition, ResAddrssModel pR) {
        // The name uses the one-argument form of getTxtReplaceNull; the mobile uses the
        // two-argument form with an explicit fallback.
        pHolder.mTvName.setText(FormatUtils.getTxtReplaceNull(pR.getReceivingName()));
        pHolder.mTvMobile.setText(FormatUtils.getTxtReplaceNull(pR.getReceivingMobile(), ""));

        // Joins province, city, area and street in that order, separated by single spaces.
        // String.format prints a null part as "null", so province "P" with a null city gives "P
        // null ...".
        String addr = String.format("%s %s %s %s", pR.getProvince(), pR.getCity(), pR.getArea(), pR.getReceivingAddress());
        pHolder.mTvAddr.setText(addr);

        // GONE rather than INVISIBLE, so a row that is not the default takes no space for the
        // flag.
        pHolder.mTvFlag.setVisibility(pR.isDefaultAddr() ? View.VISIBLE : View.GONE);
        pHolder.mTvEdit.setOnClickListener(pV -> {
            AppRouter.routeToMyAddrAdd(pV.getContext(), pR);
        });

        // The listener is read at bind time. Rows bound before it was set get no row click until
        // they are bound again.
        if (mAdapterItemClickListener != null) {
            pHolder.itemView.setOnClickListener(pV -> {
                // pPosition is captured when the row is bound, so it stays stale if items move
                // without a rebind.
                mAdapterItemClickListener.onClickItemListener(pPosition, pR);
            });
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup pViewGroup, int pI) {
        return new Holder(LayoutInflater.from(pViewGroup.getContext())
                .inflate(R.layout.item_addr_list, pViewGroup, false));
    }

    public class Holder extends AbsBaseViewHolder {
        @BindView(R2.id.tv_name)
        TextView mTvName;

        @BindView(R2.id.tv_mobile)
        TextView mTvMobile;

        @BindView(R2.id.tv_flag)
        TextView mTvFlag;

        @BindView(R2.id.tv_address)
        TextView mTvAddr;

        @BindView(R2.id.tv_edit)
        TextView mTvEdit;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
