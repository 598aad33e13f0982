/*
 * Opens BramerelBaseWebActivity with Robolectric and checks through the WebView shadow what it
 * loaded: a link reached through AppRouter.route, or raw HTML passed as
 * BaseWebActivity.EXTRA_HTML. It also takes the JavaScript interface registered as "goal", a
 * WebInterface, and calls route on it directly as page script would. Then it reads the activity
 * that started; in the product case that intent goes on to MallTestSupport.openDetail.
 */
package com.mivano.module_baibeibase.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.mivano.module_biz_mall.MallTestSupport;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_base.base.webview.BaseWebActivity;
import com.mivano.module_widget.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BramerelBaseWebActivityTest {

    @Before
    public void setUp() {
        MallTestSupport.setUp();
    }

    /**
     * Wraps a single string extra in an intent for the web activity.
     */
    private static BramerelBaseWebActivity open(String key, String value) {
        return open(new Intent(RuntimeEnvironment.getApplication(), BramerelBaseWebActivity.class)
                .putExtra(key, value));
    }

    private static BramerelBaseWebActivity open(Intent intent) {
        // setup takes the activity through create, start and resume; idle then runs posted
        // main-thread work such as the page load.
        BramerelBaseWebActivity activity = Robolectric.buildActivity(BramerelBaseWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensUrlAndHtmlAndBridgeRoutesToScreen() {
        // a link goes through the app's router to the in-app browser
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://h5.example/page.html?title=Page";
        AppRouter.route(app, url);
        shadowOf(Looper.getMainLooper()).idle();
        Intent toWeb = shadowOf(app).getNextStartedActivity();
        assertEquals(BramerelBaseWebActivity.class.getName(), toWeb.getComponent().getClassName());
        WebView web = open(toWeb).findViewById(R.id.web_view);
        // The whole link, query included, is what the WebView loaded, so the router passes it on
        // unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        String html = "<html><body><h1>hello</h1></body></html>";
        WebView htmlWeb = open(BaseWebActivity.EXTRA_HTML, html).findViewById(R.id.web_view);
        // HTML given as an extra is loaded with loadDataWithBaseURL, not loadUrl.
        assertEquals(html, shadowOf(htmlWeb).getLastLoadDataWithBaseURL().data);

        // the page calls goal.route(...) as its JS would
        Object bridge = shadowOf(htmlWeb).getJavascriptInterface("goal");
        assertTrue(bridge instanceof WebInterface);
        // getNextStartedActivity removes one recorded start on each call, so this loop empties the
        // queue. Without it, the read below would return the web activity started by
        // AppRouter.route instead of what the bridge started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
        ((WebInterface) bridge).route("/login/login");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.mivano.module_biz_login.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void pageRouteToAProductOpensItsDetail() {
        WebView web = open(BaseWebActivity.EXTRA_HTML, "<html><body>tea</body></html>").findViewById(R.id.web_view);
        Application app = RuntimeEnvironment.getApplication();
        // Same as above: only the start caused by the bridge call should remain to be read.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what opening the page started
        }
        // the page's JS calls goal.route(...) with a product's link; its long id goes on as a string
        ((WebInterface) shadowOf(web).getJavascriptInterface("goal")).route("/mall/product_detail?productId=1785000000000001002");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("1785000000000001002", next.getStringExtra("productId"));
        MallTestSupport.openDetail(next, "云南古树普洱茶饼");
    }
}
