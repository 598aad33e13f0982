/*
 * Builds a product share poster asynchronously and hands it to a listener. setData sets the
 * product and may drop the cached poster. getShareBitmapWithCheck then either reuses the cache,
 * draws without an image, or downloads the main image through Glide first. Each path ends in
 * createAndNotify, which draws the poster and caches it. Results go out through notifySuccess or
 * notifyFailed. The cache, the pending image target and isDestoryed are shared across calls, and
 * onDestory permanently silences the instance.
 */
package com.mivano.module_biz_mall;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivano.module_baibeibase.glide.GlideApp;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_base.utils.Logger;
import com.rae.swift.Rx;

/**
 * 商品分享海报。
 * <p>
 * 用商品数据（主图、名称、价格、划线价、赠送积分、简介）填好 lay_share_product_detial，
 * 按屏幕宽度离屏测量、绘制成一张位图，再交给 IDataReadyListener（详情页把它交给分享弹窗）。
 * 主图要先下载成位图，所以结果是异步回调的；onDestory 之后不再回调。
 */
public class ShareProductViewModel {

    /**
     * A getShareBitmapWithCheck call notifies at most once. A call whose download is cancelled by
     * a newer call, or that finishes after onDestory, is never notified.
     */
    public interface IDataReadyListener {
        /**
         * 海报已生成
         */
        void onDataReadySuccess(Bitmap bitmap);

        /**
         * 没有商品数据，或主图下载失败
         */
        void onDataReadyFialed();
    }

    /**
     * Nulled in onDestory, so no method that needs it may run after that.
     */
    private Activity mActivity;
    private ResProductModel mProductModel;
    private IDataReadyListener mDataReadyListener;
    /**
     * 正在下载的主图，onDestory 时取消
     */
    private CustomTarget<Bitmap> mImgTarget;
    /**
     * 已生成的海报，同一商品再次分享时直接使用
     */
    private Bitmap mShareBitmap;
    /**
     * Set once in onDestory and never reset. From then on, every public entry point and callback
     * returns early.
     */
    private boolean isDestoryed;

    public ShareProductViewModel(Activity activity) {
        mActivity = activity;
    }

    public void setData(ResProductModel productModel) {
        // Compares references, so a new object with identical content still drops the cached
        // poster, while passing the same object keeps it.
        if (productModel != mProductModel) {
            mShareBitmap = null;
        }
        mProductModel = productModel;
    }

    public void setDataReadyListener(IDataReadyListener listener) {
        mDataReadyListener = listener;
    }

    /**
     * 检查数据后生成海报：没有商品数据时直接回调失败；有主图时先下载主图，下载失败也回调失败；
     * 没有主图时海报不带图。
     */
    public void getShareBitmapWithCheck() {
        if (isDestoryed) {
            return;
        }
        // An empty shelfName counts as missing data, because the poster title comes from it.
        if (mProductModel == null || TextUtils.isEmpty(mProductModel.shelfName)) {
            notifyFailed();
            return;
        }
        // Cache hit: no download and no redraw.
        if (mShareBitmap != null) {
            notifySuccess(mShareBitmap);
            return;
        }
        String imgUrl = getProductImgUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            createAndNotify(null);
            return;
        }
        // Cancels any earlier download so that only the latest target can deliver a result.
        clearImgTarget();
        int width = getPosterWidth();
        // The requested size is width by width. With centerCrop the image becomes a square as wide
        // as the screen, for example 1080×1080 on a 1080-pixel-wide display.
        mImgTarget = new CustomTarget<Bitmap>(width, width) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                createAndNotify(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Logger.e("share", "商品主图下载失败");
                notifyFailed();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        // The application context keeps the request from being tied to the activity's lifecycle.
        // The request is instead cancelled through clearImgTarget.
        GlideApp.with(mActivity.getApplicationContext())
                .asBitmap()
                .load(imgUrl.trim())
                .centerCrop()
                .into(mImgTarget);
    }

