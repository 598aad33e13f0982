/*
 * Opens a QQ chat from the app and checks whether given apps are installed. jumpToQQByCheck
 * records an analytics event and validates its inputs. It then shows a dialog when
 * isQQClientAvailable finds no client, or hands the URL to jumpToQQ; jumpToQQByPerson builds the
 * chat URL from the number itself. jumpToQQ copies the number to the clipboard and shows a toast
 * when starting the URL throws. Install checks go through isThirdClientInstall, which scans the
 * installed package list.
 */
package com.mivano.module_baibeibase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.syritix.guess.sdk.utils.ClipboardUtil;
import com.rae.widget.dialog.DialogBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ThirdAppUtils {

    public static void jumpToQQByPerson(Context mContext, String qq) {
        String str = String.format("mqq://im/chat?chat_type=wpa&uin=%s&version=1&src_type=web", qq);
        jumpToQQ(mContext, str, qq);
    }

    public static void jumpToQQ(Context mContext, String target, String number) {
        // Any exception from startActivity, such as no activity handling the scheme, is caught
        // here, so callers never see it and the user gets the number to add by hand.
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(target)));
        } catch (Exception e) {
            ClipboardUtil.copyToClipboard(mContext, number);
            Toast.makeText(mContext, "启动QQ失败，QQ号码已经复制，请前往QQ添加我们的客服QQ。", Toast.LENGTH_SHORT).show();
        }
    }

    public static void jumpToQQByCheck(Activity activity, String qq, String url) {
        // The event is recorded before the input check, so it fires even when the jump is then
        // refused.
        MobclickAgent.onEvent(activity, "my_013001", "QQ");
        if (activity != null && !TextUtils.isEmpty(qq) && !TextUtils.isEmpty(url)) {
            // A missing client gets a dialog here instead of reaching the clipboard fallback in
            // jumpToQQ.
            if (!ThirdAppUtils.isQQClientAvailable(activity)) {
                new DialogBuilder(activity)
                        .negativeButtonHidden()
                        .setMessage("您的设备还未安装QQ客户端，不能进行临时会话！")
                        .show();
            } else {
                ThirdAppUtils.jumpToQQ(activity, url, qq);
            }
        } else {
            Toast.makeText(activity, "数据暂未请求到，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * QQ客户端是否可用
     */
    public static boolean isQQClientAvailable(Context context) {
        return isThirdClientInstall(context, "com.tencent.mobileqq");
    }

    /**
     * 微信客户端是否可用
     */
    public static boolean isWeChatClientAvailable(Context context) {
        return isThirdClientInstall(context,"com.tencent.mm");
    }

    /**
     * 是否安装了第三方应用
     */
    public static boolean isThirdClientInstall(Context context,String packageName){
        boolean installed =false;
        try{
            PackageManager pm = context.getPackageManager();
            // The whole list is searched linearly for an exact package name match, stopping at the
            // first hit.
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            if(packageInfos != null){
                for (int i = 0; i < packageInfos.size(); i++) {
                    if(packageInfos.get(i).packageName.equals(packageName)) {
                        installed = true;
                        break;
                    }
                }
            }
        }catch(Exception e){
        }
        return installed;
    }
}
