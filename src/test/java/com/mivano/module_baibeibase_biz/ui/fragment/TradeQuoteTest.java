/*
 * Opens TradeProductDetailActivity for a trade product after TradeTestSupport logs the buyer in,
 * then polls with waitFor until data arrives. The first test checks that each minute point falls
 * at or after local midnight. After a tap on the day tab, it checks that the adapter's dates
 * strictly increase. The second test waits for the quotation socket, binds both products again and
 * waits for the server's bind answers. It records every text the price view shows, makes a deal of
 * the other product and then one of the shown product, and checks that only the latter's price
 * appeared. The activity is destroyed after each test.
 */
package com.mivano.module_baibeibase_biz.ui.fragment;

import static com.mivano.module_biz_trade.TradeTestSupport.OTHER_PRODUCT;
import static com.mivano.module_biz_trade.TradeTestSupport.PRODUCT;
import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.bramerel.quotation.QuotationManager;
import com.bramerel.quotation.base.BramerelQuotationManager;
import com.bramerel.quotation.base.IActionDispatch;
import com.bramerel.quotation.base.QuotationFilter;
import com.bramerel.quotation.biz.QuotationMsgSender;
import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase_biz.ui.helper.kline.chart.KChartAdapterV2;
import com.mivano.module_biz_trade.TradeProductDetailActivity;
import com.mivano.module_biz_trade.TradeTestSupport;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The trade product's quote page: the minute chart loads today's minutes and the day tab loads
 * the day bars; a deal of the shown product, pushed as REAL_MARKET over the quotation socket,
 * changes the shown price, while a push for another product leaves it alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TradeQuoteTest {

    /**
     * Kept so tearDown can destroy the page that open built; it stays null if a test opens none.
     */
    private ActivityController<TradeProductDetailActivity> mController;

    @Before
    public void setUp() {
        TradeTestSupport.setUp();
        TradeTestSupport.logIn(TradeTestSupport.BUYER);
    }

    @After
    public void tearDown() {
        // the presenters leave the quotation manager when the page is destroyed
        if (mController != null) {
            // Goes through the lifecycle in order, so the page is removed from the
            // QuotationManager singleton before the next test.
            mController.pause().stop().destroy();
        }
    }

    private TradeProductDetailActivity open(String productTradeNo) {
        Intent intent = new Intent().putExtra("productTradeNo", productTradeNo);
        // setup takes the activity through resume, which creates the fragments that kline looks
        // up.
        mController = Robolectric.buildActivity(TradeProductDetailActivity.class, intent).setup();
        return mController.get();
    }

    private static KLineFragment kline(TradeProductDetailActivity activity) {
        // The fragment is found under its class's simple name as tag.
        return (KLineFragment) activity.getSupportFragmentManager().findFragmentByTag(KLineFragment.class.getSimpleName());
    }

    @Test
    public void quotePageLoadsMinuteAndDaySeries() throws Exception {
        TradeProductDetailActivity activity = open(PRODUCT);
        KLineFragment kline = kline(activity);

        waitFor("today's minutes", () -> !kline.mListKLineMinute.isEmpty());
        long today = startOfToday();
        for (int i = 0; i < kline.mListKLineMinute.size(); i++) {
            assertTrue(kline.mListKLineMinute.get(i).timestamp >= today);
        }
        TextView price = activity.findViewById(R.id.tv_price_news);
        // "--" is what the view shows before a price loads, so the wait needs a text that is
        // neither that nor empty.
        waitFor("the last price", () -> !"--".equals(price.getText().toString()) && price.length() > 0);
        screenshot(activity, "quote-minute");

        click(kline.getView().findViewById(R.id.fl_day));
        // mAdapter is private, so it is read through reflection.
        Field f = KLineFragment.class.getDeclaredField("mAdapter");
        f.setAccessible(true);
        KChartAdapterV2 adapter = (KChartAdapterV2) f.get(kline);
        // At least two bars are needed for the order check below.
        waitFor("the day bars", () -> adapter.getCount() > 1);
        assertEquals("DAY", kline.getType());
        // Starting at 1 compares each date with the one before it; two equal dates fail, because
        // after is strict.
        for (int i = 1; i < adapter.getCount(); i++) {
            assertTrue(adapter.getDate(i).after(adapter.getDate(i - 1)));
        }
        screenshot(activity, "quote-day");
    }

    @Test
    public void livePushOfTheShownProductChangesThePrice() throws Exception {
        TradeProductDetailActivity activity = open(PRODUCT);
        TextView price = activity.findViewById(R.id.tv_price_news);
        waitFor("the last price", () -> !"--".equals(price.getText().toString()) && price.length() > 0);
        waitFor("the quotation socket", TradeQuoteTest::socketOpen);

        // binds sent before the socket opened were dropped (the client sends only when open), so
        // the page's product is bound again, and another product beside it; the server's answers
        // to the binds are watched here
        Set<String> acks = ConcurrentHashMap.newKeySet();
        // Picks only bind answers and records their raw payload in convert. Returning null and
        // false keeps the watcher from handing anything on or caching it. Each payload is compared
        // below with the product codes as whole strings.
        IActionDispatch<String> ackWatch = new IActionDispatch<String>() {
            @Override
            public boolean handleAction(String action) {
                return QuotationFilter.ACTION_QUOTATION_BIND_PRODUCT.equals(action);
            }

            @Override
            public String convert(String json) {
                // The set is concurrent, so adds from the thread that delivers socket messages are
                // seen by the test thread that polls.
                acks.add(json);
                return null;
            }

            @Override
            public boolean dispatch(QuotationFilter actionFilter, Object data) {
                return false;
            }

            @Override
            public boolean canCache() {
                return false;
            }
        };
        QuotationManager.getInstance().addDispatchMessage(ackWatch);
        try {
            QuotationMsgSender.bind(PRODUCT);
            QuotationMsgSender.bind(OTHER_PRODUCT);
            waitFor("both binds answered", () -> acks.contains(PRODUCT) && acks.contains(OTHER_PRODUCT));
        } finally {
            // In finally, so the watcher is removed from the shared manager even when the wait
            // fails.
            QuotationManager.getInstance().removeDispatchMessage(ackWatch);
        }

        List<String> shown = new ArrayList<>();
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps every text ever set, so the check below catches the other product's price
                // even if it showed only briefly.
                shown.add(s.toString());
            }
        });
        KLineFragment kline = kline(activity);
        // The minute series must be loaded first, so the last point read at the end exists.
        waitFor("today's minutes", () -> !kline.mListKLineMinute.isEmpty());

        // a deal of the other product first, then one of the shown product: the pushes come in
        // this order on the one socket
        String otherPrice = TradeTestSupport.highPrice(OTHER_PRODUCT);
        TradeTestSupport.deal(OTHER_PRODUCT, otherPrice, 1);
        String newPrice = TradeTestSupport.highPrice(PRODUCT);
        // If the new price were already shown, the wait below would pass without any push.
        assertNotEquals(newPrice, price.getText().toString());
        TradeTestSupport.deal(PRODUCT, newPrice, 1);

        waitFor("the pushed price " + newPrice + " (shown: " + shown + ")", () -> newPrice.equals(price.getText().toString()));
        assertFalse("the other product's price was shown: " + shown, shown.contains(otherPrice));
        // The last minute point's last value must also be updated to the dealt price, within
        // 0.001.
        assertEquals(Float.parseFloat(newPrice), kline.mListKLineMinute.get(kline.mListKLineMinute.size() - 1).last, 0.001f);
    }

    /** The quotation manager's socket is open (the test waits on it before binding). */
    private static boolean socketOpen() {
        try {
            // The client field is private. A reflection failure becomes an AssertionError, so the
            // test fails and keeps the cause.
            Field f = BramerelQuotationManager.class.getDeclaredField("mWebSocketClient");
            f.setAccessible(true);
            WebSocketClient client = (WebSocketClient) f.get(QuotationManager.getInstance());
            // The client is null until the manager creates it.
            return client != null && client.isOpen();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static long startOfToday() {
        // Calendar.getInstance uses the default time zone and the current time, so zeroing the
        // time fields gives local midnight in milliseconds.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
