/*
 * Adapter that shows a numbered list of tip strings, one row per string, with each number taken
 * from the row position.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.R;
import com.mivano.module_baibeibase.R2;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;

import java.util.List;

public class CardBagUseTipsAdapter extends AbsBaseAdapter<CardBagUseTipsAdapter.Holder, String> {
    public CardBagUseTipsAdapter(List<String> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, String data) {
        // Evaluated left to right, position + 1 is added as numbers before "." is appended:
        // position 0 gives "1.", and position 9 gives "10.".
        holder.mTvNum.setText(position + 1 + ".");
        holder.mTvContext.setText(data);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows inflate item_dialog_list_card_bag_use_tips against parent without attaching, so
        // each row keeps its layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list_card_bag_use_tips, parent, false));
    }

    public static class Holder extends AbsBaseViewHolder {
        @BindView(R2.id.tv_num)
        public TextView mTvNum;
        @BindView(R2.id.tv_context)
        public TextView mTvContext;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
