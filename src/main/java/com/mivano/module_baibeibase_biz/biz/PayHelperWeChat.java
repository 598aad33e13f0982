/*
 * Turns a server-issued payment model into a WeChat open SDK PayReq and sends it through an
 * IWXAPI. The constructor creates and registers the API object, so pay works right after
 * construction. Once unregister runs, the API is null and pay would throw.
 */
package com.mivano.module_baibeibase_biz.biz;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivano.module_baibeibase.model.ResPayWeChatModel;

public class PayHelperWeChat {

    Context mContext;

    IWXAPI mWxApi;

    public PayHelperWeChat(Context context) {
        mContext = context;
        mWxApi = WXAPIFactory.createWXAPI(mContext, null);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void pay(ResPayWeChatModel mResPayWeChatModel) {
        PayReq req = new PayReq();
        req.appId = mResPayWeChatModel.appId;
        req.prepayId = mResPayWeChatModel.dataPackage;
        req.partnerId = mResPayWeChatModel.partnerid;
        // Fixed package value that the WeChat open SDK expects for app payments.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = mResPayWeChatModel.nonceStr;
        req.timeStamp = mResPayWeChatModel.timeStamp;
        req.sign = mResPayWeChatModel.signType;
        mWxApi.sendReq(req);
    }

    public void unregister() {
        if (mWxApi != null) {
            mWxApi.unregisterApp();
            mWxApi = null;
            mContext = null;
        }
    }
}
