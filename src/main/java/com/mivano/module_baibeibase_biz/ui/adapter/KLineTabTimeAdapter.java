/*
 * Builds each row in code as a single TextView, with no layout file, and shows the model's name in
 * it. The holder's text view is the row view itself. Clicks go to the one listener set through
 * setIOnClickItemListener. That field is read at click time, so a listener set after binding still
 * takes effect, and with none set a click does nothing.
 */
package com.mivano.module_baibeibase_biz.ui.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.model.KLineTabItemModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;

import java.util.List;

/**
 * Rows of the K-line period menu, one period name per row. A click hands the row's model to the
 * listener.
 */
public class KLineTabTimeAdapter extends AbsBaseAdapter<KLineTabTimeAdapter.Holder, KLineTabItemModel> {

    /**
     * Null until set; it may be replaced or cleared at any time.
     */
    private IOnClickItemListener mIOnClickItemListener;

    public KLineTabTimeAdapter(List<KLineTabItemModel> datas) {
        super(datas);
    }

    public void setIOnClickItemListener(IOnClickItemListener listener) {
        mIOnClickItemListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padH = dp(textView, 15);
        int padV = dp(textView, 8);
        textView.setPadding(padH, padV, padH, padV);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#303030"));
        // A MATCH_PARENT width makes the whole row width respond to clicks.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, KLineTabItemModel data) {
        holder.mTvName.setText(data.name);
        holder.itemView.setOnClickListener(v -> {
            if (mIOnClickItemListener != null) {
                mIOnClickItemListener.onClickItemListener(data);
            }
        });
    }

    private static int dp(TextView view, float value) {
        // Rounds to the nearest pixel. At density 2.75, 15 dp is 41.25 + 0.5, giving 41 px, and 8
        // dp is 22.0 + 0.5, giving 22 px.
        return (int) (value * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Holder extends AbsBaseViewHolder {
        TextView mTvName;

        public Holder(TextView itemView) {
            super(itemView);
            mTvName = itemView;
        }
    }

    public interface IOnClickItemListener {
        void onClickItemListener(KLineTabItemModel model);
    }
}
