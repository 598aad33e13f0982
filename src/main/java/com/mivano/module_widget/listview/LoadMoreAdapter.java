/*
 * Wraps a RecyclerView adapter and adds one footer row after its items while mShowLoadMore is set.
 * Every other position, view type, id, bind and lifecycle call passes straight through. Since the
 * footer comes after all wrapped rows, wrapped positions equal outer positions and the wrapped
 * adapter's change events are forwarded unchanged. Binding the footer triggers the load. mLoading
 * allows one trigger per page, and only showLoadMore or hideLoadMoreView clear it for the next
 * one. In grid and staggered layouts the footer is stretched across every column.
 */
package com.mivano.module_widget.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mivano.module_widget.ViewUtils;

import java.util.List;

/**
 * 加载更多：包装列表的 Adapter，在最后加一行"正在加载..."。
 * <p>
 * showLoadMore() 显示这一行，hideLoadMoreView() 去掉它（没有更多数据时）。这一行显示出来
 * （列表滑到底）时回调一次 OnLoadListener.onLoadMore()，直到下一次 showLoadMore/hideLoadMoreView
 * 不再重复回调。被包装 Adapter 的数据变化会转发过来，所以对它 notifyDataSetChanged 即可。
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer view type, chosen so that it does not meet the wrapped adapter's own types.
     */
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 0x4c4d;

    private final Context mContext;
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mAdapter;
    private OnLoadListener mOnLoadListener;
    private boolean mShowLoadMore;
    /**
     * True from the footer bind that posted onLoadMore until the next showLoadMore or
     * hideLoadMoreView; rebinding the footer in between does nothing.
     */
    private boolean mLoading;

    @SuppressWarnings("rawtypes")
    public LoadMoreAdapter(Context context, RecyclerView.Adapter adapter) {
        mContext = context;
        mAdapter = adapter;
        // Registered once for the life of this wrapper; because positions map one to one, each
        // event is repeated with the same arguments.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView only moves one item at a time.
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    /**
     * 显示加载更多（还有下一页）
     */
    public void showLoadMore() {
        // Clearing mLoading lets the next footer bind ask for the following page.
        mLoading = false;
        mShowLoadMore = true;
        // A full refresh, since the footer row may appear or disappear and the rows before it may
        // have changed.
        notifyDataSetChanged();
    }

    /**
     * 隐藏加载更多（没有更多数据）
     */
    public void hideLoadMoreView() {
        mLoading = false;
        mShowLoadMore = false;
        notifyDataSetChanged();
    }

    public boolean isShowLoadMore() {
        return mShowLoadMore;
    }

    private boolean isLoadMorePosition(int position) {
        // The footer's position equals the wrapped count: with 10 items it is position 10 of 11.
        return mShowLoadMore && position == mAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + (mShowLoadMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)) {
            return TYPE_LOAD_MORE;
        }
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        if (isLoadMorePosition(position)) {
            // The footer has no stable id of its own.
            return RecyclerView.NO_ID;
        }
        return mAdapter.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            return new LoadMoreHolder(createLoadMoreView(parent));
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders are recognised by their class, not by position.
        if (holder instanceof LoadMoreHolder) {
            onBindLoadMore(holder);
            return;
        }
        mAdapter.onBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads do not apply to the footer, so it gets the plain footer bind.
        if (holder instanceof LoadMoreHolder) {
            onBindLoadMore(holder);
            return;
        }
        mAdapter.onBindViewHolder(holder, position, payloads);
    }

    private void onBindLoadMore(RecyclerView.ViewHolder holder) {
        // An empty list has its own empty view; the footer only pages on from rows already shown.
        if (!mShowLoadMore || mLoading || mOnLoadListener == null || mAdapter.getItemCount() == 0) {
            return;
        }
        mLoading = true;
        // Posted: binding happens during layout, where the listener must not change the data.
        holder.itemView.post(() -> {
            // Rechecked when the post runs: a showLoadMore or hideLoadMoreView in between clears
            // mLoading, and this call is dropped.
            if (mLoading && mShowLoadMore && mOnLoadListener != null) {
                mOnLoadListener.onLoadMore();
            }
        });
    }

    private View createLoadMoreView(ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // RecyclerView.LayoutParams makes the footer full width and 44dp high.
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(context, 44)));

        ProgressBar progressBar = new ProgressBar(context);
        int size = ViewUtils.dip2px(context, 18);
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        TextView tv = new TextView(context);
        tv.setText("正在加载...");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = ViewUtils.dip2px(context, 8);
        layout.addView(tv, lp);
        return layout;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Footer holders were never created by the wrapped adapter, so they are not handed to it;
        // the same holds for detach below.
        if (!(holder instanceof LoadMoreHolder)) {
            mAdapter.onViewRecycled(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof LoadMoreHolder) {
            // The footer spans every column of a staggered grid.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        mAdapter.onViewAttachedToWindow(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof LoadMoreHolder)) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
        // Read only once here, so the layout manager must be set on the RecyclerView before this
        // adapter is attached.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // The footer spans every column of a grid; other rows keep their own span sizes.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isLoadMorePosition(position)) {
                        // Read at call time, so after a span count change the footer still takes
                        // the whole row.
                        return grid.getSpanCount();
                    }
                    return old != null ? old.getSpanSize(position) : 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Marker type for the footer; every instanceof check in this adapter depends on it.
     */
    static class LoadMoreHolder extends RecyclerView.ViewHolder {
        LoadMoreHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnLoadListener {
        /**
         * 加载下一页
         */
        void onLoadMore();

        /**
         * 加载失败后重试
         */
        void onRetry();
    }
}
