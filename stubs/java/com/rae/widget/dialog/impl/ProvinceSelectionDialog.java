// Stand-in for com.rae.widget.dialog.impl.ProvinceSelectionDialog of the "rae widget" library (not
// served by any registry), written from the app's callers.
package com.rae.widget.dialog.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rae.widget.dialog.model.LocationProvinceInfoBean;

import java.util.Collections;
import java.util.List;

/**
 * Picks a province, a city and a district from the region tree, in three wheels at the bottom of
 * the screen. "确定" hands the names and codes to the listener and closes; "取消" only closes.
 */
public class ProvinceSelectionDialog extends SlideDialog {

    /**
     * Hears the confirmed choice; a level without entries gives empty strings.
     */
    public interface ProvinceSelectionDismissListener {
        void onDismiss(String province, String city, String area, String provinceCode, String cityCode, String areaCode);
    }

    private final List<LocationProvinceInfoBean> mProvinces;
    private final NumberPicker mProvincePicker;
    private final NumberPicker mCityPicker;
    private final NumberPicker mAreaPicker;
    private ProvinceSelectionDismissListener mListener;

    public ProvinceSelectionDialog(Context context, List<LocationProvinceInfoBean> provinces) {
        super(context);
        mProvinces = provinces == null ? Collections.<LocationProvinceInfoBean>emptyList() : provinces;

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton(context, "取消", Gravity.START | Gravity.CENTER_VERTICAL);
        TextView confirm = barButton(context, "确定", Gravity.END | Gravity.CENTER_VERTICAL);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1));
        bar.addView(barButton(context, "选择地区", Gravity.CENTER), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(44)));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, dp(44), 1));
        panel.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mProvincePicker = wheel(context, wheels);
        mCityPicker = wheel(context, wheels);
        mAreaPicker = wheel(context, wheels);
        panel.addView(wheels);
        setContentView(panel);

        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(mCityPicker, children(selected(mProvinces, mProvincePicker)), null);
                fill(mAreaPicker, children(selected(cities(), mCityPicker)), null);
            }
        });
        mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(mAreaPicker, children(selected(cities(), mCityPicker)), null);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        invalidate(null, null, null);
    }

    public void setOnDismissListener(ProvinceSelectionDismissListener listener) {
        mListener = listener;
    }

    /**
     * Turns the wheels to the named province, city and district; an unknown or null name picks the
     * first entry of its level.
     */
    public void invalidate(String province, String city, String area) {
        fill(mProvincePicker, mProvinces, province);
        fill(mCityPicker, cities(), city);
        fill(mAreaPicker, children(selected(cities(), mCityPicker)), area);
    }

    private void confirm() {
        LocationProvinceInfoBean p = selected(mProvinces, mProvincePicker);
        LocationProvinceInfoBean c = selected(cities(), mCityPicker);
        LocationProvinceInfoBean a = selected(children(c), mAreaPicker);
        dismiss();
        if (mListener != null) {
            mListener.onDismiss(name(p), name(c), name(a), code(p), code(c), code(a));
        }
    }

    private List<LocationProvinceInfoBean> cities() {
        return children(selected(mProvinces, mProvincePicker));
    }

    private static List<LocationProvinceInfoBean> children(LocationProvinceInfoBean node) {
        if (node == null || node.getChildren() == null) {
            return Collections.emptyList();
        }
        return node.getChildren();
    }

    private static LocationProvinceInfoBean selected(List<LocationProvinceInfoBean> list, NumberPicker picker) {
        int index = picker.getValue();
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * Shows the names of the list in the wheel and turns it to the given name.
     */
    private static void fill(NumberPicker picker, List<LocationProvinceInfoBean> list, String selectName) {
        String[] names = new String[Math.max(1, list.size())];
        names[0] = "";
        int selection = 0;
        for (int i = 0; i < list.size(); i++) {
            names[i] = name(list.get(i));
            if (selectName != null && selectName.equals(names[i])) {
                selection = i;
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selection);
    }

    private static String name(LocationProvinceInfoBean node) {
        return node == null || node.getName() == null ? "" : node.getName();
    }

    private static String code(LocationProvinceInfoBean node) {
        return node == null || node.getCode() == null ? "" : node.getCode();
    }

    private NumberPicker wheel(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private TextView barButton(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#303030"));
        view.setGravity(gravity);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }
}
