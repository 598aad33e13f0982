package stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.bramerel.sdk.ApiException;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.IApiProvider;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_base.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's own HTTP layer (BramerelApi, its signing request interceptor and its response
 * interceptor) against the in-process backend stand-in: a new account is registered with the SMS
 * code the server issued, then logs in with its password; a wrong password gets the server's
 * message. The plain base Application keeps the app's start-up (router, crash reporting) out of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StubServerLoginTest {

    private IApiProvider mApi;

    @Before
    public void setUp() {
        StubServer.start(StubServer.PORT);
        BramerelApi.init();
        mApi = BramerelApi.getInstance();
    }

    @Test
    public void registeredUserLogsInWithItsPassword() {
        String mobile = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100_000_000L);
        mApi.getSMSApi().sendSMS(mobile, "1").blockingFirst();
        String code = StubServer.lastSmsCode(mobile, "1");

        TokenInfo registered = mApi.getUserApi().register(mobile, code, "", "pass12", "pass12").blockingFirst();
        assertEquals(mobile, registered.getMobile());

        TokenInfo token = mApi.getUserApi().login(mobile, "pass12").blockingFirst();
        assertEquals(registered.getCustomerNo(), token.getCustomerNo());
        assertFalse(token.getAccessToken().isEmpty());

        try {
            mApi.getUserApi().login(mobile, "wrong12").blockingFirst();
            fail("a wrong password must be refused");
        } catch (RuntimeException e) {
            // blockingFirst wraps the interceptor's checked ApiException
            assertEquals("账号或密码错误", ((ApiException) e.getCause()).getMessage());
        }
    }
}
