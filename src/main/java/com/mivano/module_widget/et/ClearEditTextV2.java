/*
 * An edit text that drives a separate delete view: withDeleteView makes that view clear the text
 * on click and shows it only while text is non-empty. Detaching from the window drops the link.
 */
package com.mivano.module_widget.et;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearEditTextV2 extends AppCompatEditText implements View.OnClickListener {

    private View mDeleteView;

    public void withDeleteView(View mDeleteView) {
        if (mDeleteView == null) {
            return;
        }

        this.mDeleteView = mDeleteView;
        this.mDeleteView.setOnClickListener(this);
        // Syncs the delete view's visibility with any text already present when the view is
        // attached.
        onTextChanged(getText(), 0, 0, length());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDeleteView != null) {
            // Removes the click listener so the delete view no longer calls into this edit text
            // after detach.
            mDeleteView.setOnClickListener(null);
        }

        mDeleteView = null;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // The check also covers text changes made before withDeleteView, including those made
        // while the superclass is being constructed.
        if (mDeleteView != null) {
            // INVISIBLE keeps the view's layout space, so hiding it does not shift neighbouring
            // views.
            mDeleteView.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        setText("");
        // Puts the cursor at the start of the now empty text.
        setSelection(0);
    }

    public ClearEditTextV2(Context context) {
        super(context);
    }

    public ClearEditTextV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditTextV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
