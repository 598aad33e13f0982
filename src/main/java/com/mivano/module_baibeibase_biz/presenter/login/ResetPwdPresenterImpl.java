/*
 * Changes or sets a password. resetPwd validates the new password and its repeat,
 * createObservableByType picks the user API call from the view's type, and an observer reports the
 * result. On success, types 101 and 100 each show their own toast, and type 100 also posts a
 * SetPwdFundSuccessEvent.
 */
package com.mivano.module_baibeibase_biz.presenter.login;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.utils.UserCheckerUtils;
import com.mivano.module_baibeibase_biz.event.SetPwdFundSuccessEvent;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class ResetPwdPresenterImpl extends BasePresenter<ResetPwdContract.View> implements ResetPwdContract.Presenter {

    protected IUserApi mUserApi;

    public ResetPwdPresenterImpl(ResetPwdContract.View view) {
        super(view);
        mUserApi = getApiProvider().getUserApi();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void resetPwd() {
        // The old password is not validated here; it goes straight to whichever endpoint the type
        // selects.
        String pwdOld = mView.getPwdOld();
        String pwdNew = mView.getPwdNew();
        String pwdSecond = mView.getPwdSecond();

        if (!UserCheckerUtils.checkPwdIsValidV2(pwdNew)) {
            return;
        }

        // The new password must match the repeat exactly; a mismatch shows a toast and no request
        // is sent.
        if (!pwdNew.equals(pwdSecond)) {
            Toast.makeText(mContext, "两次密码不一致！", Toast.LENGTH_SHORT).show();
            return;
        }

        Observable<Empty> observable = createObservableByType(pwdOld, pwdNew, pwdSecond);

        createObservable(observable).subscribe(new BramerelApiDefaultObserver<Empty, ResetPwdContract.View>(mView) {
            @Override
            protected void onError(@NonNull ResetPwdContract.View view, String msg) {
                mView.onResetPwdFailed(msg);
            }

            @Override
            protected void accept(@NonNull ResetPwdContract.View view, Empty empty) {

                // The type is read from the view again at completion, so the toast follows its
                // value at that moment; any other type, including 0, shows no toast.
                if (101 == mView.getType()) {

                    Toast.makeText(mContext, "重置密码成功", Toast.LENGTH_SHORT).show();
                } else if (100 == mView.getType()) {

                    Toast.makeText(mContext, "设置密码成功", Toast.LENGTH_SHORT).show();

                    EventBus.getDefault().post(new SetPwdFundSuccessEvent());
                }

                mView.onResetPwdSuccess();
            }
        });
    }

    /**
     * Type 0 calls resetPwdLogin, type 100 calls setPwdPropertyFirst with only the new password,
     * and any other type, 101 included, calls resetPwdProperty.
     */
    public Observable<Empty> createObservableByType(String pwdOld,String pwdNew,String pwdSecond) {
        Observable<Empty> observable;

        if (mView.getType() == 0) {
            observable = mUserApi.resetPwdLogin(pwdOld, pwdNew, pwdSecond);
        } else if (100 == mView.getType()) {
            observable = mUserApi.setPwdPropertyFirst(pwdNew);
        } else {
            observable = mUserApi.resetPwdProperty(pwdOld, pwdNew, pwdSecond);
        }

        return observable;
    }
}
