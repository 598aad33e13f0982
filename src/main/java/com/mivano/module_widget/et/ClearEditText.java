/*
 * An edit text with a clear icon on its right and an optional show/hide password toggle. init
 * takes the right compound drawable, or a fallback icon, and registers the view as its own focus
 * and text listener. The icon then appears while text is non-empty, and focus loss hides it.
 * Releasing a touch over the icon's horizontal span empties the text. Text callbacks are forwarded
 * to an optional ITextChangeWatcher, and withShowEyesView wires a separate view whose clicks
 * switch the input type between masked and plain.
 */
package com.mivano.module_widget.et;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.mivano.module_widget.R;

/**
 * Description: 具有删除功能的EditText
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {


    /**
     * Icon used as the right compound drawable; kept here so it can be removed and shown again
     * without losing it.
     */
    private Drawable mClearDrawable;

    private ITextChangeWatcher mITextChangeWatcher;

    /**
     * Chooses between numeric and text input types when the eye view toggles; it is
     * package-private and set by withShowEyesView or setInputModel.
     */
    boolean inputTypeIsNumber;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private View mShowEyesView;

    public void withShowEyesView(View pView, boolean pInputTypeIsNumber) {
        if (pView == null) {
            return;
        }

        mShowEyesView = pView;
        mShowEyesView.setOnClickListener(mShowEyesListener);
        inputTypeIsNumber = pInputTypeIsNumber;
    }

    private View.OnClickListener mShowEyesListener = v -> {
        // A view with no tag counts as masked, so the first click shows plain text; the tag then
        // stores the current visible state for the next click.
        boolean isSeeClick = v.getTag() == null || !(boolean) v.getTag();  // 是否需要显示明文;
        v.setTag(isSeeClick);

        // Four cases: visible number gives plain numeric input, masked number gives a numeric
        // password, visible text gives a visible-password text type, and masked text gives a text
        // password.
        setInputType(isSeeClick && inputTypeIsNumber ? InputType.TYPE_CLASS_NUMBER : (!isSeeClick && inputTypeIsNumber ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD : (isSeeClick && !inputTypeIsNumber ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)));
        mShowEyesView.setSelected(isSeeClick);
        // Puts the cursor after the last character once the input type has changed, and focus
        // returns here from the eye view.
        setSelection(this.length());
        requestFocus();
    };

    private void init() {
        // Index 2 of the compound drawables is the right one, so an icon set in layout XML takes
        // precedence over the default.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.icon_clear_text);
        }

        // setCompoundDrawables uses the drawable's own bounds, so without this the icon would have
        // zero size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);

        setOnFocusChangeListener(this);
        addTextChangedListener(this);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only tests the hit area while the icon is shown; the event still reaches the superclass
        // in every case.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit area is the icon's width just left of the right padding; for a 400 px
                // view with 20 px padding and a 40 px icon, x must lie strictly between 340 and
                // 380.
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Visibility here follows only text length, not focus, and then the watcher is told.
        setClearIconVisible(s.length() > 0);

        if (mITextChangeWatcher != null) {
            mITextChangeWatcher.whenChange(s, start, before, count);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mITextChangeWatcher != null) {
            mITextChangeWatcher.beforeChange(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mITextChangeWatcher != null) {
            mITextChangeWatcher.afterChange(s);
        }
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));

    }

    /**
     * CycleTimes左右晃动动画
     */
    public static Animation shakeAnimation(int CycleTimes) {
        // CycleInterpolator maps time to a sine of CycleTimes full periods, so the view swings
        // between -10 and +10 pixels; with 5 cycles over 1000 ms, each full swing takes 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public void setTextChangeWatcher(ITextChangeWatcher pITextChangeWatcher) {
        this.mITextChangeWatcher = pITextChangeWatcher;
    }

    /**
     * Only updates the flag read on the next eye-view click; the current input type stays as it
     * is.
     */
    public void setInputModel(boolean pInputTypeIsNumber) {
        inputTypeIsNumber = pInputTypeIsNumber;
    }

    /**
     * Each callback receives the same arguments, in the same order, as the matching TextWatcher
     * method.
     */
    public interface ITextChangeWatcher {
        void whenChange(CharSequence pCharSequence, int pI, int pI1, int pI2);

        void beforeChange(CharSequence pCharSequence, int pI, int pI1, int pI2);

        void afterChange(Editable pEditable);
    }

}
