// Stand-in for com.umeng.socialize.media.UMImage of the Umeng share SDK (not served by any
// registry), written from the app's callers: an image to share, from a bitmap, bytes, a resource
// or a URL.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    /**
     * How a large image is made small enough to share.
     */
    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final Object mSource;
    private UMImage mThumb;

    public UMImage(Context context, Bitmap bitmap) {
        mSource = bitmap;
    }

    public UMImage(Context context, byte[] bytes) {
        mSource = bytes;
    }

    public UMImage(Context context, int resId) {
        mSource = resId;
    }

    public UMImage(Context context, String url) {
        mSource = url;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    /**
     * What the image was made from: the Bitmap, bytes, resource id or URL.
     */
    public Object getSource() {
        return mSource;
    }
}
