/*
 * Drives the assets screens under Robolectric against the in-process StubServer. Each test logs
 * in, either as a seed account or as a user just registered through the API. It fills fields, taps
 * buttons and waits for the app's own dialog or toast. It then reads balances back through
 * refreshUser and compares them with BigDecimal.compareTo, so "100" and "100.00" count as equal.
 * Some tests prepare server state directly, through BramerelApi calls with blockingFirst or
 * StubServer.setBalance, before opening the screen. The private helpers wrap the shared waits: a
 * dialog to confirm, an answer with no spinner left, a started activity, or plain elapsed time.
 */
package com.mivano.module_biz_my;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;
import static com.mivano.module_biz_login.LoginTestSupport.logIn;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.open;
import static com.mivano.module_biz_login.LoginTestSupport.refreshUser;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static com.mivano.module_biz_login.LoginTestSupport.type;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.baibeishiyimall.MainActivity;
import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseWebActivity;
import com.mivano.module_biz_login.LoginTestSupport;
import com.mivano.module_biz_my.sale.ConsignSaleActivity;
import com.mivano.module_biz_my.sale.ConsignSaleSuccessActivity;
import com.mivano.module_biz_my.sale.ConsignSaleTwoFragment;
import com.mivano.module_biz_my.sign.AutonymActivity;
import com.mivano.module_biz_my.sign.OpenAccountActivity;
import com.mivano.module_biz_my.sign.OpenAccountSelBankSubInfoActivity;
import com.mivano.module_biz_my.sign.SignedActivity;
import com.mivano.module_biz_my.sign.TransferInAmountActivity;
import com.mivano.module_biz_my.sign.TransferOutAmountActivity;
import com.mivano.module_biz_trade.TradeTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

import stub.server.StubServer;

