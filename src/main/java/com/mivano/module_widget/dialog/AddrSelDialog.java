package com.mivano.module_widget.dialog;

import android.content.Context;

import com.rae.widget.dialog.impl.ProvinceSelectionDialog;
import com.rae.widget.dialog.model.LocationProvinceInfoBean;

import java.util.List;

/**
 * 收货地址、开户地址的省市区选择：底部三列滚轮（省、市、区）。
 * 选好后 ProvinceSelectionDismissListener 收到省、市、区的名称和编码；
 * invalidate(省, 市, 区) 按名称预选，为空或找不到时选第一项。
 */
public class AddrSelDialog extends ProvinceSelectionDialog {

    /**
     * @param provinces 地区数据（assets/sph_district.json 读出的省列表）
     */
    public AddrSelDialog(Context context, List<LocationProvinceInfoBean> provinces) {
        super(context, provinces);
    }
}
