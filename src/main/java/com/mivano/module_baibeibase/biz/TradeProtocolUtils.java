/*
 * Shows protocol dialogs for trading, account opening and token giving. Each method returns at
 * once when the activity is null, builds its dialog on the activity, fills a dialog model and
 * calls showOnUI. The trade and account-opening dialogs take the caller's left and right button
 * listeners, which are attached before showing. The token-give dialog takes no listeners and gets
 * its model value from a string resource.
 */
package com.mivano.module_baibeibase.biz;

import android.app.Activity;

import com.mivano.module_baibeibase.R;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog1;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog2;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.ui.widget.dialog.OpenAccountProtocolDialog;
import com.mivano.module_baibeibase.ui.widget.dialog.TokenGiveProtocolDialog;
import com.mivano.module_baibeibase.ui.widget.dialog.TradeProtocolDialog;

public class TradeProtocolUtils {
    public static void showTradeProtocol(Activity activity, IDialogBtnClickListener<String> leftClickListener, final IDialogBtnClickListener<String> rightClickListener) {
        if (activity == null) {
            return;
        }
        TradeProtocolDialog dialog = new TradeProtocolDialog(activity);
        CommonDailog1.Common1DialogModel<String> model = new CommonDailog1.Common1DialogModel<>();
        // The model carries an empty string, so the caller's behaviour reaches this dialog only
        // through the two listeners.
        model.t = "";
        dialog.setLeftClickListener(leftClickListener);
        // Both listeners are attached before showOnUI, so they are in place when the dialog
        // appears.
        dialog.setRightClickListener(rightClickListener);
        dialog.showOnUI(model);
    }

    public static void showOpenAccountProtocol(Activity activity, IDialogBtnClickListener<String> leftClickListener, final IDialogBtnClickListener<String> rightClickListener) {
        if (activity == null) {
            return;
        }
        OpenAccountProtocolDialog dialog = new OpenAccountProtocolDialog(activity);
        CommonDailog1.Common1DialogModel<String> model = new CommonDailog1.Common1DialogModel<>();
        model.t = "";
        dialog.setLeftClickListener(leftClickListener);
        dialog.setRightClickListener(rightClickListener);
        dialog.showOnUI(model);
    }

    public static void showTokenGiveProtocol(Activity activity) {
        if (activity == null) {
            return;
        }
        TokenGiveProtocolDialog dialog = new TokenGiveProtocolDialog(activity);
        CommonDailog2.Common2DialogModel<String> model = new CommonDailog2.Common2DialogModel<>();
        // Unlike the other two, this model's value is the path_protocol_token_give string
        // resource, resolved through the activity.
        model.t = activity.getString(R.string.path_protocol_token_give);
        dialog.showOnUI(model);
    }
}