/**
 * The assets screens (jobs E16, H1, H5, H6, I1–I8) against the in-process stub server; balances
 * are read back from the server's user record.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AssetsScreensTest {

    @Before
    public void setUp() {
        LoginTestSupport.setUp();
        // Asking the server for an SMS code is used only as a probe that a server is reachable.
        try {
            StubServer.lastSmsCode("10000000000");
        } catch (IllegalStateException gone) {
            // the server found running (another test JVM's) has ended: start one here
            StubServer.stop();
            LoginTestSupport.setUp();
        }
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView or subclass (an EditText works too); any other view throws
        // ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the confirm button of the newest dialog once it shows. */
    private static void confirmDialog() {
        // The failure message carries the latest toast, so a test that got a toast instead of a
        // dialog shows what the app said.
        waitFor("a dialog (last toast: " + ShadowToast.getTextOfLatestToast() + ")", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // The newest dialog's layout must contain R.id.tv_confirm, or findViewById returns null
        // and the click cannot happen.
        click(d.findViewById(R.id.tv_confirm));
    }

    /**
     * Waits for the app's own answer to a request it sent: a dialog showing this text, with no
     * loading dialog left up. A test ends only then, so nothing it started (LoadingUtils' static
     * dialog and context) runs on into the next test.
     */
    private static void waitForAnswer(String text) {
        // Both parts must hold at once: the answer dialog is up and no shown dialog still holds a
        // ProgressBar. A spinner left over from the request keeps the wait going.
        waitFor("the app's answer \"" + text + "\"", () -> showing(text) && !showing(null));
    }

    /** Whether a shown dialog holds this text, or for null a loading spinner. */
    private static boolean showing(String text) {
        // Dialogs that were shown but are now dismissed are skipped by the isShowing check. A null
        // text switches the search from a text match to a ProgressBar anywhere in the window.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View root = d.getWindow().getDecorView();
            if (d.isShowing() && (text == null ? has(root, ProgressBar.class) : findByText(root, text) != null)) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return true;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once
        // without a cast. Children are searched depth first and the first hit returns.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), type)) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the app to start this activity (passing over the others it started). */
    private static Intent waitForStarted(Class<? extends Activity> cls) {
        // A one-element array lets the lambda store its result, since lambdas can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        waitFor("the app to open " + cls.getSimpleName(), () -> {
            // Each nextStarted call consumes one started intent. Intents for other activities are
            // dropped, and the loop stops at the first match, leaving later intents queued.
            for (Intent i = nextStarted(); i != null && found[0] == null; i = nextStarted()) {
                found[0] = cls.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lets answers already on their way arrive (the form fills itself from the server). */
    private static void settle(long ms) {
        // The end time is fixed once, so waitFor simply polls until that much wall-clock time has
        // passed.
        long end = System.currentTimeMillis() + ms;
        waitFor("time to pass", () -> System.currentTimeMillis() >= end);
    }

    private static BigDecimal amount(String s) {
        // Throws NumberFormatException if a balance string is not numeric; an empty string also
        // counts as non-numeric.
        return new BigDecimal(s);
    }

    /** Submits the signing form and returns the address that the signing page then loads. */
    private static String submitToTheSigningPage(SignedActivity a) {
        click(a.findViewById(R.id.ll_next));
        // Both the server marking the user signed and a pending activity start are required. This
        // keeps nextStarted from returning null below.
        waitFor("the signing page", () -> refreshUser().isSigned() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BramerelBaseWebActivity page = open(BramerelBaseWebActivity.class, nextStarted());
        // The web page is opened from the very intent the app started, and its shadow WebView
        // reports the address it was asked to load.
        return shadowOf((WebView) page.findViewById(com.mivano.module_widget.R.id.web_view)).getLastLoadedUrl();
    }

    /** Taps the form's type field and the option of its drop-down with this text. */
    private static void choose(Activity a, int field, String option) {
        click(a.findViewById(field));
        // The options live in the newest popup window, not in the activity, so the search runs in
        // the popup's content view.
        click(findByText(TradeTestSupport.latestPopup().getContentView(), option));
    }

    @Test
    public void exchangePointsForTokensAtTheShownRate() {
        UserInfo before = logIn("13800000001", "abc123");
        TokenExchangeActivity a = open(TokenExchangeActivity.class);
        // The tips show the rate once the server answers; typing before that would price against
        // no rate.
        waitFor("the rate", () -> text(a, R.id.tv_exchange_tips).contains("10"));

        type(a, R.id.cet_count, "3");
        // With the rate of 10 shown, 3 tokens cost 3 × 10 = 30 points. That is the 30 subtracted
        // from the empowerment balance below.
        waitFor("the cost", () -> text(a, R.id.tv_exchange_tips).startsWith("将会消耗30"));
        screenshot(a, "exchange-filled");
        click(a.findViewById(R.id.btn_submit));
        confirmDialog();
        waitForAnswer("赋能成功！");
        screenshot(ShadowDialog.getLatestDialog(), "token-exchange-success");

        waitFor("the tokens arrive", () -> amount(refreshUser().getPassCardBalance())
                .compareTo(amount(before.getPassCardBalance()).add(new BigDecimal("3"))) == 0);
        assertEquals(0, amount(refreshUser().getExchangeEmpowermentBalance())
                .compareTo(amount(before.getExchangeEmpowermentBalance()).subtract(new BigDecimal("30"))));
    }

    @Test
    public void giveTokensWithTheSmsCode() {
        // The receiver's balance is read first, then that user logs out, so the giver's session is
        // the only one during the gift.
        BigDecimal got = amount(logIn("13900000002", "abc123").getPassCardBalance());
        LoginUtils.logout();
        UserInfo before = logIn("13800000001", "abc123");
        TokenGiveActivity a = open(TokenGiveActivity.class);
        type(a, R.id.cet_mobile, "13900000002");
        type(a, R.id.cet_name, "李四");
        type(a, R.id.cet_count, "10");
        click(a.findViewById(R.id.tv_code_get));
        // The same lookup arguments are used again below to type the real code.
        waitFor("the code", () -> StubServer.lastSmsCode("13800000001", "7") != null);

        // a wrong code is refused and nothing moves
        type(a, R.id.cet_code, "000000".equals(StubServer.lastSmsCode("13800000001", "7")) ? "111111" : "000000");
        screenshot(a, "give-unticked");
        // The protocol box is ticked before submitting, so the refusal that follows comes from the
        // code and not from an unticked box.
        click(a.findViewById(R.id.ll_protocol_sel));
        screenshot(a, "give-ticked");
        click(a.findViewById(R.id.btn_submit));
        waitForToast("验证码错误");

        // The real code goes into the same field, replacing the wrong one, and the form is
        // submitted again.
        type(a, R.id.cet_code, StubServer.lastSmsCode("13800000001", "7"));
        click(a.findViewById(R.id.btn_submit));
        waitForAnswer("赠送成功！");
        screenshot(ShadowDialog.getLatestDialog(), "token-give-success");
        // 10 tokens plus the fee (1% of 10, at least 1)
        waitFor("the giver's tokens go down", () -> amount(refreshUser().getPassCardBalance())
                .compareTo(amount(before.getPassCardBalance()).subtract(new BigDecimal("11"))) == 0);
        LoginUtils.logout();
        // The receiver gains exactly 10; the 1 fee is taken from the giver only, so 11 leaves and
        // 10 arrives.
        assertEquals(0, amount(logIn("13900000002", "abc123").getPassCardBalance()).compareTo(got.add(BigDecimal.TEN)));
    }

    @Test
    public void transferInShowsTheReceivingAccount() {
        logIn("13800000001", "abc123");
        TransferInAmountActivity a = open(TransferInAmountActivity.class);
        View root = a.getWindow().getDecorView();
        // The account text comes from the server, hence the wait before the second, immediate
        // check.
        waitFor("the receiving account", () -> findByText(root, "收款账号：1100 2233 4455 6677 889") != null);
        assertNotNull(findByText(root, "收款账户：百贝交易市场资金专户"));
        screenshot(a, "transfer-in");
    }

    @Test
    public void realNameRefusesAWrongCheckDigitThenVerifies() {
        String mobile = LoginTestSupport.registerByApi("abc123");
        logIn(mobile, "abc123");
        AutonymActivity a = open(AutonymActivity.class);
        settle(1000);
        screenshot(a, "autonym-empty");
        // This ID differs from the one accepted later only in its last character.
        type(a, R.id.cet_id_no, "110105194912310021");
        type(a, R.id.cet_account_name, "王五");
        type(a, R.id.cet_bank_card_no, "6222020200112233446");
        type(a, R.id.cet_mobile, mobile);
        click(a.findViewById(R.id.ll_next));
        TextView err = a.findViewById(R.id.tv_id_no_error);
        // Asserted right after the click with no wait, so the error is set within the click's
        // handling, before any answer could arrive.
        assertEquals(View.VISIBLE, err.getVisibility());
        assertEquals("身份证号码无效，请检查后重新填写", err.getText().toString());
        screenshot(a, "autonym-id-error");
        // The refused form must leave the server's user unverified.
        assertTrue(!refreshUser().isAutonym());

        type(a, R.id.cet_id_no, "11010519491231002X");
        click(a.findViewById(R.id.ll_next));
        waitForAnswer("实名成功");
        screenshot(ShadowDialog.getLatestDialog(), "autonym-success");
        assertTrue(refreshUser().isAutonym());
        // The error line hides again once a valid ID is submitted.
        assertEquals(View.GONE, err.getVisibility());
    }

    @Test
    public void transferOutWithTheFundPassword() {
        UserInfo before = logIn("13800000001", "abc123");
        TransferOutAmountActivity a = open(TransferOutAmountActivity.class);
        // Fields are typed only after the receiving card has loaded, so the server's answer cannot
        // overwrite them.
        waitFor("the receiving card", () -> text(a, R.id.tv_account_no).startsWith("6222"));
        type(a, R.id.cet_transfer_amount, "100");
        type(a, R.id.cet_pwd, "000000");
        screenshot(a, "transfer-out-filled");
        click(a.findViewById(R.id.btn_submit));
        confirmDialog();
        // The wrong fund password passes the confirm dialog and is refused by the server's answer,
        // shown as a toast.
        waitForToast("资金密码错误");

        type(a, R.id.cet_pwd, "123456");
        click(a.findViewById(R.id.btn_submit));
        confirmDialog();
        waitFor("the balance goes down", () -> amount(refreshUser().getMoneyBalance())
                .compareTo(amount(before.getMoneyBalance()).subtract(new BigDecimal("100"))) == 0);
        // The same 100 comes off both the money balance and the withdrawable amount.
        assertEquals(0, amount(refreshUser().getWithdraw()).compareTo(amount(before.getWithdraw()).subtract(new BigDecimal("100"))));
        // waitForStarted skips any other activities started on the way to the success page.
        screenshot(open(SuccessCommonActivity.class, waitForStarted(SuccessCommonActivity.class)), "transfer-out-success");
    }

    @Test
    public void transferOutRefusesOneCentOverAnEightDigitBalance() {
        String mobile = LoginTestSupport.registerByApi("abc123");
        logIn(mobile, "abc123");
        // blockingFirst waits for the verification answer, so the user is verified before the
        // balance is set and the screen opens.
        BramerelApi.getInstance().getUserApi().autonymSubmit("王五", "11010519491231002X", "6222020200112233446", mobile).blockingFirst();
        // Sets the withdrawable amount to 12,345,678.00. The typed 12,345,678.01 is one cent over:
        // 1,234,567,801 cents against 1,234,567,800.
        StubServer.setBalance(mobile, "withdraw", "12345678.00");
        // Refreshing makes the app's stored user carry the new balance before the screen reads it.
        refreshUser();
        TransferOutAmountActivity a = open(TransferOutAmountActivity.class);
        waitFor("the receiving card", () -> text(a, R.id.tv_account_no).startsWith("6222"));
        type(a, R.id.cet_transfer_amount, "12345678.01");
        type(a, R.id.cet_pwd, "123456");
        click(a.findViewById(R.id.btn_submit));
        waitForToast("余额不足");
    }

    @Test
    public void redeemTokensAtTheShownCost() {
        UserInfo before = logIn("13800000001", "abc123");
        WRExchangeActivity a = open(WRExchangeActivity.class);
        // Typing waits for the fee rules, because the total below is computed from them.
        waitFor("the fee rules", () -> text(a, R.id.tv_tips).startsWith("手续费"));
        type(a, R.id.cet_count, "2");
        // 2 × 10 tokens, the fee at its minimum of 5
        assertEquals("总消耗：25.00红木券(含手续费5红木券)", text(a, R.id.tv_exchange_tips));
        screenshot(a, "redeem-filled");
        click(a.findViewById(R.id.btn_submit));
        confirmDialog();
        waitForAnswer("提交成功！");
        waitFor("the tokens go down", () -> amount(refreshUser().getPassCardBalance())
                .compareTo(amount(before.getPassCardBalance()).subtract(new BigDecimal("25"))) == 0);
    }

    @Test
    public void redeemCountTakesABareDecimalPoint() {
        logIn("13800000001", "abc123");
        WRExchangeActivity a = open(WRExchangeActivity.class);
        waitFor("the fee rules", () -> text(a, R.id.tv_tips).startsWith("手续费"));
        type(a, R.id.cet_count, ".");
        // A lone decimal point must stay in the field rather than be rejected or cleared as the
        // count is typed.
        assertEquals(".", text(a, R.id.cet_count));
    }

    @Test
    public void consignSellPointsInTwoSteps() {
        UserInfo before = logIn("13800000001", "abc123");
        ConsignSaleActivity a = open(ConsignSaleActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitFor("the goods", () -> TradeTestSupport.row(rv, "红木笔筒") != null);
        click(TradeTestSupport.row(rv, "红木笔筒"));
        // Choosing the row fills the sale amount of 200.00 and a fee of 2.00, which is 1% of
        // 200.00.
        assertEquals("200.00积分", text(a, R.id.tv_sale_amount));
        assertEquals("2.00积分", text(a, R.id.tv_fee));
        screenshot(a, "step-one-chosen");
        click(a.findViewById(R.id.btn_submit));

        // Submitting step one already takes 200 + 2 = 202 points from the exchange balance, before
        // the second step shows.
        waitFor("the points go down", () -> amount(refreshUser().getExchangeBalance())
                .compareTo(amount(before.getExchangeBalance()).subtract(new BigDecimal("202"))) == 0);
        waitFor("the second step", () -> a.getSupportFragmentManager().findFragmentById(R.id.fm_container)
                instanceof ConsignSaleTwoFragment);
        // it counts down about six seconds, shows its success, and two seconds later opens the success page
        screenshot(a, "step-two-processing");
        // idleFor advances the main looper's clock by six seconds, running the countdown without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotNull(findByText(a.getWindow().getDecorView(), "处理成功"));
        screenshot(a, "step-two-done");
        // Three more seconds cover the two-second delay before the success page starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screenshot(open(ConsignSaleSuccessActivity.class, waitForStarted(ConsignSaleSuccessActivity.class)), "consign-success");

        // 交易金 on the My tab and the exchange ledger show the lowered points
        String left = amount(before.getTotalExchangeBalance()).subtract(new BigDecimal("202")).setScale(2).toPlainString();
        // The "index" extra of 4 picks the MainActivity tab that holds tv_balance_three.
        MainActivity main = open(MainActivity.class, new Intent(a, MainActivity.class).putExtra("index", 4));
        waitFor("交易金 " + left, () -> left.equals(text(main, R.id.tv_balance_three)));
        screenshot(main, "my-tab-after-consign-sale");
        // Refreshing first lets the ledger's header read the lowered balance from the stored user.
        refreshUser();
        IntegralRecodeListExchangeActivity ledger = open(IntegralRecodeListExchangeActivity.class);
        assertEquals(amount(before.getExchangeBalance()).subtract(new BigDecimal("202")).setScale(2).toPlainString(),
                text(ledger, R.id.tv_integral_one));
        // Both the sale row and its fee row must be in the all page; the view null check comes
        // first, as in the ledger tests.
        waitFor("the sale's rows", () -> ledger.mFragAll.getView() != null
                && TradeTestSupport.row(ledger.mFragAll.getView().findViewById(R.id.rv), "寄售", "-200.00积分") != null
                && TradeTestSupport.row(ledger.mFragAll.getView().findViewById(R.id.rv), "寄售手续费", "-2.00积分") != null);
        screenshot(ledger, "exchange-ledger-after-consign-sale");
    }

    @Test
    public void openAnAccountChoosingABankBranch() {
        String mobile = LoginTestSupport.registerByApi("abc123");
        logIn(mobile, "abc123");
        // Verified through the API and then refreshed, so the form opens with the card and bank
        // already filled.
        BramerelApi.getInstance().getUserApi().autonymSubmit("王五", "11010519491231002X", "6222020200112233446", mobile).blockingFirst();
        refreshUser();
        OpenAccountActivity a = open(OpenAccountActivity.class);
        waitFor("the verified card and its bank", () -> text(a, R.id.tv_autonym_four).startsWith("6222")
                && text(a, R.id.tv_autonym_five).equals("中国工商银行"));
        screenshot(a, "open-account-loaded");
        // an empty field gives its own message and no protocol dialog
        type(a, R.id.cet_email, "");
        // The dialog count before and after the click proves that a missing field shows no
        // protocol dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(a.findViewById(R.id.ll_next));
        waitForToast("请填写邮箱");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        type(a, R.id.cet_email, "wangwu@example.com");
        type(a, R.id.cet_addr_detail, "西单北大街120号");
        click(a.findViewById(R.id.tv_addr_area));
        // The area picker's default choice is accepted as it stands.
        click(findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        click(a.findViewById(R.id.cl_bank_name_sel));
        // The branch picker is started with the verified card number as "bankNo", and the test
        // opens it from that same intent.
        Intent pick = nextStarted();
        assertEquals("6222020200112233446", pick.getStringExtra("bankNo"));
        OpenAccountSelBankSubInfoActivity branches = open(OpenAccountSelBankSubInfoActivity.class, pick);
        RecyclerView rv = branches.findViewById(R.id.rv);
        // the region's first entry (北京市 北京市) and a keyword
        click(branches.findViewById(R.id.tv_addr_area));
        click(findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        type(branches, R.id.cet_kw, "支行");
        click(branches.findViewById(R.id.tv_search));
        waitFor("the bank's branches in the region", () -> TradeTestSupport.row(rv, "中国工商银行北京西单支行") != null);
        screenshot(branches, "branches-found");
        // A branch of the same bank in another region must not be listed.
        assertNull(TradeTestSupport.row(rv, "中国工商银行上海浦东支行"));
        click(TradeTestSupport.row(rv, "中国工商银行北京西单支行"));
        // Picking a row writes the branch name back into the form that started the picker.
        assertEquals("中国工商银行北京西单支行", text(a, R.id.tv_open_account_sub_info));
        screenshot(a, "open-account-filled");

        // the full form gives one protocol dialog, whose confirm opens the account
        dialogs = ShadowDialog.getShownDialogs().size();
        click(a.findViewById(R.id.ll_next));
        // Exactly one new dialog after the full form's submit: the protocol dialog.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        Dialog protocol = ShadowDialog.getLatestDialog();
        // The protocol is ticked before confirming, inside the same dialog.
        click(protocol.findViewById(R.id.tv_protocol));
        click(protocol.findViewById(R.id.tv_confirm));
        waitForAnswer("开户成功");
        screenshot(ShadowDialog.getLatestDialog(), "open-account-success");
        assertTrue(refreshUser().isSigned());
    }

    @Test
    public void theOlderSigningFormOpensTheSigningPageWithItsValues() {
        String mobile = LoginTestSupport.registerByApi("abc123");
        logIn(mobile, "abc123");
        AppRouter.route(RuntimeEnvironment.getApplication(), "/my/signed");
        // Routing starts the activity through an intent, which is then taken with nextStarted and
        // opened.
        SignedActivity a = open(SignedActivity.class, nextStarted());
        type(a, R.id.cet_name, "王五");
        type(a, R.id.cet_id, "11010519491231002X");
        type(a, R.id.cet_mobile, mobile);
        type(a, R.id.cet_bank_account, "6222020200112233446");
        type(a, R.id.cet_pwd, "123456");
        screenshot(a, "signed-filled");
        String url = submitToTheSigningPage(a);
        assertTrue(url, url.startsWith(a.getString(R.string.path_sign_release)));
        // The parameters of the loaded address carry the typed card and mobile. idtype is checked
        // against a fixed expected value.
        assertEquals("6222020200112233446", Uri.parse(url).getQueryParameter("cardNo"));
        assertEquals(mobile, Uri.parse(url).getQueryParameter("mobile"));
        assertEquals("1", Uri.parse(url).getQueryParameter("idtype"));
        // getPage fetches the address itself, and the page must contain the given text.
        assertTrue(LoginTestSupport.getPage(url).contains("签约"));
    }

    @Test
    public void theSigningFormSendsTheOrganisationCodeWhenEnterpriseIsChosenAgain() {
        String mobile = LoginTestSupport.registerByApi("abc123");
        logIn(mobile, "abc123");
        AppRouter.route(RuntimeEnvironment.getApplication(), "/my/signed");
        SignedActivity a = open(SignedActivity.class, nextStarted());
        choose(a, R.id.tv_customer_type, "企业");
        choose(a, R.id.tv_card_type, "统一社会信用代码");
        // Switching to personal and back to enterprise must reset the card type to its enterprise
        // default. The choice made earlier does not survive, as the next assert checks.
        choose(a, R.id.tv_customer_type, "个人");
        choose(a, R.id.tv_customer_type, "企业");
        assertEquals("统一组织机构代码", text(a, R.id.tv_card_type));
        type(a, R.id.cet_name, "百贝红木有限公司");
        type(a, R.id.cet_id, "MA1234567");
        type(a, R.id.cet_mobile, mobile);
        type(a, R.id.cet_bank_account, "6222020200112233446");
        type(a, R.id.cet_linkman, "王五");
        type(a, R.id.cet_pwd, "123456");
        String url = submitToTheSigningPage(a);
        // Submitting the enterprise form puts clubType and idtype into the signing address.
        assertEquals("E", Uri.parse(url).getQueryParameter("clubType"));
        assertEquals("995", Uri.parse(url).getQueryParameter("idtype"));
    }

    @Test
    public void realNameSendsTheCardOnFileNotItsMaskedText() {
        String mobile = LoginTestSupport.registerByApi("abc123");
        logIn(mobile, "abc123");
        // the older signing form keeps the id and card of a user not yet verified
        BramerelApi.getInstance().getUserApi().sign("王五", "11010519491231002X", mobile, "6222020200112233446", "123456", "", "personal").blockingFirst();
        AutonymActivity a = open(AutonymActivity.class);
        // The screen shows the card masked, beginning with the first six digits and an asterisk.
        waitFor("the card on file", () -> text(a, R.id.cet_bank_card_no).startsWith("622202*"));
        type(a, R.id.cet_account_name, "王五");
        click(a.findViewById(R.id.ll_next));
        waitForAnswer("实名成功");
        assertTrue(refreshUser().isAutonym());
        // The server must hold the full card number, not the masked text that sat in the field.
        assertEquals("6222020200112233446", BramerelApi.getInstance().getUserApi().getAutonymInfo().blockingFirst().bankCard);
    }
}
