/*
 * Screen for adding or editing a delivery address. It reads an optional "address" parcelable from
 * the intent to choose add or update mode, starts the presenter, and fills the form only after
 * both the intent has been read and area data has arrived through onLoadAreaDataSuccess. The
 * province/city/area picker writes its choice straight into mAddressInfo, while name, mobile and
 * detail text are copied from the edit fields only when getAddressInfo is called. Save and delete
 * go through the presenter, and the success callbacks close the screen.
 */
package com.mivano.module_biz_my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rae.widget.dialog.impl.ProvinceSelectionDialog;
import com.rae.widget.dialog.model.LocationProvinceInfoBean;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase_biz.presenter.address.AddressAddContract;
import com.mivano.module_baibeibase_biz.presenter.address.AddressAddPresenterImpl;
import com.mivano.module_widget.dialog.AddrSelDialog;
import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

import java.util.List;

@Route(path = "/my/addr_add")
public class AddrAddActivity extends BramerelBaseActivity implements AddressAddContract.View {

    @BindView(R.id.tb) XTitleBar mTitleBar;
    @BindView(R.id.cet_name) ClearEditText mEtName;
    @BindView(R.id.cet_mobile) ClearEditText mEtMobile;
    @BindView(R.id.tv_area) TextView mTvArea;
    @BindView(R.id.cet_address_detail) ClearEditText mEtAddrDetail;
    @BindView(R.id.tv_default_addr) TextView mTvDefaultAddr;
    @BindView(R.id.iv_default_addr) ImageView mIvDefaultAddr;
    @BindView(R.id.tv_delete) TextView mTvDeleteAddr;

    /**
     * Model edited by this screen. In add mode it is replaced with an empty model, so it is
     * non-null after initDataInner, which onClickAddrDefault relies on without a check.
     */
    ResAddrssModel mAddressInfo;
    AddressAddContract.Presenter mPresenter;
    /**
     * Either type_address_add or type_address_update, set in initDataInner and exposed through
     * getType.
     */
    private String mType;
    /**
     * Stays null until area data loads, and onClickArea checks it to tell the user the picker is
     * not ready.
     */
    private AddrSelDialog mProvinceSelectionDialog;

    /**
     * Gate for setAddrView: it is false until the first call, so the form is filled by the second
     * call, whichever of initDataInner and onLoadAreaDataSuccess comes last.
     */
    boolean isLoadCompled;

