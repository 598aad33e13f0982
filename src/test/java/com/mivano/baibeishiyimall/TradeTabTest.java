/*
 * Exercises MainActivity's trade tab at page 3 under Robolectric, with native graphics and a fixed
 * 360x640dp xhdpi screen so screenshots keep one size. TradeTestSupport.setUp runs before each
 * test, and logIn picks the BUYER or SELLER account. The tests wait on views filled by loaded
 * data, click tiles, banner pages and dialog buttons, and read the activity started next. The
 * protocol test also checks the user record after confirming.
 */
package com.mivano.baibeishiyimall;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.clickFirstBannerPage;
import static com.mivano.module_biz_trade.TradeTestSupport.clickInLatestDialog;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_trade.TradeTestSupport.row;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static com.mivano.module_biz_login.LoginTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.baibeishiyimall.fragment.TradeFragment;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_biz_trade.BuyActivityV2;
import com.mivano.module_biz_trade.HoldListActivity;
import com.mivano.module_biz_trade.SellActivityV2;
import com.mivano.module_biz_trade.TicketListActivity;
import com.mivano.module_biz_trade.TradeProductDetailActivity;
import com.mivano.module_biz_trade.TradeTestSupport;
import com.mivano.module_biz_trade.TransactionHistoryListActivity;
import com.rae.swift.session.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The trade tab: its banner loads and its five tiles open their screens; on the first entry the
 * trade protocol must be ticked and confirmed, which signs it on the server and opens the tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TradeTabTest {

    @Before
    public void setUp() {
        TradeTestSupport.setUp();
    }

    /**
     * Works like MainActivityTest's start: setup() followed by a main-looper idle, so posted work
     * has run before the asserts.
     */
    private static MainActivity start(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", index);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tilesOpenTheirScreens() {
        TradeTestSupport.logIn(TradeTestSupport.BUYER);
        MainActivity activity = start(3);
        // Checking the page first makes a wrong page fail here, before the cast below could throw
        // ClassCastException.
        assertEquals(3, activity.mViewPager.getCurrentItem());
        TradeFragment trade = (TradeFragment) activity.mListFrag.get(3);
        // Waiting until the banner is visible gives the tab's data time to load before the
        // screenshot and the clicks.
        waitFor("the trade banner", () -> trade.getView().findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        screenshot(activity, "trade-tab");

        RecyclerView tiles = trade.getView().findViewById(R.id.rv);
        // Each row pairs a tile's label, which row() uses to find the tile in the RecyclerView,
        // with the activity a click on that tile must start.
        Object[][] expected = {
                {"买入", BuyActivityV2.class},
                {"卖出", SellActivityV2.class},
                {"当前委托", TicketListActivity.class},
                {"持有", HoldListActivity.class},
                {"交易记录", TransactionHistoryListActivity.class},
        };
        for (Object[] tile : expected) {
            click(row(tiles, (String) tile[0]));
            // The intent is read right after each click, so each label is checked against the
            // launch that click caused.
            Intent next = nextStarted();
            assertEquals(tile[0] + " opens", ((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void bannerOpensTheQuotePageOfItsProduct() {
        TradeTestSupport.logIn(TradeTestSupport.BUYER);
        TradeFragment trade = (TradeFragment) start(3).mListFrag.get(3);
        View banner = trade.getView().findViewById(R.id.banner);
        waitFor("the trade banner", () -> banner.getVisibility() == View.VISIBLE);
        // Draining every intent started so far ensures that the next one read comes from the
        // banner click.
        while (nextStarted() != null) {
            // what the main screen started on its way up
        }
        // its link: /trade/product_detail?productTradeNo=BB600001
        clickFirstBannerPage(banner);
        Intent next = nextStarted();
        assertEquals(TradeProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TradeTestSupport.PRODUCT, next.getStringExtra("productTradeNo"));
        // The detail screen is built from the banner's own intent, so it loads the quote for that
        // productTradeNo.
        ActivityController<TradeProductDetailActivity> quote = Robolectric.buildActivity(TradeProductDetailActivity.class, next).setup();
        TextView name = quote.get().findViewById(R.id.tv_name);
        TextView price = quote.get().findViewById(R.id.tv_price_news);
        // An empty price or "--" means the quote has not arrived yet, so the wait lasts until both
        // the name and the price hold real values.
        waitFor("the product's quote", () -> "云南普洱茶饼".contentEquals(name.getText())
                && price.length() > 0 && !"--".contentEquals(price.getText()));
        // the page leaves the quotation manager
        quote.pause().stop().destroy();
    }

    @Test
    public void firstEntrySignsTheTradeProtocol() {
        // Uses the SELLER account, then edits its stored user so the session reads as not yet
        // signed.
        TradeTestSupport.logIn(TradeTestSupport.SELLER);
        // the user record as it reads before the first entry (isSign "1": the protocol is due)
        UserInfo user = SessionManager.getDefault().getUser();
        user.setIsSign("1");
        SessionManager.getDefault().setUser(user);
        MainActivity activity = start(0);

        // Selecting tab 3 on an unsigned session opens the protocol dialog. The idle lets the
        // dialog show before the screenshot.
        activity.mTabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(ShadowDialog.getLatestDialog(), "trade-protocol");
        // Confirming without ticking the protocol is refused with the toast and leaves the pager
        // on page 0.
        clickInLatestDialog(R.id.tv_confirm);
        waitForToast("请阅读并同意协议");
        assertEquals(0, activity.mViewPager.getCurrentItem());

        // tv_protocol is the tick box; once it is ticked, confirm goes through.
        clickInLatestDialog(R.id.tv_protocol);
        screenshot(ShadowDialog.getLatestDialog(), "trade-protocol-ticked");
        clickInLatestDialog(R.id.tv_confirm);
        waitFor("the trade tab", () -> activity.mViewPager.getCurrentItem() == 3);
        assertTrue(activity.mListFrag.get(3) instanceof TradeFragment);
        // After confirming, the user record reads isSign "0", the signed state.
        assertEquals("0", TradeTestSupport.user().getIsSign());
    }
}
