/*
 * Runs trades between seed users through the buy, sell, delist-detail and transaction-history
 * screens, and checks each screen against the trade API's data. TradeTestSupport.setUp runs before
 * each test, and logIn switches the current user, so the seller lists first, the buyer delists
 * next, and the seller's side is checked after logging back in. openOnProduct builds the buy or
 * sell screen on PRODUCT, and each ActivityController is destroyed before the user switches or the
 * next screen opens. row finds list rows by their visible texts. Cash moves are recomputed as
 * BigDecimal from the deal's price, count and FEE.
 */
package com.mivano.module_biz_trade;

import static com.mivano.module_biz_trade.TradeTestSupport.BUYER;
import static com.mivano.module_biz_trade.TradeTestSupport.NOT_VERIFIED;
import static com.mivano.module_biz_trade.TradeTestSupport.OTHER_PRODUCT;
import static com.mivano.module_biz_trade.TradeTestSupport.PRODUCT;
import static com.mivano.module_biz_trade.TradeTestSupport.SELLER;
import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_trade.TradeTestSupport.clickInLatestDialog;
import static com.mivano.module_biz_trade.TradeTestSupport.holdCount;
import static com.mivano.module_biz_trade.TradeTestSupport.logIn;
import static com.mivano.module_biz_trade.TradeTestSupport.money;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static com.mivano.module_biz_trade.TradeTestSupport.row;
import static com.mivano.module_biz_trade.TradeTestSupport.user;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.model.ResMyTicketItemModel;
import com.mivano.module_baibeibase.model.ResMyTradeHistoryItem;
import com.mivano.module_baibeibase.model.ResTradeHoldModel;
import com.mivano.module_baibeibase.model.ResTradeListingInfoModel;
import com.mivano.module_baibeibase.model.ResTradeListingItemModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_biz_trade.fragment.TradeDelistFragment;
import com.mivano.module_biz_trade.fragment.TradeListingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.util.List;

