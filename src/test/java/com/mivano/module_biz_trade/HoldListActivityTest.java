/*
 * Checks that after a deal changes the product's price, the holdings screen shows BUYER's holding
 * at that deal price, with the holding's value and the total of all holdings. The test makes the
 * deal through TradeTestSupport and works out the expected texts from the server's own holding
 * list. It then opens the activity and compares its rows and total with those values.
 */
package com.mivano.module_biz_trade;

import static com.mivano.module_biz_trade.TradeTestSupport.BUYER;
import static com.mivano.module_biz_trade.TradeTestSupport.PRODUCT;
import static com.mivano.module_biz_trade.TradeTestSupport.logIn;
import static com.mivano.module_biz_trade.TradeTestSupport.row;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.model.ResMyHoldTradeItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Holdings: after a deal moves the product's price, the holding screen values the holding at the
 * new price (count × price) and the header's total is the sum of the holdings' values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HoldListActivityTest {

    @Before
    public void setUp() {
        TradeTestSupport.setUp();
    }

    @Test
    public void holdingIsValuedAtTheNewPrice() {
        // A session is needed before highPrice, since that reads the listing info through the
        // logged-in API.
        logIn(BUYER);
        String price = TradeTestSupport.highPrice(PRODUCT);
        // SELLER lists one unit and BUYER takes it, so BUYER is the current user afterwards.
        TradeTestSupport.deal(PRODUCT, price, 1);

        logIn(BUYER);
        // holdCount gives 0 when BUYER has no holding of the product on the first page of 20.
        int count = TradeTestSupport.holdCount(PRODUCT);
        // The expected value is price × count at two places, HALF_UP; for example "12.345" × 3 =
        // 37.035 gives "37.04".
        String value = new BigDecimal(price).multiply(BigDecimal.valueOf(count)).setScale(2, RoundingMode.HALF_UP).toPlainString();
        BigDecimal total = BigDecimal.ZERO;
        // The total adds each holding's marketValue from the first page (20 rows, page 1) as the
        // server reports it, so other test runs' holdings are counted as the screen counts them.
        for (ResMyHoldTradeItemModel h : TradeTestSupport.trade().getMyHoldList("20", "1").blockingFirst()) {
            total = total.add(new BigDecimal(h.marketValue));
        }
        // Scale 2 makes the text comparable with the screen, e.g. a sum of 47.5 becomes "47.50".
        String totalText = total.setScale(2, RoundingMode.HALF_UP).toPlainString();

        HoldListActivity activity = Robolectric.buildActivity(HoldListActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The list fills asynchronously; row lays it out on each try and gives null until a row
        // shows the product code.
        waitFor("the holding of " + PRODUCT, () -> row(rv, "代码：" + PRODUCT) != null);
        View holding = row(rv, "代码：" + PRODUCT);
        assertEquals(price, text(holding, R.id.tv_price_news));
        assertEquals(String.valueOf(count), text(holding, R.id.tv_hold_count));
        assertEquals(value, text(holding, R.id.tv_market_value));
        // The total is looked up from the window's decor view, because it is not inside a list
        // row.
        waitFor("the total market value", () -> totalText.equals(text(activity.getWindow().getDecorView(), R.id.tv_amount_hold)));
        screenshot(activity, "holdings");
    }

    /**
     * Casts without a check, so an id that is missing from root fails with a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
