/*
 * setUp resets the login support and starts a stub server on the known port whenever a ping to it
 * fails. The helpers open screens with intents, wait for list rows, click a row by its text, and
 * try credentials with a direct login call. Each test types and clicks through one screen and then
 * proves the effect either through the API, for example the new password logs in and the old one
 * no longer does, or through the next started intent when the click only navigates. Tests that
 * change an account register their own mobile through registerByApi.
 */
package com.mivano.module_biz_my;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;
import static com.mivano.module_biz_login.LoginTestSupport.logIn;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.open;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static com.mivano.module_biz_login.LoginTestSupport.type;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.ResMyCollectModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.model.ResInvateFirendModel;
import com.mivano.module_biz_login.LoginTestSupport;
import com.mivano.module_biz_order.ShopTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stub.server.StubServer;

/**
 * The user-centre screens (jobs E3–E15) against the in-process stub server. Tests that change an
 * account work on a newly registered one. Each screen is saved as drawn on a 720×1280 phone
 * (target/screens/CLASS/NAME.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountScreensTest {

    @Before
    public void setUp() {
        LoginTestSupport.setUp();
        // a server found running in another test JVM may have gone with it: start one here then
        if (!serverAnswers()) {
            StubServer.stop();
            StubServer.start(StubServer.PORT);
        }
    }

    /**
     * The ping is a GET to /debug/ping with a two-second connect timeout. Only an HTTP 200 counts,
     * and any IOException, such as a refused connection or a timeout, reports that no server
     * answers.
     */
    private static boolean serverAnswers() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL("http://127.0.0.1:" + StubServer.PORT + "/debug/ping").openConnection();
            c.setConnectTimeout(2000);
            return c.getResponseCode() == 200;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * getChildCount counts only laid-out rows, so rows must be no more than fit on the screen. The
     * adapter check keeps the wait going until the list has been bound.
     */
    private static RecyclerView listWithRows(Activity a, int rows) {
        RecyclerView rv = a.findViewById(R.id.rv);
        waitFor(rows + " rows", () -> rv.getAdapter() != null && rv.getChildCount() >= rows);
        return rv;
    }

    /** Clicks the list row that shows the text. */
    private static void clickRow(RecyclerView rv, String text) {
        View v = findByText(rv, text);
        assertNotNull("a row showing " + text, v);
        while (v.getParent() != rv) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /**
     * blockingFirst rethrows a failed login as a RuntimeException, so any such failure counts as
     * the credentials being refused.
     */
    private static boolean loginWorks(String mobile, String password) {
        try {
            BramerelApi.getInstance().getUserApi().login(mobile, password).blockingFirst();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Test
    public void changeLoginPasswordThenLogInWithIt() {
        // A freshly registered mobile keeps password changes away from the seeded accounts that
        // other tests log in with.
        String mobile = LoginTestSupport.registerByApi("abc123");
        logIn(mobile, "abc123");
        // The "type" extra 0 is the value this test uses to open the login-password form.
        ChangePwdActivity a = open(ChangePwdActivity.class, intent(ChangePwdActivity.class).putExtra("type", 0));
        screenshot(a, "empty");

        type(a, R.id.cet_pwd, "abc123");
        type(a, R.id.cet_pwd_new, "newpass9");
        type(a, R.id.cet_pwd_new_2, "newpass9");
        screenshot(a, "filled");
        click(a.findViewById(R.id.btn_submit));

        waitForToast("修改密码成功");
        // A successful change closes the screen, and the check runs right after the toast has
        // appeared.
        assertTrue(a.isFinishing());
        assertTrue(loginWorks(mobile, "newpass9"));
        assertFalse(loginWorks(mobile, "abc123"));
    }

    @Test
    public void setThenChangeFundPassword() {
        String mobile = LoginTestSupport.registerByApi("abc123");
        // logIn returns the user's info, and a newly registered account starts without a fund
        // password.
        assertFalse(logIn(mobile, "abc123").hasFundPwd());

        // With type 100 the form is filled without a current password, which sets a first fund
        // password. With type 101 below, the current one must be typed as well.
        ChangePwdForFundActivity set = open(ChangePwdForFundActivity.class,
                intent(ChangePwdForFundActivity.class).putExtra("type", 100));
        screenshot(set, "set-empty");
        type(set, R.id.cet_pwd_new, "112233");
        type(set, R.id.cet_pwd_new_2, "112233");
        screenshot(set, "set-filled");
        click(set.findViewById(R.id.btn_submit));
        // This flow is followed by the screen finishing rather than by a toast, and the server
        // must then report a fund password.
        waitFor("set screen closes", set::isFinishing);
        assertTrue(BramerelApi.getInstance().getUserApi().getUserInfo().blockingFirst().hasFundPwd());

        ChangePwdForFundActivity change = open(ChangePwdForFundActivity.class,
                intent(ChangePwdForFundActivity.class).putExtra("type", 101));
        screenshot(change, "change-empty");
        type(change, R.id.cet_pwd, "112233");
        type(change, R.id.cet_pwd_new, "445566");
        type(change, R.id.cet_pwd_new_2, "445566");
        screenshot(change, "change-filled");
        click(change.findViewById(R.id.btn_submit));
        waitFor("change screen closes", change::isFinishing);

        // the old fund password no longer passes, the new one does
        try {
            // The call with the old password must fail. fail throws an AssertionError, which is
            // not a RuntimeException, so it is not swallowed by the catch below.
            BramerelApi.getInstance().getUserApi().resetPwdProperty("112233", "778899", "778899").blockingFirst();
            fail("the old fund password must be refused");
        } catch (RuntimeException expected) {
        }
        // The new password is accepted, and this call also resets the fund password once more.
        BramerelApi.getInstance().getUserApi().resetPwdProperty("445566", "778899", "778899").blockingFirst();
    }

    @Test
    public void resetLoginPasswordBySms() {
        String mobile = LoginTestSupport.registerByApi("abc123");
        // The reset screen is used without logging in, as it would be for a forgotten password.
        ResetPwdActivity a = open(ResetPwdActivity.class, intent(ResetPwdActivity.class).putExtra("type", 0));
        screenshot(a, "empty");

        type(a, R.id.cet_mobile, mobile);
        click(a.findViewById(R.id.tv_code));
        // The stub records each code it sends by mobile and by the key the request carried. The
        // test reads the code back instead of receiving an SMS.
        waitFor("an SMS code", () -> StubServer.lastSmsCode(mobile, "2") != null);
        type(a, R.id.cet_code, StubServer.lastSmsCode(mobile, "2"));
        type(a, R.id.cet_pwd, "reset777");
        type(a, R.id.cet_pwd_two, "reset777");
        screenshot(a, "filled");
        click(a.findViewById(R.id.btn_submit));

        waitForToast("密码重置成功！");
        assertTrue(loginWorks(mobile, "reset777"));
        assertFalse(loginWorks(mobile, "abc123"));
    }

    @Test
    public void changeMobile() {
        String mobile = LoginTestSupport.registerByApi("abc123");
        logIn(mobile, "abc123");
        ChangeMobileOneActivity one = open(ChangeMobileOneActivity.class, intent(ChangeMobileOneActivity.class));
        // Step one loads the bound mobile first, and the code is only requested once that text is
        // filled.
        waitFor("the bound mobile", () -> ((TextView) one.findViewById(R.id.tv_mobile)).length() > 0);

        click(one.findViewById(R.id.tv_code_get));
        waitFor("the code to the old mobile", () -> StubServer.lastSmsCode(mobile, "verification") != null);
        type(one, R.id.cet_code, StubServer.lastSmsCode(mobile, "verification"));
        screenshot(one, "filled");
        click(one.findViewById(R.id.btn_submit));
        // Finishing step one starts step two, and that same intent is used to open step two so its
        // extras carry over.
        waitFor("step one done", one::isFinishing);
        Intent next = nextStarted();
        assertEquals(ChangeMobileTwoActivity.class.getName(), next.getComponent().getClassName());

        String newMobile = LoginTestSupport.newMobile();
        ChangeMobileTwoActivity two = open(ChangeMobileTwoActivity.class, next);
        screenshot(two, "empty");
        type(two, R.id.cet_mobile, newMobile);
        click(two.findViewById(R.id.tv_code_get));
        // The code for the new mobile is stored under "binding", while step one's code was stored
        // under "verification".
        waitFor("the code to the new mobile", () -> StubServer.lastSmsCode(newMobile, "binding") != null);
        type(two, R.id.cet_code, StubServer.lastSmsCode(newMobile, "binding"));
        screenshot(two, "filled");
        click(two.findViewById(R.id.btn_submit));

        // The user info is polled until it reports the new mobile, because the submit's outcome
        // arrives asynchronously.
        waitFor("the account's mobile changes", () ->
                newMobile.equals(BramerelApi.getInstance().getUserApi().getUserInfo().blockingFirst().getMobile()));
        assertTrue(loginWorks(newMobile, "abc123"));
        assertFalse(loginWorks(mobile, "abc123"));
    }

    @Test
    public void noticesListAndDetail() {
        // The notice, help and feedback tests only read data or send feedback, so they share a
        // seeded account.
        logIn("13900000002", "abc123");
        AnnoListActivity list = open(AnnoListActivity.class, intent(AnnoListActivity.class));
        RecyclerView rv = listWithRows(list, 4);
        assertNotNull(findByText(rv, "系统维护通知"));
        screenshot(list, "rows");

        // Tapping the first row starts the detail screen, and its title must match the notice
        // 系统维护通知, so that notice is expected first.
        click(rv.getChildAt(0));
        Intent detail = nextStarted();
        assertEquals(AnnoDetialActivity.class.getName(), detail.getComponent().getClassName());
        AnnoDetialActivity a = open(AnnoDetialActivity.class, detail);
        // getTitle returns a CharSequence, so contentEquals compares its text.
        waitFor("the notice's title", () -> "系统维护通知".contentEquals(a.getTitle()));
        screenshot(a, "notice");
    }

    @Test
    public void helpListAndArticle() {
        logIn("13900000002", "abc123");
        HelperListActivity list = open(HelperListActivity.class, intent(HelperListActivity.class));
        RecyclerView rv = listWithRows(list, 4);
        screenshot(list, "rows");

        clickRow(rv, "忘记登录密码怎么办");
        Intent detail = nextStarted();
        // Help articles open the same detail activity as notices and are told apart by the "type"
        // extra "type_helper".
        assertEquals("type_helper", detail.getStringExtra("type"));
        AnnoDetialActivity a = open(AnnoDetialActivity.class, detail);
        waitFor("the article's title", () -> "忘记登录密码怎么办".contentEquals(a.getTitle()));
    }

    @Test
    public void sendFeedback() {
        logIn("13900000002", "abc123");
        SuggestionActivity a = open(SuggestionActivity.class, intent(SuggestionActivity.class));
        screenshot(a, "empty");

        // Submitting an empty form is refused with a toast before anything is typed.
        click(a.findViewById(R.id.btn_submit));
        waitForToast("反馈内容不能为空！");

        type(a, R.id.et, "商品详情页的图片加载有点慢，希望优化一下");
        type(a, R.id.cet_link_type, "13900000002");
        screenshot(a, "filled");
        click(a.findViewById(R.id.btn_submit));
        // Success is signalled by a dialog holding 反馈成功, not by a toast.
        ShopTestSupport.dialogShowing("反馈成功");
    }

    @Test
    public void customerServiceList() {
        // The customer service list is opened without logging in.
        CustomerServiceActivity a = open(CustomerServiceActivity.class, intent(CustomerServiceActivity.class));
        RecyclerView rv = listWithRows(a, 3);
        assertNotNull(findByText(rv, "在线客服QQ"));
        screenshot(a, "rows");

        // CALL_PHONE is granted before the hotline row is clicked. The click must then start an
        // ACTION_DIAL intent carrying the hotline as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        clickRow(rv, "客服热线");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void invitePosterShowsTheInviteCode() {
        UserInfo me = logIn("13900000002", "abc123");
        InvateFirendActivity a = open(InvateFirendActivity.class, intent(InvateFirendActivity.class));

        TextView code = a.findViewById(R.id.tv_invate_code);
        // The invite code view already holds the customer number when the screen opens. The rule
        // text fills later, so it is waited for.
        assertTrue(code.getText().toString().contains(me.getCustomerNo()));
        TextView rule = a.findViewById(R.id.tv_rule);
        waitFor("the invite rule", () -> rule.getText().toString().contains(me.getCustomerNo()));
        screenshot(a, "poster");
        // The QR code is checked through the API only, as a URL ending in ".png".
        ResInvateFirendModel model = BramerelApi.getInstance().getUserApi().getInvateFirendInfoV2().blockingFirst();
        assertTrue(model.qrcode.endsWith(".png"));
    }

    @Test
    public void deleteOneItemFromTheCollection() {
        String mobile = LoginTestSupport.registerByApi("abc123");
        logIn(mobile, "abc123");
        // Two shelves are collected in one call, passed as a JSON array string of shelf ids.
        BramerelApi.getInstance().getShopCartApi().collectProduct("[\"1785000000000001001\",\"1785000000000001002\"]", null).blockingFirst();
        MyCollectActivity a = open(MyCollectActivity.class, intent(MyCollectActivity.class));
        // the items as the adapter holds them (a list lays out only the rows that fit)
        RecyclerView rv = a.findViewById(R.id.rv);
        waitFor("the two items", () -> rv.getAdapter().getItemCount() >= 2 && rv.getChildCount() >= 1);
        screenshot(a, "list");

        // The 管理 text's parent is clicked to switch the list into manage mode, where tapping a row
        // ticks it instead of opening it.
        View manage = findByText(a.getWindow().getDecorView(), "管理");
        click((View) manage.getParent());
        screenshot(a, "manage");
        click(rv.getChildAt(0));
        screenshot(a, "manage-one-ticked");
        click(a.findViewById(R.id.tv_delete));
        // Deleting asks for confirmation in a dialog, and only its confirm button sends the
        // delete.
        click(ShopTestSupport.dialogShowing("确认删除？").findViewById(R.id.tv_confirm));

        // The server's collection is polled until one of the two items is left.
        waitFor("one item left", () -> collection().size() == 1);
    }

    private static List<ResMyCollectModel> collection() {
        return BramerelApi.getInstance().getUserApi().getMyCollectList("20", "1").blockingFirst();
    }

    @Test
    public void profileShowsTheUsersIdMobileAndRealNameStatus() {
        UserInfo me = logIn("13800000001", "abc123");
        UserInfoActivity a = open(UserInfoActivity.class, intent(UserInfoActivity.class));

        // Each profile field is matched against the UserInfo the login returned, and the mobile is
        // compared after FormatUtils.formatPhone.
        assertEquals(me.getCustomerNo(), ((TextView) a.findViewById(R.id.tv_id)).getText().toString());
        assertEquals(com.mivano.module_baibeibase.utils.FormatUtils.formatPhone(me.getMobile()),
                ((TextView) a.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals(me.isAutonym() ? "已实名" : "未实名",
                ((TextView) a.findViewById(R.id.tv_autonym_status)).getText().toString());
        screenshot(a, "profile");

        // Tapping the real-name row starts the AutonymActivity in the sign package, matched by its
        // class name.
        click(a.findViewById(R.id.cl_autonym_all));
        assertEquals("com.mivano.module_biz_my.sign.AutonymActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void accountSafetyAndAboutUsOpenFromSettings() {
        logIn("13800000001", "abc123");
        SettingActivity setting = open(SettingActivity.class, intent(SettingActivity.class));
        screenshot(setting, "settings");

        click(setting.findViewById(R.id.cl_account_safety));
        Intent safety = nextStarted();
        assertEquals(AccountSafetyActivity.class.getName(), safety.getComponent().getClassName());
        AccountSafetyActivity menu = open(AccountSafetyActivity.class, safety);
        // The safety menu must show at least three rows, and the checks find 资金密码 and 更换手机号 among
        // them.
        RecyclerView rv = listWithRows(menu, 3);
        assertNotNull(findByText(rv, "资金密码"));
        assertNotNull(findByText(rv, "更换手机号"));
        screenshot(menu, "rows");
        // The 登录密码 row opens ChangePwdActivity.
        clickRow(rv, "登录密码");
        Intent pwd = nextStarted();
        assertEquals(ChangePwdActivity.class.getName(), pwd.getComponent().getClassName());

        // The settings screen opened at the start is clicked again here to reach About Us.
        click(setting.findViewById(R.id.cl_about_us));
        Intent about = nextStarted();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity a = open(AboutUsActivity.class, about);
        // Only the 版本号V prefix is checked, so the test does not depend on the app's version
        // number.
        assertTrue(((TextView) a.findViewById(R.id.tv_version)).getText().toString().startsWith("版本号V"));
        screenshot(a, "about");
    }
}
