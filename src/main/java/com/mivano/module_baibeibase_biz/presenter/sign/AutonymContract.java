/*
 * Adds submission to the real-name info contract: the view supplies the entered data and gets
 * success, or a failure tagged with a field type code.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import com.mivano.module_baibeibase.model.ResAutonymInfoModel;

public class AutonymContract {
    public interface View extends AutonymInfoContract.View {
        void onSubmitSuccess();

        void onSubmitFailed(int type, String value);

        ResAutonymInfoModel getAutonymInfo();
    }

    public interface Presenter extends AutonymInfoContract.Presenter {
        void submit();
    }
}
