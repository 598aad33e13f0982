/*
 * Exercises the "my" tab (index 4) in three states: logged out, logged in with a seeded user, and
 * after the server has ended that user's session. openMyTab builds MainActivity and returns
 * whichever MyFragment it attached; the exact class tells which state the tab chose. pullToRefresh
 * fires the listener the fragment gave its SwipeRefreshLayout, the same call a drag would make.
 * The displayed balances are compared with values fetched straight from the server. The class runs
 * with native graphics at a fixed 360x640dp xhdpi configuration, under which
 * LoginTestSupport.screenshot captures the screen.
 */
package com.mivano.baibeishiyimall.fragment;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.token;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivano.baibeishiyimall.MainActivity;
import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_biz_login.LoginActivity;
import com.mivano.module_biz_login.LoginTestSupport;
import com.mivano.module_biz_my.BalanceRecodeActivity;
import com.mivano.module_biz_my.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyTabTest {

    @Before
    public void setUp() {
        LoginTestSupport.setUp();
    }

    private static MyFragment openMyTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 4);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the main-thread work queued during setup, such as fragment transactions, before the
        // fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The instanceof filter also matches MyLoginedFragment, so this returns the logged-in
        // variant too; get() throws if no MyFragment is attached.
        return (MyFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get();
    }

    /** What a pull on the list does: the listener MyFragment gave the SwipeRefreshLayout. */
    private static void pullToRefresh(MyFragment f) {
        try {
            // Reads SwipeRefreshLayout's private "mListener" field; if the library names it
            // differently, the NoSuchFieldException is turned into an AssertionError below.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(f.mSwipeRefreshLayout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(MyFragment f, int id) {
        // Assumes id names a TextView in the fragment's view; any other view type fails with a
        // ClassCastException.
        return ((android.widget.TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutTabOffersLogin() {
        MyFragment my = openMyTab();
        // Exact class equality, not instanceof, so this fails if the logged-in subclass was
        // attached.
        assertEquals(MyFragment.class, my.getClass());
        LoginTestSupport.screenshot(my.getActivity(), "my-tab-logged-out");

        click(my.getView().findViewById(R.id.tv_login));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // an order entry needs a login first
        View toPay = LoginTestSupport.findByText(my.getView().findViewById(R.id.rv_my_order), "待付款");
        // The click goes to the label's parent, the order entry, and while logged out it leads to
        // the login screen instead of the order list.
        click((View) toPay.getParent());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInTabShowsTheServersUserAndRefreshes() {
        // Logs in through a real server call before the activity is built, so openMyTab finds the
        // logged-in state and attaches MyLoginedFragment.
        LoginUtils.login(BramerelApi.getInstance().getUserApi().login("13800000001", "abc123").blockingFirst());
        MyFragment my = openMyTab();
        assertEquals(MyLoginedFragment.class, my.getClass());

        // The user loads asynchronously; "ID:100001" appears only once the server's user info has
        // been bound.
        waitFor("the user", () -> "ID:100001".equals(text(my, R.id.tv_id)));
        // balances as the server has them now (a shared server may have moved them since the seed)
        UserInfo server = BramerelApi.getInstance().getUserApi().getUserInfo().blockingFirst();
        assertEquals("张三", text(my, R.id.tv_real_name));
        // Only the first balance tile carries the ￥ prefix; all three amounts go through
        // FormatUtils.formatAmount, as the fragment's own text does.
        assertEquals("￥" + FormatUtils.formatAmount(server.getTotalBalance()), text(my, R.id.tv_balance_one));
        assertEquals(FormatUtils.formatAmount(server.getConsumptionBalance()), text(my, R.id.tv_balance_two));
        assertEquals(FormatUtils.formatAmount(server.getPassCardBalance()), text(my, R.id.tv_two_line_two));
        assertEquals("已实名", text(my, R.id.tv_sign));
        LoginTestSupport.screenshot(my.getActivity(), "my-tab-logged-in");

        // pull to refresh asks again and stops the spinner
        my.mSwipeRefreshLayout.setRefreshing(true);
        pullToRefresh(my);
        // The spinner was switched on by hand just before, so its turning off shows the refresh
        // path ran through to its end.
        waitFor("the refresh to end", () -> !my.mSwipeRefreshLayout.isRefreshing());

        // an entry opens its route
        nextStarted();
        // The bare nextStarted call above drops one queued intent, so the one read after this
        // click belongs to the settings entry.
        View setting = LoginTestSupport.findByText(my.getView().findViewById(R.id.rv_my_server), "设置中心");
        click((View) setting.getParent());
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        // a balance tile opens its ledger
        click(my.getView().findViewById(R.id.ll_balance_one));
        // The balance tile opens BalanceRecodeActivity.
        assertEquals(BalanceRecodeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void expiredTokenLogsOutAndOffersLogin() {
        // Logs in a second seeded account, whose id 100002 the wait below looks for.
        LoginUtils.login(BramerelApi.getInstance().getUserApi().login("13900000002", "abc123").blockingFirst());
        MyFragment my = openMyTab();
        waitFor("the user", () -> "ID:100002".equals(text(my, R.id.tv_id)));

        // the server ends the session (as another logout would); the next request gets -994
        BramerelApi.getInstance().getUserApi().logout().blockingFirst();
        // This refresh is the first request after the server-side logout, so it is the one that
        // meets -994.
        pullToRefresh(my);

        // The AtomicReference lets the polling lambda hand back the dialog it found, since a
        // lambda cannot assign a local variable.
        AtomicReference<Dialog> dialog = new AtomicReference<>();
        waitFor("the login-expired dialog", () -> {
            // Re-reads the latest dialog on each poll, because it is created only after the failed
            // request returns.
            dialog.set(ShadowDialog.getLatestDialog());
            return dialog.get() != null && dialog.get().isShowing();
        });
        // By the time the dialog shows, the stored token has already been cleared.
        assertNull(token());
        assertNotNull(LoginTestSupport.findByText(dialog.get().getWindow().getDecorView(), "登录失效，请重新登录"));
        nextStarted();
        // "重试" on the expired-login dialog leads to the login screen; the nextStarted call just
        // above dropped any earlier intent.
        click(LoginTestSupport.findByText(dialog.get().getWindow().getDecorView(), "重试"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
