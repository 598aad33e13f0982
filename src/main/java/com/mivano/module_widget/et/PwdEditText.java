/*
 * Inflates an input field and an eye icon into this horizontal row, binds them with ButterKnife,
 * and switches the field between visible and masked text on each eye click. The icon's selected
 * state is the only record of the current mode and starts unselected, that is, masked.
 */
package com.mivano.module_widget.et;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mivano.module_widget.R;

import butterknife.ButterKnife;

/**
 * 密码输入框：左边输入密码，右边"眼睛"切换明文/密文。默认密文。
 */
public class PwdEditText extends BasePwdEditText {

    /**
     * Not private, because ButterKnife assigns them from generated code during bind.
     */
    ClearEditText mEtPwd;
    ImageView mIvSeePwd;
    FrameLayout mFlSeePwd;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_pwd_et, this, true);
        ButterKnife.bind(this);
        mIvSeePwd.setSelected(false);
    }

    /**
     * 切换明文/密文，光标保持在末尾
     */
    void onClickSeePwd(View view) {
        boolean isSee = !mIvSeePwd.isSelected();
        mIvSeePwd.setSelected(isSee);
        mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | (isSee
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Changing the input type moves the cursor, so it is put back after the last character.
        mEtPwd.setSelection(mEtPwd.length());
    }
}
