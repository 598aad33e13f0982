/*
 * Gives BramerelJPushReceiver a notification-opened intent whose extra is a JSON object with an
 * imgUrl path. It then runs the main looper and checks which activity the app started, and that
 * the start used FLAG_ACTIVITY_CLEAR_TOP. MallTestSupport.setUp prepares the app before each test.
 * The category test passes the started intent to MallTestSupport.openList to check a product
 * listed there.
 */
package com.mivano.module_baibeibase.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.mivano.module_biz_mall.MallTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BramerelJPushReceiverTest {

    @Before
    public void setUp() {
        MallTestSupport.setUp();
    }

    /** The screen the app starts when the user opens a notification whose extra names this path. */
    private static Intent open(String path) {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"imgUrl\":\"" + path + "\"}");
        new BramerelJPushReceiver().onReceive(app, opened);
        // Runs main-thread work posted by the receiver, so the start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        // Tests the single flag bit; other flags may be set as well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        return next;
    }

    @Test
    public void openedNotificationOpensTheScreenOfItsPath() {
        // the application starts push on create
        assertTrue(JPushInterface.isInitialized());
        assertEquals("com.mivano.module_biz_login.LoginActivity", open("/login/login").getComponent().getClassName());
    }

    @Test
    public void aPathWithACategoryIdOpensThatCategorysProducts() {
        // 清洁用品: the id goes on as a string, as the list reads it
        Intent next = open("/mall/product_list?id=1781000000000000022");
        assertEquals("1781000000000000022", next.getStringExtra("id"));
        MallTestSupport.openList(next, "植物洗衣液 2kg");
    }
}
