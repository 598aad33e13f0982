/*
 * Per-instance helper that opens a QQ chat through ThirdAppUtils, or opens the dialer for a phone
 * number once CALL_PHONE is granted. call stores the Activity weakly and the number in fields, so
 * the permission callback can retry the same number. The host must forward
 * onRequestPermissionsResult with REQUEST_CALL_PERMISSION for the dial to go on after a grant.
 */
package com.mivano.module_baibeibase.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.rae.widget.dialog.DialogBuilder;

import java.lang.ref.WeakReference;

public class QQAndPhoneUtiles {

    /**
     * 跳转QQ
     *
     * @param context
     * @param qq
     */
    public void onClickQQ(Activity context, String qq) {
        // An empty number shows a toast, and a missing QQ client shows a message dialog with the
        // negative button hidden.
        if (TextUtils.isEmpty(qq)) {
            Toast.makeText(context, "数据暂未请求到，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        } else if (!ThirdAppUtils.isQQClientAvailable(context)) {
            new DialogBuilder(context).negativeButtonHidden()
                    .setMessage("您的设备还未安装QQ客户端，不能进行临时会话！").show();
            return;
        }
        ThirdAppUtils.jumpToQQByPerson(context, qq);
    }

    /**
     * Held weakly, so a pending permission request does not keep the Activity reachable from this
     * helper.
     */
    WeakReference<Activity> mContext;
    String phone;

    public void call(Activity context, String phone) {
        // The previous reference is cleared before it is replaced, and the stored phone is
        // overwritten, so only the latest request is retried.
        if (mContext != null) {
            mContext.clear();
        }
        mContext = new WeakReference<>(context);
        this.phone = phone;
        call();
    }

    private void call() {
        if (mContext.get() == null) {
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext.get(), "数据暂未请求到，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // When the permission is missing, this requests it and returns; dialing resumes in
        // onRequestPermissionsResult.
        if (!checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        mContext.get().startActivity(intent);
    }

    /**
     * 判断是否有权限，如果没权限，自动申请
     *
     * @param permission
     * @param requestCode
     * @return
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        int checkSelfPermission;
        // Returns false without requesting anything when no Activity is held or it has been
        // collected.
        if (mContext != null && mContext.get() != null) {
            checkSelfPermission = ContextCompat.checkSelfPermission(mContext.get(), permission);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mContext.get(), new String[]{permission}, requestCode);
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 权限回调
     *
     * @param requestCode  请求code
     * @param permissions  权限数组
     * @param grantResults 返回状态
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Expects call to have run first, since mContext is dereferenced directly.
        if (mContext.get() == null) {
            return;
        }
        if (REQUEST_CALL_PERMISSION == requestCode) {
            // Only the first result is checked, matching the single permission requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call();
            } else {
                Toast.makeText(mContext.get(), "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static final int REQUEST_CALL_PERMISSION = 10111;
}
