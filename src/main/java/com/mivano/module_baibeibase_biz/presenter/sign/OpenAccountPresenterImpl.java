/*
 * Drives the open-account screen. start loads the region list from a bundled JSON asset, then
 * starts the requests for the real-name info and the open-account info, and each answer goes to
 * its own view callback. preSubmit checks that the real-name model is present and validates the
 * open-account fields, stopping at the first failure, and only then asks the view for the protocol
 * dialog. submit reads both models from the view again, sends them in one request behind a loading
 * indicator, and on success posts two bus events before telling the view. The user API is taken
 * once from the shared API singleton.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.Empty;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rae.swift.session.SessionManager;
import com.rae.widget.dialog.model.LocationProvinceInfoBean;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResAutonymInfoModel;
import com.mivano.module_baibeibase.model.ResOpenAccountInfoModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.utils.LoadingUtils;
import com.mivano.module_baibeibase.utils.UserCheckerUtils;
import com.mivano.module_baibeibase_biz.event.SignSuccessEvent;
import com.mivano.module_baibeibase_biz.event.UpdateUserInfoIntefaceEvent;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OpenAccountPresenterImpl extends BasePresenter<OpenAccountContract.View>
        implements OpenAccountContract.Presenter {
    IUserApi mUserApi = BramerelApi.getInstance().getUserApi();
    public OpenAccountPresenterImpl(OpenAccountContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        // The region list is read and parsed on the calling thread, so its view callback fires
        // before either network request is started.
        loadLocationData();
        getAutonymInfo();
        getOpenAccountInfo();
    }

    @Override
    public void getAutonymInfo() {
        createObservable(mUserApi.getAutonymInfo())
                .subscribe(new BramerelApiDefaultObserver<ResAutonymInfoModel, OpenAccountContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull OpenAccountContract.View view, String msg) {
                        view.onGetAutonymInfoFailed(msg);
                    }

                    @Override
                    protected void accept(@NonNull OpenAccountContract.View view, ResAutonymInfoModel model) {
                        view.onGetAutonymInfoSuccess(model);
                    }
                });
    }

    @Override
    public void preSubmit() {
        // A null real-name model stops here with type -1, before the open-account fields are
        // validated.
        if (mView.getReqAutonymInfo() == null) {
            mView.onSubmitFailed(-1, "实名信息未获取，请稍后重试");
            return;
        }
        if (checkInfoIsFailed(mView.getReqOpenAccountInfo())) {
            return;
        }
        mView.onShowProtocolDialog();
    }

    @Override
    public void submit() {
        //提交
        ResAutonymInfoModel autonymInfo = mView.getReqAutonymInfo();
        // Neither model is checked again here, so callers must have passed preSubmit first.
        ResOpenAccountInfoModel openAccountInfo = mView.getReqOpenAccountInfo();
        // The loading indicator is shown before subscribing and hidden by doFinally, which runs
        // after success, after an error or on disposal.
        LoadingUtils.form(mContext).showLoading("开户中...");
        // The ID card number is upper-cased before sending, so a trailing "x" goes out as "X". The
        // other fields pass through unchanged.
        createObservable(mUserApi.openAccountSubmit(
                openAccountInfo.email, openAccountInfo.province, openAccountInfo.city,
                openAccountInfo.area, openAccountInfo.address,
                autonymInfo.realname, autonymInfo.idcard.toUpperCase(), autonymInfo.bankCard,
                autonymInfo.bankMobile,
                openAccountInfo.bankSbuNo, openAccountInfo.branchName, openAccountInfo.bankTotalNode,
                openAccountInfo.bankName))
                .doFinally(() -> LoadingUtils.form(mContext).hideLoading())
                .subscribe(new BramerelApiDefaultObserver<Empty, OpenAccountContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull OpenAccountContract.View view, String msg) {
                        view.onSubmitFailed(-1, msg);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // This override receives API errors without a view parameter, so it checks
                        // the presenter's view itself. The server error code becomes the type when
                        // it parses as an int, so "1002" gives 1002; otherwise the type is -1.
                        if (OpenAccountPresenterImpl.this.mView == null) return;
                        try {
                            OpenAccountPresenterImpl.this.mView.onSubmitFailed(Integer.parseInt(e.getCode()), e.getMessage());
                        } catch (Exception ee) {
                            OpenAccountPresenterImpl.this.mView.onSubmitFailed(-1, e.getMessage());
                        }
                    }

                    @Override
                    protected void accept(@NonNull OpenAccountContract.View view, Empty empty) {
                        // Both bus events go out before the view hears of the success.
                        EventBus.getDefault().post(new SignSuccessEvent());
                        EventBus.getDefault().post(new UpdateUserInfoIntefaceEvent());
                        view.onSubmitSuccess();
                    }
                });
    }

    /**
     * 检查数据是否合法
     */
    private boolean checkInfoIsFailed(ResOpenAccountInfoModel req) {
        // A null model is reported only as a short toast, not through onSubmitFailed, and it still
        // stops the flow.
        if(req == null) {
            Toast.makeText(mContext, "参数为空！", Toast.LENGTH_SHORT).show();
            return true;
        }

        // Checks stop at the first failure. The type codes are 1 for email, 2 for province, 3 for
        // address and -1 for branch.
        if (TextUtils.isEmpty(req.email)) {
            mView.onSubmitFailed(1, "请填写邮箱");
            return true;
        }
        if (!UserCheckerUtils.checkEmail(req.email)) {
            mView.onSubmitFailed(1, "请输入有效的邮箱");
            return true;
        }
        // Only the province is required here; city and area are not checked.
        if (TextUtils.isEmpty(req.province)) {
            mView.onSubmitFailed(2, "请选择地址");
            return true;
        }
        if (TextUtils.isEmpty(req.address)) {
            mView.onSubmitFailed(3, "请输入详细地址");
            return true;
        }
        if (TextUtils.isEmpty(req.branchName)) {
            mView.onSubmitFailed(-1, "请选择支行名称");
            return true;
        }
        return false;
    }

    @Override
    public void getOpenAccountInfo() {
        createObservable(getOpenAccountInfoByStatus())
                .subscribe(new BramerelApiDefaultObserver<ResOpenAccountInfoModel, OpenAccountContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull OpenAccountContract.View view, String msg) {
                        view.onGetOpenAccountInfoFailed(msg);
                    }

                    @Override
                    protected void accept(@NonNull OpenAccountContract.View view, ResOpenAccountInfoModel model) {
                        view.onGetOpenAccountInfoSuccess(model);
                    }
                });
    }

    private Observable<ResOpenAccountInfoModel> getOpenAccountInfoByStatus() {
        // The session user is cast to UserInfo. A signed user's details come from
        // getOpenAccountInfo, and anyone else's come from getOpenAccountInfo2.
        if (((UserInfo)SessionManager.getDefault().getUser()).isSigned()) {
            return mUserApi.getOpenAccountInfo();
        }
        return mUserApi.getOpenAccountInfo2();
    }
    private void loadLocationData() {
        String json = readAssets("sph_district.json");
        // readAssets returns null on any read error, which becomes a failure callback instead of
        // an exception.
        if (json == null) {
            mView.onLoadAreaDataFailed("读取地区数据出错");
            return;
        }
        // The anonymous TypeToken subclass keeps the generic List type, so Gson builds
        // LocationProvinceInfoBean elements rather than maps.
        Type type = new TypeToken<List<LocationProvinceInfoBean>>() {
        }.getType();
        List<LocationProvinceInfoBean> locationBeans = new Gson().fromJson(json, type);
        mView.onLoadAreaDataSuccess(locationBeans);
    }
    /**
     * 读取assets目录下的文件,返回文件的String类型
     *
     * @param fileName 如 "json/hello.json"
     * @return String
     */
    protected String readAssets(String fileName) {
        try {
            InputStream is;
            is = mContext.getResources().getAssets().open(fileName);

            BufferedInputStream bis = new BufferedInputStream(is);
            // The asset is copied into memory in 512-byte chunks, and read returning -1 at the end
            // of the stream ends the loop.
            byte[] buffer = new byte[512];
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            String result = bos.toString();
            bis.close();
            is.close();
            bos.close();

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
