// Stand-in for com.rae.widget.dialog.IAppDialogClickListener of the "rae widget" library (not
// served by any registry), written from the app's callers.
package com.rae.widget.dialog;

public interface IAppDialogClickListener {

    /**
     * @param btnId the id of the button clicked: IAppDialog.BUTTON_NEGATIVE or BUTTON_POSITIVE
     */
    void onClick(IAppDialog dialog, int btnId);
}