    @Override
    protected int getContextView() {
        return R.layout.activity_addr_add;
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Created lazily. onClickSave and onClickDelete use mPresenter directly and depend on
        // initDataInner having gone through this method first.
        if (mPresenter == null) {
            mPresenter = new AddressAddPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // The presenter is started before the intent is read. Any area data it delivers reaches
        // setAddrView, whose gate lets only the later of the two calls fill the form.
        getAppPresenter().start();
        mAddressInfo = getIntent().getParcelableExtra("address");
        String title;
        // No parcel means add mode: a blank model is created and the delete action is hidden.
        // Otherwise the passed model is edited in place and can be deleted.
        if (mAddressInfo == null) {
            // 填写地址：添加地址
            mType = "type_address_add";
            mAddressInfo = new ResAddrssModel();
            title = String.format("%s收货地址", "添加");
            mTvDeleteAddr.setVisibility(View.GONE);
        } else {
            // 填写地址：修改地址
            mType = "type_address_update";
            title = String.format("%s收货地址", "修改");
            mTvDeleteAddr.setVisibility(View.VISIBLE);
        }
        mTitleBar.setTextCentent(title);
        setAddrView();
    }

    private void setAddrView() {
        // The first call only arms the gate. For example, initDataInner calls first and returns
        // here, then onLoadAreaDataSuccess calls again and fills the fields from mAddressInfo.
        if(!isLoadCompled) {
            isLoadCompled = true;
            return;
        }
        checkAddressInfo();
        // Empty or null values are shown as empty text rather than passed through.
        mEtName.setText(TextUtils.isEmpty(mAddressInfo.getReceivingName()) ?
                        "" : mAddressInfo.getReceivingName());
        mEtMobile.setText(TextUtils.isEmpty(mAddressInfo.getReceivingMobile()) ?
                        "" : mAddressInfo.getReceivingMobile());
        mEtAddrDetail.setText(TextUtils.isEmpty(mAddressInfo.getReceivingAddress()) ?
                        "" : mAddressInfo.getReceivingAddress());

        // Without a province the placeholder is shown in grey. Otherwise province, city and area
        // are joined by single spaces in the darker color, the same format that onClickArea splits
        // later.
        if (TextUtils.isEmpty(mAddressInfo.getProvince())) {
            mTvArea.setText("地区");
            mTvArea.setTextColor(Color.parseColor("#979797"));
        } else {
            String address = String.format("%s %s %s", mAddressInfo.getProvince(),
                            mAddressInfo.getCity(), mAddressInfo.getArea());
            mTvArea.setText(address);
            mTvArea.setTextColor(Color.parseColor("#303030"));
        }
        // The icon's selected state mirrors the model's default flag.
        mIvDefaultAddr.setSelected(mAddressInfo.isDefaultAddr());
    }

    @OnClick(R.id.ll_area)
    public void onClickArea() {
        if(mAddressInfo == null) {
            Toast.makeText(this, "地址信息未加载完成", Toast.LENGTH_SHORT).show();
        } else {
            if (mProvinceSelectionDialog != null) {
                // Reads the current selection back from the displayed text rather than from
                // mAddressInfo. Tokens 0, 1 and 2 become province, city and area, and any further
                // tokens keep overwriting area, so the last one wins.
                String lastArea = mTvArea.getText().toString();
                String[] areas = lastArea.split(" ");
                int flag = 0;
                String province = null;
                String city = null;
                String area = null;
                for(String tmp : areas) {
                    if(flag == 0) {
                        province = tmp;
                    } else if(flag == 1) {
                        city = tmp;
                    } else {
                        area = tmp;
                    }
                    flag++;
                }
                // only a complete "province city area" text preselects the dialog
                if(areas.length < 3) {
                    province = null;
                    city = null;
                    area = null;
                }
                // Example: the placeholder text is a single token, so all three values are null
                // and the dialog opens with no preselection, while "A B C" preselects A, B and C.
                mProvinceSelectionDialog.invalidate(province, city, area);
                mProvinceSelectionDialog.show();
            } else {
                Toast.makeText(this, "省市数据尚未准备好", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.ll_default_addr)
    public void onClickAddrDefault() {
        // The flag is stored as the string "true" or "false". Each click flips it, and the icon is
        // then read back from the model so both stay in step.
        mAddressInfo.setDefaultAddress(mAddressInfo.isDefaultAddr() ? "false" : "true");
        mIvDefaultAddr.setSelected(mAddressInfo.isDefaultAddr());
    }

    @OnClick(R.id.btn_save)
    public void onClickSave() {
        // Saving is left to the presenter; getAddressInfo and getType are the view methods that
        // expose the form contents and the mode.
        mPresenter.addAddress();
    }

    @OnClick(R.id.tv_delete)
    public void onClickDelete() {
        // The presenter's delete runs only after confirmation in the two-button dialog, and its
        // result comes back through onDeleteAddrSuccess or onDeleteAddrFailed.
        DialogShowUtils.showDialogTwoBtn(this, "确认删除此地址？", new IDialogBtnClickListener<String>(){
            @Override
            public void onClickListener(View view) {
                mPresenter.deleteAddr();
            }
        });
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public ResAddrssModel getAddressInfo() {
        // Copies the three edit fields into the model on each call. Province, city, area and the
        // default flag are already kept in the model by the picker listener and
        // onClickAddrDefault.
        checkAddressInfo();
        mAddressInfo.setReceivingName(mEtName.getText().toString());
        mAddressInfo.setReceivingMobile(mEtMobile.getText().toString());
        mAddressInfo.setReceivingAddress(mEtAddrDetail.getText().toString());
        return mAddressInfo;
    }

    @Override
    public void onUpdateAddressSuccess() {
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        // Closes the screen after a successful save.
        finish();
    }

    @Override
    public void onUpdateAddressFailed(int code, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadAreaDataFailed(String message) {
        // Shows a fixed message and ignores the message passed in. The picker stays null, so
        // onClickArea keeps reporting that it is not ready.
        Toast.makeText(this, "地址读取错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadAreaDataSuccess(List<LocationProvinceInfoBean> areas) {
        // This is the second input to the setAddrView gate. The picker is built afterwards, so it
        // only becomes available once area data has loaded.
        setAddrView();
        // 准备省市选择数据；
        mProvinceSelectionDialog = new AddrSelDialog(getContext(), areas);
        mProvinceSelectionDialog.setOnDismissListener(new ProvinceSelectionDialog.ProvinceSelectionDismissListener() {
            @Override
            public void onDismiss(String province, String city, String area, String provinceCode, String cityCode, String areaCode) {
                // Writes the text in the space-joined form that onClickArea later splits, and
                // stores the names in the model; the codes passed in are not kept.
                String address = String.format("%s %s %s", province, city, area);
                mTvArea.setText(address);
                checkAddressInfo();
                mAddressInfo.setProvince(province);
                mAddressInfo.setCity(city);
                mAddressInfo.setArea(area);
                mTvArea.setTextColor(Color.parseColor("#303030"));
            }
        });
    }

    @Override
    public void onDeleteAddrFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteAddrSuccess() {
        // Closes the screen after the address is deleted.
        finish();
    }

    private void checkAddressInfo() {
        // Guards the model getters and setters. After initDataInner the field is already set, so
        // this only matters if a callback arrives before it.
        if(mAddressInfo == null) {
            mAddressInfo = new ResAddrssModel();
        }
    }
}
