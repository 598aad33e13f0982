/*
 * Checks that revoking a buy entrust from the current-entrusts screen gives back the cash it
 * froze. SELLER posts a buy listing through the API, and the test checks that the balance changed.
 * It then selects the row, submits, confirms in the dialog, and waits until the entrust is gone
 * from both the server and the list. Balance and frozen amount must then equal the values taken
 * before listing.
 */
package com.mivano.module_biz_trade;

import static com.mivano.module_biz_trade.TradeTestSupport.SELLER;
import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_trade.TradeTestSupport.clickInLatestDialog;
import static com.mivano.module_biz_trade.TradeTestSupport.logIn;
import static com.mivano.module_biz_trade.TradeTestSupport.money;
import static com.mivano.module_biz_trade.TradeTestSupport.row;
import static com.mivano.module_biz_trade.TradeTestSupport.user;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.model.ResMyTicketItemModel;
import com.mivano.module_baibeibase.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Current entrusts: a buy listing freezes its cash and shows on the entrust screen; selecting it
 * and revoking it (confirmed) takes it off the list and gives the cash back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TicketListActivityTest {

    @Before
    public void setUp() {
        TradeTestSupport.setUp();
    }

    @Test
    public void revokingAnEntrustReturnsWhatItHeld() {
        logIn(SELLER);
        UserInfo before = user();
        // The price is the day's fall limit plus 0.01 to 0.40, so it stays inside the band.
        String price = TradeTestSupport.lowPrice("BB600003");
        // list returns the first ticket in the user's list, taken to be the one just posted.
        String entrustNo = TradeTestSupport.list("buy", "BB600003", price, 2);
        UserInfo listed = user();
        // Only a change is checked, not an amount, since other runs share the server.
        assertNotEquals(money(before.getMoneyBalance()), money(listed.getMoneyBalance()));

        TicketListActivity activity = Robolectric.buildActivity(TicketListActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The row must show the entrust number, the buy direction text and the success status
        // before it can be selected.
        waitFor("entrust " + entrustNo, () -> row(rv, "编号：" + entrustNo, "买入", "委托成功") != null);
        click(row(rv, "编号：" + entrustNo));
        screenshot(activity, "entrust-selected");
        // Submit acts on the selected row and opens a confirm dialog; clickInLatestDialog fails if
        // no dialog is showing.
        click(activity.findViewById(R.id.fl_submit));
        screenshot(ShadowDialog.getLatestDialog(), "revoke-confirm");
        clickInLatestDialog(R.id.tv_confirm);

        // The server's ticket list is checked first, so the wait keeps returning false while the
        // entrust still exists, even if the row has already gone.
        waitFor("the entrust to leave the list", () -> {
            for (ResMyTicketItemModel t : TradeTestSupport.trade().getMyTicketList().blockingFirst()) {
                if (t.entrust_no.equals(entrustNo)) {
                    return false;
                }
            }
            return row(rv, "编号：" + entrustNo) == null;
        });
        UserInfo after = user();
        // money turns null or empty into 0; BigDecimal equality also compares scale, so "10.0" and
        // "10.00" would not match.
        assertEquals(money(before.getMoneyBalance()), money(after.getMoneyBalance()));
        assertEquals(money(before.getFreezingAmount()), money(after.getFreezingAmount()));
    }
}
