/*
 * Static helpers that fill a dialog model with a title and button texts, build the matching dialog
 * class, attach click listeners and show it with showOnUI. The one-button family uses
 * CommonDailog2 and the two-button family uses CommonDailog1; each narrower overload passes down
 * to the one taking a full model. Other helpers do the same for AnnouncementDialog,
 * SignFailedDialog, AutonymDialog and SignFirstDialog. Some overloads return the dialog, so
 * callers keep a handle to it after it is shown.
 */
package com.mivano.module_baibeibase.utils;

import android.content.Context;

import com.mivano.module_baibeibase.R;
import com.mivano.module_baibeibase.model.ResAnnouncementDialogModel;
import com.mivano.module_baibeibase.ui.widget.dialog.AnnouncementDialog;
import com.mivano.module_baibeibase.ui.widget.dialog.AutonymDialog;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog1;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog2;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.ui.widget.dialog.SignFailedDialog;
import com.mivano.module_baibeibase.ui.widget.dialog.SignFirstDialog;

public class DialogShowUtils {

    /**
     * 公告
     *
     * @param context
     */
    public static void showAnnouncementDialog(Context context, ResAnnouncementDialogModel model) {
        AnnouncementDialog dialog = new AnnouncementDialog(context);
        dialog.showOnUI(model);
    }

    /**
     * 展示一个按钮的对话框
     *
     * @param context
     * @param title
     */
    public static void showDialogOneBtn(Context context, String title) {
        CommonDailog2.Common2DialogModel model = new CommonDailog2.Common2DialogModel();
        model.txtTitle = title;
        // Only the title is set; the button texts stay as the new model holds them.
        showDialogOneBtn(context, model);
    }

    public static void showDialogOneBtn(Context context, CommonDailog2.Common2DialogModel model) {
        // No listener is supplied, so no click callback is attached from here.
        showDialogOneBtn(context, model, null);
    }

    public static CommonDailog2 showDialogOneBtn(Context context, CommonDailog2.Common2DialogModel model, IDialogBtnClickListener listener) {
        CommonDailog2 dailog = new CommonDailog2(context);
        dailog.setDialogBtnClickListener(listener);
        dailog.showOnUI(model);
        return dailog;
    }

    public static CommonDailog1<String> showDialogTwoBtn(Context context, String title, IDialogBtnClickListener<String> listener) {
        // A null right-button text is passed on unchanged to the model.
        return showDialogTwoBtn(context, title, null, listener);
    }

    public static CommonDailog1<String> showDialogTwoBtn(Context context, String title, String btnRightText, IDialogBtnClickListener<String> listener) {
        // The left text is set to an empty string and no left listener is attached; only the right
        // listener is passed on.
        return showDialogTwoBtn(context, title, "", btnRightText, null, listener);
    }

    public static CommonDailog1<String> showDialogTwoBtn(Context context, String title, String btnLeftText, String btnRightText, IDialogBtnClickListener<String> btnLeftListener, IDialogBtnClickListener<String> btnRightListener) {
        CommonDailog1.Common1DialogModel model = new CommonDailog1.Common1DialogModel();
        model.txtTitle = title;
        model.txtBottomLeft = btnLeftText;
        model.txtBottomRight = btnRightText;
        return showDialogTwoBtn(context, model, btnLeftListener, btnRightListener);
    }

    public static <T> CommonDailog1<T> showDialogTwoBtn(Context context, CommonDailog1.Common1DialogModel<T> model, IDialogBtnClickListener<T> btnLeftListener, IDialogBtnClickListener<T> btnRightListener) {
        CommonDailog1<T> dailog = new CommonDailog1<>(context);
        // A listener is set only when it is non-null, so for a missing listener the dialog keeps
        // whatever it has by default.
        if (btnLeftListener != null) {
            dailog.setLeftClickListener(btnLeftListener);
        }
        if (btnRightListener != null) {
            dailog.setRightClickListener(btnRightListener);
        }
        dailog.showOnUI(model);
        return dailog;
    }

    /**
     * 签約失敗
     *
     * @param context
     * @param model
     */
    public static void showDialogSignFailed(Context context, CommonDailog2.Common2DialogModel<String> model, IDialogBtnClickListener listener) {
        // The listener is set before showOnUI, so it is in place by the time the dialog is shown.
        SignFailedDialog dialog = new SignFailedDialog(context);
        dialog.setDialogBtnClickListener(listener);
        dialog.showOnUI(model);
    }

    public static void showDialogAutonymSuccess(Context context, CommonDailog2.Common2DialogModel<String> model, IDialogBtnClickListener listener) {
        AutonymDialog dialog = new AutonymDialog(context);
        dialog.setDialogBtnClickListener(listener);
        dialog.showOnUI(model);
    }

    public static void showDialogAutonymSuccess(Context context, String title, IDialogBtnClickListener listener) {
        CommonDailog2.Common2DialogModel model = new CommonDailog2.Common2DialogModel();
        model.txtTitle = title;
        // The right button text is fixed to a confirm label; unlike the model overload, the caller
        // supplies only the title.
        model.txtBottomRight = "确定";
        AutonymDialog dialog = new AutonymDialog(context);
        dialog.setDialogBtnClickListener(listener);
        dialog.showOnUI(model);
    }

    public static void showDialogSignFirst(Context context) {
        // The title comes from a string resource and the button text is fixed; no listener is
        // attached.
        CommonDailog2.Common2DialogModel<String> model = CommonDailog2.Common2DialogModel.newInstance(context.getString(R.string.txt_sign_first), "知道了");
        SignFirstDialog dialog = new SignFirstDialog(context);
        dialog.showOnUI(model);
    }
}
