package com.mivano.module_base.helper;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds an EditText to optional plus/minus buttons and keeps its number within optional limits,
 * like EtNumberHelperV3, plus input filters (IFilter) that may rewrite the text first.
 * <ul>
 * <li>Double.MIN_VALUE (or an unparsable string) passed to setLimit means "no limit" for that end.</li>
 * <li>Typing above max is cut back to max at once; a value below min is raised to min when the
 * field loses focus. An empty field is left empty.</li>
 * <li>Plus/minus add or subtract the increment and clamp the result to the limits; a button is
 * disabled when the value sits at its limit.</li>
 * </ul>
 */
public class EtNumberHelperV4 {

    private EditText mEt;
    private View mViewPlus;
    private View mViewSub;
    /**
     * null = no limit
     */
    private BigDecimal max;
    private BigDecimal min;
    private float increment = 1f;
    private boolean isLong = true;
    /**
     * False while this helper itself sets the text, so the watcher does not check it again.
     */
    private boolean isCheck = true;
    private IOnClickListener mOnClickListener;
    private final List<IFilter> mFilters = new ArrayList<>();
    private TextWatcher mTextWatcher;
    /**
     * True while a filter runs
     */
    private boolean mFiltering;
    /**
     * The text that the max check last cut back, until the field changes again. New limits check
     * it again: a screen that sets a new product's price before its new limits gets that price,
     * not the old product's limit-up price.
     */
    private String mCutText;

    public void setOnClickListener(IOnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * 过滤器按添加顺序执行，先于限值检查；过滤器改写文字（返回 true）后，后面的过滤器和检查用改写后的文字
     */
    public void addFilter(IFilter filter) {
        if (filter != null) {
            mFilters.add(filter);
        }
    }

    /**
     * 绑定
     *
     * @param viewPlus 加号，可为 null
     * @param viewSub  减号，可为 null
     */
    public void withView(EditText et, View viewPlus, View viewSub) {
        if (et == null) throw new IllegalArgumentException("EditText is Null,please set EditText");
        if (mEt != null && mTextWatcher != null) {
            mEt.removeTextChangedListener(mTextWatcher);
        }
        mEt = et;
        mViewPlus = viewPlus;
        mViewSub = viewSub;

        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextChange(s.toString());
            }
        };
        mEt.addTextChangedListener(mTextWatcher);

