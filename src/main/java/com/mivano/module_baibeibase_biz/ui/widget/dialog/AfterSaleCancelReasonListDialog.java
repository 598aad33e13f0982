/*
 * Reuses the order cancel-reason list dialog for after-sale use, changing only what the confirm
 * button reports.
 */
package com.mivano.module_baibeibase_biz.ui.widget.dialog;

import android.content.Context;
import android.view.View;

import com.mivano.module_baibeibase.model.ResCancelReasonModel;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonListDailog2;

import java.util.List;

public class AfterSaleCancelReasonListDialog extends OrderCancelReasonListDialog {

    public AfterSaleCancelReasonListDialog(Context context) {
        super(context);
    }

    public AfterSaleCancelReasonListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onClickConfirm(View view, CommonListDailog2.CommonListDailogModel<List<ResCancelReasonModel>> model) {
        // Both listener overloads fire, first with the view alone, then with the view and the full
        // reason list, whose isSel flags mark the chosen reason.
        if (mDialogBtnClickListener != null) {
            mDialogBtnClickListener.onClickListener(view);
            mDialogBtnClickListener.onClickListener(view, model.t);
        }
    }
}
