// Stand-in for com.rae.widget.dialog.IAppDialog of the "rae widget" library (not served by any
// registry), written from the app's callers.
package com.rae.widget.dialog;

/**
 * A message dialog with a negative (id 0) and a positive (id 1) button.
 */
public interface IAppDialog {

    int BUTTON_NEGATIVE = 0;
    int BUTTON_POSITIVE = 1;

    void show();

    void dismiss();

    void setMessage(String message);

    /**
     * @param btnId      {@link #BUTTON_NEGATIVE} or {@link #BUTTON_POSITIVE}
     * @param visibility View.VISIBLE, View.INVISIBLE or View.GONE
     */
    void setButtonVisibility(int btnId, int visibility);

    /**
     * The listener is called instead of the default action, which dismisses the dialog.
     */
    void setOnClickListener(int btnId, IAppDialogClickListener listener);
}
