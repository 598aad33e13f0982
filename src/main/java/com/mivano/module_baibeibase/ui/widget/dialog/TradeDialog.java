/*
 * Trade detail dialog: a CommonListDailog1 whose payload is an ITradeDialogModel. getAdapter
 * flattens that model into four TradeDialogItemModel rows and hands them to TradeAdapter, which is
 * laid out by a vertical LinearLayoutManager. Each row is a Holder whose single TextView, bound
 * from tv_title, shows the title and value joined by a full-width colon.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivano.module_baibeibase.R;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易详情
 */
public class TradeDialog extends CommonListDailog1<ITradeDialogModel> {

    public TradeDialog(Context context) {
        super(context);
    }

    public TradeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @NonNull
    @Override
    public AbsBaseAdapter getAdapter(CommonListDailogModel<ITradeDialogModel> data) {
        // data.t must be non-null, because getListDataByInterface calls its getters directly.
        return new TradeAdapter(getListDataByInterface(data.t));
    }

    /**
     * 根据接口获取实际数据
     *
     * @param data
     * @return
     */
    private List<TradeDialogItemModel> getListDataByInterface(ITradeDialogModel data) {
        // Always exactly four rows, in the order name, type, price, count.
        List<TradeDialogItemModel> datas = new ArrayList<TradeDialogItemModel>();

        datas.add(new TradeDialogItemModel(data.getNameTitle(), data.getNameValue()));
        datas.add(new TradeDialogItemModel(data.getTypeTitle(), data.getTypeValue()));
        datas.add(new TradeDialogItemModel(data.getPriceTitle(), data.getPriceValue()));
        datas.add(new TradeDialogItemModel(data.getCountTitle(), data.getCountValue()));

        return datas;
    }

    @NonNull
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    }

    public class TradeAdapter extends AbsBaseAdapter<Holder, TradeDialogItemModel> {

        public TradeAdapter(List<TradeDialogItemModel> datas) {
            super(datas);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position, TradeDialogItemModel data) {
            // %1s is a width-1 string, not a position, so the arguments go in order. Title "Price"
            // and value "10" give Price：10. An empty part is padded to one space, and a null part
            // prints as null.
            holder.mTv.setText(String.format("%1s：%1s", data.title, data.value));
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_trade, parent, false);

            return new Holder(view);
        }
    }

    /**
     * mTv is set by TradeDialog$Holder_ViewBinding, not by this constructor, so it is null until
     * that binding runs.
     */
    public class Holder extends AbsBaseViewHolder {
        @BindView(R.id.tv_title)
        TextView mTv;

        public Holder(View view) {
            super(view);
        }
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to its TradeDialog.
     */
    public class TradeDialogItemModel {
        public String title;
        public String value;

        public TradeDialogItemModel(String title, String value) {
            this.title = title;
            this.value = value;
        }

    }
}
