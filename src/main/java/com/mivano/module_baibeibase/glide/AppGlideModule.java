/*
 * Configures Glide for the app and offers static helpers that load a URL into an ImageView with a
 * fallback image. registerComponents swaps Glide's network loader for one backed by a single
 * OkHttpClient, so GlideUrl fetches go through OkHttp. Each helper trims the URL and builds a
 * request through the generated GlideApp entry point. The helpers differ only in how they handle
 * null or empty input, in their placeholder and error drawables, and in cropping and transitions.
 * They hold no state, and each call starts its own request bound to the view's lifecycle.
 */
package com.mivano.module_baibeibase.glide;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.mivano.module_baibeibase.R;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    /**
     * Returning false stops Glide from scanning the manifest for old-style modules, so only
     * annotated modules like this one are applied.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // One client is built here and shared by all image loads, so they share its connection
        // pool.
        OkHttpClient okHttpClient = new OkHttpClient();
        // replace, not append, makes OkHttp the only loader for GlideUrl to InputStream instead of
        // one option among several.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

    //基础方式，url，imageView，rect_round的圆角的区别在于一个有圆角，一个是普通
    public static void display(String url, final ImageView iv) {
        // A null or empty URL leaves the view untouched: no placeholder or error drawable is set,
        // and any image already shown stays.
        if (iv == null || iv.getContext() == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Trimming runs before the second empty check, so a URL made only of spaces is ignored as
        // well.
        url = url.trim();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // On failure the view is filled with a flat dividerColor drawable rather than an image.
        GlideApp.with(iv)
                .load(url)
                .error(new ColorDrawable(ContextCompat.getColor(iv.getContext(), R.color.dividerColor)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    public static void displayImgHasRadius(String imgUrl, ImageView imageView,
                                           int radius) {
        if (imageView == null || imageView.getContext() == null || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        imgUrl = imgUrl.trim();
        // radius is given in dp and the transformation turns it into pixels; for example, 8 on a
        // density-2 screen gives 16 px corners. The transformation also centre-crops on its own
        // before rounding.
        BitmapTransformation roundBitmapTransformation = new RoundBitmapTransformation(radius, RoundBitmapTransformation.TYPE_ROUND);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundBitmapTransformation);
        // Unlike display, there is no empty check after trim, so a whitespace-only URL is still
        // handed to Glide.
        GlideApp.with(imageView)
                .load(imgUrl)
                .placeholder(R.drawable.bg_home_img_default)
                .error(R.drawable.bg_home_img_default)
                .centerCrop()
                .apply(requestOptions)
                .into(imageView);
    }

    public static void displayImg(String url, ImageView iv, int fromRes) {
        // Only a missing view aborts. A null URL still reaches Glide, which treats it as a failed
        // load and shows the error colour.
        if (iv == null || iv.getContext() == null) {
            return;
        }
        if (url != null) {
            url = url.trim();
        }
        // fromRes is read with ContextCompat.getColor, so here it must name a colour resource.
        GlideApp.with(iv)
                .load(url)
                .error(new ColorDrawable(ContextCompat.getColor(iv.getContext(), fromRes)))
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    public static void displayImg(String url, ImageView iv) {
        // Same as the three-argument displayImg, except that a null or empty URL is ignored and
        // the error colour is fixed to dividerColor.
        if (iv == null || iv.getContext() == null || TextUtils.isEmpty(url)) {
            return;
        }
        url = url.trim();
        GlideApp.with(iv)
                .load(url)
                .error(new ColorDrawable(ContextCompat.getColor(iv.getContext(), R.color.dividerColor)))
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    public static void display(String url, ImageView iv, int fromRes) {
        // Here fromRes is used directly as both placeholder and error drawable, so it must name a
        // drawable, unlike the colour expected by displayImg(url, iv, fromRes).
        if (iv == null || iv.getContext() == null) {
            return;
        }
        if (url != null) {
            url = url.trim();
        }
        GlideApp.with(iv)
                .load(url)
                .centerCrop()
                .error(fromRes)
                .placeholder(fromRes)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    public static void displayAvatar(String url, ImageView iv) {
        // iv must be non-null, since this helper does not check it before use.
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(R.mipmap.icon_avator_default);
            return;
        }
        url = url.trim();
        // The default avatar appears while loading and on failure, matching what the empty-URL
        // branch shows.
        GlideApp.with(iv)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.mipmap.icon_avator_default)
                .error(R.mipmap.icon_avator_default)
                .centerCrop()
                .circleCrop()
                .into(iv);
    }

}
