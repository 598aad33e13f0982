/*
 * Checks the registration screen against the stub server: a new account registered through the
 * form and then logged in again with its password, and the agreement link that opens the web view
 * on a page the stub server serves.
 */
package com.mivano.module_biz_login;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.token;
import static com.mivano.module_biz_login.LoginTestSupport.type;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.waitForLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.mivano.baibeishiyimall.MainActivity;
import com.mivano.module_baibeibase.ui.BramerelBaseWebActivity;
import com.rae.swift.session.SessionManager;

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
public class RegisterActivityTest {

    @Before
    public void setUp() {
        LoginTestSupport.setUp();
    }

    @Test
    public void registerThenLogInWithThePassword() {
        // A mobile that is not registered yet, since registration itself is under test.
        String mobile = LoginTestSupport.newMobile();
        // The screen changes the invite-code hint once the server's answer arrives, so the form is
        // filled only after that.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // the server's switch: an invite code is optional
        waitFor("the invite code switch", () -> ((TextView) activity.findViewById(R.id.cet_invitation_code))
                .getHint().toString().contains("选填"));
        LoginTestSupport.screenshot(activity, "empty");

        type(activity, R.id.cet_mobile, mobile);
        click(activity.findViewById(R.id.tv_code));
        // Register codes are stored under type "1", the same type registerByApi uses.
        waitFor("a register code", () -> StubServer.lastSmsCode(mobile, "1") != null);
        type(activity, R.id.cet_code, StubServer.lastSmsCode(mobile, "1"));
        type(activity, R.id.cet_pwd, "pass12");
        type(activity, R.id.cet_pwd_again, "pass12");
        click(activity.findViewById(R.id.btn_register));

        // Registration logs the new account in by itself: a token for its mobile appears and main
        // starts.
        waitForLogin();
        // Kept so that the later password login can be shown to reach the same account.
        String customerNo = token().getCustomerNo();
        assertEquals(mobile, token().getMobile());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the new account logs in with its password
        SessionManager.getDefault().clear();
        // With the session cleared, this login must obtain a new token from the server.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.cet_mobile, mobile);
        type(login, R.id.cet_pwd, "pass12");
        click(login.findViewById(R.id.btn_login));
        waitForLogin();
        assertEquals(customerNo, token().getCustomerNo());
        // The server issued a real access token, not an empty one.
        assertNotEquals("", token().getAccessToken());
    }

    @Test
    public void agreementLinkOpensTheWebView() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_protocol_register));

        Intent next = nextStarted();
        assertEquals(BramerelBaseWebActivity.class.getName(), next.getComponent().getClassName());
        // getPage fetches this URL and requires a 200 answer, and the body must hold the agreement
        // heading, so the link leads to a page that is actually served.
        assertEquals("http://h5.example:19002/h5/protocol/register.html", next.getStringExtra("url_webview"));
        assertTrue(LoginTestSupport.getPage(next.getStringExtra("url_webview")).contains("<h1>用户服务协议</h1>"));
    }
}
