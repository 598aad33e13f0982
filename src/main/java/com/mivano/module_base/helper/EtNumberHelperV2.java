/*
 * Keeps the number in an EditText between a min and a max while plus and minus buttons step it by
 * an increment. withView must run first: it attaches a TextWatcher, a focus listener and the
 * button clicks. setLimit then stores the bounds as BigDecimal and chooses integer or decimal
 * input. Typed values are clamped to max as the user edits and to min when focus is lost, and
 * every path ends in updateViewV2, which enables or disables the buttons or hands that to
 * IViewOption. Long.MIN_VALUE in either bound means that bound is not limited.
 */
package com.mivano.module_base.helper;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivano.module_base.utils.InputMethodManagerUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 配合Et的加减button使用 ,杜绝ET最大最小值溢出; 编辑时检查最大值,失去焦点时检查最小值;
 *
 * 必须要先执行注册 EditText{@link #withView(EditText, View, View)}
 * 再执行限制{@link #setLimit(String, String, float)}
 */
public class EtNumberHelperV2 {

    /**
     * Bounds as BigDecimal, null until setLimit runs; Long.MIN_VALUE marks a bound with no limit
     * (see isCheckMinEnable and isCheckMaxEnable).
     */
    private BigDecimal max;
    private BigDecimal min;
    private float increment = 1.0f;
    /**
     * Set to false just before the helper writes the text itself. The next watcher or focus-loss
     * check is then skipped once and the flag is set back to true.
     */
    private boolean isCheck;
    // 增量为整数时按int加减并只允许整数输入,否则允许输入小数
    private boolean isLong;

    /**
     * Remembers the watcher added to each EditText, so a later withView can take it off the
     * previous field before switching fields.
     */
    Map<EditText, TextWatcher> mMapTw = new HashMap<>();
    private EditText mEt;

    private View mViewPlus; // 加
    private View mViewSub; // 减
    private IViewOption mViewOption;
    private IOnClickListener mOnClickListener;

    public IViewOption getViewOption() {
        return mViewOption;
    }

    public void setViewOption(IViewOption viewOption) {
        mViewOption = viewOption;
    }

    public IOnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(IOnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * 失去焦点,关闭键盘
     */
    public void check() {
        if (mEt == null) return;
        // Setting the same text again fires afterTextChanged, which runs the max check and the
        // button refresh once more.
        String temp = mEt.getText().toString();
        mEt.setText(temp);
        int length = TextUtils.isEmpty(mEt.getText().toString()) ? 0 : mEt.getText().toString().length();
        mEt.setSelection(length);
        InputMethodManagerUtils.hideSoftInput(mEt.getContext(), mEt);
        // The parent is made focusable in touch mode before clearFocus, so focus has somewhere to
        // go and the focus listener's min check runs.
        if (mEt.getParent() != null && mEt.getParent() instanceof ViewGroup) {
            ((ViewGroup) mEt.getParent()).setFocusableInTouchMode(true);
            mEt.clearFocus();
        }
    }

    /**
     * @param et    输入框
     * @param plus  加按钮,可为空
     * @param sub   减按钮,可为空
     */
    public void withView(EditText et, View plus, View sub) {
        if (et == null) throw new IllegalArgumentException("EditText is Null,please set EditText");
        // Removes the watcher from the previously registered field, so one helper never drives two
        // fields.
        if (mEt != null && mMapTw.containsKey(mEt)) {
            TextWatcher textWatcher = mMapTw.get(mEt);
            if (textWatcher != null) {
                mEt.removeTextChangedListener(textWatcher);
            }
        }
        mEt = et;
        mViewPlus = plus;
        mViewSub = sub;
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnClickListener != null) mOnClickListener.onEditTextChange(s.toString());
                // With no max, each edit only refreshes the buttons. Otherwise checkMax runs,
                // unless isCheck was cleared by the helper's own setText, in which case the flag
                // is only set back to true.
                if (!isCheckMaxEnable()) {
                    isCheck = true;
                    updateViewV2(mEt.getText().toString());
                } else {
                    if (isCheck) {
                        checkMax();
                    } else {
                        isCheck = true;
                    }
                }
            }

        };
        mMapTw.put(mEt, textWatcher);
        mEt.addTextChangedListener(textWatcher);
        // Gaining focus turns checking back on. Losing focus clamps to min, or, when there is no
        // min, only refreshes the buttons; this needs setLimit to have set min.
        mEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                isCheck = true;
            } else {
                if (min.compareTo(new BigDecimal(Long.MIN_VALUE)) == 0) {
                    updateViewV2(mEt.getText().toString());
                } else {
                    if (isCheck) {
                        checkMin();
                    } else {
                        isCheck = true;
                    }
                }
            }
        });
        if (mViewSub != null) mViewSub.setOnClickListener(v -> sub());
        if (mViewPlus != null) mViewPlus.setOnClickListener(v -> plus());
    }

    /**
     * 无法解析的值视为不限制
     *
     * @param maxStr
     * @param minStr
     * @param increment
     */
    public void setLimit(String maxStr, String minStr, float increment) throws IllegalArgumentException {
        // A string Long.parseLong rejects, including null or a decimal like "9.5", leaves that
        // bound at Long.MIN_VALUE, meaning no limit. For example, ("abc", "0", 1) gives no max and
        // a min of 0.
        long max = Long.MIN_VALUE;
        long min = Long.MIN_VALUE;
        try {
            max = Long.parseLong(maxStr);
        } catch (Exception e) {
        }
        try {
            min = Long.parseLong(minStr);
        } catch (Exception e) {
        }
        setLimit(max, min, increment);
    }

    /**
     * 与 withView 必须配合使用,setLimit 在 withView之后执行
     *
     * @param max
     * @param min
     * @param increment
     */
    public void setLimit(long max, long min, float increment) throws IllegalArgumentException {
        if (increment <= 0) {
            throw new IllegalArgumentException("increment must positive number");
        }
        // A real max below min is raised to min, so (3, 5) becomes 5..5.
        if (max != Long.MIN_VALUE) {
            if (max < min) max = min;
        }
        this.max = new BigDecimal("" + max);
        this.min = new BigDecimal("" + min);
        this.increment = increment;
        // When the two bounds are equal the value cannot move, so both buttons are disabled unless
        // IViewOption reports that it handled them.
        if (max == min && max != Long.MIN_VALUE) {
            boolean flagMaxView = false;
            boolean flagMinView = false;
            if (mViewOption != null) {
                flagMaxView = mViewOption.updatePlusView(this.max.toPlainString(), false);
                flagMinView = mViewOption.updateSubView(this.min.toPlainString(), false);
            }
            if (!flagMaxView && mViewPlus != null) mViewPlus.setEnabled(false);
            if (!flagMinView && mViewSub != null) mViewSub.setEnabled(false);
        }
        // The bounds and increment are already stored when this throws.
        if (mEt == null) throw new IllegalArgumentException("EditText is Null,please set EditText");
        //检查增量是否为整数
        if ((int) increment == increment) {
            isLong = true;
            mEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            isLong = false;
            mEt.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }
    }

    public void removeView() {
        mEt = null;
        mViewPlus = null;
        mViewSub = null;
    }

    /**
     * 是否大于最大值,本次编辑后
     *
     * @return true,正常; false,大于最大值
     */
    private boolean checkMaxInner() {
        String s = mEt.getText().toString();
        s = TextUtils.isEmpty(s) ? "0" : s;
        return new BigDecimal(s).compareTo(new BigDecimal("" + max)) < 1;
    }

    /**
     * 超过最大值时直接设为最大值,再刷新加减按钮
     */
    private void checkMaxV2() {
        boolean flag;
        if (!(flag = checkMaxInner())) {
            // 修改text会触发回调,此处跳过一次检查
            isCheck = false;
            String temp = max.toPlainString();
            mEt.setText(temp);
            mEt.setSelection(temp.length());
        }
        String temp = flag ? mEt.getText().toString() : max.toPlainString();
        updateViewV2(temp);
    }

    private void checkMax() {
        String str = mEt.getText().toString();
        // Empty or unparseable text, such as "-" or "." while typing, is left alone.
        if (TextUtils.isEmpty(str)) return;
        BigDecimal bigDecimal;
        try {
            bigDecimal = new BigDecimal(str);
        } catch (NumberFormatException e) {
            return;
        }
        // compareTo returns -1, 0 or 1, so this means strictly greater. With max 10, "12" is
        // rewritten to "10", and isCheck is false so the watcher call this causes does not check
        // again.
        if (bigDecimal.compareTo(max) >= 1) { // 大于0,等于1
            isCheck = false;
            str = max.toPlainString();
            mEt.setText(str);
            mEt.setSelection(str.length());
            bigDecimal = max;
        }
        updateViewV2(bigDecimal.toPlainString());
    }

    /**
     * 是否小于最小值,本次编辑后
     *
     * @return true,正常; false,小于最小值
     */
    private boolean checkMinInner() {
        String s = mEt.getText().toString();
        s = TextUtils.isEmpty(s) ? "0" : s;
        return new BigDecimal(s).compareTo(min) > -1;
    }

    /**
     * 此方法,没有用
     */
    private void checkMinV2() {
        boolean flag;
        if (flag = checkMinInner()) {
            // 修改text会触发回调,此处跳过一次检查
            isCheck = false;
            String temp = min.toPlainString();
            mEt.setText(temp);
            mEt.setSelection(temp.length());
        }
        String temp = flag ? mEt.getText().toString() : min.toPlainString();
        updateViewV2(temp);
    }

    private void checkMin() {
        String s = mEt.getText().toString();
        // Empty text counts as 0, so an empty field with min 1 becomes "1" when focus is lost.
        // Unlike checkMax, this does not catch text that BigDecimal cannot parse.
        s = TextUtils.isEmpty(s) ? "0" : s;
        BigDecimal bigDecimal = new BigDecimal(s);
        if (bigDecimal.compareTo(min) <= -1) { // 小于 0,等于-1
            isCheck = false;
            s = min.toPlainString();
            mEt.setText(s);
            mEt.setSelection(s.length());
            bigDecimal = min;
        }
        updateViewV2(bigDecimal.toPlainString());
    }

    /**
     * 减,并回调新值
     */
    private void sub() {
        String newStr = change(-increment);
        if (mOnClickListener != null) mOnClickListener.onClickSub(newStr);
    }

    /**
     * 加,并回调新值
     */
    private void plus() {
        String newStr = change(increment);
        if (mOnClickListener != null) mOnClickListener.onClickPlus(newStr);
    }

    /**
     * 按增量修改输入值,结果限制在最小/最大值之间
     */
    private String change(float diff) {
        String s = mEt.getText().toString();
        s = TextUtils.isEmpty(s) ? "0" : s;
	    BigDecimal newInc;
        BigDecimal bigDecimal = new BigDecimal(s);
        // With isLong the step is truncated to an int, so the value moves by whole units.
        int intInc = (int) diff;
        if (isLong) {
            newInc = bigDecimal.add(new BigDecimal("" + intInc));
        } else {
            newInc = bigDecimal.add(new BigDecimal("" + diff));
        }
        String newStr = newInc.toPlainString();

        // Min is tested first, so at most one clamp applies. With min 0 and increment 1, pressing
        // minus on "0" gives -1, which is clamped back to "0".
        if (isCheckMinEnable() && newInc.compareTo(min) == -1) {
            newStr = min.toPlainString();
        } else if (isCheckMaxEnable() && newInc.compareTo(max) == 1) {
            newStr = max.toPlainString();
        }
        // The value is already clamped, so the watcher call from setText skips checkMax.
        isCheck = false;
        mEt.setText(newStr);
        mEt.setSelection(newStr.length());
        updateViewV2(newStr);
        return newStr;
    }

    /**
     * 检查是否最大/小值,刷新加减按钮
     *
     * @param str
     */
    private void updateViewV2(String str) {
	    // Empty text counts as 0.
	    if (TextUtils.isEmpty(str)) str = "0";
        boolean flagPlus = false;
        boolean flagSub = true;

	    // At or below min, sub is disabled and plus is enabled; otherwise plus stays enabled only
	    // while the value is below max. With bounds 0..10: "0" turns sub off and plus on, "10"
	    // turns plus off and sub on, and "5" leaves both on.
	    int minCompare = min.compareTo(new BigDecimal(str));
	    int maxCompare = max.compareTo(new BigDecimal(str));
        if (minCompare >= 1 || minCompare == 0) {
            flagSub = false;
            flagPlus = true;
        } else {
            if (maxCompare <= -1 || maxCompare == 0) {
                flagPlus = false;
            } else {
                flagPlus = true;
            }
        }
        // Only a button whose bound is set gets updated. If IViewOption returns true it has drawn
        // the view itself, and setEnabled is skipped.
        if (isCheckMinEnable() && mViewSub != null) {
            if (mViewOption == null || !mViewOption.updateSubView(str, flagSub))
                mViewSub.setEnabled(flagSub);
        }
        if (isCheckMaxEnable() && mViewPlus != null) {
            if (mViewOption == null || !mViewOption.updatePlusView(str, flagPlus))
                mViewPlus.setEnabled(flagPlus);
        }
    }

    /**
     * 是否检查最小值
     */
    private boolean isCheckMinEnable() {
        // Comparing against Long.MIN_VALUE tells a bound with no limit apart from a set one.
        return min != null && min.compareTo(new BigDecimal(Long.MIN_VALUE)) != 0;
    }

    /**
     * 是否检查最大值
     */
    private boolean isCheckMaxEnable() {
        return max != null && max.compareTo(new BigDecimal(Long.MIN_VALUE)) != 0;
    }

    /**
     * Gets the current text and the enabled state the helper wants; returning true means the
     * implementation handled the view.
     */
    public interface IViewOption {
        boolean updateSubView(String str, boolean isCheckMin);

        boolean updatePlusView(String str, boolean isCheckMax);
    }

    /**
     * onClickSub and onClickPlus get the clamped value after a press, and onEditTextChange gets
     * every edit before the max check. The return values are not read here.
     */
    public interface IOnClickListener {
        boolean onClickSub(String str);

        boolean onClickPlus(String str);

        boolean onEditTextChange(String str);
    }
}
