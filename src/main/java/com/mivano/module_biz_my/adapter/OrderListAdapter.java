/*
 * Shows a list of orders, each row with its number, status, totals and a nested read-only product
 * list, plus action buttons that depend on the order's state. getItemViewType picks a row type
 * from a fixed adapter type, the item's own type, or its status string. onCreateViewHolder maps
 * that type to a holder and layout. onBindViewHolder fills the common part and then the
 * holder-specific buttons, whose clicks go to the V2 listener with a CLICK_TYPE string.
 */
package com.mivano.module_biz_my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.ResOrderListItemModel;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListenerV2;
import com.mivano.module_baibeibase_biz.ui.adapter.ProductListAdapter;
import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListAdapter extends AbsBaseAdapter<OrderListAdapter.CommonHolder, ResOrderListItemModel> {
    /**
     * TYPE_FORCE_NOT means "not fixed": as the adapter type or an item type, it tells
     * getItemViewType to look further, down to the item's status.
     */
    public static final int TYPE_FORCE_NOT = -1;
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_PAYMENT_WAIT = 1;//待付款
    public static final int TYPE_DELIVER_WAIT = 2;//待发货
    public static final int TYPE_RECEIVER_WAIT = 3;//待收货
    public static final int TYPE_COMPLET = 4;//已完成
    public static final int TYPE_CANCEL = 5;//已取消

    /**
     * When set to anything other than TYPE_FORCE_NOT, every row uses this type regardless of its
     * data.
     */
    int mType = TYPE_FORCE_NOT;

    public int getType() {
        return mType;
    }

    /**
     * Only stores the type; rows already bound are not rebound by this call.
     */
    public void setType(int type) {
        mType = type;
    }


    IAdapterItemClickListenerV2<ResOrderListItemModel> mAdapterItemClickListenerV2;

    public IAdapterItemClickListenerV2 getAdapterItemClickListenerV2() {
        return mAdapterItemClickListenerV2;
    }

    public void setAdapterItemClickListenerV2(IAdapterItemClickListenerV2<ResOrderListItemModel> adapterItemClickListenerV2) {
        mAdapterItemClickListenerV2 = adapterItemClickListenerV2;
    }


    public OrderListAdapter(List<ResOrderListItemModel> datas) {
        super(datas);
    }

    @Override
    public int getItemViewType(int position) {
        // Resolution order is the fixed adapter type, then the item's type field, then its status.
        // Example: mType -1, item type -1 and status "deliveryed" give TYPE_RECEIVER_WAIT (3); an
        // item type of 1 gives 1 whatever the status.
        int type = mType;
        if (mType == TYPE_FORCE_NOT) {
            // Null data or a position past the end falls back to TYPE_COMMON.
            if (mDatas != null && mDatas.size() > position) {
                if (mDatas.get(position).type == TYPE_FORCE_NOT) {
                    type = getViewTypeByStatus(mDatas.get(position).status);
                } else {
                    type = mDatas.get(position).type;
                }

            } else type = TYPE_COMMON;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonHolder holder, int position, ResOrderListItemModel model) {
        onBindViewHolderInner(holder, position, model);
        // Holder-specific buttons are bound after the common views; holder classes not matched
        // here get only the common part.
        if (holder instanceof PaymentWaitHolder) {
            onBindViewHolder((PaymentWaitHolder) holder, position, model);
        } else if (holder instanceof ReceiverWaitHolder) {
            onBindViewHolder((ReceiverWaitHolder) holder, position, model);
        }
    }

    public void onBindViewHolderInner(@NonNull CommonHolder holder, int position, ResOrderListItemModel model) {
        holder.mTvOrderNo.setText(String.format("订单编号：%s", model.orderNo));
        holder.mTvStatus.setText(model.statusText);
        holder.mTvCountAll.setText(String.format("共%s件商品：", model.productCount));
        // payList must be non-null. Its first entry fills the integral total and its second the
        // amount total, and a missing entry hides the matching view. Example: one entry with key
        // "A" and value "10" shows "A10" and hides the amount view.
        if (model.payList.size() > 0) {
            ResOrderListItemModel.ResPayType resPayType = model.payList.get(0);
            holder.mTvIntegralAll.setVisibility(View.VISIBLE);
            holder.mTvIntegralAll.setText(new StringBuffer(resPayType.key).append(resPayType.value).toString());
        } else {
            holder.mTvIntegralAll.setVisibility(View.GONE);
        }
        if (model.payList.size() > 1) {
            ResOrderListItemModel.ResPayType resPayType = model.payList.get(1);
            holder.mTvAmountAll.setVisibility(View.VISIBLE);
            holder.mTvAmountAll.setText(new StringBuffer(resPayType.key).append(resPayType.value).toString());
        } else {
            holder.mTvAmountAll.setVisibility(View.GONE);
        }


        // A new ProductListAdapter and layout manager are built on every bind, so the inner list
        // always reflects this row's productList.
        ProductListAdapter productListAdapter = new ProductListAdapter(model.productList);
        productListAdapter.setType(ProductListAdapter.TYPE_ORDER_LIST);
        LinearLayoutManager manager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        holder.mRv.setLayoutManager(manager);
        holder.mRv.setAdapter(productListAdapter);
        // Freezing the inner RecyclerView stops its layout updates and scrolling, so it acts as a
        // static part of the row.
        holder.mRv.setLayoutFrozen(true);
        // A click anywhere on the row opens the order detail for its orderNo.
        holder.itemView.setOnClickListener(v -> {
            AppRouter.routeToMyOrderDetail(v.getContext(), model.orderNo);
        });
    }

    public String getProductCount(List<ResProductModel> list) {
        // Sums the products' count strings and returns the total as a decimal string. Example:
        // counts "2", "x" and "3" give 2 + 1 + 3 = "6". A null or empty list gives "0".
        if (list == null) return "0";
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            ResProductModel model = list.get(i);
            // an unparsable count is taken as a single item
            int tempCount = 1;
            try {
                tempCount = Integer.parseInt(model.count);
            } catch (Exception ex) {

            }
            count += tempCount;
        }
        return count + "";
    }

    public void onBindViewHolder(@NonNull PaymentWaitHolder holder, int position, ResOrderListItemModel model) {
        int type = getItemViewType(position);

        // The pay button always gets the same text. Its click reports CLICK_TYPE_PAY with the
        // row's position and model, and does nothing when no V2 listener is set.
        holder.mTvPay.setText("去支付");

        holder.mTvPay.setOnClickListener(v -> {
            if (mAdapterItemClickListenerV2 != null) {
                mAdapterItemClickListenerV2.onClickItemListener(position, CLICK_TYPE_PAY, model);
            }
        });
    }

    /**
     * Action keys passed to the V2 listener, so one callback can tell the buttons apart.
     */
    public static final String CLICK_TYPE_CANCEL_ORDER = "concel_order";
    public static final String CLICK_TYPE_PAY = "pay";
    public static final String CLICK_TYPE_EXPRESS_INFO = "express_info";
    public static final String CLICK_TYPE_RECEIVER_CONFIRM = "receiver_confirm";

    public void onBindViewHolder(@NonNull ReceiverWaitHolder holder, int position, ResOrderListItemModel model) {
        int type = getItemViewType(position);
        // Buttons are configured only when the position still resolves to TYPE_RECEIVER_WAIT;
        // otherwise the holder keeps its earlier text and listeners.
        if (type == TYPE_RECEIVER_WAIT) {
            holder.mTvLeft.setText("查看物流");
            holder.mTvLeft.setOnClickListener(v -> {
                if (mAdapterItemClickListenerV2 != null) {
                    mAdapterItemClickListenerV2.onClickItemListener(position, CLICK_TYPE_EXPRESS_INFO, model);
                }
            });
            // The logistics button gets its listener but is then made invisible; INVISIBLE keeps
            // its space in the layout, unlike GONE.
            holder.mTvLeft.setVisibility(View.INVISIBLE);

            // The confirm-receipt button reports CLICK_TYPE_RECEIVER_CONFIRM to the V2 listener,
            // if one is set.
            holder.mTvRight.setText("确认收货");
            holder.mTvRight.setOnClickListener(v -> {
                if (mAdapterItemClickListenerV2 != null) {
                    mAdapterItemClickListenerV2.onClickItemListener(position, CLICK_TYPE_RECEIVER_CONFIRM, model);
                }
            });
        }
    }


    @Override
    public CommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types 0, 1 and 3 have their own holders; 2, 4, 5 and any other value fall through
        // to a CommonHolder with the cancel layout.
        switch (viewType) {
            case TYPE_COMMON:
                return new CommonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_cancel, parent, false));
            case TYPE_PAYMENT_WAIT:
                return new PaymentWaitHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_payment_wait, parent, false));
            case TYPE_RECEIVER_WAIT:
                return new ReceiverWaitHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_receiver_wait, parent, false));
        }
        return new CommonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_cancel, parent, false));
    }


    public int getViewTypeByStatus(String status) {
        // status must be non-null, since a switch on a null String throws NullPointerException.
        // Unknown strings, and "all", give TYPE_COMMON.
        switch (status) {
            case "wait":
                return TYPE_PAYMENT_WAIT;
            case "undelivery":
                return TYPE_DELIVER_WAIT;
            case "deliveryed":
                return TYPE_RECEIVER_WAIT;
            case "completed":
                return TYPE_COMPLET;
            case "cancel":
                return TYPE_CANCEL;
            case "all":
            default:
                return TYPE_COMMON;
        }
    }

