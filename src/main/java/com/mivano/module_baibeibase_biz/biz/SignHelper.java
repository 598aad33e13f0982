/*
 * Builds the signing web page URL from the session user and a sign request model, then opens it in
 * a web view. With no session user it only shows a toast. Each query value is percent-encoded,
 * while keys are appended as written.
 */
package com.mivano.module_baibeibase_biz.biz;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.R;
import com.mivano.module_baibeibase.model.ReqSignModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.route.AppRouter;

import java.util.HashMap;
import java.util.Map;

public class SignHelper {

    public static void jumpH5Sign(Activity mContext, ReqSignModel mReqSignModel){

        UserInfo userInfo = SessionManager.getDefault().getUser();
        if (userInfo == null) {
            Toast.makeText(mContext, "未登录,请先登录", Toast.LENGTH_SHORT).show();
        } else {
            String url = mContext.getString(R.string.path_sign_release);

            // HashMap gives no fixed key order, so parameter order in the URL may vary between
            // runs.
            Map<String,String> params = new HashMap();
            params.put("MainAcctId", userInfo.getSupAcctId());
            params.put("clubName", mReqSignModel.name);
            params.put("idnumber", mReqSignModel.id);
            params.put("mobile", mReqSignModel.mobile);
            params.put("cardNo", mReqSignModel.bankAccount);
            params.put("ThirdCustId", userInfo.getCustomerNo());
            params.put("clubType", mReqSignModel.isCorporation() ? "E" : "P");
            // Corporations send 995 with an org code and 989 without; individuals send 1.
            params.put("idtype", mReqSignModel.isCorporation() ? (mReqSignModel.isOrgCode() ? "995" : ( !mReqSignModel.isOrgCode() ? "989" : "-1")) : "1");
            params.put("CONTACTER_NAME", mReqSignModel.linkman);

            StringBuffer sbParam = new StringBuffer();
            for (Map.Entry<String, String> en:params.entrySet()){
                sbParam.append(en.getKey());
                sbParam.append("=");
                sbParam.append(Uri.encode(en.getValue()));
                sbParam.append("&");
            }
            // Strips the trailing ampersand; the base string is joined with no separator added.
            url = url + sbParam.substring(0, sbParam.length() -1);

            AppRouter.routeToWebView(mContext, url, null);
        }
    }
}
