/*
 * A LinearLayout subclass with no behaviour of its own; each of its three constructors passes its
 * arguments unchanged to the matching LinearLayout constructor.
 */
package com.mivano.module_widget.et;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class BasePwdEditText extends LinearLayout {


    public BasePwdEditText(Context context) {
        super(context);
    }

    public BasePwdEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePwdEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
