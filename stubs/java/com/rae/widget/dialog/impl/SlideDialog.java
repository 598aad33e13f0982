// Stand-in for com.rae.widget.dialog.impl.SlideDialog of the "rae widget" library (not served by
// any registry), written from the app's callers.
package com.rae.widget.dialog.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that sits at the bottom of the screen, as wide as the screen.
 */
public class SlideDialog extends AppDialog {

    public SlideDialog(Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge to edge: no frame padding around the content.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
    }
}
