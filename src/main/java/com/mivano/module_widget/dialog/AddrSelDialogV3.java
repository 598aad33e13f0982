/*
 * Builds a bottom sheet with a cancel/confirm bar above four NumberPicker columns over one tree of
 * LocationProvinceInfoBean nodes, each column listing the children of the node chosen in the
 * column to its left. Only the pickers' current values hold the selection: selected(level) walks
 * the tree again from the top on each call, and fill rewrites a column's names, range and value
 * together. Turning any column refills every column to its right at its first entry, and confirm
 * reads the four names before closing.
 */
package com.mivano.module_widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mivano.module_widget.ViewUtils;
import com.rae.widget.dialog.impl.SlideDialog;
import com.rae.widget.dialog.model.LocationProvinceInfoBean;

import java.util.Collections;
import java.util.List;

/**
 * 省、市、县、街道四级联动选择：底部滚轮，每一级随上一级的选择刷新；
 * 数据里没有的级别（例如没有街道）不显示滚轮，回调里给空字符串。
 * “确定”把四级名称交给 ProvinceSelectionDismissListener 并关闭，“取消”只关闭。
 */
public class AddrSelDialogV3 extends SlideDialog {

    /**
     * 选择结果：省、市、县、街道的名称，没有的级别为 ""。
     */
    public interface ProvinceSelectionDismissListener {
        void onDismiss(String sheng, String shi, String xian, String jiedao);
    }

    private static final int LEVELS = 4;

    private final List<LocationProvinceInfoBean> mProvinces;
    private final NumberPicker[] mPickers = new NumberPicker[LEVELS];
    private ProvinceSelectionDismissListener mListener;

    public AddrSelDialogV3(Context context, List<LocationProvinceInfoBean> provinces) {
        super(context);
        // A null list becomes an empty one, which leaves the first column with a single blank
        // entry.
        mProvinces = provinces == null ? Collections.<LocationProvinceInfoBean>emptyList() : provinces;

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton(context, "取消", Gravity.START | Gravity.CENTER_VERTICAL);
        TextView confirm = barButton(context, "确定", Gravity.END | Gravity.CENTER_VERTICAL);
        int barHeight = ViewUtils.dip2px(context, 44);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, barHeight, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, barHeight, 1));
        panel.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < LEVELS; i++) {
            final int level = i;
            NumberPicker picker = new NumberPicker(context);
            // Keeps the picker's inner text field from taking focus, so the wheel cannot be typed
            // into or bring up the keyboard.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            // Turning the last column calls fillFrom(4, null), whose loop runs zero times.
            picker.setOnValueChangedListener((p, oldVal, newVal) -> fillFrom(level + 1, null));
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            mPickers[i] = picker;
        }
        panel.addView(wheels);
        setContentView(panel);

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> confirm());
        invalidate(null, null);
    }

    public void setOnDismissListener(ProvinceSelectionDismissListener listener) {
        mListener = listener;
    }

    /**
     * 按名称预选省、市，下面两级选第一项；为空或找不到的名称选第一项。
     */
    public void invalidate(String sheng, String shi) {
        // Order matters: each fill sets the picker value that the next column's selected() call
        // reads.
        fill(0, mProvinces, sheng);
        fill(1, children(selected(0)), shi);
        fillFrom(2, null);
    }

    /**
     * 从 level 级起按上一级的选择重新填充，level 级预选 name。
     */
    private void fillFrom(int level, String name) {
        for (int i = level; i < LEVELS; i++) {
            // Example: after the province wheel turns, fillFrom(1, null) refills city, county and
            // street in turn, each from its freshly selected parent and set to its first entry.
            fill(i, children(selected(i - 1)), i == level ? name : null);
        }
    }

    private void confirm() {
        String[] names = new String[LEVELS];
        for (int i = 0; i < LEVELS; i++) {
            LocationProvinceInfoBean node = selected(i);
            // A column with no data shows one blank entry at value 0, so selected returns null and
            // the name becomes "".
            names[i] = node == null || node.getName() == null ? "" : node.getName();
        }
        // Names are read before dismiss, so the listener gets the values that were on screen.
        dismiss();
        if (mListener != null) {
            mListener.onDismiss(names[0], names[1], names[2], names[3]);
        }
    }

    /**
     * 该级当前选中的节点，没有数据时为 null。
     */
    private LocationProvinceInfoBean selected(int level) {
        // Recursive: selected(3) evaluates selected(2), selected(1) and selected(0), rebuilding
        // the chain from the current picker values.
        List<LocationProvinceInfoBean> list = level == 0 ? mProvinces : children(selected(level - 1));
        int index = mPickers[level].getValue();
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static List<LocationProvinceInfoBean> children(LocationProvinceInfoBean node) {
        if (node == null || node.getChildren() == null) {
            return Collections.emptyList();
        }
        return node.getChildren();
    }

    /**
     * 滚轮显示列表的名称并选中 selectName；列表为空时隐藏该级。
     */
    private void fill(int level, List<LocationProvinceInfoBean> list, String selectName) {
        NumberPicker picker = mPickers[level];
        // At least one slot, because a NumberPicker needs a non-empty range; an empty list gives
        // [""] with max value 0.
        String[] names = new String[Math.max(1, list.size())];
        names[0] = "";
        int selection = 0;
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getName();
            names[i] = name == null ? "" : name;
            // The scan does not stop at a match, so with duplicate names the last one is selected;
            // no match leaves index 0.
            if (selectName != null && selectName.equals(names[i])) {
                selection = i;
            }
        }
        // Clearing the old names first keeps the picker from reading an array that no longer
        // covers the range while min and max change.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selection);
        // The first column stays visible even with no data.
        picker.setVisibility(list.isEmpty() && level > 0 ? View.GONE : View.VISIBLE);
    }

    private static TextView barButton(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#303030"));
        view.setGravity(gravity);
        int padding = ViewUtils.dip2px(context, 16);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }
}
