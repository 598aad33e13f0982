package com.mivano.module_biz_login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_baibeibase.model.UserInfo;
import com.rae.swift.session.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * Shared steps of the login/account tests: the in-process stub server, a clean session, waiting
 * for a request's answer on the main looper, and accounts made through the app's own API.
 */
public final class LoginTestSupport {

    private LoginTestSupport() {
    }

    /**
     * Starts the stub server and forgets any session a previous test left in the static manager.
     * A server found running elsewhere (no paths known here) may have gone since, so it is looked
     * for again.
     */
    public static void setUp() {
        if (StubServer.start(StubServer.PORT).paths().isEmpty()) {
            StubServer.stop();
            StubServer.start(StubServer.PORT);
        }
        SessionManager.getDefault().clear();
        DialogShowBizHelper.isShowLogin = false;
        // A device has one Application per process, the tests one per test in one JVM: ARouter,
        // set up once, is pointed at this test's Application (routes that name no context start
        // from it), and the bus forgets the subscribers of activities earlier tests left open.
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", RuntimeEnvironment.getApplication());
        setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
    }

    private static void setStatic(String cls, String name, Object value) {
        try {
            Field field = Class.forName(cls).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on a worker thread). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what + " (latest toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }

    /** Any toast with this text (third-party SDKs may toast in between). */
    public static void waitForToast(String text) {
        waitFor("toast \"" + text + "\" (latest: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> ShadowToast.showedToast(text));
    }

    public static void waitForLogin() {
        waitFor("a token in the session", () -> token() != null);
    }

    public static TokenInfo token() {
        return SessionManager.getDefault().getUserToken();
    }

    /** Clicks and lets the debouncing listener re-enable itself. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a BGABanner's first page: the banner's pager holds the page views, the shown page first. */
    public static void clickFirstBannerPage(View banner) {
        click(((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0));
    }

    public static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first view under root showing exactly this text. */
    public static TextView findByText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findByText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs the account in the way the app does and keeps the server's user in the session. */
    public static UserInfo logIn(String mobile, String password) {
        BramerelApi.init();
        LoginUtils.login(BramerelApi.getInstance().getUserApi().login(mobile, password).blockingFirst());
        return refreshUser();
    }

    /** The server's record of the logged-in user, kept in the session as the user-info refresh does. */
    public static UserInfo refreshUser() {
        UserInfo info = BramerelApi.getInstance().getUserApi().getUserInfo().blockingFirst();
        SessionManager.getDefault().setUser(info);
        return info;
    }

    /** The activity built, created, started and resumed on the intent. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** An 11-digit mobile no other test run has registered. */
    public static String newMobile() {
        return "135" + String.format("%08d", (System.nanoTime() / 1000) % 100_000_000L);
    }

    /** Registers a new account through the app's API (SMS code read back from the server). */
    public static String registerByApi(String password) {
        BramerelApi.init();
        String mobile = newMobile();
        BramerelApi.getInstance().getSMSApi().sendSMS(mobile, "1").blockingFirst();
        String code = StubServer.lastSmsCode(mobile, "1");
        BramerelApi.getInstance().getUserApi().register(mobile, code, "", password, password).blockingFirst();
        return mobile;
    }

    /**
     * Saves how the activity's window looks as target/screens/CLASS/NAME.png (the test class needs
     * {@code @GraphicsMode(NATIVE)} to draw for real), so that a screen's state can be looked at.
     */
    public static void screenshot(Activity activity, String name) {
        save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName(), name);
    }

    /** The same for a dialog's own window. */
    public static void screenshot(Dialog dialog, String name) {
        save(dialog.getWindow().getDecorView(), "dialogs", name);
    }

    /** Makes every view under v measure and lay itself out again in the next pass. */
    private static void forceLayoutAll(View v) {
        v.forceLayout();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            forceLayoutAll(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The file target/screens/FOLDER/NAME.png (or under -Dscreens.dir), its folder made. */
    public static File screenFile(String folder, String name) {
        File dir = new File(System.getProperty("screens.dir", "target/screens"), folder);
        dir.mkdirs();
        return new File(dir, name + ".png");
    }

    private static void save(View root, String folder, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            draw(root, screenFile(folder, name));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Draws the view into a PNG file, laid out again at its size (the screen's if it has none yet)
     * and redrawn whole: a test may have measured a list inside it at another size, and what a view
     * recorded for its last frame may be older than its state.
     */
    public static void draw(View root, File file) throws IOException {
        int width = root.getWidth();
        int height = root.getHeight();
        if (width == 0 || height == 0) {
            DisplayMetrics dm = root.getResources().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;
        }
        forceLayoutAll(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        bitmap.recycle();
    }

    /** The body of a page that answers 200 to a GET. */
    public static String getPage(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream()) {
                assertEquals(url, 200, c.getResponseCode());
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            throw new AssertionError(url, e);
        }
    }
}
