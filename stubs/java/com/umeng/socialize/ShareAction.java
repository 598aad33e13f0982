// Stand-in for com.umeng.socialize.ShareAction of the Umeng share SDK (not served by any
// registry), written from the app's callers. Sharing is an outside service that is not rebuilt:
// no WeChat or QQ client is called, so every share ends in onError.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * One share: the platform, the media (the last withMedia wins) and the callback.
 */
public class ShareAction {

    private static ShareAction sLastShared;

    private SHARE_MEDIA mPlatform;
    private Object mMedia;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Records this share, then tells the callback on the main thread: onStart, and onError since
     * the share cannot be completed here.
     */
    public void share() {
        sLastShared = this;
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener callback = mCallback;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(platform);
                callback.onError(platform, new UnsupportedOperationException(
                        "share to " + platform + " could not be completed: no share client here"));
            }
        });
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    /**
     * The UMImage or UMWeb given last, or null.
     */
    public Object getMedia() {
        return mMedia;
    }

    /**
     * The ShareAction whose share() ran last, or null.
     */
    public static ShareAction getLastShared() {
        return sLastShared;
    }
}
