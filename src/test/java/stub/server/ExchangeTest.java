package stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Rules of the exchange behind the trade endpoints, on a fresh store of the seed: the price band,
 * what a listing holds and gives back, partial delisting, refusals (own listing, closed listing,
 * rights), the day's freeze of bought lots, and the K-line buckets.
 */
public class ExchangeTest {

    private Store mStore;
    private Exchange mEx;
    private Store.User mSeller;
    private Store.User mBuyer;
    private Exchange.Product mProduct;

    @Before
    public void setUp() throws Exception {
        mStore = new Store(StubServer.findDir());
        mEx = Exchange.of(mStore);
        mSeller = mStore.userByNo("100001");
        mBuyer = mStore.userByNo("100003");
        mProduct = mEx.product("BB600001");
    }

    private static BigDecimal d(String v) {
        return new BigDecimal(v);
    }

    private static void refused(String code, Runnable r) {
        try {
            r.run();
            fail("not refused");
        } catch (ApiError e) {
            assertEquals(e.getMessage(), code, e.code);
        }
    }

    @Test
    public void listingPriceMustLieInTheDaysBand() {
        BigDecimal[] band = mEx.limits(mProduct);
        refused(ApiError.FAIL, () -> mEx.list(mSeller, mProduct, "sell", band[1].add(d("0.01")), 1, false));
        refused(ApiError.FAIL, () -> mEx.list(mSeller, mProduct, "sell", band[0].subtract(d("0.01")), 1, false));
        refused(ApiError.FAIL, () -> mEx.list(mSeller, mProduct, "sell", d("10.001"), 1, false));
        mEx.list(mSeller, mProduct, "sell", band[1], 1, false);
    }

    @Test
    public void buyListingFreezesCashPaysPartlyAndRevokeReturnsTheRest() {
        BigDecimal money = mBuyer.decimal("moneyBalance");
        BigDecimal frozen = mBuyer.decimal("freezingAmount");
        Exchange.Entrust e = mEx.list(mBuyer, mProduct, "buy", d("10.00"), 10, false);
        // 100.00 plus the 0.3% buy fee
        assertEquals(money.subtract(d("100.30")), mBuyer.decimal("moneyBalance"));
        assertEquals(frozen.add(d("100.30")), mBuyer.decimal("freezingAmount"));

        int sellerHeld = mEx.holding("100001", "BB600001").count();
        BigDecimal sellerMoney = mSeller.decimal("moneyBalance");
        mEx.delist(mSeller, e, 4);
        assertEquals(6, e.wait);
        assertEquals(sellerHeld - 4, mEx.holding("100001", "BB600001").count());
        assertEquals(sellerMoney.add(d("40.00")).subtract(d("0.12")), mSeller.decimal("moneyBalance"));
        assertEquals(frozen.add(d("100.30")).subtract(d("40.12")), mBuyer.decimal("freezingAmount"));
        assertEquals(d("10.00"), mEx.lastPrice(mProduct));

        mEx.revoke(mBuyer, e);
        assertFalse(e.open());
        assertEquals(money.subtract(d("40.12")), mBuyer.decimal("moneyBalance"));
        assertEquals(frozen, mBuyer.decimal("freezingAmount"));
        refused(ApiError.DELIST_BUY_OUTTIME, () -> mEx.delist(mSeller, e, 1));
    }

    @Test
    public void sellListingLocksTheHoldingAndCannotBeTakenByItsOwner() {
        Exchange.Holding h = mEx.holding("100001", "BB600001");
        int sellable = mEx.canSell(h);
        Exchange.Entrust e = mEx.list(mSeller, mProduct, "sell", d("10.20"), 5, false);
        assertEquals(sellable - 5, mEx.canSell(h));
        refused(ApiError.FAIL, () -> mEx.list(mSeller, mProduct, "sell", d("10.20"), sellable, false));
        refused(ApiError.FAIL, () -> mEx.delist(mSeller, e, 1));
        refused(ApiError.FAIL, () -> mEx.delist(mBuyer, e, 6));
        mEx.revoke(mSeller, e);
        assertEquals(sellable, mEx.canSell(h));
    }

    @Test
    public void boughtLotsAreSellableTheNextDay() {
        Exchange.Entrust e = mEx.list(mSeller, mProduct, "sell", d("10.20"), 5, false);
        Exchange.Holding h = mEx.holding("100003", "BB600001");
        int held = h.count();
        int sellable = mEx.canSell(h);
        mEx.delist(mBuyer, e, 5);
        assertEquals(held + 5, h.count());
        // tradeFrozenDay 1: what was bought today is not sellable yet
        assertEquals(sellable, mEx.canSell(h));
    }

    @Test
    public void tradingNeedsRealNameAndAnOpenedAccount() {
        Store.User u = mStore.userByNo("100002");
        refused(ApiError.AUTONYM_UNCOMPLETED, () -> Exchange.checkMayTrade(u));
        u.set("realnameVerification", "1");
        refused(ApiError.OPEN_ACCOUNT_UNCOMPLETED, () -> Exchange.checkMayTrade(u));
        u.set("signing", "1");
        Exchange.checkMayTrade(u);
    }

    @Test
    public void barsStartAtTheirPeriod() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MAY, 16, 10, 47, 30); // a Thursday
        long t = c.getTimeInMillis();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.MINUTE, 45);
        assertEquals(c.getTimeInMillis(), Exchange.bucket("FIFTEEN_MINUTE", t));
        c.set(2024, Calendar.MAY, 13, 0, 0);
        assertEquals(c.getTimeInMillis(), Exchange.bucket("WEEK", t));
        c.set(2024, Calendar.MAY, 1, 0, 0);
        assertEquals(c.getTimeInMillis(), Exchange.bucket("MONTH", t));
        assertTrue(mEx.bars(mProduct, "DAY", Long.MIN_VALUE).size() > 1);
    }
}