    /**
     * 主图：优先取商品图，没有时取轮播的第一张
     */
    private String getProductImgUrl() {
        if (!TextUtils.isEmpty(mProductModel.productImg)) {
            return mProductModel.productImg;
        }
        // Falls back to the first carousel image only when the list has entries.
        if (Rx.getCount(mProductModel.imageList) > 0) {
            return mProductModel.imageList.get(0).imgUrl;
        }
        return null;
    }

    private int getPosterWidth() {
        return mActivity.getResources().getDisplayMetrics().widthPixels;
    }

    private void createAndNotify(@Nullable Bitmap productImg) {
        // A download can complete after onDestory, so this guard drops it before any drawing.
        if (isDestoryed) {
            return;
        }
        // A runtime exception while inflating, measuring or drawing becomes a failure callback
        // instead of a crash, and the cache keeps its previous value.
        try {
            mShareBitmap = createShareBitmap(productImg);
        } catch (RuntimeException e) {
            Logger.e("share", "海报生成失败:" + e.getMessage());
            notifyFailed();
            return;
        }
        notifySuccess(mShareBitmap);
    }

    /**
     * 填好海报布局后按屏幕宽度、内容高度测量布局，绘制到 RGB_565 位图上
     */
    private Bitmap createShareBitmap(@Nullable Bitmap productImg) {
        // Inflated without a parent, so the root's layout params are not applied. The width is
        // fixed by the measure call below.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.lay_share_product_detial, null, false);
        ImageView ivProduct = view.findViewById(R.id.iv);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvPriceLine = view.findViewById(R.id.tv_price_line);
        TextView tvFlag = view.findViewById(R.id.tv_flag);
        TextView tvContent = view.findViewById(R.id.tv_content);

        if (productImg != null) {
            ivProduct.setImageBitmap(productImg);
        } else {
            ivProduct.setVisibility(View.GONE);
        }
        tvTitle.setText(mProductModel.shelfName);
        tvPrice.setText(mProductModel.getPriceWithUnit());
        // Strike-through is added to the paint's existing flags rather than replacing them.
        tvPriceLine.getPaint().setFlags(tvPriceLine.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvPriceLine.setText(mProductModel.getPriceLineWithUnit());
        tvFlag.setVisibility(mProductModel.showSendIntegral() ? View.VISIBLE : View.GONE);
        tvFlag.setText(mProductModel.getFlagStr());
        tvContent.setText(FormatUtils.getTxtReplaceNull(mProductModel.productDesc));

        int width = getPosterWidth();
        // Exact screen width with an unspecified height, so the view takes its full content
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // createBitmap throws on a zero height, hence the minimum of 1. RGB_565 uses 2 bytes per
        // pixel and has no alpha, so 1080×2000 takes 4,320,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Fills the background white first, because RGB_565 has no transparency and the layout may
        // leave areas undrawn.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    private void notifySuccess(Bitmap bitmap) {
        if (!isDestoryed && mDataReadyListener != null) {
            mDataReadyListener.onDataReadySuccess(bitmap);
        }
    }

    private void notifyFailed() {
        if (!isDestoryed && mDataReadyListener != null) {
            mDataReadyListener.onDataReadyFialed();
        }
    }

    private void clearImgTarget() {
        // Skips the Glide clear when there is no target, or after onDestory has nulled the
        // activity.
        if (mImgTarget != null && mActivity != null) {
            GlideApp.with(mActivity.getApplicationContext()).clear(mImgTarget);
        }
        mImgTarget = null;
    }

    /**
     * 页面销毁：取消主图下载，不再回调
     */
    public void onDestory() {
        clearImgTarget();
        isDestoryed = true;
        // Dropping the listener, the poster and the activity lets them be collected even if this
        // object lives on.
        mDataReadyListener = null;
        mShareBitmap = null;
        mActivity = null;
    }
}
