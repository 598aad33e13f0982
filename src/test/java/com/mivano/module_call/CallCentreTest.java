/*
 * Robolectric tests of the call centre screens and the call API, run against an in-process server.
 * Each test resets that server and logs in before it starts, then either drives activities,
 * dialogs and fragments through their views or calls ICallApi directly. The helpers at the end
 * cover the shared steps: opening the call account and screen, filling the recharge dialog,
 * picking dates, counting and reading bill rows, and matching started intents. Started activities
 * are read one at a time with nextStarted, so a test has to take the intents its clicks cause in
 * the order it checks them.
 */
package com.mivano.module_call;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.sdk.ApiException;
import com.mivano.module_biz_login.LoginTestSupport;
import com.mivano.baibeishiyimall.MainActivity;
import com.mivano.baibeishiyimall.fragment.MyLoginedFragment;
import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.api.ICallApi;
import com.mivano.module_baibeibase.ui.BramerelBaseWebActivity;
import com.mivano.module_widget.listview.LoadMoreAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The call centre (jobs K1-K6) against the in-process stub server, logged in as 13800000001.
 */
@RunWith(RobolectricTestRunner.class)
public class CallCentreTest {

    /**
     * The account every test logs in as. The masked name "138****0001" keeps its first three and
     * last four digits, and the expected web URLs are built from it.
     */
    private static final String MOBILE = "13800000001";

    @Before
    public void setUp() {
        // Resetting after the shared setup and before logging in means each test starts with no
        // call account and with the server's cards in their first state.
        LoginTestSupport.setUp();
        StubServer.reset();
        LoginUtils.login(BramerelApi.getInstance().getUserApi().login(MOBILE, "abc123").blockingFirst());
    }

    @Test
    public void myTabOpensTheCallCentreWithTheCallAccount() {
        // The "index" extra picks the tab MainActivity shows; the test expects tab 4 to hold
        // MyLoginedFragment.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        // Runs the main-looper tasks still queued, so the tab's fragment is attached before it is
        // searched for.
        idle();
        Fragment my = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyLoginedFragment).findFirst().get();

