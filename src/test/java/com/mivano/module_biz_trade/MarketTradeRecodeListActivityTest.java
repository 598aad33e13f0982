/*
 * Checks the deals screen when it is opened through its route rather than directly. One test makes
 * two deals between the seed traders and expects both on the screen, newest first, in the same
 * order the API returns. The other logs in a newly registered user and expects only the empty
 * view. Both reach the activity through openByLink, which follows the intent that the router
 * starts.
 */
package com.mivano.module_biz_trade;

import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.open;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_trade.TradeTestSupport.PRODUCT;
import static com.mivano.module_biz_trade.TradeTestSupport.SELLER;
import static com.mivano.module_biz_trade.TradeTestSupport.deal;
import static com.mivano.module_biz_trade.TradeTestSupport.logIn;
import static com.mivano.module_biz_trade.TradeTestSupport.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.model.ResMarketTradeRecodeItemModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_biz_login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The deals screen, opened as a link to its route opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketTradeRecodeListActivityTest {

    @Before
    public void setUp() {
        TradeTestSupport.setUp();
    }

    /**
     * Routes the path, takes the next started intent, checks that it targets this activity, and
     * opens the activity with that intent, so the screen gets whatever extras the route adds.
     */
    private static MarketTradeRecodeListActivity openByLink() {
        AppRouter.route(RuntimeEnvironment.getApplication(), "/trade/market_trade_recode_list");
        Intent next = nextStarted();
        assertEquals(MarketTradeRecodeListActivity.class.getName(), next.getComponent().getClassName());
        return open(MarketTradeRecodeListActivity.class, next);
    }

    @Test
    public void theLinkListsTheUsersDealsNewestFirst() {
        // lowPrice reads listing info through the API, which needs a logged-in user.
        logIn(SELLER);
        String price = TradeTestSupport.lowPrice(PRODUCT);
        deal(PRODUCT, price, 1);
        // Each deal logs SELLER in and then BUYER, so the list read below is BUYER's.
        deal(PRODUCT, price, 2); // the buyer is logged in now
        List<ResMarketTradeRecodeItemModel> deals = TradeTestSupport.trade().getMarketTradeRecodeList("20", "1").blockingFirst();
        // Newest first: the deal of 2 was made last, so it comes first.
        assertEquals("2", deals.get(0).count);
        assertEquals("1", deals.get(1).count);

        MarketTradeRecodeListActivity activity = openByLink();
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        // Waiting for the older deal's row (count 1) means the list has loaded both rows.
        waitFor("the two deals", () -> row(rv, "编号：" + PRODUCT, price, "1") != null);
        // row returns the matching child view itself, so comparing it with child 0 by identity
        // checks the position; both deals share product and price, so the time and count tell them
        // apart.
        assertEquals(row(rv, "编号：" + PRODUCT, "时间：" + deals.get(0).createTime, price, "2"), rv.getChildAt(0));
        assertEquals(row(rv, "编号：" + PRODUCT, "时间：" + deals.get(1).createTime, price, "1"), rv.getChildAt(1));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_empty).getVisibility());
        screenshot(activity, "deals");
    }

    @Test
    public void aUserWithNoDealsSeesTheEmptyView() {
        // A user registered just now has no deals, whatever other runs left on the server.
        LoginTestSupport.logIn(LoginTestSupport.registerByApi("abc123"), "abc123");
        MarketTradeRecodeListActivity activity = openByLink();
        View empty = activity.findViewById(R.id.fl_empty);
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        // The empty view replaces the list instead of being shown over it.
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
        screenshot(activity, "empty");
    }
}
