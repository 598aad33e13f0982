/*
 * Binds an EditText and optional plus and minus views into a number stepper whose value is kept
 * between optional limits. withView() attaches a text watcher, a focus listener and click
 * listeners, and setLimit() must come after it, since it needs the bound field and it sets the min
 * and max that the focus listener reads. Typing is held to the maximum on each change, the minimum
 * is applied when focus leaves, and the buttons step by the increment and clamp to both limits.
 * After each of these, the plus and minus views are enabled or disabled unless an IViewOption
 * handles them.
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

public class EtNumberHelperV3 {

    private EditText mEt;
    private View mViewPlus;
    private View mViewSub;
    private BigDecimal max;
    private BigDecimal min;
    private IViewOption mViewOption;
    private IOnClickListener mOnClickListener;
    /**
     * True when the increment is a whole number; steps then add only its integer part and the
     * field accepts integers only.
     */
    private boolean isLong;
    /**
     * Set to false just before the helper writes the field itself, so the next watcher or focus
     * callback skips one check and sets it back to true.
     */
    private boolean isCheck = true;
    private float increment = 1f;

    /**
     * Holds the watcher added to each bound EditText, so a later rebind or removeView() can detach
     * it.
     */
    Map<EditText,TextWatcher> mMapTw=new HashMap<>();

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
     * 检查
     */
    public void check() {
        if (mEt == null) {
            return;
        }
        // Writing the text back fires the watcher again, so the value is checked against the
        // maximum once more; the cursor is then moved to the end.
        String old =  mEt.getText().toString();
        mEt.setText(old);
        mEt.setSelection(TextUtils.isEmpty(mEt.getText().toString()) ? 0 : mEt.getText().toString().length());
        InputMethodManagerUtils.hideSoftInput(mEt.getContext(), mEt);
        // The parent is made focusable in touch mode before clearFocus(), so the field can lose
        // focus, and the focus listener then applies the minimum.
        if (mEt.getParent() != null && mEt.getParent() instanceof ViewGroup) {
            ViewGroup vp= (ViewGroup) mEt.getParent();
            vp.setFocusableInTouchMode(true);
            mEt.clearFocus();
        }
    }

    /**
     * 绑定
     */
    public void withView(EditText et, View viewPlus, View viewSub) {
        if(et==null) throw new IllegalArgumentException("EditText is Null,please set EditText");
        //解除资源绑定
        if(mEt!=null&&mMapTw.containsKey(mEt)){
            TextWatcher tw=mMapTw.get(mEt);
            if(tw!=null){
                mEt.removeTextChangedListener(tw);
            }
        }
        mEt=et;
        mViewPlus = viewPlus;
        mViewSub = viewSub;
        //添加EditText输入变化监听器，做出不同操作
        TextWatcher tw=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnClickListener != null)
                    mOnClickListener.onEditTextChange(s.toString());
                // With no maximum set, each edit only refreshes the buttons and resets the skip
                // flag.
                if (!isCheckMaxEnable()) {
                    isCheck = true;
                    updateViewV2(mEt.getText().toString());
                    return;
                }
                // When isCheck is false, this edit came from the helper itself and is already
                // within limits, so it is passed over once.
                if (isCheck) {
                    checkMax();
                } else {
                    isCheck=true;
                }
            }
        };
        mMapTw.put(mEt,tw);
        mEt.addTextChangedListener(tw);
        //添加EditText焦点变化监听器
        mEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                // Needs setLimit() to have run, because min is read here; with no minimum set,
                // losing focus only refreshes the buttons.
                if (min.compareTo(new BigDecimal(Double.MIN_VALUE + "")) == 0) {
                    updateViewV2(mEt.getText().toString());
                    return;
                }
                if (isCheck) {
                    checkMin();
                } else {
                    isCheck = true;
                }
            }
        });
        //添加减按钮监听器
        if (mViewSub != null) {
            mViewSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sub();
                }
            });
        }
        //添加加按钮监听器
        if (mViewPlus != null) {
            mViewPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    plus();
                }
            });
        }
    }

    /**
     * 参数限定
     */
    public void setLimit(String sMax, String sMin, float increment) throws IllegalArgumentException {
        // A string that fails to parse leaves its value at the "no limit" marker.
        double max = Double.MIN_VALUE;
        double min = Double.MIN_VALUE;
        try {
            max = Double.parseDouble(sMax);
        } catch (Exception e) {
        }
        try {
            min = Double.parseDouble(sMin);
        } catch (Exception e) {

        }
        // A value that fails to parse stays at Double.MIN_VALUE, which the helper reads as no
        // limit on that side.
        setLimit(max,min,increment);
    }

    public void setLimit(double dMax, double dMin, float increment) throws IllegalArgumentException {
        if (increment <= 0) {
            throw new IllegalArgumentException("increment must positive number");
        }
        // A maximum below the minimum is raised to it (max 5, min 8 gives max 8); the no-limit
        // marker is left as it is.
        dMax = dMax == Double.MIN_VALUE ? dMax : dMax < dMin ? dMin : dMax;
        int iMax = (int) dMax;
        int imin = (int) dMin;
        // Whole values are written without a fraction, so 10.0 becomes "10" while 2.5 stays "2.5",
        // and the limits then print without a trailing ".0".
        String sMax = iMax == dMax ? iMax + "" : dMax + "";
        String sMin = imin == dMin ? imin + "" : dMin + "";
        max = new BigDecimal(sMax);
        min = new BigDecimal(sMin);
        this.increment = increment;
        // The limits are stored before this check, so they stay set even when no field is bound.
        if (mEt == null) throw new IllegalArgumentException("EditText is Null,please set EditText");
        // A blank or unparsable field keeps Double.MAX_VALUE, which will not equal ordinary
        // limits, so the block below does not run.
        double dV = Double.MAX_VALUE;
        try {
            dV = Double.parseDouble(mEt.getText().toString());
        } catch (Exception e) {

        }
        boolean isMaxAction = false;
        boolean isMinAction = false;
        // With equal limits and the field already at that value, both buttons are disabled unless
        // the IViewOption reports that it handled each one.
        if (dMax == dMin && dMax != Double.MIN_VALUE && dMax == dV) {
            if (mViewOption != null) {
                isMaxAction = mViewOption.updatePlusView(max.toPlainString(), false);
                isMinAction = mViewOption.updateSubView(min.toPlainString(), false);
            }
            if (!isMaxAction && mViewPlus != null) {
                mViewPlus.setEnabled(false);
            }
            if (!isMinAction && mViewSub != null) {
                mViewSub.setEnabled(false);
            }
        }
        checkCompatibility();
    }

    /**
     * 移除绑定View
     */
    public void removeView() {
        if (mEt != null) {
            TextWatcher tw = mMapTw.remove(mEt);
            if (tw != null) {
                mEt.removeTextChangedListener(tw);
            }
            mEt.setOnFocusChangeListener(null);
        }
        mEt = null;
        mViewPlus = null;
        mViewSub = null;
    }

    /**
     * An empty field counts as 0; returns true when the value is at most max.
     */
    private boolean checkMaxInner() {
        String tmp = mEt.getText().toString();
        tmp = TextUtils.isEmpty(tmp) ? "0" : tmp;
        BigDecimal tmpD = new BigDecimal(tmp);
        return tmpD.compareTo(new BigDecimal(max + "")) < 1;
    }

    private void checkMaxV2() {
        boolean isCheckMaxTmp = checkMaxInner();
        if (!isCheckMaxTmp) {
            isCheck=false;
            String t = max.toPlainString();
            mEt.setText(t);
            mEt.setSelection(t.length());
        }
        updateViewV2(isCheckMaxTmp?mEt.getText().toString():max.toPlainString());
    }

    /**
     * 检查最大值
     */
    private void checkMax() {
        // A field that is empty or starts with "." is not checked yet, which lets a decimal be
        // typed one character at a time.
        String tmp = mEt.getText().toString();
        if (TextUtils.isEmpty(tmp) || tmp.startsWith(".")) {
            return;
        }
        BigDecimal tmpD = new BigDecimal(tmp);
        // With max 10, typing "12" writes "10" back and clears isCheck, so the watcher call caused
        // by that write does nothing.
        if (tmpD.compareTo(max) >= 1) {
            isCheck=false;
            tmp = max.toPlainString();
            tmpD=max;
            mEt.setText(tmp);
            mEt.setSelection(tmp.length());
        }
        updateViewV2(tmpD.toPlainString());
    }

    /**
     * An empty field counts as 0; returns true when the value is at least min.
     */
    private boolean checkMinInner() {
        String tmp = mEt.getText().toString();
        tmp = TextUtils.isEmpty(tmp) ? "0" : tmp;
        BigDecimal tmpD = new BigDecimal(tmp);
        return tmpD.compareTo(min) > -1;
    }

    private void checkMinV2() {
        boolean isCheckMinTmp = checkMinInner();
        if (isCheckMinTmp) {
            isCheck = false;
            String t=min.toPlainString();
            mEt.setText(t);
            mEt.setSelection(t.length());
        }
        updateViewV2(isCheckMinTmp?mEt.getText().toString():min.toPlainString());
    }

    /**
     * 检查最小值
     */
    private void checkMin() {
        String tmp = mEt.getText().toString();
        // An empty field or a lone "." counts as 0, so with min 1 an empty field becomes "1" when
        // focus leaves.
        tmp = TextUtils.isEmpty(tmp) || ".".equals(tmp) ? "0" : tmp;
        BigDecimal tmpD = new BigDecimal(tmp);
        if (tmpD.compareTo(min) <= -1) {
            isCheck = false;
            tmp=min.toPlainString();
            tmpD=min;
            mEt.setText(tmp);
            mEt.setSelection(tmp.length());
        }
        updateViewV2(tmpD.toPlainString());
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
     * Adds n to the current value (empty or "." counts as 0), clamps the sum to the enabled
     * limits, writes it to the field and returns it to the click callback.
     */
    private String change(float n) {
        String tmp = mEt.getText().toString();
        tmp = TextUtils.isEmpty(tmp) || ".".equals(tmp) ? "0" : tmp;
        BigDecimal tmpD = new BigDecimal(tmp);
        int tmpI = (int) n;
        // In integer mode only the whole part of the step is added; otherwise the float is turned
        // into a string first, so 0.5f adds exactly 0.5.
        tmpD = isLong ? tmpD.add(new BigDecimal(tmpI + "")) : tmpD.add(new BigDecimal(n + ""));
        String retV = tmpD.toPlainString();
        // With the value 9, a step of 2 and max 10, the sum 11 is clamped to "10".
        if (isCheckMinEnable() && tmpD.compareTo(min) == -1) {
            retV = min.toPlainString();
        } else if (isCheckMaxEnable() && tmpD.compareTo(max) == 1) {
            retV = max.toPlainString();
        }
        // Clears isCheck so the watcher call from this write skips checkMax; the clamped value is
        // already in range.
        isCheck=false;
        mEt.setText(retV);
        mEt.setSelection(retV.length());
        updateViewV2(retV);
        return retV;
    }

    private void updateViewV2(String v) {
        v = TextUtils.isEmpty(v) || ".".equals(v) ? "0" : v;
        // vC is below 0 when v is above min, and vP is above 0 when v is below max; with min 0 and
        // max 10, v 10 leaves minus on and plus off, and v 0 leaves minus off and plus on.
        int vC = min.compareTo(new BigDecimal(v));
        int vP = max.compareTo(new BigDecimal(v));
        boolean isMinAction = true;
        boolean isMaxAction = false;
        // 当前值大于最小值时可减，且小于最大值时可加；否则只可加
        if (vC < 0) {
            if (vP > 0) {
                isMaxAction = true;
            }
        } else {
            isMaxAction = true;
            isMinAction = false;
        }
        // A button is left alone when its limit is not set; a true result from the IViewOption
        // means it handled the state, so setEnabled() is skipped.
        if(isCheckMinEnable()&&mViewSub != null) {
            if (mViewOption == null || !mViewOption.updateSubView(v, isMinAction)) {
                mViewSub.setEnabled(isMinAction);
            }
        }
        if (isCheckMaxEnable()&&mViewPlus != null) {
            if (mViewOption == null || !mViewOption.updatePlusView(v, isMaxAction)) {
                mViewPlus.setEnabled(isMaxAction);
            }
        }
    }

    /**
     * The limit counts as set only when it exists and is not the Double.MIN_VALUE marker.
     */
    private boolean isCheckMinEnable() {
        return min != null && min.compareTo(new BigDecimal(Double.MIN_VALUE + "")) != 0;
    }

    private boolean isCheckMaxEnable() {
        return max != null && max.compareTo(new BigDecimal(Double.MIN_VALUE + "")) != 0;
    }

    private boolean isInteger(float n) {
        return (int) n == n;
    }

    /**
     * Chooses the keyboard type from the increment: 1f allows integers only, and 0.5f also allows
     * a decimal point.
     */
    private void checkCompatibility(){
        if(isInteger(increment)){
            isLong=true;
            mEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else{
            isLong=false;
            mEt.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * Each method gets the current value and the state the helper computed; returning true stops
     * the helper from calling setEnabled() on that view.
     */
    public interface IViewOption {
        /**
         * 更新ViewPlus状态
         *
         * @return boolean 是否由外部处理状态更新
         */
        boolean updatePlusView(String currentV, boolean is);

        /**
         * 更新ViewSub状态
         *
         * @return boolean 是否由外部处理状态更新
         */
        boolean updateSubView(String currentV, boolean is);
    }

    /**
     * onClickSub and onClickPlus get the value after clamping; onEditTextChange gets each edit
     * before it is checked against max.
     */
    public interface IOnClickListener {
        /**
         * 点击减号执行方法
         */
        boolean onClickSub(String v);

        /**
         * 点击加号执行方法
         */
        boolean onClickPlus(String v);

        /**
         * EditText 输入更改触发方法
         */
        boolean onEditTextChange(String v);
    }

}
