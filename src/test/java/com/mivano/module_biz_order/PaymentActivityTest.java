/*
 * Pays orders on PaymentActivity and checks both the messages it shows and the user's balance on
 * the server. Orders are submitted straight through the shop cart API by order(), and open() waits
 * until both pay channels are listed. payByBalance asserts that the balance channel is selected,
 * taps submit and types the fund password into the dialog. Each test calls ShopTestSupport.setUp
 * itself with the account it needs, except the WeChat route test, which calls none. balance()
 * reads the money balance as a BigDecimal, so the amounts compare exactly.
 */
package com.mivano.module_biz_order;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.waitForToast;
import static com.mivano.module_biz_order.ShopTestSupport.dialogShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.ResOrderSubmitCompletedModel;
import com.mivano.module_baibeibase.route.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/**
 * Paying an order on the payment screen: the balance channel asks for the fund password, the
 * server checks it and the balances; a paid order is refused again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentActivityTest {

    /** An order of the SKU made through the app's API (address a1 of 13800000001, or none). */
    private static ResOrderSubmitCompletedModel order(String addressId, String shelfId, String skuId, int num) {
        // Builds a one-item JSON array with num written as a string, for example num 2 gives
        // "num":"2".
        String products = "[{\"shelfId\":\"" + shelfId + "\",\"skuId\":\"" + skuId + "\",\"num\":\"" + num + "\"}]";
        return BramerelApi.getInstance().getShopCartApi().submitOrderTwo(addressId, "", products, "null").blockingFirst();
    }

    private static PaymentActivity open(ResOrderSubmitCompletedModel order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("orderInfo", order).putExtra("from", "from_payment_submit");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // The tests count on exactly two channels. A different count keeps this wait polling.
        waitFor("the pay channels", () -> activity.mAdapter.getItemCount() == 2);
        return activity;
    }

    /** Pays with the balance channel (the server's default) and types the fund password. */
    private static void payByBalance(PaymentActivity activity, String pwd) {
        // The balance channel must be the default, because nothing here selects a channel.
        assertEquals("balance", activity.getPayChannel().channelId);
        click(activity.findViewById(R.id.btn_submit));
        View dialog = dialogShowing("输入资金密码");
        screenshot(ShadowDialog.getLatestDialog(), "fund-password");
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText(pwd);
    }

    private static BigDecimal balance() {
        // The balance string becomes a BigDecimal, and assertEquals then compares scale as well as
        // value, so 4882.00 and 4882.0 would not be equal.
        return new BigDecimal(BramerelApi.getInstance().getUserApi().getUserInfo().blockingFirst().getMoneyBalance());
    }

    @Test
    public void payByBalanceWithTheFundPassword() {
        ShopTestSupport.setUp(ShopTestSupport.USER);
        BigDecimal before = balance();
        ResOrderSubmitCompletedModel order = order("a1", "1785000000000001003", "1786000000000050301", 2);
        PaymentActivity activity = open(order);
        assertNotNull(findByText(activity.mRv, "余额支付"));
        screenshot(activity, "balance");
        payByBalance(activity, "123456");

        Intent[] started = new Intent[1];
        waitFor("the success page", () -> (started[0] = nextStarted()) != null);
        assertEquals(PaySuccessActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The success screen is built from the very Intent the payment screen started.
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, started[0]).setup().get();
        assertNotNull(findByText(success.getWindow().getDecorView(), "支付成功"));
        screenshot(success, "paid");
        assertEquals(before.subtract(new BigDecimal("118.00")), balance());

        // paid once: a second payment is refused
        click(open(order).findViewById(R.id.btn_submit));
        dialogShowing("订单已支付，不可重复支付！");
        screenshot(ShadowDialog.getLatestDialog(), "already-paid");
        assertEquals(before.subtract(new BigDecimal("118.00")), balance());
    }

    @Test
    public void wrongFundPasswordAndTooLowBalanceGiveTheMessages() {
        ShopTestSupport.setUp(ShopTestSupport.USER);
        BigDecimal before = balance();
        PaymentActivity activity = open(order("a1", "1785000000000001003", "1786000000000050301", 1));
        payByBalance(activity, "654321");
        // The wrong password is refused with a toast and charges nothing, so the final balance
        // check covers both failures.
        waitForToast("资金密码错误");

        // 34 × 149.00 = 5066.00 is more than the balance (5000.00 less what open listings hold)
        PaymentActivity big = open(order("a1", "1785000000000001001", "1786000000000050102", 34));
        payByBalance(big, "123456");
        waitForToast("余额不足");
        // Neither failed payment changed the balance.
        assertEquals(before, balance());
    }

    @Test
    public void aWeChatPayRouteWithoutDataSaysSoInsteadOfCrashing() {
        // Routing to the WeChat payment screen with no payment data must show a toast instead of
        // throwing.
        AppRouter.route(RuntimeEnvironment.getApplication(), "/pay/weixin");
        waitForToast("支付参数错误！");
    }

    @Test
    public void noFundPasswordOpensTheFundPasswordSetting() {
        ShopTestSupport.setUp(ShopTestSupport.USER_NO_FUND_PWD);
        // This account's order needs an address id, so an address is added and the first one
        // listed is used.
        BramerelApi.getInstance().getUserApi().updateAddress("", "李四", "13900000002", "北京市", "北京市", "东城区",
                "长安街1号", "true").blockingFirst();
        String addressId = BramerelApi.getInstance().getUserApi().getAddressList("20", "1").blockingFirst().get(0).getId();
        PaymentActivity activity = open(order(addressId, "1785000000000001005", "1786000000000050501", 1));
        click(activity.findViewById(R.id.btn_submit));
        Intent[] started = new Intent[1];
        waitFor("the fund password setting", () -> (started[0] = nextStarted()) != null);
        // After submit with no fund password set, the next screen started is the fund password
        // setting, with its type extra set to 100.
        assertEquals("com.mivano.module_biz_my.ChangePwdForFundActivity", started[0].getComponent().getClassName());
        assertEquals(100, started[0].getIntExtra("type", -1));
    }
}
