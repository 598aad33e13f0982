package com.mivano.module_biz_trade;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.module_biz_login.LoginTestSupport;
import com.mivano.module_baibeibase.config.AppConfig;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.model.ResMyHoldTradeItemModel;
import com.mivano.module_baibeibase.model.ResMyTicketItemModel;
import com.mivano.module_baibeibase.model.ResTradeListingInfoModel;
import com.mivano.module_baibeibase.model.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Random;

/**
 * Shared steps of the trade tests: the in-process stub server and its exchange, the app and trade
 * config loaded as the start screen loads them, logging in as one of the seed traders (the token
 * and the user record in the session, as login and the user-info refresh leave them), calls of the
 * app's own trade API as the current user, and waiting on the main looper.
 *
 * <p>The server may be shared with other test runs, so the tests work with what changed, not with
 * seed amounts.
 */
public final class TradeTestSupport {

    /** Seed trader 100001: real-name verified, signed; holds BB600001 and BB600002. */
    public static final String SELLER = "13800000001";
    /** Seed trader 100003: real-name verified, signed; cash, holds BB600001 and BB600003. */
    public static final String BUYER = "13700000003";
    /** Seed user 100002: not real-name verified. */
    public static final String NOT_VERIFIED = "13900000002";

    public static final String PRODUCT = "BB600001";
    public static final String OTHER_PRODUCT = "BB600002";

    private static final Random RANDOM = new Random();

    private TradeTestSupport() {
    }

    public static void setUp() {
        LoginTestSupport.setUp();
        BramerelApi.init();
        AppConfig.init(BramerelApi.getInstance().getOtherApi().getAppConfig("Android", "1.0.0").blockingFirst());
        AppConfig.initTradeConfig(BramerelApi.getInstance().getOtherApi().getAppTradeConfig().blockingFirst());
    }

    /** Logs the seed trader in (password abc123) as LoginTestSupport.logIn does. */
    public static void logIn(String mobile) {
        LoginTestSupport.logIn(mobile, "abc123");
    }

    /** The current user's record from the server. */
    public static UserInfo user() {
        return BramerelApi.getInstance().getUserApi().getUserInfo().blockingFirst();
    }

    public static ITradeApi trade() {
        return BramerelApi.getInstance().getTradeApi();
    }

    public static ResTradeListingInfoModel listingInfo(String direction, String productTradeNo) {
        return trade().getListingInfo(direction, productTradeNo).blockingFirst();
    }

    /** A price inside the day's band, a few cents above its bottom: a new sell listing is among the first shown. */
    public static String lowPrice(String productTradeNo) {
        BigDecimal fall = new BigDecimal(listingInfo("sell", productTradeNo).fallLimitPrice);
        return fall.add(new BigDecimal(1 + RANDOM.nextInt(40)).movePointLeft(2)).toPlainString();
    }

    /** A price inside the day's band, below its top, unlike the current price. */
    public static String highPrice(String productTradeNo) {
        ResTradeListingInfoModel info = listingInfo("sell", productTradeNo);
        BigDecimal rise = new BigDecimal(info.increaseLimitPrice);
        BigDecimal p;
        do {
            p = rise.subtract(new BigDecimal(1 + RANDOM.nextInt(60)).movePointLeft(2));
        } while (p.compareTo(new BigDecimal(info.latestPrice)) == 0);
        return p.toPlainString();
    }

    /** Posts a listing as the current user through the app's API; returns its entrust number. */
    public static String list(String direction, String productTradeNo, String price, int count) {
        trade().tradeByListing(productTradeNo, price, String.valueOf(count), direction, "0").blockingFirst();
        List<ResMyTicketItemModel> mine = trade().getMyTicketList().blockingFirst();
        return mine.get(0).entrust_no;
    }

    public static void delist(String entrustNo, int count) {
        trade().tradeByDelist(String.valueOf(count), entrustNo).blockingFirst();
    }

    /** A deal of count at price between the two seed traders: SELLER lists, BUYER takes it. */
    public static void deal(String productTradeNo, String price, int count) {
        logIn(SELLER);
        String no = list("sell", productTradeNo, price, count);
        logIn(BUYER);
        delist(no, count);
    }

    /** The current user's holding of the product, or null. */
    public static ResMyHoldTradeItemModel holding(String productTradeNo) {
        for (ResMyHoldTradeItemModel h : trade().getMyHoldList("20", "1").blockingFirst()) {
            if (productTradeNo.equals(h.productTradeNo)) {
                return h;
            }
        }
        return null;
    }

    public static int holdCount(String productTradeNo) {
        ResMyHoldTradeItemModel h = holding(productTradeNo);
        return h == null ? 0 : Integer.parseInt(h.remaindCount);
    }

    public static BigDecimal money(String v) {
        return new BigDecimal(v == null || v.isEmpty() ? "0" : v);
    }

    /** The activity's fragment of the class (the pages of the buy and sell screens). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in " + activity);
    }

    /** Clicks the view of the id in the dialog shown last. */
    public static void clickInLatestDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog is showing");
        }
        click(d.findViewById(id));
    }

    /** Lays the list out (as a frame would) and gives its row whose views show all the texts, or null. */
    public static View row(RecyclerView rv, String... texts) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // the next frame lays the list out at its own size again (a screenshot shows it as the screen does)
        rv.requestLayout();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            boolean all = true;
            for (String t : texts) {
                all &= findByText(child, t) != null;
            }
            if (all) {
                return child;
            }
        }
        return null;
    }

    /** The popup window shown last (the product-code picker), or null when none is showing. */
    public static PopupWindow latestPopup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /**
     * Saves the activity with the popup drawn where it drops down, under its anchor, as
     * target/screens/CLASS/NAME.png (a popup has a window of its own, which the activity's
     * screenshot leaves out).
     */
    public static void screenshot(Activity activity, PopupWindow popup, View anchor, String name) {
        popup.getContentView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        View content = popup.getContentView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        canvas.translate(at[0], at[1] + anchor.getHeight() + 2);
        content.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(LoginTestSupport.screenFile(activity.getClass().getSimpleName(), name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
