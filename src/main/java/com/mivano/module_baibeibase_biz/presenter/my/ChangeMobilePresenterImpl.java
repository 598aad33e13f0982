/*
 * Changes the account's mobile number. changeMobile checks the number with UserCheckerUtils and
 * checks the code for emptiness, then sends the number, the view's type and the code to the user
 * API. On success it may post a ChangeMobileSuccessEvent on the default EventBus, then notifies
 * the view. On failure it shows a toast and passes the message on.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.utils.UserCheckerUtils;
import com.mivano.module_baibeibase_biz.event.ChangeMobileSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class ChangeMobilePresenterImpl extends BasePresenter<ChangeMobileContract.View> implements ChangeMobileContract.Presenter {

    protected IUserApi mUserApi = BramerelApi.getInstance().getUserApi();

    public ChangeMobilePresenterImpl(ChangeMobileContract.View view) {
        super(view);
    }

    @Override
    public void changeMobile() {
        String mobile = mView.getMobile();
        if (!UserCheckerUtils.checkMobileIsValidV2(mobile)) {
            // An invalid number returns here, with no request and no view callback.
            return;
        }
        String code = mView.getCode();
        if (TextUtils.isEmpty(code)) {
            // An empty or null code shows a toast and stops before any request.
            Toast.makeText(mContext, "验证码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        createObservable(mUserApi.changeMobile(mobile, mView.getType(), code))
                .subscribe(new BramerelApiDefaultObserver<Empty, ChangeMobileContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull ChangeMobileContract.View view, String msg) {
                        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
                        mView.onChangeMobileFailed(msg);
                    }

                    @Override
                    protected void accept(@NonNull ChangeMobileContract.View view, Empty empty) {
                        // The event is posted before onChangeMobileSuccess runs.
                        sendEvent(view.getType());
                        mView.onChangeMobileSuccess();
                    }
                });

    }

    private void sendEvent(String type){
        // Only the type "binding" posts the event. Any other type, or null, skips it, and the view
        // callback still runs.
        if ("binding".equals(type)){
            EventBus.getDefault().post(new ChangeMobileSuccessEvent());
        }
    }
}
