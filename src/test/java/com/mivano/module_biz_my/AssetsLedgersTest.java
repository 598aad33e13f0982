/*
 * Logs in the seed user before each test, then opens each ledger activity and checks the
 * RecyclerView inside one of its fragment pages (all, expense or income). Rows that must be there
 * are polled for through waitForRow. Rows that must be missing are checked with assertNull only
 * after another row on the same page has appeared, so the list has loaded before absence counts.
 * The date check moves the search start time back and confirms it to reload the all page.
 */
package com.mivano.module_biz_my;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.open;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_trade.TradeTestSupport.row;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.module_biz_login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ledgers (jobs H1, H2, H3, H4, E16): each page lists the server's rows of today for the seed
 * user, the expense and income pages keep their direction, and a wider date range brings older rows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AssetsLedgersTest {

    @Before
    public void setUp() {
        // Setup runs before logIn, so each test starts signed in as the same seed user with a
        // fresh environment.
        LoginTestSupport.setUp();
        LoginTestSupport.logIn("13800000001", "abc123");
    }

    private static RecyclerView rv(Fragment page) {
        // getView() is null until the fragment has created its view, so callers that may run early
        // go through waitForRow's null check first.
        return page.getView().findViewById(R.id.rv);
    }

    /** Waits for a row showing all the texts on the page. */
    private static void waitForRow(Fragment page, String... texts) {
        // The getView() test comes first and && short-circuits, so the condition is simply false
        // until the page's view exists instead of throwing.
        waitFor("a row " + String.join(" ", texts), () -> page.getView() != null && row(rv(page), texts) != null);
    }

    @Test
    public void balanceLedgerFiltersByDirectionAndDateRange() {
        BalanceRecodeActivity a = open(BalanceRecodeActivity.class);
        waitForRow(a.mFragAll, "商城消费", "-1000.00");
        waitForRow(a.mFragAll, "入金", "+200.00");
        // the seed's income of 30 days ago lies outside today's range
        assertNull(row(rv(a.mFragAll), "+6000.00"));
        screenshot(a, "all");

        waitForRow(a.mFragExpenditure, "商城消费");
        // Checked only after the expense page has shown a row, so an empty, unloaded list cannot
        // pass this.
        assertNull(row(rv(a.mFragExpenditure), "入金"));
        waitForRow(a.mFragComeIn, "入金", "+200.00");
        assertNull(row(rv(a.mFragComeIn), "商城消费"));

        // 40 * 86_400_000L is 3,456,000,000 ms, or 40 days. The L keeps the product in long, since
        // it exceeds int's 2,147,483,647. Forty days reaches past the seed income of 30 days ago.
        a.mReqSearchTime.startTime = "" + (System.currentTimeMillis() - 40 * 86_400_000L);
        // The confirm button applies the edited range and reloads the all page, where the older
        // income then appears.
        click(a.findViewById(R.id.tv_confirm));
        waitForRow(a.mFragAll, "入金", "+6000.00");
    }

    @Test
    public void pointAndTokenLedgersListTheirOwnRows() {
        // The "type" extra selects which point ledger this activity shows. Here it is the
        // consumption kind, so the exchange sale row must be absent.
        IntegralRecodeListActivity consumption = open(IntegralRecodeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralRecodeListActivity.class)
                        .putExtra("type", "type_big_integral_consumption"));
        waitForRow(consumption.mFragAll, "购物赠送", "+1200.00积分");
        assertNull(row(rv(consumption.mFragAll), "挂牌卖出"));
        screenshot(consumption, "consumption");

        IntegralRecodeListExchangeActivity exchange = open(IntegralRecodeListExchangeActivity.class);
        waitForRow(exchange.mFragComeIn, "挂牌卖出", "+300.00积分");
        screenshot(exchange, "exchange");

        IntegralRecodeListTokenActivity empowerment = open(IntegralRecodeListTokenActivity.class);
        waitForRow(empowerment.mFragAll, "赋能积分奖励", "+50.00积分");
        screenshot(empowerment, "points-for-token");

        TokenRecodeListActivity tokens = open(TokenRecodeListActivity.class);
        waitForRow(tokens.mFragExpenditure, "赠送给139****0002", "-20.00");
        // Checked after the expense page has loaded, so the income-direction row is truly filtered
        // out and not merely pending.
        assertNull(row(rv(tokens.mFragExpenditure), "积分赋能"));
        waitForRow(tokens.mFragComeIn, "积分赋能", "+120.00");
        screenshot(tokens, "tokens");
    }
}
