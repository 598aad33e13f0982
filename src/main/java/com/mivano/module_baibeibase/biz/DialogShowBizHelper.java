/*
 * Shows a login-expired dialog whose button opens the login page. The static isShowLogin flag
 * stops repeated calls from stacking a second dialog while one is already open.
 */
package com.mivano.module_baibeibase.biz;

import android.content.Context;
import android.view.View;

import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog1;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;

public class DialogShowBizHelper {

    /**
     * Set to true once the dialog is shown and back to false by its dismiss callback; being
     * static, it is shared by every caller.
     */
    public static boolean isShowLogin;

    public static void showLoginDailog(Context context) {
        if(isShowLogin) {
            return;
        }
        CommonDailog1.Common1DialogModel<String> model = new CommonDailog1.Common1DialogModel();
        model.txtTitle = "登录失效，请重新登录";
        model.txtBottomLeft = "取消";
        model.txtBottomRight = "重试";
        // The single listener opens login using the clicked view's context. The dismiss callback
        // clears the flag so that a later expiry can show the dialog again.
        DialogShowUtils.showDialogTwoBtn(context, model, null, new IDialogBtnClickListener<String>() {
            @Override
            public void onClickListener(View v) {
                AppRouter.routeToLogin(v.getContext());
            }
        }).setDismissCallbackExtra(extra -> isShowLogin = false);
        isShowLogin = true;
    }
}
