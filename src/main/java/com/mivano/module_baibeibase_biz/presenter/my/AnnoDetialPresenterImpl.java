/*
 * Loads one detail record and reports it back to the view. getAnnoDetail reads the id and type
 * from the view and picks a request with getObsByType. It runs that request through
 * createObservable, then sends the single ResAnnoItemModel to onGetAnnoDetailSuccess, or the error
 * message to onGetAnnoDetailFailed.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResAnnoItemModel;

import io.reactivex.Observable;

public class AnnoDetialPresenterImpl extends BasePresenter<AnnoDetailContract.View> implements AnnoDetailContract.Presenter {

    protected IUserApi mUserApi = BramerelApi.getInstance().getUserApi();

    public AnnoDetialPresenterImpl(AnnoDetailContract.View view) {
        super(view);
    }

    @Override
    public void getAnnoDetail() {
        String id = mView.getId();
        // An empty or null id shows a toast and returns before any request is made, so neither
        // view callback fires.
        if (TextUtils.isEmpty(id)){
            Toast.makeText(mContext, "id不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        createObservable(getObsByType(id,mView.getType()))
                .subscribe(new BramerelApiDefaultObserver<ResAnnoItemModel, AnnoDetailContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull AnnoDetailContract.View view, String msg) {
                        // A failure does two things: it shows the message as a toast and passes
                        // the same message to the view.
                        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
                        mView.onGetAnnoDetailFailed(msg);
                    }

                    @Override
                    protected void accept(@NonNull AnnoDetailContract.View view, ResAnnoItemModel item) {
                        mView.onGetAnnoDetailSuccess(item);
                    }
                });
    }

    public Observable<ResAnnoItemModel> getObsByType(String id, String type){
        Observable<ResAnnoItemModel> observable;
        // The literal is on the left, so a null type is allowed and falls into the else branch.
        // "type_anno" uses getAnnoDetail; any other value, or null, uses getHelperDetail. Both
        // branches give the same model type.
        if ("type_anno".equals(type)){
            observable = mUserApi.getAnnoDetail(id);
        }else {
            observable = mUserApi.getHelperDetail(id);
        }

        return observable;
    }
}