        // the entry opens the call account on the server first, then the call centre
        click(my.getView().findViewById(R.id.tv_call));
        Intent next = waitForStarted(CallActivity.class);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, next).setup().get();
        // The account arrives asynchronously, so the views are read only once mUserInfo is set.
        waitFor("the call account", () -> call.mUserInfo != null);
        assertEquals("138****0001", call.mTvName.getText().toString());
        assertEquals("0.00", call.mTvBalance.getText().toString());
    }

    @Test
    public void rechargeCardAddsItsAmountOnce() {
        CallActivity call = openCallCentre();

        RechargeDialogFragment dialog = openRecharge(call);
        recharge(dialog, "8601000000000001", "731942");
        waitFor("the new balance", () -> "50.00".equals(call.mTvBalance.getText().toString()));
        assertTrue(ShadowToast.showedToast("充值成功"));
        // On success the dialog removes itself, so no fragment is left under its tag.
        assertNull(call.getSupportFragmentManager().findFragmentByTag(RechargeDialogFragment.class.getSimpleName()));

        // the same card again: the server's refusal, the balance stays
        RechargeDialogFragment again = openRecharge(call);
        recharge(again, "8601000000000001", "731942");
        waitFor("the refusal", () -> ShadowToast.showedToast("该充值卡已被使用"));
        // A refused recharge leaves the dialog open for another try.
        assertTrue(again.isAdded());
        // Reloads the account from the server to show that the refusal left the balance at 50.00
        // rather than adding the card twice.
        call.getAppPresenter().start();
        waitFor("the balance", () -> call.mUserInfo != null && "50.00".equals(call.mUserInfo.balance));
        assertEquals("50.00", call.mTvBalance.getText().toString());
    }

    @Test
    public void dialGasStationAndMoreOpenTheWebView() throws Exception {
        CallActivity call = openCallCentre();

        click(call.findViewById(R.id.tv_phone));
        // Each web entry starts BramerelBaseWebActivity with its page in the "url_webview" extra.
        assertWebView(QuanAPIHelper.getCallPhoneUrl(MOBILE), nextStarted());
        click(call.findViewById(R.id.tv_more));
        assertWebView(QuanAPIHelper.getHomePage(call.mUserInfo.userId), nextStarted());

        // without the location permission the gas-station button asks for it
        click(call.findViewById(R.id.tv_oli));
        // Without the permission, the click only records a request: one system permission intent
        // starts and no web page does.
        ShadowActivity.PermissionsRequest asked = shadowOf(call).getLastRequestedPermission();
        assertEquals(CallActivity.REQ_LOCATION, asked.requestCode);
        assertArrayEquals(PerUtils.PERMISSIONS, asked.requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertNull(nextStarted());
        // Passes one denied result for each requested permission, as the activity would receive
        // from the system.
        call.onRequestPermissionsResult(CallActivity.REQ_LOCATION, PerUtils.PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Lets the activity show the dialog it posts on denial.
        idle();
        Dialog denied = ShadowDialog.getLatestDialog();
        assertNotNull(findByText(denied.getWindow().getDecorView(), "权限被拒绝无法进入，请手动前往设置开启定位"));

        // granted: the first location fix opens the gas stations near it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PerUtils.PERMISSIONS);
        click(call.findViewById(R.id.tv_oli));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(113.26);
        here.setLatitude(23.13);
        // The fix reaches the activity's location listener, and the expected URL passes longitude
        // before latitude.
        shadowOf((LocationManager) call.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        String gas = QuanAPIHelper.getCallToGasStationUrl(MOBILE, 113.26, 23.13);
        assertWebView(gas, nextStarted());

        // the stand-in page of the outside service answers at that address
        String page = LoginTestSupport.getPage(gas);
        assertTrue(page, page.contains("附近加油站") && page.contains("113.26"));
    }

    @Test
    public void billRecordsFilteredByDateAndNumber() {
        CallActivity call = openCallCentre();
        click(call.findViewById(R.id.tv_get_history));
        BillListActivity bills = Robolectric.buildActivity(BillListActivity.class, waitForStarted(BillListActivity.class))
                .setup().get();

        // DatePickerDialog months count from zero, so 2 is March and the range is 5 to 9 March
        // 2024.
        pickDate(bills, R.id.tv_date_1, 2024, 2, 5);
        pickDate(bills, R.id.tv_date_2, 2024, 2, 9);
        click(bills.findViewById(R.id.tv_search));
        // Both end dates are included, and row 0 holds the 9 March bill, so the newest bill comes
        // first.
        waitFor("the bills of 5-9 March", () -> rows(bills) == 2);
        assertEquals("13912345678", rowText(bills, 0, R.id.tv_mobile));
        assertEquals("2024-03-09 12:03:47", rowText(bills, 0, R.id.tv_time));
        assertEquals("13700001111", rowText(bills, 1, R.id.tv_mobile));

        ((TextView) bills.findViewById(R.id.cet)).setText("137");
        click(bills.findViewById(R.id.tv_search));
        waitFor("the bills to 137...", () -> rows(bills) == 1);
        assertEquals("2024-03-05 18:40:02", rowText(bills, 0, R.id.tv_time));
    }

    @Test
    public void serverRefusesWithoutAccountAndWrongOrUsedCards() {
        ICallApi api = BramerelApi.getInstance().getCallApi();
        // Reading the account before init is refused.
        assertEquals("请先开通话费账户", refusal(() -> api.callGetUserInfo().blockingFirst()));
        api.init().blockingFirst();
        assertEquals("充值卡号或密码错误", refusal(() -> api.callRecharge(MOBILE, "8601000000000002", "000000").blockingFirst()));
        // The server counts card ...0004 as used from the start, so this refusal needs no earlier
        // recharge.
        assertEquals("该充值卡已被使用", refusal(() -> api.callRecharge(MOBILE, "8601000000000004", "519027").blockingFirst()));
        // Neither refusal changed the new account's balance.
        assertEquals("0.00", api.callGetUserInfo().blockingFirst().balance);
    }

    // ------------------------------------------------------------------ helpers

    /** The server's message of a refused call (blockingFirst wraps the interceptor's ApiException). */
    private static String refusal(Runnable call) {
        // blockingFirst rethrows the error as a RuntimeException whose cause is the ApiException;
        // a call that returns normally fails the test.
        try {
            call.run();
        } catch (RuntimeException e) {
            return ((ApiException) e.getCause()).getMessage();
        }
        throw new AssertionError("not refused");
    }

    /** Opens the call account through the app's API and the call centre on it, loaded. */
    private static CallActivity openCallCentre() {
        // The account is opened before the activity is built, so the activity's first load finds
        // it.
        BramerelApi.getInstance().getCallApi().init().blockingFirst();
        CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
        waitFor("the call account", () -> call.mUserInfo != null);
        // Drops the intent that opening the screen started, so later nextStarted calls see only
        // what the test's own clicks start.
        nextStarted();
        return call;
    }

    private static RechargeDialogFragment openRecharge(CallActivity call) {
        // The dialog is found under its simple class name as tag, and its mobile field shows the
        // masked number.
        click(call.findViewById(R.id.ll_recharge));
        RechargeDialogFragment dialog = (RechargeDialogFragment) call.getSupportFragmentManager()
                .findFragmentByTag(RechargeDialogFragment.class.getSimpleName());
        assertNotNull(dialog);
        assertEquals("138****0001", ((TextView) dialog.getView().findViewById(R.id.tv_mobile)).getText().toString());
        return dialog;
    }

    private static void recharge(RechargeDialogFragment dialog, String cardNo, String password) {
        ((TextView) dialog.getView().findViewById(R.id.et_card_no)).setText(cardNo);
        ((TextView) dialog.getView().findViewById(R.id.et_card_pwd)).setText(password);
        click(dialog.getView().findViewById(R.id.tv_submit));
    }

    /**
     * Clicking the date field shows a DatePickerDialog, the latest dialog; pressing its positive
     * button applies the chosen date.
     */
    private static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity.findViewById(id));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * A hidden list counts as zero rows. Otherwise the "loading more" footer is subtracted: 3
     * adapter items with the footer shown give 2 rows.
     */
    private static int rows(BillListActivity bills) {
        RecyclerView rv = bills.findViewById(R.id.rv);
        LoadMoreAdapter adapter = (LoadMoreAdapter) rv.getAdapter();
        // the rows without the "loading more" footer
        return rv.getVisibility() == View.VISIBLE ? adapter.getItemCount() - (adapter.isShowLoadMore() ? 1 : 0) : 0;
    }

    private static String rowText(BillListActivity bills, int row, int id) {
        RecyclerView rv = bills.findViewById(R.id.rv);
        // A RecyclerView creates view holders only on layout, so it is measured and laid out at
        // 1080x1920 first; the row asked for must then be on screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Checks both the started activity and its URL, so an intent for any other screen fails here.
     */
    private static void assertWebView(String url, Intent intent) {
        assertNotNull("no activity started", intent);
        assertEquals(BramerelBaseWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url_webview"));
    }

    private static Intent waitForStarted(Class<? extends Activity> cls) {
        // The one-element array carries the found intent out of the lambda.
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName(), () -> {
            Intent i = nextStarted();
            // Skips intents for other activities; when the queue runs dry, waitFor calls the
            // lambda again until an intent for cls appears.
            while (i != null && !cls.getName().equals(i.getComponent().getClassName())) {
                i = nextStarted();
            }
            found[0] = i;
            return i != null;
        });
        return found[0];
    }

    /**
     * Runs the main-looper work left pending by the last step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
