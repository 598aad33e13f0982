/*
 * Drives the password-reset screen against the in-process stub server in three modes, chosen by
 * the "type" extra: a forgotten login password, a reset while logged in, and a forgotten fund
 * password. Each test registers a fresh account through the API, opens the screen in one mode and
 * fills the form through the shared reset steps. It then checks what follows: a success toast and
 * a finishing screen, a logout that opens login, or a session that survives.
 */
package com.mivano.module_biz_login;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.token;
import static com.mivano.module_biz_login.LoginTestSupport.type;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.waitForLogin;
import static com.mivano.module_biz_login.LoginTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.route.AppRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ForgetPwdActivityTest {

    /**
     * Each test needs the stub server running and an empty session; the shared setUp also clears
     * static state that earlier tests in the same JVM left behind.
     */
    @Before
    public void setUp() {
        LoginTestSupport.setUp();
    }

    /**
     * Built through setup(), so the screen is created, started and resumed, and its views can be
     * typed into when this returns.
     */
    private static ForgetPwdActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
    }

    /**
     * Shared reset steps: ask for a code, wait until the stub server has recorded one for this
     * mobile and SMS type, copy it in, enter the new password twice and submit. The wait is needed
     * because the code request answers on a worker thread, so reading lastSmsCode right after the
     * click could give null. The mobile field must already hold the mobile, typed by the caller
     * where the field is editable.
     */
    private static void reset(ForgetPwdActivity activity, String mobile, String smsType, String newPwd) {
        click(activity.findViewById(R.id.tv_code));
        waitFor("a reset code", () -> StubServer.lastSmsCode(mobile, smsType) != null);
        type(activity, R.id.cet_code, StubServer.lastSmsCode(mobile, smsType));
        type(activity, R.id.cet_pwd, newPwd);
        type(activity, R.id.cet_pwd_two, newPwd);
        click(activity.findViewById(R.id.btn_submit));
    }

    @Test
    public void forgottenLoginPasswordThenLogInWithTheNewOne() {
        // A fresh account with a known old password, so the reset visibly replaces it.
        String mobile = LoginTestSupport.registerByApi("pass12");
        ForgetPwdActivity activity = open(AppRouter.PARAMS_TYPE_FORGETPWD_LOGIN);
        // Saved as target/screens/ForgetPwdActivity/login-empty.png, showing the form before
        // anything is typed.
        LoginTestSupport.screenshot(activity, "login-empty");
        type(activity, R.id.cet_mobile, mobile);
        // The code is looked up under type "2"; the lookup only finds a code stored under the same
        // mobile and type pair the screen sent.
        reset(activity, mobile, "2", "newpw9");

        // The success toast comes after the server's answer, and then the screen closes itself.
        waitForToast("密码重置成功！");
        assertTrue(activity.isFinishing());

        // Shows the new password took effect by logging in with it through the real login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.cet_mobile, mobile);
        type(login, R.id.cet_pwd, "newpw9");
        click(login.findViewById(R.id.btn_login));
        waitForLogin();
        assertEquals(mobile, token().getMobile());
    }

    @Test
    public void loggedInResetLogsOutAndOpensLogin() {
        String mobile = LoginTestSupport.registerByApi("pass12");
        // Logs in directly through the API and LoginUtils, so the screen opens in its logged-in
        // mode with a live session.
        LoginUtils.login(BramerelApi.getInstance().getUserApi().login(mobile, "pass12").blockingFirst());
        ForgetPwdActivity activity = open(AppRouter.PARAMS_TYPE_FORGETPWD_LOGIN_BY_LOGGED);
        // the logged-in account's mobile, locked
        assertFalse(activity.findViewById(R.id.cet_mobile).isEnabled());
        reset(activity, mobile, "2", "newpw8");

        // In this mode a successful reset ends the session; the test waits because the logout
        // follows the server's answer on another thread.
        waitFor("logout", () -> token() == null);
        // The login screen gets a "from" route naming the reset screen and its type, which
        // LoginActivityTest shows changes what back does there.
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/login/forget_pwd?type=2", next.getStringExtra("from"));
        assertNull(token());
    }

    @Test
    public void forgottenFundPasswordUsesTheAccountsMobile() {
        String mobile = LoginTestSupport.registerByApi("pass12");
        LoginUtils.login(BramerelApi.getInstance().getUserApi().login(mobile, "pass12").blockingFirst());
        ForgetPwdActivity activity = open(AppRouter.PARAMS_TYPE_FORGETPWD_PROPERTY);
        LoginTestSupport.screenshot(activity, "fund-empty");
        assertFalse(activity.findViewById(R.id.cet_mobile).isEnabled());
        // The fund-password mode sends the code under type "5".
        reset(activity, mobile, "5", "246810");

        waitForToast("密码重置成功！");
        assertTrue(activity.isFinishing());
        // Unlike the logged-in login-password reset, this one keeps the session, still for the
        // same mobile.
        assertEquals(mobile, token().getMobile());
    }
}
