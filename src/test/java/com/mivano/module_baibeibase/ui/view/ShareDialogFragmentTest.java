/*
 * Shows ShareDialogFragment over a bare FragmentActivity with a poster bitmap. It installs a
 * package through the package manager shadow so the Moments option is allowed, then taps that
 * button. ShareAction.getLastShared is then checked for WEIXIN_CIRCLE and for an image whose
 * source is the very same bitmap object. The stub server is started before each test, native
 * graphics mode lets LoginTestSupport.screenshot render the dialog, and the latest toast must show
 * the failure text.
 */
package com.mivano.module_baibeibase.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.mivano.module_baibeibase.R;
import com.mivano.module_biz_login.LoginTestSupport;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareDialogFragmentTest {

    @Before
    public void setUp() {
        // Started on the fixed StubServer.PORT before the dialog is built.
        StubServer.start(StubServer.PORT);
    }

    @Test
    public void sharingHandsPlatformAndPosterToTheShareSdk() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // WeChat is installed, so Moments may be chosen
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);

        // assertSame below compares object identity, so the SDK must get this bitmap itself, not a
        // copy.
        Bitmap poster = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        ShareDialogFragment dialog = new ShareDialogFragment();
        dialog.setShareImg(activity, poster);
        dialog.show(activity.getSupportFragmentManager(), "share");
        // Lets the dialog create and show its view before the screenshot and the click.
        shadowOf(Looper.getMainLooper()).idle();
        LoginTestSupport.screenshot(dialog.getDialog(), "share");

        dialog.getView().findViewById(R.id.btn_wechat_sns).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShareAction shared = ShareAction.getLastShared();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.getPlatform());
        assertTrue(shared.getMedia() instanceof UMImage);
        assertSame(poster, ((UMImage) shared.getMedia()).getSource());
        // no share client here: the stand-in reports the share as failed
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
