/*
 * Shows a drop-down list of saved login accounts below an anchor view. showAsDropDown builds a
 * PopupWindow as wide as the anchor and 200 dp tall, whose content is a vertical RecyclerView.
 * LoginAccountAdapter fills each row, built as a LoginAccountHolder, with the account and pwd of
 * one model. A row tap goes through the adapter's listener to the caller's listener and then
 * closes the popup.
 */
package com.mivano.module_baibeibase_biz.ui.widget.pop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.LoginAccountInfoModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListenerV2;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_widget.ViewUtils;

import java.util.List;

public class LoginAccountHistoryPopUtils {

    public static final void showAsDropDown(View bindView, List<LoginAccountInfoModel> modeList,
                                            final IAdapterItemClickListenerV2<LoginAccountInfoModel> listener) {
        // getMeasuredWidth returns 0 until the anchor has been measured, so this should be called
        // after layout. The 200 dp height is converted to pixels for the current screen density.
        final PopupWindow pw = new PopupWindow(bindView.getMeasuredWidth(), ViewUtils.dip2px(bindView.getContext(), 200));
        final View contentView = LayoutInflater.from(bindView.getContext()).inflate(R.layout.lay_pop_login_account_history, null, false);
        pw.setContentView(contentView);
        pw.setOutsideTouchable(true);
        final RecyclerView rv = (RecyclerView) contentView;
        final LoginAccountAdapter mAdapter = new LoginAccountAdapter(modeList);
        // Wraps the caller's listener, which may be null, so that every row tap also dismisses the
        // popup.
        mAdapter.setItemClickListener((position, tag, data) -> {
            if (null != listener) listener.onClickItemListener(position, tag, data);
            pw.dismiss();
            return false;
        });
        rv.setLayoutManager(new LinearLayoutManager(bindView.getContext(), RecyclerView.VERTICAL, false));
        rv.setAdapter(mAdapter);
        // Opens directly under the anchor, with a 5 px vertical gap and no horizontal offset.
        pw.showAsDropDown(bindView, 0, 5);
    }

    public static class LoginAccountHolder extends AbsBaseViewHolder {
        @BindView(R.id.tv_account)
        TextView mTvAccount;
        @BindView(R.id.tv_pwd)
        TextView mTvPwd;

        public LoginAccountHolder(View itemView) {
            super(itemView);
        }
    }

    public static class LoginAccountAdapter extends AbsBaseAdapter<LoginAccountHolder, LoginAccountInfoModel> {

        IAdapterItemClickListenerV2<LoginAccountInfoModel> mItemClickListener;

        public IAdapterItemClickListenerV2<LoginAccountInfoModel> getItemClickListener() {
            return mItemClickListener;
        }

        public void setItemClickListener(IAdapterItemClickListenerV2<LoginAccountInfoModel> itemClickListener) {
            mItemClickListener = itemClickListener;
        }

        public LoginAccountAdapter(List<LoginAccountInfoModel> list) {
            super(list);
        }

        @Override
        public void onBindViewHolder(@NonNull LoginAccountHolder holder, int position, LoginAccountInfoModel data) {
            holder.mTvAccount.setText(data.account);
            holder.mTvPwd.setText(data.pwd);

            // A click handler is attached only if a listener was set before this row was bound,
            // and it passes the position value from bind time together with an empty tag.
            if (mItemClickListener != null)
                holder.itemView.setOnClickListener(v -> mItemClickListener.onClickItemListener(position, "", data));

        }

        @NonNull
        @Override
        public LoginAccountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_login_account_list, parent, false);
            return new LoginAccountHolder(view);
        }
    }

}
