package com.mivano.module_biz_trade;

import static com.mivano.module_biz_trade.TradeTestSupport.BUYER;
import static com.mivano.module_biz_trade.TradeTestSupport.NOT_VERIFIED;
import static com.mivano.module_biz_trade.TradeTestSupport.PRODUCT;
import static com.mivano.module_biz_trade.TradeTestSupport.SELLER;
import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_trade.TradeTestSupport.clickInLatestDialog;
import static com.mivano.module_biz_trade.TradeTestSupport.holdCount;
import static com.mivano.module_biz_trade.TradeTestSupport.logIn;
import static com.mivano.module_biz_trade.TradeTestSupport.money;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_trade.TradeTestSupport.row;
import static com.mivano.module_biz_trade.TradeTestSupport.user;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.model.ResMyTicketItemModel;
import com.mivano.module_baibeibase.model.ResMyTradeHistoryItem;
import com.mivano.module_baibeibase.model.ResTradeListingItemModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_biz_trade.fragment.TradeDelistFragment;
import com.mivano.module_biz_trade.fragment.TradeListingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Listing and delisting between two users through the screens: one posts a sell listing on the
 * sell screen's listing tab, the other takes it from the buy screen's delist tab and its detail
 * screen; cash and holdings move and both users' transaction histories show the deal. A user
 * who is not real-name verified is sent to verification (-405).
 */
@RunWith(RobolectricTestRunner.class)
public class DelistTest {

    private static final BigDecimal FEE = new BigDecimal("0.003");

    @Before
    public void setUp() {
        TradeTestSupport.setUp();
    }

    @Test
    public void sellListingIsDelistedByAnotherUser() {
        // the seller lists on the sell screen's listing tab
        logIn(SELLER);
        String price = TradeTestSupport.lowPrice(PRODUCT);
        int count = 3;
        UserInfo sellerBefore = user();
        int sellerHoldBefore = holdCount(PRODUCT);
        ActivityController<SellActivityV2> sell = Robolectric.buildActivity(SellActivityV2.class, new Intent()
                .putExtra("index", 1).putExtra("productTradeNo", PRODUCT).putExtra("productName", "云南普洱茶饼")).setup();
        TradeListingFragment listing = TradeTestSupport.fragment(sell.get(), TradeListingFragment.class);
        waitFor("the listing info", () -> listing.getReqModel() != null);
        TextView priceView = listing.getView().findViewById(R.id.cet_price);
        priceView.setText(price);
        ((TextView) listing.getView().findViewById(R.id.cet_count)).setText(String.valueOf(count));
        click(listing.getView().findViewById(R.id.fl_submit));
        clickInLatestDialog(R.id.tv_confirm);
        waitForToast("挂牌成功");
        List<ResMyTicketItemModel> mine = TradeTestSupport.trade().getMyTicketList().blockingFirst();
        assertEquals(price, mine.get(0).price);
        sell.pause().stop().destroy();

        // the buyer finds it on the buy screen's delist tab and opens its detail
        logIn(BUYER);
        UserInfo buyerBefore = user();
        int buyerHoldBefore = holdCount(PRODUCT);
        ActivityController<BuyActivityV2> buy = Robolectric.buildActivity(BuyActivityV2.class, new Intent()
                .putExtra("index", 0).putExtra("productTradeNo", PRODUCT).putExtra("productName", "云南普洱茶饼")).setup();
        RecyclerView rv = TradeTestSupport.fragment(buy.get(), TradeDelistFragment.class).getView().findViewById(R.id.rv);
        waitFor("the listing row", () -> row(rv, price, String.valueOf(count)) != null);
        click(row(rv, price, String.valueOf(count)));
        Intent detail = nextStarted();
        assertEquals(DelistDetailActivity.class.getName(), detail.getComponent().getClassName());
        ResTradeListingItemModel model = detail.getParcelableExtra("model");
        assertEquals(mine.get(0).entrust_no, model.entrustNo);
        assertEquals("type_delist_buy", detail.getStringExtra("type"));
        buy.pause().stop().destroy();

        DelistDetailActivity activity = Robolectric.buildActivity(DelistDetailActivity.class, detail).setup().get();
        assertEquals("买入", ((TextView) activity.findViewById(R.id.tv_delist_type)).getText().toString());
        ((TextView) activity.findViewById(R.id.cet_count)).setText(String.valueOf(count));
        click(activity.findViewById(R.id.fl_submit));
        clickInLatestDialog(R.id.tv_confirm);
        waitForToast("摘牌成功");

        // cash and holdings moved at the listing's price, less the fees of the trade config
        BigDecimal amount = new BigDecimal(price).multiply(BigDecimal.valueOf(count)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal fee = amount.multiply(FEE).setScale(2, RoundingMode.HALF_UP);
        assertEquals(buyerHoldBefore + count, holdCount(PRODUCT));
        assertEquals(money(buyerBefore.getMoneyBalance()).subtract(amount).subtract(fee), money(user().getMoneyBalance()));
        ResMyTradeHistoryItem deal = lastDeal();
        assertEquals("buy", deal.resource);
        assertEquals(price, deal.price);
        assertEquals(String.valueOf(count), deal.count);
        assertDealShown(deal, "买入");

        logIn(SELLER);
        assertEquals(sellerHoldBefore - count, holdCount(PRODUCT));
        assertEquals(money(sellerBefore.getMoneyBalance()).add(amount).subtract(fee), money(user().getMoneyBalance()));
        ResMyTradeHistoryItem sold = lastDeal();
        assertEquals(deal.recordNo, sold.recordNo);
        assertEquals("sell", sold.resource);
        assertDealShown(sold, "卖出");
    }

    private static ResMyTradeHistoryItem lastDeal() {
        return TradeTestSupport.trade().getTransactionHistoryList("20", "1", null, null).blockingFirst().get(0);
    }

    /** The current user's transaction history screen shows the deal. */
    private static void assertDealShown(ResMyTradeHistoryItem deal, String side) {
        ActivityController<TransactionHistoryListActivity> c = Robolectric.buildActivity(TransactionHistoryListActivity.class).setup();
        RecyclerView rows = c.get().findViewById(R.id.rv);
        waitFor("deal " + deal.recordNo + " in the history",
                () -> row(rows, "编号：" + deal.recordNo, side, deal.price, deal.count) != null);
        c.pause().stop().destroy();
    }

    @Test
    public void delistWithoutRealNameOpensVerification() {
        logIn(NOT_VERIFIED);
        ResTradeListingItemModel listing = TradeTestSupport.trade()
                .getListingList("sell", PRODUCT, "20", "1").blockingFirst().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelistDetailActivity.class)
                .putExtra("model", listing).putExtra("type", "type_delist_buy");
        DelistDetailActivity activity = Robolectric.buildActivity(DelistDetailActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.cet_count)).setText("1");
        click(activity.findViewById(R.id.fl_submit));
        clickInLatestDialog(R.id.tv_confirm);

        Intent[] next = new Intent[1];
        waitFor("real-name verification to open", () -> (next[0] = nextStarted()) != null);
        assertNotNull(next[0].getComponent());
        assertEquals("com.mivano.module_biz_my.sign.AutonymActivity", next[0].getComponent().getClassName());
    }
}
