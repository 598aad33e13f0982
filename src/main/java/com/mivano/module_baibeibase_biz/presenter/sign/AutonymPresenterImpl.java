/*
 * Loads and submits the user's real-name verification. start() fetches the existing record.
 * submit() validates the view's input locally, then checks the bank card with the server, and only
 * for a valid card sends name, ID, card and phone. Failures reach the view as onSubmitFailed with
 * a field code: 1 ID, 2 name, 3 card, 4 phone, or -1 for anything else. Success is broadcast on
 * EventBus before the view is told.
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
import com.mivano.module_baibeibase.model.ResAutonymInfoModel;
import com.mivano.module_baibeibase.model.ResBankCardCheckResultModel;
import com.mivano.module_baibeibase.utils.IdentityUtils;
import com.mivano.module_baibeibase.utils.LoadingUtils;
import com.mivano.module_baibeibase_biz.event.AutonymCerSuccessEvent;
import com.mivano.module_baibeibase_biz.event.UpdateUserInfoIntefaceEvent;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名
 */
public class AutonymPresenterImpl extends BasePresenter<AutonymContract.View> implements AutonymContract.Presenter {
    IUserApi mUserApi = BramerelApi.getInstance().getUserApi();

    public AutonymPresenterImpl(AutonymContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getAutonymInfo();
    }

    @Override
    public void getAutonymInfo() {
        createObservable(mUserApi.getAutonymInfo()).subscribe(new BramerelApiDefaultObserver<ResAutonymInfoModel, AutonymContract.View>(mView) {

            @Override
            protected void onError(@NonNull AutonymContract.View view, String msg) {
                view.onGetAutonymInfoFailed(msg);
            }

            @Override
            protected void accept(@NonNull AutonymContract.View view, ResAutonymInfoModel resAutonymInfoModel) {
                view.onGetAutonymInfoSuccess(resAutonymInfoModel);
            }
        });
    }

    @Override
    public void submit() {
        final ResAutonymInfoModel info = mView.getAutonymInfo();
        // Local checks have already reported to the view or toasted, so nothing is sent.
        if (checkInfoIsFailed(info)) return;
        LoadingUtils.form(mContext).showLoading("实名中...");
        // flatMap starts autonymSubmit only after the card check says the card is valid, and it
        // sends the ID upper-cased as it was validated; doFinally hides the loading indicator on
        // success or error.
        createObservable(mUserApi.checkBankCardNo(info.bankCard).flatMap((Function<ResBankCardCheckResultModel, ObservableSource<Empty>>) model -> {
            if (model.isValidCard()) {
                return mUserApi.autonymSubmit(info.realname, info.idcard.toUpperCase(), info.bankCard, info.bankMobile);
            }
            // Throwing an ApiException with code "3" fails the stream so the handler below maps it
            // to the card field.
            throw new ApiException("3", "请输入储蓄卡的卡号");
        })).doFinally(() -> LoadingUtils.form(mContext).hideLoading())
                .subscribe(new BramerelApiDefaultObserver<Empty, AutonymContract.View>(mView) {

                    @Override
                    protected void onError(@NonNull AutonymContract.View view, String msg) {
                        view.onSubmitFailed(-1, msg);
                    }

                    // Passes the server's error code through as the field type; a code that does
                    // not parse as an integer falls back to -1.
                    @Override
                    public void onError(ApiException apiException) {
                        if (mView == null) return;
                        try {
                            mView.onSubmitFailed(Integer.parseInt(apiException.getCode()), apiException.getMessage());
                        } catch (Exception ex) {
                            mView.onSubmitFailed(-1, apiException.getMessage());
                        }
                    }

                    @Override
                    protected void accept(@NonNull AutonymContract.View view, Empty resEmpty) {
                        // 通知其它界面更新
                        EventBus.getDefault().post(new AutonymCerSuccessEvent());
                        // Both events are posted before the view's success callback runs.
                        EventBus.getDefault().post(new UpdateUserInfoIntefaceEvent());
                        view.onSubmitSuccess();
                    }
                });
    }

    /**
     * Returns true after reporting the first failing field, checked in the order ID, name, card,
     * phone; a null model only toasts because there is no field to point at.
     */
    private boolean checkInfoIsFailed(ResAutonymInfoModel model) {
        if (model == null) {
            Toast.makeText(mContext, "参数为空！", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (TextUtils.isEmpty(model.idcard)) {
            mView.onSubmitFailed(1, "请填写身份证号码");
            return true;
        }
        // The ID is upper-cased before validation; a non-empty message from IdentityUtils is the
        // reason it failed.
        String msg = IdentityUtils.checkIDCardValidate(model.idcard.toUpperCase());
        if (!TextUtils.isEmpty(msg)) {
            mView.onSubmitFailed(1, msg);
            return true;
        }
        if (TextUtils.isEmpty(model.realname)) {
            mView.onSubmitFailed(2, "请填写真实名称");
            return true;
        }
        if (TextUtils.isEmpty(model.bankCard)) {
            mView.onSubmitFailed(3, "银行卡号不能为空！");
            return true;
        }
        // Card numbers must be 16 to 19 characters long: 15 or 20 digits are rejected, 16 and 19
        // pass.
        if (model.bankCard.length() < 16 || model.bankCard.length() > 19) {
            mView.onSubmitFailed(3, "银行卡输入有误");
            return true;
        }
        if (TextUtils.isEmpty(model.bankMobile)) {
            mView.onSubmitFailed(4, "手机号不能为空！");
            return true;
        }
        // The phone must be exactly 11 characters and start with "1".
        if (model.bankMobile.length() != 11) {
            mView.onSubmitFailed(4, "手机号长度为11位");
            return true;
        }
        if (!model.bankMobile.startsWith("1")) {
            mView.onSubmitFailed(4, "请输入正确的手机号");
            return true;
        }

        return false;
    }
}
