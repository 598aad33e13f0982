/*
 * Shows a list of balance, points or token change records, one row per ResBalanceRecodeModel, with
 * its type text, time and signed amount. A single adapter-wide type set through setType decides
 * both the view type of every row and whether the amount gets a points suffix. Rows bound before a
 * setType call keep their old text. Binding first fills the shared fields, then dispatches on the
 * holder's subclass to per-type hooks.
 */
package com.mivano.module_biz_my.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.ResBalanceRecodeModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_biz_my.R;

import java.util.List;

public class BalanceRecodeListAdapter extends AbsBaseAdapter<BalanceRecodeListAdapter.Holder, ResBalanceRecodeModel> {

    public static final int TYPE_BALANCE_RECODE = 0;
    public static final int TYPE_INTEGRAL_RECODE = 1;
    public static final int TYPE_TOKEN_RECODE = 2;

    /**
     * Not tied to any data item, so every row shares it; it defaults to the balance type.
     */
    private int mType = TYPE_BALANCE_RECODE;

    public BalanceRecodeListAdapter(List<ResBalanceRecodeModel> datas) {
        super(datas);
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same value, so one list never mixes holder classes.
        return mType;
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceRecodeListAdapter.Holder holder, int position, ResBalanceRecodeModel model) {
        onBindViewCommonHolder(holder, position, model);
        // The common fields are filled before the subclass hook runs, so a hook can rely on them
        // being set.
        if (holder instanceof IntegralHolder) {
            onBindViewHolder((IntegralHolder) holder, position, model);
        } else if (holder instanceof PropertyHolder) {
            onBindViewHolder((PropertyHolder) holder, position, model);
        }

    }

    public void onBindViewCommonHolder(@NonNull BalanceRecodeListAdapter.Holder holder, int position, ResBalanceRecodeModel model) {
        holder.mTvType.setText(FormatUtils.getTxtReplaceNull(model.tradeType));
        holder.mTvTime.setText(FormatUtils.getTxtReplaceNull(model.createTime));
        String amount = FormatUtils.formatAmount(model.changeAmount);
        // An amount containing a minus sign keeps the formatted text as is. Anything else,
        // including a null or empty amount, gets a leading plus, so "5" shows as "+" followed by
        // formatAmount's text for it.
        if (!TextUtils.isEmpty(model.changeAmount) && model.changeAmount.contains("-")) {

        } else {
            amount = "+" + amount;
        }
        // Only the points type appends the points unit after the signed amount; balance and token
        // rows show the bare signed amount.
        if (TYPE_INTEGRAL_RECODE == mType) {
            amount = String.format("%s积分", amount);
        }
        holder.mTvAmount.setText(amount);
    }

    @NonNull
    @Override
    public BalanceRecodeListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Balance, token and any other view type get a plain Holder, and only the points type gets
        // an IntegralHolder; both inflate the same row layout.
        if (TYPE_INTEGRAL_RECODE != viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_balance_recode, parent, false));
        } else {
            return new IntegralHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_balance_recode, parent, false));
        }
    }

    public void onBindViewHolder(@NonNull IntegralHolder holder, int position, ResBalanceRecodeModel data) {

    }

    public void onBindViewHolder(@NonNull PropertyHolder holder, int position, ResBalanceRecodeModel data) {

    }

    class Holder extends AbsBaseViewHolder {

        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_amount)
        TextView mTvAmount;

        public Holder(View itemView) {
            super(itemView);
        }
    }

    class PropertyHolder extends Holder {
        public PropertyHolder(View itemView) {
            super(itemView);
        }
    }

    class IntegralHolder extends Holder {
        public IntegralHolder(View itemView) {
            super(itemView);
        }
    }
}
