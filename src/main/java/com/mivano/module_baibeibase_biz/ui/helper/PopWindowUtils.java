/*
 * Builds and immediately shows two drop-down popup menus under an anchor view, each backed by a
 * vertical RecyclerView list. A tap on a row forwards that row to the caller's optional listener
 * and then dismisses the popup. Each method returns the already-shown PopupWindow, so the caller
 * can keep a reference and dismiss it later.
 */
package com.mivano.module_baibeibase_biz.ui.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.module_baibeibase.model.IPopWindowCodeModel;
import com.mivano.module_baibeibase.model.KLineTabItemModel;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListenerV2;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.ui.adapter.KLineTabTimeAdapter;
import com.mivano.module_baibeibase_biz.ui.adapter.TradeCodeAdapter;
import com.mivano.module_widget.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PopWindowUtils {

    public static PopupWindow showAsDropDown(View anchor, List<? extends IPopWindowCodeModel> list,
                                             IAdapterItemClickListenerV2<IPopWindowCodeModel> listener) {
        // The width comes from the anchor's measured width, so the anchor should already be laid
        // out. The height is fixed at 200dp converted to pixels.
        final PopupWindow popupWindow = new PopupWindow(anchor.getMeasuredWidth(), ViewUtils.dip2px(anchor.getContext(), 200));
        View contentView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.lay_pop_trade_code, null,false);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);

        // The inflated layout's root is used directly as the list, so that layout must have a
        // RecyclerView as its root or this cast throws.
        RecyclerView recyclerView = (RecyclerView) contentView;
        TradeCodeAdapter adapter = new TradeCodeAdapter(list);
        adapter.setItemClickListener(new IAdapterItemClickListenerV2<IPopWindowCodeModel>() {
            @Override
            public boolean onClickItemListener(int pos, String type, IPopWindowCodeModel data) {
                if (listener != null) {
                    listener.onClickItemListener(pos,type,data);
                }
                popupWindow.dismiss();
                // Returning true after dismissing reports the click as handled; the caller's own
                // return value is ignored.
                return true;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(anchor.getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        popupWindow.setTouchable(true);
        // The value set here is the one in force when the popup is shown, since it follows the
        // earlier call with true.
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(anchor,0,2);
        return popupWindow;
    }

    public static PopupWindow showAsDropDownForKLineTab(View anchor, KLineTabTimeAdapter.IOnClickItemListener listener) {
        // Wrapping content in both directions lets the popup size itself to the five-row list.
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = new RecyclerView(anchor.getContext());
        recyclerView.setBackgroundResource(com.mivano.module_baibeibase.R.drawable.bg_shadow_white_small);
        List<KLineTabItemModel> list = new ArrayList();
        // period codes: 1, 5, 15, 30 and 60 minutes
        list.add(new KLineTabItemModel(5,"1分"));
        list.add(new KLineTabItemModel(6,"5分"));
        list.add(new KLineTabItemModel(7,"15分"));
        list.add(new KLineTabItemModel(8,"30分"));
        list.add(new KLineTabItemModel(9,"60分"));
        KLineTabTimeAdapter adapter = new KLineTabTimeAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(anchor.getContext(),LinearLayoutManager.VERTICAL,false);
        adapter.setIOnClickItemListener(model -> {
            if (listener != null) {
                listener.onClickItemListener(model);
            }
            popupWindow.dismiss();
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        popupWindow.setContentView(recyclerView);
        popupWindow.getContentView().requestFocus();
        popupWindow.setOutsideTouchable(true);
        // The popup is shown 15dp to the left of the anchor's left edge and directly below it.
        popupWindow.showAsDropDown(anchor,-ViewUtils.dip2px(anchor.getContext(), 15),0);
        return popupWindow;
    }
}
