package com.mivano.baibeishiyimall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mivano.baibeishiyimall.home.GuideActivity;
import com.mivano.module_baibeibase.config.IAppConfig;
import com.mivano.module_biz_login.LoginTestSupport;
import com.mivano.module_base.utils.SharedPreferencesProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * Runs the app under Robolectric the way a device would start it: Robolectric creates the
 * Application the manifest names, this runner launches the manifest's launcher activity, then
 * starts each activity the app asks for (the shadow application's next started activity), for a
 * bounded number of steps. It does the host's part only: it never clicks. Every screen reached is
 * saved as a PNG (Robolectric native graphics) under target/screens/ (or -Dscreens.dir).
 * <p>
 * Two launches: a first launch (fresh install: splash, then the guide, which waits for the user),
 * and a later launch (the guide was seen before: splash, then the main page). The backend
 * stand-in is started in-process first; when it cannot answer, the splash still goes on with
 * AppConfig's defaults.
 * <p>
 * Run: {@code mvn -B test -Dtest=AppStartRun} (see README.md, "Run the app").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartRun {

    /** How many activities one launch may go through. */
    private static final int MAX_STEPS = 8;
    /** How long a screen may take to ask for the next one before it counts as waiting for the user. */
    private static final long STEP_WAIT_MS = Long.getLong("start.stepWaitMs", 8000);

    @Test
    public void firstLaunch() throws Exception {
        run("first-launch");
    }

    @Test
    public void laterLaunch() throws Exception {
        // The state the guide leaves behind once the user has gone through it.
        SharedPreferencesProxy.getInstance().create(IAppConfig.class).setGuideVersion(GuideActivity.GUIDE_VERSION);
        run("later-launch");
    }

    private void run(String launch) throws Exception {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(System.getProperty("screens.dir", "target/screens"), launch);
        dir.mkdirs();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        StringBuilder log = new StringBuilder(launch + ":");
        for (int step = 1; step <= MAX_STEPS && intent != null; step++) {
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : stack) {
                    destroy(c);
                }
                stack.clear();
            }
            // The activity below goes to the background, as on a device.
            if (!stack.isEmpty() && !stack.get(stack.size() - 1).get().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            stack.add(controller);
            Activity activity = controller.get();
            String name = String.format("%02d-%s", step, cls.getSimpleName());
            log.append(' ').append(cls.getSimpleName());
            idle();
            screenshot(activity, new File(dir, name + ".png"));

            Intent next = waitForNextActivity(app);
            if (next == null) {
                // The screen waits for the user: save how it looks once its data has come in.
                screenshot(activity, new File(dir, name + ".png"));
            }
            // Finished activities (the splash, the guide) leave the stack.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    destroy(stack.remove(i));
                }
            }
            intent = next;
        }
        System.out.println(log);
        for (ActivityController<? extends Activity> c : stack) {
            destroy(c);
        }
    }

    private static void startServer() {
        try {
            StubServer.start(StubServer.PORT);
        } catch (RuntimeException e) {
            System.out.println("stub server not started (" + e + "); the app runs on its defaults");
        }
    }

    private static Intent waitForNextActivity(Application app) throws InterruptedException {
        long end = System.currentTimeMillis() + STEP_WAIT_MS;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void destroy(ActivityController<? extends Activity> controller) {
        try {
            Activity activity = controller.get();
            if (!activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        } catch (RuntimeException e) {
            // already torn down in another state
        }
    }

    static void screenshot(Activity activity, File file) throws IOException {
        LoginTestSupport.draw(activity.getWindow().getDecorView(), file);
    }
}
