/*
 * Backs the after-sale application form. start fetches the order detail to pre-fill it, and
 * getAfterSaleCancelList wraps the server's reason strings in reason models. submit sends the
 * view's request model as it stands. submitV2 can first upload the selected images as one
 * multipart request, write the returned string into the model's photo field and then submit,
 * chaining both calls with flatMap. Both submit paths run identical field checks and report
 * through the same pair of view callbacks, while uploadImages only toasts its outcome.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IShopCartApi;
import com.mivano.module_baibeibase.model.OrderDetialInfoItemModel;
import com.mivano.module_baibeibase.model.ReqAfterSaleSubmitModel;
import com.mivano.module_baibeibase.model.ResAfterSaleDetailModel;
import com.mivano.module_baibeibase.model.ResCancelReasonModel;
import com.mivano.module_baibeibase.utils.FormatUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AfterSaleSubmitPresenterImpl extends BasePresenter<AfterSaleSubmitContract.View> implements AfterSaleSubmitContract.Presenter {
    protected IShopCartApi mShopCartApi = BramerelApi.getInstance().getShopCartApi();

    public AfterSaleSubmitPresenterImpl(@NonNull AfterSaleSubmitContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getAfterSaleInfoPre();
    }

    @Override
    public void getAfterSaleInfoPre() {
        // Only the order id is checked; a null or empty type is passed straight into the request.
        String orderId = mView.getOrderId();
        String type = mView.getType();
        if (TextUtils.isEmpty(orderId)) {
            Toast.makeText(mContext, "订单ID为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same endpoint as the detail screen but with an empty third argument; the model reaches
        // the view unchanged.
        Observable<ResAfterSaleDetailModel> observable = mShopCartApi.getAfterSaleDetailInfo(orderId, type, "");
        createObservable(observable)
                .subscribe(new BramerelApiDefaultObserver<ResAfterSaleDetailModel, AfterSaleSubmitContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull AfterSaleSubmitContract.View view, String errorMsg) {
                        view.onGetAfterSaleInfoPreFailed(errorMsg);
                    }

                    @Override
                    protected void accept(@NonNull AfterSaleSubmitContract.View view, ResAfterSaleDetailModel model) {
                        view.onGetAfterSaleInfoPreSuccess(model);
                    }
                });
    }

    @Override
    public void submit() {
        ReqAfterSaleSubmitModel reqSubmit = mView.getReqSubmit();
        if (reqSubmit == null) {
            Toast.makeText(mContext, "请求参数为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(reqSubmit.orderItemNo)) {
            Toast.makeText(mContext, "订单号为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The amount and points checks apply only to type "refund". Other types may leave both
        // fields empty, while a return reason is required for every type.
        if ("refund".equals(reqSubmit.type) && TextUtils.isEmpty(reqSubmit.refuseMoney)) {
            Toast.makeText(mContext, "请输入退款金额！", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("refund".equals(reqSubmit.type) && TextUtils.isEmpty(reqSubmit.refuseIntegral)) {
            Toast.makeText(mContext, "请输入退款积分！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(reqSubmit.returnReasons)) {
            Toast.makeText(mContext, "请输入退款原因！", Toast.LENGTH_SHORT).show();
            return;
        }
        // photo is sent as whatever the view already placed in the model; this path uploads
        // nothing itself.
        Observable<Empty> observable = mShopCartApi.submitAfterSaleInfo(reqSubmit.orderItemNo, reqSubmit.type, reqSubmit.returnReasons,
                reqSubmit.refuseMoney, reqSubmit.refuseIntegral, reqSubmit.problemDescription, reqSubmit.photo);
        createObservable(observable)
                .subscribe(new BramerelApiDefaultObserver<Empty, AfterSaleSubmitContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull AfterSaleSubmitContract.View view, String errorMsg) {
                        view.onSubmitFailed(errorMsg);
                    }

                    @Override
                    protected void accept(@NonNull AfterSaleSubmitContract.View view, Empty empty) {
                        view.onSubmitSuccess();
                    }
                });
    }

    @Override
    public void getAfterSaleCancelList() {
        String type = mView.getType();
        if (TextUtils.isEmpty(type)) {
            Toast.makeText(mContext, "类型为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike the other loads, this one requires a type, because the type is the only request
        // argument.
        createObservable(mShopCartApi.getAfterSaleCancelList(type))
                .subscribe(new BramerelApiDefaultObserver<List<String>, AfterSaleSubmitContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull AfterSaleSubmitContract.View view, String errorMsg) {
                        mView.onGetCancelReaListFailed(errorMsg);
                    }

                    @Override
                    protected void accept(@NonNull AfterSaleSubmitContract.View view, List<String> strings) {
                        // Each server string is wrapped in one reason model in the same order,
                        // e.g. two strings yield two models.
                        List<ResCancelReasonModel> list = new ArrayList<>();
                        for (int i = 0; i < strings.size(); i++) {
                            list.add(new ResCancelReasonModel(strings.get(i)));
                        }
                        mView.onGetCancelReaListSuccess(list);
                    }
                });
    }

    @Override
    public void uploadImages() {
        List<String> images = mView.getImages();
        if (Rx.isEmpty(images)) {
            return;
        }
        // Each path becomes one form part named "file", using the file's base name as filename and
        // the whole file as the body.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < images.size(); i++) {
            final File file = new File(images.get(i));
            // MediaType.parse sets every part's content type to multipart/form-data.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), body);
        }
        // The API method takes the built body's list of parts rather than the body itself.
        List<MultipartBody.Part> parts = builder.build().parts();
        createObservable(mShopCartApi.uploadImages(parts))
                .subscribe(new BramerelApiDefaultObserver<String, AfterSaleSubmitContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull AfterSaleSubmitContract.View view, String errorMsg) {
                        // The outcome is only toasted, with the error text or the returned string
                        // appended; nothing is reported to the view or stored on the request
                        // model.
                        Toast.makeText(mContext, "上传失败：" + errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(@NonNull AfterSaleSubmitContract.View view, String result) {
                        Toast.makeText(mContext, "上传成功：" + result, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the same multipart upload as uploadImages but names each part "files". It returns the
     * wrapped observable without subscribing, so submitInner can chain the submission onto its
     * string result.
     */
    private Observable<String> uploadImagesV2() {
        List<String> images = mView.getImages();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < images.size(); i++) {
            final File file = new File(images.get(i));
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), body);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        return createObservable(mShopCartApi.uploadImages(parts));
    }

    @Override
    public void submitV2() {
        ReqAfterSaleSubmitModel reqSubmit = mView.getReqSubmit();
        if (reqSubmit == null) {
            Toast.makeText(mContext, "请求参数为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(reqSubmit.orderItemNo)) {
            Toast.makeText(mContext, "订单号为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("refund".equals(reqSubmit.type) && TextUtils.isEmpty(reqSubmit.refuseMoney)) {
            Toast.makeText(mContext, "请输入退款金额！", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("refund".equals(reqSubmit.type) && TextUtils.isEmpty(reqSubmit.refuseIntegral)) {
            Toast.makeText(mContext, "请输入退款积分！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(reqSubmit.returnReasons)) {
            Toast.makeText(mContext, "请输入退款原因！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Validation matches submit field for field; submitInner then reads the request model from
        // the view again instead of reusing reqSubmit.
        submitInner()
                .subscribe(new BramerelApiDefaultObserver<Empty, AfterSaleSubmitContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull AfterSaleSubmitContract.View view, String errorMsg) {
                        view.onSubmitFailed(errorMsg);
                    }

                    @Override
                    protected void accept(@NonNull AfterSaleSubmitContract.View view, Empty empty) {
                        view.onSubmitSuccess();
                    }
                });
    }

    /**
     * Chooses the request chain from the view's image list. On the upload branch, flatMap starts
     * the submission only after the upload emits its string, so an upload error reaches onError
     * without any submission. On the other branch the request goes out at once with whatever photo
     * the model already holds.
     */
    private Observable<Empty> submitInner() {
        final ReqAfterSaleSubmitModel model = mView.getReqSubmit();
        if (!Rx.isEmpty(mView.getImages())) {
            return uploadImagesV2()
                    .flatMap(new Function<String, ObservableSource<Empty>>() {
                        @Override
                        public ObservableSource<Empty> apply(String photo) throws Exception {
                            // The upload result is written into the model object itself, so that
                            // object still carries the photo value after this call.
                            model.photo = photo;
                            return createObservable(mShopCartApi.submitAfterSaleInfo(model.orderItemNo, model.type, model.returnReasons,
                                    model.refuseMoney, model.refuseIntegral, model.problemDescription, model.photo));
                        }
                    });
        }
        return createObservable(mShopCartApi.submitAfterSaleInfo(model.orderItemNo, model.type, model.returnReasons,
                model.refuseMoney, model.refuseIntegral, model.problemDescription, model.photo));
    }

    /**
     * Builds detail rows like the detail screen's version, but with two differences. The points
     * and amount rows are added with no parse check, and the account row reads refuseAccount
     * rather than refuseAccountRemark. Type "exchange" still yields only the order-number row, and
     * a null model or view yields null.
     */
    public List<OrderDetialInfoItemModel> getOrderInfoList(ResAfterSaleDetailModel model) {
        if (model == null || mView == null) {
            return null;
        }
        List<OrderDetialInfoItemModel> list = new ArrayList<>();
        list.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_AFTER_SALE_DETAIL_INFO, "订单号", model.orderItemNo));
        if ("exchange".equals(mView.getType())) {
            return list;
        }
        // Values are placed into fixed templates, e.g. points "30" becomes "30" followed by the
        // points unit, and amount "9.90" follows the yuan sign.
        list.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_AFTER_SALE_DETAIL_INFO, "退还积分", String.format("%s积分", FormatUtils.getTxtReplaceNull(model.refuseIntegral))));
        list.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_AFTER_SALE_DETAIL_INFO, "退还金额", String.format("￥%s", FormatUtils.getTxtReplaceNull(model.refuseMoney))));
        list.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_AFTER_SALE_DETAIL_INFO, "退款类型", "退货退款"));
        list.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_AFTER_SALE_DETAIL_INFO, "退款账户", FormatUtils.getTxtReplaceNull(model.refuseAccount)));
        return list;
    }
}
