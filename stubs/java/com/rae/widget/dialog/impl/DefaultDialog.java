// Stand-in for com.rae.widget.dialog.impl.DefaultDialog of the "rae widget" library (not served by
// any registry), written from the app's callers.
package com.rae.widget.dialog.impl;

import android.content.Context;

/**
 * A centred dialog; the DialogFragments of the app put their own view in it, and DialogBuilder
 * uses it as the message dialog.
 */
public class DefaultDialog extends AppDialog {

    public DefaultDialog(Context context) {
        super(context);
    }
}
