/*
 * Checks where the launcher's splash screen leads. It opens MainActivity when the current guide
 * version is stored, GuideActivity when it is not, and MainActivity with no saved app config when
 * the stub server is down. launchAndWaitForNext resolves the manifest's launch intent, builds
 * SplishActivity and polls for the next started activity for up to 15 seconds. Each test starts or
 * stops StubServer before launching.
 */
package com.mivano.baibeishiyimall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mivano.baibeishiyimall.MainActivity;
import com.mivano.module_baibeibase.config.IAppConfig;
import com.mivano.module_baibeibase.config.IBizConfig;
import com.mivano.module_base.utils.SharedPreferencesProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplishActivityTest {

    /** Starts the manifest's launcher and returns the activity it asks for next. */
    public static Intent launchAndWaitForNext() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the merged manifest, so this also checks that
        // SplishActivity is the declared launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("launcher in the manifest", launch);
        assertEquals(SplishActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplishActivity.class, launch).setup();
        // The deadline is 15000 ms of wall time; each pass runs due main-thread work, checks the
        // started-activity queue, and sleeps 20 ms while work on other threads proceeds.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        // Fails if no activity was started before the deadline.
        throw new AssertionError("the splash opened nothing");
    }

    @Test
    public void laterLaunchLoadsConfigAndOpensMain() throws Exception {
        StubServer.start(StubServer.PORT);
        // Storing the current guide version marks the guide as seen, which sends the splash to
        // MainActivity.
        SharedPreferencesProxy.getInstance().create(IAppConfig.class).setGuideVersion(GuideActivity.GUIDE_VERSION);

        Intent next = launchAndWaitForNext();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the server's app config is kept (AppConfig reads it back from preferences)
        assertNotNull(SharedPreferencesProxy.getInstance().create(IBizConfig.class).getAppConfigInfo());
    }

    @Test
    public void firstLaunchOpensGuide() throws Exception {
        // No guide version is stored in this test, so the splash opens the guide.
        StubServer.start(StubServer.PORT);

        Intent next = launchAndWaitForNext();

        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedConfigStillGoesOnWithDefaults() throws Exception {
        // With the server stopped, the config request fails, yet the splash must still move on to
        // MainActivity.
        StubServer.stop();
        try {
            SharedPreferencesProxy.getInstance().create(IAppConfig.class).setGuideVersion(GuideActivity.GUIDE_VERSION);

            Intent next = launchAndWaitForNext();

            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // A failed request leaves nothing saved, so the stored app config stays null.
            assertNull("nothing came back, nothing was kept", SharedPreferencesProxy.getInstance().create(IBizConfig.class).getAppConfigInfo());
        } finally {
            // Restarts the server in finally, so later tests have it even when an assertion above
            // fails.
            StubServer.start(StubServer.PORT);
        }
    }
}
