/*
 * Checks SMS-code login: a fresh account asks the screen for a code, the test reads the code the
 * stub server recorded for that mobile under type "4", types it and logs in. It expects a token
 * for that mobile and the main screen started.
 */
package com.mivano.module_biz_login;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.token;
import static com.mivano.module_biz_login.LoginTestSupport.type;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.waitForLogin;
import static org.junit.Assert.assertEquals;

import com.mivano.baibeishiyimall.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginShortcutActivityTest {

    @Before
    public void setUp() {
        LoginTestSupport.setUp();
    }

    @Test
    public void smsCodeLogsIn() {
        // The account is registered with a password, but this login uses only the code.
        String mobile = LoginTestSupport.registerByApi("pass12");
        LoginShortcutActivity activity = Robolectric.buildActivity(LoginShortcutActivity.class).setup().get();
        LoginTestSupport.screenshot(activity, "empty");
        type(activity, R.id.cet_mobile, mobile);
        click(activity.findViewById(R.id.tv_code));
        // The code request answers on a worker thread, so the lookup can only succeed once the
        // server has recorded it.
        waitFor("an SMS login code", () -> StubServer.lastSmsCode(mobile, "4") != null);

        type(activity, R.id.cet_code, StubServer.lastSmsCode(mobile, "4"));
        click(activity.findViewById(R.id.btn_login));

        waitForLogin();
        assertEquals(mobile, token().getMobile());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
