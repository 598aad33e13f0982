/*
 * Logs a seed user in through the API and presses logout on the settings screen. It then checks
 * that the local token clears, that MainActivity starts at index 4 with FLAG_ACTIVITY_CLEAR_TASK,
 * and that the settings screen finishes. Finally it puts the old token back into the session and
 * expects the server to refuse it.
 */
package com.mivano.module_biz_my;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.token;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.bramerel.sdk.ApiException;
import com.mivano.baibeishiyimall.MainActivity;
import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_biz_login.LoginTestSupport;
import com.rae.swift.session.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityLogoutTest {

    @Before
    public void setUp() {
        LoginTestSupport.setUp();
    }

    @Test
    public void logoutEndsTheTokenAndGoesBackToMyTab() {
        TokenInfo login = BramerelApi.getInstance().getUserApi().login("13900000002", "abc123").blockingFirst();
        // LoginUtils stores the token the API returned, as the app itself does, so the settings
        // screen sees a logged-in user.
        LoginUtils.login(login);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(activity.findViewById(R.id.btn_logout));

        // Logout completes asynchronously, so the test waits for the stored token to become null
        // before it reads the started Intent.
        waitFor("logout", () -> token() == null);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(4, main.getIntExtra("index", -1));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());

        // the server no longer knows the old token
        SessionManager.getDefault().setUserToken(login);
        try {
            BramerelApi.getInstance().getUserApi().getUserInfo().blockingFirst();
            fail("an ended token must be refused");
        } catch (RuntimeException e) {
            assertEquals("REFRESH_TOKEN_ERROR", ((ApiException) e.getCause()).getCode());
        }
    }
}
