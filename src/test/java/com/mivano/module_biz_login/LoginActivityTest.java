/*
 * Checks the password login screen against the stub server: a good login, a wrong password, an
 * empty mobile, its links to the other account screens, and back after a forced logout. Each test
 * opens a fresh screen, types into its fields and clicks through the shared helpers, which run the
 * main looper. It reads the outcome from the session token, the toasts and the next started
 * activity.
 */
package com.mivano.module_biz_login;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.token;
import static com.mivano.module_biz_login.LoginTestSupport.type;
import static com.mivano.module_biz_login.LoginTestSupport.waitForLogin;
import static com.mivano.module_biz_login.LoginTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mivano.baibeishiyimall.MainActivity;
import com.mivano.module_baibeibase.route.AppRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginActivityTest {

    @Before
    public void setUp() {
        LoginTestSupport.setUp();
    }

    /**
     * Built through setup(), so the screen is resumed and ready for input.
     */
    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void passwordLoginOpensMainWithTheServersToken() {
        LoginActivity activity = open();
        LoginTestSupport.screenshot(activity, "empty");
        // An account the stub server already knows, not registered by the test: it expects
        // customer number 100002 for this mobile.
        type(activity, R.id.cet_mobile, "13900000002");
        type(activity, R.id.cet_pwd, "abc123");
        click(activity.findViewById(R.id.btn_login));

        waitForLogin();
        assertEquals("100002", token().getCustomerNo());
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Main must start with FLAG_ACTIVITY_CLEAR_TASK, so the login screen is not left beneath
        // it.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = open();
        type(activity, R.id.cet_mobile, "13900000002");
        type(activity, R.id.cet_pwd, "wrong12");
        click(activity.findViewById(R.id.btn_login));

        // The toast carries the server's own message, and no token is stored in the session.
        waitForToast("账号或密码错误");
        assertNull(token());
    }

    @Test
    public void emptyMobileIsRefusedBeforeAnyRequest() {
        LoginActivity activity = open();
        // The empty mobile is refused on the screen itself with a toast, and no activity starts.
        type(activity, R.id.cet_mobile, "");
        type(activity, R.id.cet_pwd, "abc123");
        click(activity.findViewById(R.id.btn_login));

        waitForToast("用户名不能为空！");
        assertNull(nextStarted());
    }

    @Test
    public void linksOpenRegisterSmsLoginAndForgottenPassword() {
        LoginActivity activity = open();
        // nextStarted takes each started intent off the queue, so every check reads the one the
        // preceding click started.
        click(activity.findViewById(R.id.fl_register));
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity.findViewById(R.id.fl_login_shortcut));
        assertEquals(LoginShortcutActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The forgotten-password entry is found by its text inside the toolbar; the click goes to
        // its parent view, which reacts to it.
        View forget = findByText(activity.findViewById(R.id.tb), "忘记密码");
        click((View) forget.getParent());
        Intent next = nextStarted();
        assertEquals(ForgetPwdActivity.class.getName(), next.getComponent().getClassName());
        // The reset screen opens in its logged-out login-password mode.
        assertEquals(AppRouter.PARAMS_TYPE_FORGETPWD_LOGIN, next.getIntExtra("type", -1));
    }

    @Test
    public void backAfterAForcedLogoutRebuildsMainOnMyTab() {
        // The same "from" route the logged-in reset passes to login after its logout.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("from", "/login/forget_pwd?type=2");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Back here does more than close the screen: main is started again with index 4, and login
        // finishes.
        activity.onBackPressed();

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(4, main.getIntExtra("index", -1));
        assertTrue(activity.isFinishing());
    }
}
