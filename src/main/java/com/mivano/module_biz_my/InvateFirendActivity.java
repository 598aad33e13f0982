/*
 * Shows the user's invitation code, a QR image and rule text from the presenter, and shares a
 * snapshot of the screen. The presenter is created lazily and reports back through
 * onGetInfoSuccess or onGetInfoFailed. Success stores mModel and starts the QR load, whose result
 * sets isReady. The invite button shares only when both are in place. On Android 6.0 and later it
 * first requests storage permissions, and sharing continues in onRequestPermissionsResult.
 * getShareBitmap renders the main layout without the button.
 */
package com.mivano.module_biz_my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.glide.GlideApp;
import com.mivano.module_baibeibase.model.ResInvateFirendModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.view.ShareDialogFragment;
import com.mivano.module_baibeibase_biz.presenter.my.InvateFirendV2Contract;
import com.mivano.module_baibeibase_biz.presenter.my.InvateFirendV2PresenterImpl;
import com.mivano.module_base.utils.Logger;
import com.umeng.socialize.UMShareAPI;

@Route(path = "/my/invite_firend")
public class InvateFirendActivity extends BramerelBaseActivity implements InvateFirendV2Contract.View {
    @BindView(R2.id.tv_rule)
    TextView mTvRule;
    @BindView(R2.id.tv_invate_code)
    TextView mTvInvateCode;
    @BindView(R2.id.iv_code)
    ImageView mIvCode;

    @BindView(R2.id.btn_invate)
    Button mBtnInvate;
    @BindView(R2.id.cl_main)
    ConstraintLayout mClMain;


    InvateFirendV2Contract.Presenter mPresenter;
    ResInvateFirendModel mModel;

    /**
     * Creates the presenter on first call and returns the same instance afterwards.
     */
    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new InvateFirendV2PresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_invate_firend;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected boolean isCompatWidth() {
        return false;
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // With no logged-in user, the code label keeps whatever text the layout gives it.
        UserInfo userInfo = (UserInfo) SessionManager.getDefault().getUser();
        if (userInfo == null) {
            return;
        }
        mTvInvateCode.setText(String.format("识别二维码注册商城\n专属邀请码：%s", userInfo.getCustomerNo()));
    }


    @OnClick(R2.id.btn_invate)
    public void onClickInvate() {
        // Sharing needs both the presenter data (mModel) and a loaded QR image (isReady). Each
        // missing piece gets its own toast.
        if (mModel == null) {
            Toast.makeText(this, "数据未准备", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isReady) {
            Toast.makeText(this, "二维码未加载完成，请稍等或退出重进", Toast.LENGTH_SHORT).show();
            return;
        }
        // On 6.0 and later, sharing waits for the permission result under request code 1000. Older
        // versions share at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android6.0
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
        } else {
            share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any denied entry aborts with a toast. An empty grantResults array skips the loop and
        // shares.
        if (requestCode == 1000) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this,"权限拒绝，分享失败",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            share();
        }
    }

    public void share() {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setShareImg(this,getShareBitmap());
        shareDialogFragment.show(getSupportFragmentManager(), ShareDialogFragment.class.getSimpleName());
    }

    /**
     * Hides the invite button, draws mClMain into a new bitmap and shows the button again, all on
     * the calling thread. No layout pass runs in between, so the space the button used stays in
     * the image as blank area.
     */
    public Bitmap getShareBitmap(){
        long startTime = System.currentTimeMillis();
        mBtnInvate.setVisibility(View.GONE);
        // The drawing cache is built only so its size can be logged, then destroyed and disabled
        // before the real render.
        mClMain.setDrawingCacheEnabled(true);
        //获ConstraintLayout的高度
        int measureHeight = mClMain.getMeasuredHeight();
        int layoutHeight = mClMain.getBottom();
        Logger.d("View", "; getShareBitmap getMeasuredHeight() = " + measureHeight + "getBottom() = " + layoutHeight+"startTime = "+ startTime+"\n原始图大小 = "+mClMain.getDrawingCache().getByteCount() / 1024f / 1024f);
        mClMain.destroyDrawingCache();
        mClMain.setDrawingCacheEnabled(false);
        // 邀请按钮隐藏后把整个布局绘制到位图上
        Bitmap b = Bitmap.createBitmap(mClMain.getMeasuredWidth(), mClMain.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        mClMain.draw(c);
        mBtnInvate.setVisibility(View.VISIBLE);
        long endTime = System.currentTimeMillis();
        Logger.i("View", "图片大小：" + b.getByteCount() / 1024f / 1024f + "\nendtime  = " + endTime + ";总用时 = " + (endTime - startTime));
        return b;
    }

    @Override
    public void onGetInfoSuccess(ResInvateFirendModel model) {
        mModel = model;
        // On failure Glide shows a divider-coloured drawable. The listener records whether the QR
        // loaded, and both callbacks return false so Glide still applies the image or the error
        // drawable itself.
        GlideApp.with(mIvCode)
                .load(model.qrcode)
                .error(new ColorDrawable(ContextCompat.getColor(getContext(),com.mivano.module_baibeibase.R.color.dividerColor)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        isReady = false;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        isReady = true;
                        return false;
                    }
                }).into(mIvCode);

        mTvRule.setText(model.message);
    }

    /**
     * Written only by the QR load callbacks. It starts false, so sharing stays blocked until the
     * image has loaded; a later failed load sets it back to false.
     */
    boolean isReady = false;
    @Override
    public void onGetInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }  @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results on to UMShareAPI so the share platform can finish its callback
        // flow.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
