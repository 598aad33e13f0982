/*
 * Drives MainActivity under Robolectric. Each test opens it with an intent whose "index" extra
 * names the wanted tab, runs pending main-looper work, and then checks the tab count, the fragment
 * on each page, the current page and which activity was started next. Login state comes from the
 * SessionManager token, and the trade tab's presence comes from AppConfig, so both are set before
 * start. LoginTestSupport.setUp runs before every test.
 */
package com.mivano.baibeishiyimall;

import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.mivano.module_biz_login.LoginTestSupport;
import com.mivano.baibeishiyimall.fragment.CategoryFragment;
import com.mivano.baibeishiyimall.fragment.HomeFragmentV2;
import com.mivano.baibeishiyimall.fragment.MyFragment;
import com.mivano.baibeishiyimall.fragment.MyLoginedFragment;
import com.mivano.baibeishiyimall.fragment.ShopCartFragment;
import com.mivano.baibeishiyimall.fragment.TradeFragment;
import com.mivano.baibeishiyimall.home.GuideActivity;
import com.mivano.baibeishiyimall.home.SplishActivityTest;
import com.mivano.module_baibeibase.config.AppConfig;
import com.mivano.module_baibeibase.config.IAppConfig;
import com.mivano.module_baibeibase.model.ResAppConfigModel;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_base.utils.SharedPreferencesProxy;
import com.rae.swift.session.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String LOGIN = "com.mivano.module_biz_login.LoginActivity";

    @Before
    public void setUp() {
        LoginTestSupport.setUp();
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper
     * afterwards runs work the activity posted, so tab selection and any login launch have
     * happened before the asserts.
     */
    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Carries the wanted tab position in the "index" extra, for example 2 for the cart.
     */
    private static Intent mainWithIndex(int index) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", index);
    }

    private static Fragment page(MainActivity activity, int position) {
        return activity.mListFrag.get(position);
    }

    /**
     * These tests treat a token holding an access token as logged in. With it the cart opens, and
     * the last page becomes MyLoginedFragment.
     */
    private static void logIn() {
        TokenInfo token = new TokenInfo();
        token.setAccessToken("test-token");
        SessionManager.getDefault().setUserToken(token);
    }

    @Test
    public void launcherReachesMainWithItsTabs() throws Exception {
        // Storing the current guide version marks the guide as already seen before the launch.
        SharedPreferencesProxy.getInstance().create(IAppConfig.class).setGuideVersion(GuideActivity.GUIDE_VERSION);
        Intent next = SplishActivityTest.launchAndWaitForNext();

        MainActivity activity = start(next);

        boolean trade = AppConfig.isShowTradeModule();
        // With the trade module, the tabs are home, category, cart, trade and my, which makes 5.
        // Without it, trade drops out and there are 4.
        assertEquals(trade ? 5 : 4, activity.mTabLayout.getTabCount());
        assertTrue(page(activity, 0) instanceof HomeFragmentV2);
        assertTrue(page(activity, 1) instanceof CategoryFragment);
        assertTrue(page(activity, 2) instanceof ShopCartFragment);
        if (trade) {
            assertTrue(page(activity, 3) instanceof TradeFragment);
        }
        // logged out: the plain "my" page
        Fragment my = page(activity, activity.mListFrag.size() - 1);
        // The check uses exact class equality, not instanceof.
        assertEquals(MyFragment.class, my.getClass());
        assertEquals(0, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void indexExtraPicksTheTab() {
        MainActivity activity = start(mainWithIndex(AppRouter.PARAMS_TYPE_MAIN_CATEGORY));
        assertEquals(1, activity.mViewPager.getCurrentItem());

        // "my" is the last page, whether or not the trade tab is shown
        activity.onNewIntent(mainWithIndex(4));
        assertEquals(activity.mListFrag.size() - 1, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void cartTabAsksForLoginWhenLoggedOut() {
        MainActivity activity = start(mainWithIndex(2));

        // When logged out, the cart is refused: the pager stays on page 0 and the login activity
        // is the next one started.
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertEquals(LOGIN, nextStarted().getComponent().getClassName());

        // a click on the cart tab: the page stays, login opens
        activity.mTabLayout.getTabAt(2).select();
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertEquals(LOGIN, nextStarted().getComponent().getClassName());
    }

    @Test
    public void tradeTabAsksForLoginWhenLoggedOut() {
        ResAppConfigModel config = new ResAppConfigModel();
        config.setIsShowBuySell("1");
        AppConfig.init(config);
        MainActivity activity = start(mainWithIndex(AppRouter.PARAMS_TYPE_MAIN_TRADE));

        // Setting isShowBuySell to "1" through AppConfig.init is what brings the fifth tab, trade,
        // into the tab layout.
        assertEquals(5, activity.mTabLayout.getTabCount());
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertEquals(LOGIN, nextStarted().getComponent().getClassName());
    }

    @Test
    public void cartTabOpensWhenLoggedIn() {
        logIn();
        MainActivity activity = start(mainWithIndex(2));

        assertEquals(2, activity.mViewPager.getCurrentItem());
        // A null result shows that no login screen was launched.
        assertNull(nextStarted());
        assertTrue(page(activity, activity.mListFrag.size() - 1) instanceof MyLoginedFragment);
    }

    @Test
    public void twoBacksWithinASecondExit() {
        MainActivity activity = start(mainWithIndex(0));

        // Only the second press finishes the activity. The two presses come back to back, inside
        // the one-second window the test name gives.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

}