/**
 * Listing and delisting between two users through the screens: one posts a sell listing on the
 * sell screen's listing tab (its lots leave the sellable count), the other takes part of it from
 * the buy screen's delist tab and its detail screen (the rest stays listed); cash and holdings
 * move and both users' transaction histories show the deal. A user
 * who is not real-name verified is sent to verification (-405). The product-code picker of both
 * tabs lists the server's trade products, and picking one switches the tab to it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DelistTest {

    /**
     * The fee rate charged to both buyer and seller: the deal amount times 0.003, rounded half up
     * to 2 decimals.
     */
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
        ActivityController<SellActivityV2> sell = openOnProduct(SellActivityV2.class, 1);
        TradeListingFragment listing = TradeTestSupport.fragment(sell.get(), TradeListingFragment.class);
        // The listing info arrives asynchronously. Its count is the sellable count before anything
        // is listed.
        waitFor("the listing info", () -> listing.getReqModel() != null);
        int sellable = Integer.parseInt(listing.getReqModel().count);
        TextView priceView = listing.getView().findViewById(R.id.cet_price);
        priceView.setText(price);
        ((TextView) listing.getView().findViewById(R.id.cet_count)).setText(String.valueOf(count));
        screenshot(sell.get(), "listing-filled");
        // Submitting opens a confirmation dialog, and only its confirm button places the listing.
        click(listing.getView().findViewById(R.id.fl_submit));
        screenshot(ShadowDialog.getLatestDialog(), "listing-confirm");
        clickInLatestDialog(R.id.tv_confirm);
        waitForToast("挂牌成功");
        // the listed lots are no longer sellable: the tab shows what is left
        TextView sellableView = listing.getView().findViewById(R.id.tv_count_sellable);
        // For example, a sellable count of 10 with 3 listed must read 可挂数量：7.
        waitFor("the sellable count less the listed lots",
                () -> ("可挂数量：" + (sellable - count)).equals(sellableView.getText().toString()));
        List<ResMyTicketItemModel> mine = TradeTestSupport.trade().getMyTicketList().blockingFirst();
        assertEquals(price, mine.get(0).price);
        // The seller's screen is torn down before the user switches to the buyer.
        sell.pause().stop().destroy();

        // the buyer finds it on the buy screen's delist tab and opens its detail
        logIn(BUYER);
        UserInfo buyerBefore = user();
        int buyerHoldBefore = holdCount(PRODUCT);
        ActivityController<BuyActivityV2> buy = openOnProduct(BuyActivityV2.class, 0);
        RecyclerView rv = TradeTestSupport.fragment(buy.get(), TradeDelistFragment.class).getView().findViewById(R.id.rv);
        // The row is found by the listing's price and its full count of 3.
        waitFor("the listing row", () -> row(rv, price, String.valueOf(count)) != null);
        screenshot(buy.get(), "delist-list");
        click(row(rv, price, String.valueOf(count)));
        // Tapping the row starts DelistDetailActivity with the listing in "model" and
        // "type_delist_buy" in "type". The test then builds that screen from the captured Intent.
        Intent detail = nextStarted();
        assertEquals(DelistDetailActivity.class.getName(), detail.getComponent().getClassName());
        ResTradeListingItemModel model = detail.getParcelableExtra("model");
        assertEquals(mine.get(0).entrust_no, model.entrustNo);
        assertEquals("type_delist_buy", detail.getStringExtra("type"));
        buy.pause().stop().destroy();

        DelistDetailActivity activity = Robolectric.buildActivity(DelistDetailActivity.class, detail).setup().get();
        assertEquals("买入", ((TextView) activity.findViewById(R.id.tv_delist_type)).getText().toString());
        // the buyer takes part of the listing; the rest stays listed
        int taken = count - 1;
        ((TextView) activity.findViewById(R.id.cet_count)).setText(String.valueOf(taken));
        screenshot(activity, "delist-filled");
        click(activity.findViewById(R.id.fl_submit));
        screenshot(ShadowDialog.getLatestDialog(), "delist-confirm");
        clickInLatestDialog(R.id.tv_confirm);
        waitForToast("摘牌成功");
        ActivityController<BuyActivityV2> again = openOnProduct(BuyActivityV2.class, 0);
        RecyclerView rest = TradeTestSupport.fragment(again.get(), TradeDelistFragment.class).getView().findViewById(R.id.rv);
        waitFor("the listing's rest on the delist tab", () -> row(rest, price, String.valueOf(count - taken)) != null);
        again.pause().stop().destroy();

        // cash and holdings moved at the listing's price, less the fees of the trade config
        BigDecimal amount = new BigDecimal(price).multiply(BigDecimal.valueOf(taken)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal fee = amount.multiply(FEE).setScale(2, RoundingMode.HALF_UP);
        assertEquals(buyerHoldBefore + taken, holdCount(PRODUCT));
        assertEquals(money(buyerBefore.getMoneyBalance()).subtract(amount).subtract(fee), money(user().getMoneyBalance()));
        ResMyTradeHistoryItem deal = lastDeal();
        assertEquals("buy", deal.resource);
        assertEquals(price, deal.price);
        assertEquals(String.valueOf(taken), deal.count);
        assertDealShown(deal, "买入");

        logIn(SELLER);
        assertEquals(sellerHoldBefore - taken, holdCount(PRODUCT));
        assertEquals(money(sellerBefore.getMoneyBalance()).add(amount).subtract(fee), money(user().getMoneyBalance()));
        ResMyTradeHistoryItem sold = lastDeal();
        // Both sides' newest history entry is the same deal, so its record number matches.
        assertEquals(deal.recordNo, sold.recordNo);
        assertEquals("sell", sold.resource);
        assertDealShown(sold, "卖出");
    }

    /** The buy (index 0) or sell (index 1) screen of the class, opened on PRODUCT. */
    private static <T extends Activity> ActivityController<T> openOnProduct(Class<T> cls, int index) {
        return Robolectric.buildActivity(cls, new Intent()
                .putExtra("index", index).putExtra("productTradeNo", PRODUCT).putExtra("productName", "云南普洱茶饼")).setup();
    }

    private static ResMyTradeHistoryItem lastDeal() {
        // Takes the first entry of the current user's history as the latest deal.
        return TradeTestSupport.trade().getTransactionHistoryList("20", "1", null, null).blockingFirst().get(0);
    }

    /** The current user's transaction history screen shows the deal. */
    private static void assertDealShown(ResMyTradeHistoryItem deal, String side) {
        // The history row must show the record number label, the side (买入 or 卖出), the price and
        // the count.
        ActivityController<TransactionHistoryListActivity> c = Robolectric.buildActivity(TransactionHistoryListActivity.class).setup();
        RecyclerView rows = c.get().findViewById(R.id.rv);
        waitFor("deal " + deal.recordNo + " in the history",
                () -> row(rows, "编号：" + deal.recordNo, side, deal.price, deal.count) != null);
        screenshot(c.get(), "history-" + deal.resource);
        c.pause().stop().destroy();
    }

    @Test
    public void pickingAnotherProductSwitchesBothTabs() {
        logIn(SELLER);
        // The server's full trade product list is what each picker is checked against.
        List<ResTradeHoldModel> products = TradeTestSupport.trade().getTradeProductList("", "").blockingFirst();
        String third = "BB600003";

        // buy screen, delist tab: PRODUCT's sell listings, then the picker switches to the third product
        ActivityController<BuyActivityV2> buy = openOnProduct(BuyActivityV2.class, 0);
        View delist = TradeTestSupport.fragment(buy.get(), TradeDelistFragment.class).getView();
        RecyclerView rv = delist.findViewById(R.id.rv);
        // The first sell listing of PRODUCT is captured, and its formatted price and wait count
        // identify its row before the switch.
        ResTradeListingItemModel before = TradeTestSupport.trade().getListingList("sell", PRODUCT, "20", "1").blockingFirst().get(0);
        String[] beforeRow = {FormatUtils.formatAmount(before.price), before.waitCount};
        waitFor("the listings of " + PRODUCT, () -> row(rv, beforeRow) != null);
        screenshot(buy.get(), "delist-" + PRODUCT);
        PopupWindow picker = openPicker(delist, products);
        TradeTestSupport.screenshot(buy.get(), picker, delist.findViewById(R.id.tv_code), "delist-picker");
        click(row((RecyclerView) picker.getContentView(), third));
        // Picking a code closes the popup, so no popup is showing afterwards.
        assertNull("the picker closes", TradeTestSupport.latestPopup());
        assertEquals(third, ((TextView) delist.findViewById(R.id.tv_code)).getText().toString());
        List<ResTradeListingItemModel> after = TradeTestSupport.trade().getListingList("sell", third, "20", "1").blockingFirst();
        // Every sell listing of the picked product must show up on the delist tab.
        for (ResTradeListingItemModel l : after) {
            waitFor("listing " + l.entrustNo + " of " + third,
                    () -> row(rv, FormatUtils.formatAmount(l.price), l.waitCount) != null);
        }
        // The captured PRODUCT row must be gone once the tab shows the third product.
        assertNull(PRODUCT + "'s listing is gone", row(rv, beforeRow));
        screenshot(buy.get(), "delist-" + third);
        // Switching to the buy screen's listing tab loads that tab's info before the screenshot is
        // taken.
        click(buy.get().findViewById(R.id.cl_buy_listing));
        TradeListingFragment buyListing = TradeTestSupport.fragment(buy.get(), TradeListingFragment.class);
        waitFor("the buy listing info", () -> buyListing.getReqModel() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager's scroll to the tab
        screenshot(buy.get(), "listing-" + PRODUCT);
        buy.pause().stop().destroy();

        // sell screen, listing tab: price and sellable count follow the picked product
        ActivityController<SellActivityV2> sell = openOnProduct(SellActivityV2.class, 1);
        TradeListingFragment listing = TradeTestSupport.fragment(sell.get(), TradeListingFragment.class);
        waitFor("the listing info of " + PRODUCT, () -> listing.getReqModel() != null);
        // Before picking, the sell listing tab shows the server's listing info for PRODUCT.
        assertShowsInfo(listing.getView(), TradeTestSupport.listingInfo("sell", PRODUCT));
        PopupWindow sellPicker = openPicker(listing.getView(), products);
        TradeTestSupport.screenshot(sell.get(), sellPicker, listing.getView().findViewById(R.id.tv_code), "listing-picker");
        click(row((RecyclerView) sellPicker.getContentView(), OTHER_PRODUCT));
        assertNull("the picker closes", TradeTestSupport.latestPopup());
        // The reload is detected by the request model's productTradeNo changing to OTHER_PRODUCT.
        waitFor("the listing info of " + OTHER_PRODUCT, () -> OTHER_PRODUCT.equals(listing.getReqModel().productTradeNo));
        ResTradeListingInfoModel other = TradeTestSupport.listingInfo("sell", OTHER_PRODUCT);
        assertShowsInfo(listing.getView(), other);
        assertEquals(other.productName, ((TextView) listing.getView().findViewById(R.id.tv_name)).getText().toString());
        screenshot(sell.get(), "listing-" + OTHER_PRODUCT);
        sell.pause().stop().destroy();
    }

    /** Taps the product code and returns the picker once it lists every trade product of the server. */
    private static PopupWindow openPicker(View tab, List<ResTradeHoldModel> products) {
        // The code is clicked only while no popup is showing, so retries of the poll never open a
        // second picker.
        PopupWindow[] picker = new PopupWindow[1];
        waitFor("the product picker", () -> {
            if (TradeTestSupport.latestPopup() == null) {
                click(tab.findViewById(R.id.tv_code));
            }
            return (picker[0] = TradeTestSupport.latestPopup()) != null;
        });
        RecyclerView codes = (RecyclerView) picker[0].getContentView();
        for (ResTradeHoldModel p : products) {
            assertNotNull(p.productTradeNo + " in the picker", row(codes, p.productTradeNo));
        }
        // Besides every server product being present, the item count must equal the product count,
        // so the picker lists nothing extra.
        assertEquals(products.size(), codes.getAdapter().getItemCount());
        return picker[0];
    }

    /** The listing tab shows the info's code, price to list at and sellable count. */
    private static void assertShowsInfo(View tab, ResTradeListingInfoModel info) {
        assertEquals(info.productTradeNo, ((TextView) tab.findViewById(R.id.tv_code)).getText().toString());
        // The price field holds the info's latestPrice, formatted the same way the screen formats
        // it.
        assertEquals(FormatUtils.formatAmount(info.latestPrice), ((TextView) tab.findViewById(R.id.cet_price)).getText().toString());
        assertEquals("可挂数量：" + info.count, ((TextView) tab.findViewById(R.id.tv_count_sellable)).getText().toString());
    }

    @Test
    public void delistWithoutRealNameOpensVerification() {
        logIn(NOT_VERIFIED);
        // The listing comes straight from the API, so this test needs no list screen.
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
        // The verification screen lives in another module, so it is compared by class name string.
        assertEquals("com.mivano.module_biz_my.sign.AutonymActivity", next[0].getComponent().getClassName());
    }
}