        // Keeps the field's own focus listener (ClearEditText shows its clear icon with it).
        final View.OnFocusChangeListener old = mEt.getOnFocusChangeListener();
        mEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (old != null) {
                old.onFocusChange(v, hasFocus);
            }
            if (!hasFocus) {
                checkMin();
            }
        });

        if (mViewSub != null) {
            mViewSub.setOnClickListener(v -> sub());
        }
        if (mViewPlus != null) {
            mViewPlus.setOnClickListener(v -> plus());
        }
    }

    /**
     * 参数限定；不能解析的字符串表示该端不限
     */
    public void setLimit(String sMax, String sMin, float increment) throws IllegalArgumentException {
        setLimit(parseLimit(sMax), parseLimit(sMin), increment);
    }

    /**
     * 参数限定；Double.MIN_VALUE 表示该端不限。max 小于 min 时 max 取 min。
     */
    public void setLimit(double dMax, double dMin, float increment) throws IllegalArgumentException {
        if (increment <= 0) {
            throw new IllegalArgumentException("increment must positive number");
        }
        if (mEt == null) throw new IllegalArgumentException("EditText is Null,please set EditText");
        min = dMin == Double.MIN_VALUE ? null : toBigDecimal(dMin);
        max = dMax == Double.MIN_VALUE ? null : toBigDecimal(dMax);
        if (max != null && min != null && max.compareTo(min) < 0) {
            max = min;
        }
        this.increment = increment;
        isLong = (int) increment == increment;
        // A whole-number step allows digits only; otherwise a decimal point too.
        mEt.setInputType(isLong ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (mCutText != null) {
            String cut = mCutText;
            mCutText = null;
            isCheck = true;
            mEt.setText(cut);
            mEt.setSelection(mEt.getText().length());
        }
        updateView(mEt.getText().toString());
    }

    private void onTextChange(String text) {
        // A filter's own rewrite comes back here at once; it is handled below, after the filter
        // has finished (a filter may still move the cursor after its setText).
        if (mFiltering) {
            return;
        }
        for (IFilter filter : mFilters) {
            boolean changed;
            mFiltering = true;
            try {
                changed = filter.filter(mEt, text);
            } finally {
                mFiltering = false;
            }
            if (changed) {
                text = mEt.getText().toString();
            }
        }
        if (mOnClickListener != null) {
            mOnClickListener.onEditTextChange(text);
        }
        if (!isCheck) {
            isCheck = true;
            updateView(text);
            return;
        }
        mCutText = null;
        checkMax(text);
    }

    /**
     * 检查最大值：超过时改为最大值
     */
    private void checkMax(String text) {
        BigDecimal value = parse(text);
        if (value == null) {
            return;
        }
        if (max != null && value.compareTo(max) > 0) {
            setTextInner(max.toPlainString());
            mCutText = text;
            return;
        }
        updateView(text);
    }

    /**
     * 检查最小值（失去焦点时）：低于最小值时改为最小值，空白不处理
     */
    private void checkMin() {
        if (mEt == null) {
            return;
        }
        String text = mEt.getText().toString();
        BigDecimal value = parse(text);
        if (value == null) {
            return;
        }
        if (min != null && value.compareTo(min) < 0) {
            mCutText = null;
            setTextInner(min.toPlainString());
            return;
        }
        updateView(text);
    }

    private void sub() {
        String retV = change(-increment);
        if (mOnClickListener != null) {
            mOnClickListener.onClickSub(retV);
        }
    }

    private void plus() {
        String retV = change(increment);
        if (mOnClickListener != null) {
            mOnClickListener.onClickPlus(retV);
        }
    }

    /**
     * 当前值加 n，结果限定在最小值和最大值之间。空白或不能解析时从 0 开始。
     */
    private String change(float n) {
        BigDecimal value = parse(mEt.getText().toString());
        if (value == null) {
            value = BigDecimal.ZERO;
        }
        // n + "" keeps 0.01f as "0.01".
        value = value.add(isLong ? new BigDecimal((int) n) : new BigDecimal(n + ""));
        if (min != null && value.compareTo(min) < 0) {
            value = min;
        } else if (max != null && value.compareTo(max) > 0) {
            value = max;
        }
        String retV = value.toPlainString();
        mCutText = null;
        setTextInner(retV);
        return retV;
    }

    private void setTextInner(String text) {
        isCheck = false;
        mEt.setText(text);
        mEt.setSelection(mEt.getText().length());
    }

    /**
     * 到达最小值时减号不可用，到达最大值时加号不可用
     */
    private void updateView(String text) {
        BigDecimal value = parse(text);
        if (value == null) {
            value = BigDecimal.ZERO;
        }
        if (mViewSub != null) {
            mViewSub.setEnabled(min == null || value.compareTo(min) > 0);
        }
        if (mViewPlus != null) {
            mViewPlus.setEnabled(max == null || value.compareTo(max) < 0);
        }
    }

    /**
     * null for blank, "." or anything else that is not a number
     */
    private static BigDecimal parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double parseLimit(String s) {
        BigDecimal value = parse(s);
        return value == null ? Double.MIN_VALUE : value.doubleValue();
    }

    /**
     * 5.0 gives "5", 12.50 gives "12.5"
     */
    private static BigDecimal toBigDecimal(double d) {
        BigDecimal value = BigDecimal.valueOf(d).stripTrailingZeros();
        return value.scale() < 0 ? value.setScale(0) : value;
    }

    public interface IFilter {
        /**
         * @return true 表示已改写 editText 的文字
         */
        boolean filter(EditText editText, String targetString);
    }

    public interface IOnClickListener {
        /**
         * 点击减号执行方法，v 为点击后的值
         */
        boolean onClickSub(String v);

        /**
         * 点击加号执行方法，v 为点击后的值
         */
        boolean onClickPlus(String v);

        /**
         * EditText 输入更改触发方法
         */
        boolean onEditTextChange(String v);
    }
}
