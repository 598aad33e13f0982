/*
 * A slide-up share dialog built on BasicDialogFragment and the Umeng ShareAction. The caller first
 * runs one of the setShareWeb or setShareImg overloads, which records the activity and attaches
 * media to a ShareAction created on first use. Each platform button in dialog_share calls share
 * with its platform and then dismisses the dialog. share checks that WeChat is installed for
 * WeChat targets, registers this fragment as the callback, notifies the listener and sends the
 * share. The UMShareListener callbacks report the outcome as toasts through mContext.
 */
package com.mivano.module_baibeibase.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rae.widget.dialog.impl.SlideDialog;
import com.mivano.module_baibeibase.R;
import com.mivano.module_base.utils.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * @des 分享界面
 */
public class ShareDialogFragment extends BasicDialogFragment implements UMShareListener {

    /**
     * Created by whichever runs first, a setter or onActivityCreated; each later setter calls
     * withMedia on the same instance.
     */
    @Nullable
    private ShareAction mShareAction;
    /**
     * Null until one of the setShare overloads runs; it is used for toasts and as the fallback in
     * getContext.
     */
    private Activity mContext;
    private OnShareClickListener mOnShareClickListener;

    public interface OnShareClickListener {
        void onShare(Dialog dialog);

        void onShareFailed(Dialog dialog, String message);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
    }

    /**
     * This is the UMShareListener callback, separate from the fragment's onStart(); it does
     * nothing.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_share;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass inflates dialog_share and binds it, so the button lookups below work on
        // that layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> ShareDialogFragment.this.dismiss());
        // share runs synchronously before dismiss, so the share is sent even though the dialog
        // closes right away.
        view.findViewById(R.id.btn_wechat).setOnClickListener(v -> {
            Logger.i("share", "分享开始时间 = " + System.currentTimeMillis());
            share(SHARE_MEDIA.WEIXIN);
            ShareDialogFragment.this.dismiss();
        });
        view.findViewById(R.id.btn_wechat_sns).setOnClickListener(v -> {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
            ShareDialogFragment.this.dismiss();
        });
        view.findViewById(R.id.btn_qq).setOnClickListener(v -> {
            share(SHARE_MEDIA.QQ);
            ShareDialogFragment.this.dismiss();
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where no setter ran before attachment; an action created here has no
        // media attached.
        if (mShareAction == null) {
            mShareAction = new ShareAction(getActivity());
        }
    }

    @Override
    public Context getContext() {
        // Before the fragment is attached, the superclass returns null, so mContext is used; this
        // lets the setters call getContext before the dialog is shown.
        Context context = super.getContext();
        Logger.d("TAG", "super context = " + context);
        return context == null ? mContext : context;
    }

    public void setShareWeb(Activity activity, @NonNull String url, @NonNull String title, @Nullable String description, String drawableUrl) {
        mContext = activity;
        if (mShareAction == null) {
            mShareAction = new ShareAction(activity);
        }
        UMWeb configUrl = new UMWeb(url);
        configUrl.setTitle(title);
        configUrl.setDescription(description);
        // With a null or empty drawableUrl, the thumbnail falls back to the application's icon
        // resource.
        if (!TextUtils.isEmpty(drawableUrl)) {
            UMImage umImage = new UMImage(getContext(), drawableUrl);
            configUrl.setThumb(umImage);
        } else {
            int iconResId = getContext().getApplicationInfo().icon;
            UMImage umImage = new UMImage(getContext(), iconResId);
            configUrl.setThumb(umImage);

        }
        mShareAction.withMedia(configUrl);
    }

    public void setShareWeb(Activity activity, @NonNull String url, @NonNull String title, @Nullable String description, int mipMap) {
        mContext = activity;
        if (mShareAction == null) {
            mShareAction = new ShareAction(activity);
        }
        UMWeb configUrl = new UMWeb(url);
        configUrl.setTitle(title);
        configUrl.setDescription(description);
        // 0 means no resource was given, so the launcher mipmap is used instead.
        if (mipMap == 0) {
            mipMap = R.mipmap.ic_launcher;
        }
        UMImage umImage = new UMImage(activity, mipMap);
        configUrl.setThumb(umImage);
        mShareAction.withMedia(configUrl);
    }

    public void setShareImg(Activity activity, Bitmap bitmap) {
        mContext = activity;
        if (mShareAction == null) {
            mShareAction = new ShareAction(activity);
        }
        // The full bitmap is the shared image, and the RGB_565 copy serves as its thumbnail; the
        // second compressStyle assignment replaces the first, leaving QUALITY in effect.
        UMImage image = new UMImage(mContext, bitmap);//bitmap文件
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, true);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy.compress(Bitmap.CompressFormat.PNG, 5, output);
        UMImage umImage = new UMImage(mContext, copy);//压缩图
        image.setThumb(umImage);
        mShareAction.withMedia(image);
    }

    public void setShareImg(Activity activity, byte[] bytes) {
        mContext = activity;
        if (mShareAction == null) {
            mShareAction = new ShareAction(activity);
        }
        // The raw bytes are shared as they are, with no thumbnail set.
        UMImage image = new UMImage(mContext, bytes);
        mShareAction.withMedia(image);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.mOnShareClickListener = listener;
    }

    protected void share(SHARE_MEDIA shareMedia) {
        // Only WEIXIN and WEIXIN_CIRCLE are checked, so QQ goes straight through. A missing client
        // is reported through onShareFailed and ends the call; without a listener the call just
        // returns, while the button handler still dismisses the dialog.
        if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!isThirdClientInstall(getContext(), "com.tencent.mm")) {
                // 如果没有安装微信
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onShareFailed(getDialog(), "请先安装微信客户端");
                }
                return;
            }
        }
        // With no ShareAction there is nothing to send, and the listener is not told.
        if (mShareAction == null) {
            return;
        }
        // Set on every call so that results are always reported through this fragment's toasts.
        mShareAction.setCallback(this);
        if (mOnShareClickListener != null) {
            mOnShareClickListener.onShare(getDialog());
        }
        mShareAction.setPlatform(shareMedia);
        // The measured time covers only the synchronous part of share().
        long st = System.currentTimeMillis();
        mShareAction.share();
        long et = System.currentTimeMillis();

        Logger.i("View", "分享消耗时间 = " + (et - st));
        Logger.i("share", "分享结束时间 = " + System.currentTimeMillis());
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SlideDialog(getContext());
    }

    public boolean isThirdClientInstall(Context context, String packageName) {
        // Scans the installed-package list in order and compares exact package names; a null list
        // returns false.
        PackageManager mPackageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = mPackageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String name = packageInfos.get(i).packageName;
                if (name.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