//    wait:待付款
//    undelivery:待发货
//    deliveryed:待收货
//    completed:已完成
//    cancel ：取消
//    all : 所有订单列表

    public class CommonHolder extends AbsBaseViewHolder {
        public CommonHolder(View itemView) {
            super(itemView);
        }

        @BindView(R2.id.tv_order_no)
        TextView mTvOrderNo;
        @BindView(R2.id.tv_status)
        TextView mTvStatus;
        @BindView(R2.id.rv)
        RecyclerView mRv;
        @Nullable
        @BindView(R2.id.tv_count_all)
        TextView mTvCountAll;
        @BindView(R2.id.tv_integral)
        TextView mTvIntegralAll;
        @BindView(R2.id.tv_amount)
        TextView mTvAmountAll;
    }

    public class PaymentWaitHolder extends CommonHolder {
        public PaymentWaitHolder(View itemView) {
            super(itemView);
        }

        @BindView(R2.id.tv_btn_right)
        TextView mTvPay;
    }

    public class CancelHolder extends CommonHolder {
        public CancelHolder(View itemView) {
            super(itemView);
        }
    }

    public class CompletHolder extends CommonHolder {
        public CompletHolder(View itemView) {
            super(itemView);
        }
    }

    public class DeliverWaitHolder extends CommonHolder {
        public DeliverWaitHolder(View itemView) {
            super(itemView);
        }

        @BindView(R2.id.tv_btn_left)
        TextView mTvLeft;
        @BindView(R2.id.tv_btn_right)
        TextView mTvRight;
    }

    /**
     * Reuses the left and right button fields of DeliverWaitHolder; this is the holder created for
     * TYPE_RECEIVER_WAIT rows.
     */
    public class ReceiverWaitHolder extends DeliverWaitHolder {

        public ReceiverWaitHolder(View itemView) {
            super(itemView);
        }
    }
}
