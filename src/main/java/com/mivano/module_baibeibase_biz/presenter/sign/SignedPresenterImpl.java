/*
 * Validates the signing form from the view and, if it passes, submits it through the user API,
 * reporting the outcome back to the same view. sign() takes a ReqSignModel from the view and runs
 * checkInfoIsFailed; only a false result leads to the request. The observer maps a server error to
 * onSignedFailed with a numeric code. On success it posts a SignSuccessEvent and calls
 * onSignedSuccess. Local checks use codes 1 to 5, and other errors use the server's code or -1.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ReqSignModel;
import com.mivano.module_baibeibase.utils.UserCheckerUtils;
import com.mivano.module_baibeibase_biz.event.SignSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class SignedPresenterImpl extends BasePresenter<SignedContract.View>
        implements SignedContract.Presenter {
    /**
     * Taken from the BramerelApi singleton when the instance is built, after the super(view) call
     * has run.
     */
    IUserApi mUserApi = BramerelApi.getInstance().getUserApi();

    public SignedPresenterImpl(SignedContract.View view) {
        super(view);
    }

    @Override
    public void sign() {
        ReqSignModel model = mView.getSignInfo();
        // True means a check failed, so no request is made.
        if (checkInfoIsFailed(model)) {
            return;
        }
        // The sign type is sent as the value of getSignTypeReq() rather than as a raw field.
        createObservable(mUserApi.sign(
                model.name,
                model.id,
                model.mobile,
                model.bankAccount,
                model.pwd,
                model.linkman,
                model.getSignTypeReq()))
                .subscribe(new BramerelApiDefaultObserver<Empty, SignedContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull SignedContract.View view, String errMsg) {
                        view.onSignedFailed(-1, errMsg);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The view may be detached by the time the error arrives; then nothing is
                        // reported.
                        if (SignedPresenterImpl.this.mView == null) {
                            return;
                        }
                        try {
                            // The server code is a string. A non-numeric one such as "E01" makes
                            // parseInt throw, and the catch then reports -1 with the same message.
                            SignedPresenterImpl.this.mView.onSignedFailed(Integer.parseInt(e.getCode()), e.getMessage());
                        } catch (Exception x) {
                            SignedPresenterImpl.this.mView.onSignedFailed(-1, e.getMessage());
                        }
                    }

                    @Override
                    protected void accept(@NonNull SignedContract.View view, Empty empty) {
                        // The event goes out before onSignedSuccess, so other subscribers are
                        // notified first.
                        EventBus.getDefault().post(new SignSuccessEvent());
                        view.onSignedSuccess();
                    }
                });
    }

    /**
     * 验证需要签约的信息
     *
     * @param model
     * @return true 验证失败，不通过
     * false 验证成功，通过
     */
    private boolean checkInfoIsFailed(ReqSignModel model) {
        // Checks run in a fixed order and stop at the first failure, so the view sees one error at
        // a time. For example, an empty name and an empty id yield only code 1. A null model is
        // reported by a Toast through mContext, not through the view.
        if (model == null) {
            Toast.makeText(mContext, "参数为空！", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (TextUtils.isEmpty(model.name)) {
            mView.onSignedFailed(1, "请填写真实名称");
            return true;
        }
        if (TextUtils.isEmpty(model.id)) {
            mView.onSignedFailed(2, "请填写证件号");
            return true;
        }
        // An invalid mobile number stops signing without an onSignedFailed call from this method.
        if (!UserCheckerUtils.checkMobileIsValidV2(model.mobile)) {
            return true;
        }
        if (TextUtils.isEmpty(model.bankAccount)) {
            mView.onSignedFailed(3, "请输入银行卡号");
            return true;
        }
        if (TextUtils.isEmpty(model.pwd)) {
            mView.onSignedFailed(4, "请填写6位数字资金密码");
            return true;
        }
        // The linkman is required only when isCorporation() is true; otherwise an empty linkman
        // passes.
        if (model.isCorporation()
                && TextUtils.isEmpty(model.linkman)) {
            mView.onSignedFailed(5, "请填写联系人");
            return true;
        }
        return false;
    }
}
