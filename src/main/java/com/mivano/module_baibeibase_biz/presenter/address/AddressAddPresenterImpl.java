/*
 * Drives the address edit screen. It checks the address the view supplies, sends it to the user
 * API as an update, deletes it by id, and loads the province, city and area tree from a bundled
 * JSON asset. Each request goes through createObservable and a default observer, which routes the
 * result to one view callback. A successful save or delete posts an AddressSaveSuccessEvent on the
 * default EventBus before the view is told. start() only loads the area data; saving and deleting
 * run when the view calls them.
 */
package com.mivano.module_baibeibase_biz.presenter.address;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.basic.module.validator.PhoneValidator;
import com.bramerel.sdk.Empty;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rae.widget.dialog.model.LocationProvinceInfoBean;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase_biz.event.AddressSaveSuccessEvent;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressAddPresenterImpl extends BasePresenter<AddressAddContract.View> implements AddressAddContract.Presenter {
    /**
     * Used only during validation, to reject a mobile number that is filled in but is not in a
     * valid mobile format.
     */
    private PhoneValidator mPhoneValidator = new PhoneValidator();
    IUserApi mUserApi = BramerelApi.getInstance().getUserApi();
    public AddressAddPresenterImpl(AddressAddContract.View iView) {
        super(iView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void addAddress() {
        // The address is read from the view on every call, so it reflects the form as it is
        // currently filled in.
        ResAddrssModel addressInfo = mView.getAddressInfo();
        // Each failed check is reported to the view inside checkAddressIsFailed, so this method
        // just stops and sends no request.
        if (checkAddressIsFailed(addressInfo)) {
            return;
        }
        Observable<Empty> emptyObservable = createApiByType(addressInfo, mView.getType());
        createObservable(emptyObservable)
                .subscribe(new BramerelApiDefaultObserver<Empty, AddressAddContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull AddressAddContract.View iView, String error) {
                        // -1 marks a failed request, apart from the positive field codes that
                        // validation uses.
                        mView.onUpdateAddressFailed(-1, error);
                    }

                    @Override
                    protected void accept(@NonNull AddressAddContract.View iView, Empty data) {
                        // The event is built from the view's address and type at the moment the
                        // response arrives, not from the copy validated above.
                        EventBus.getDefault().post(new AddressSaveSuccessEvent(mView.getAddressInfo(), mView.getType()));
                        mView.onUpdateAddressSuccess();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void deleteAddr() {
        ResAddrssModel addressInfo = mView.getAddressInfo();
        // Deleting needs a server id. An address with no id is reported with a toast instead of a
        // view callback.
        if (addressInfo == null || TextUtils.isEmpty(addressInfo.getId())) {
            Toast.makeText(mContext, "地址不存在！", Toast.LENGTH_SHORT).show();
            return;
        }
        createObservable(mUserApi.deleteAddress(addressInfo.getId()))
                .subscribe(new BramerelApiDefaultObserver<Empty, AddressAddContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull AddressAddContract.View iView, String error) {
                        mView.onDeleteAddrFailed(error);
                    }

                    @Override
                    protected void accept(@NonNull AddressAddContract.View iView, Empty data) {
                        EventBus.getDefault().post(new AddressSaveSuccessEvent(mView.getAddressInfo(), mView.getType()));
                        mView.onDeleteAddrSuccess();
                    }
                });
    }

    /**
     * Passes the model's fields to the update call in this order: id, receiver name, mobile,
     * province, city, area, street address and default flag.
     */
    private Observable<Empty> createApiByType(ResAddrssModel data, String type) {
        return mUserApi.updateAddress(
                data.getId(),
                data.getReceivingName(),
                data.getReceivingMobile(),
                data.getProvince(),
                data.getCity(),
                data.getArea(),
                data.getReceivingAddress(),
                data.getDefaultAddress()
        );
    }

    /**
     * Returns true at the first failing rule and reports it with a field code. Code 1 is the
     * receiver name, code 2 is an empty or badly formed mobile, and code 3 is an empty street
     * address or area. Province and city are not checked. For example, a filled name with an empty
     * mobile gives code 2 and stops before the format check.
     */
    private boolean checkAddressIsFailed(ResAddrssModel data) {
        if (TextUtils.isEmpty(data.getReceivingName())) {
            mView.onUpdateAddressFailed(1, "请填写收货人");
            return true;
        }
        if (TextUtils.isEmpty(data.getReceivingMobile())) {
            mView.onUpdateAddressFailed(2, "请填写手机号码");
            return true;
        }
        if (!mPhoneValidator.isMobile(data.getReceivingMobile())) {
            mView.onUpdateAddressFailed(2, "请填写正确的手机号码");
            return true;
        }

        if (TextUtils.isEmpty(data.getReceivingAddress()) || TextUtils.isEmpty(data.getArea())) {
            mView.onUpdateAddressFailed(3, "请填写收货地址");
            return true;
        }

        return false;
    }

    @Override
    public void start() {
        loadLocationData();
    }

    /**
     * A null from readAssets means the asset could not be opened or read. The parsed list is
     * passed to the view as it is.
     */
    private void loadLocationData() {
        String json = readAssets("sph_district.json");
        if (null == json) {
            mView.onLoadAreaDataFailed("读取地区数据出错");
            return;
        }
        Gson gson = new Gson();
        List<LocationProvinceInfoBean> result = gson.fromJson(json, new TypeToken<List<LocationProvinceInfoBean>>() {
        }.getType());
        mView.onLoadAreaDataSuccess(result);
    }

    /**
     * 读取assets的字符串
     * @param fileName 文件的路径
     * @return 字符串
     */
    protected String readAssets(String fileName) {
        // try-with-resources closes both streams. Any exception while opening or reading is
        // printed, and the method falls through to return null.
        try (InputStream is = mContext.getResources().getAssets().open(fileName); BufferedInputStream bis = new BufferedInputStream(is);) {
            // Reads in 512-byte chunks. A 1,300-byte file takes three reads (512, 512, 276) before
            // read returns -1.
            byte[] buffer = new byte[512];
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream();) {
                int size;
                while ((size = bis.read(buffer)) != -1) {
                    baos.write(buffer, 0, size);
                }
                // Decodes the bytes with the platform default charset.
                String json = baos.toString();
                bis.close();
                is.close();
                baos.close();
                return json;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
