/*
 * Drives the order list, order detail, payment and address-list screens under Robolectric and
 * checks both what they show and what the stub server records. Each test first makes its orders
 * through the OrderTestSupport API helpers, then builds a screen from an Intent and polls with
 * waitFor until its asynchronous loads have landed. openList and tab reach the RecyclerView of one
 * status tab inside OrderListActivity, openDetail returns a detail screen only once its model has
 * the expected status, and cancelWithReason works the cancel dialog. Afterwards detail and orders
 * read the server's view of the same orders to confirm what the screens did.
 */
package com.mivano.module_biz_my;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.waitForToast;
import static com.mivano.module_biz_my.OrderTestSupport.detail;
import static com.mivano.module_biz_my.OrderTestSupport.orders;
import static com.mivano.module_biz_order.ShopTestSupport.dialogShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_biz_login.LoginTestSupport;
import com.mivano.module_baibeibase.model.ResOrderSubmitCompletedModel;
import com.mivano.module_biz_order.PaymentActivity;
import com.mivano.module_biz_my.fragment.OrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.OrderFlow;

/** My orders (list by status, detail and its buttons) against the stub server's orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderScreensTest {

    /**
     * The activity behind the last openList call. It is kept so a test can screenshot the whole
     * screen, since openList returns only the tab's RecyclerView.
     */
    private OrderListActivity mList;

    @Before
    public void setUp() {
        // Restarts and resets the stub server and logs the shop user in again, so orders never
        // carry over between tests. deleteACancelledOrder relies on this when it expects an empty
        // order list, and theListByStatusShowsTheServersOrders relies on it when it expects
        // exactly two orders.
        OrderTestSupport.setUp();
    }

    /**
     * The order number goes in the "orderId" extra. The wait needs both a non-null model and a
     * matching status, so the caller gets the screen after the load it cares about. The statuses
     * used here are "wait", "deliveryed" and "cancel".
     */
    private static OrderDetailActivity openDetail(String orderNo, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderNo);
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor("the " + status + " detail", () -> a.mModel != null && status.equals(a.mModel.status));
        return a;
    }

    /**
     * Precondition: the left bottom button reads 取消订单, which here is the unpaid ("wait") state.
     * The method taps that button, waits for the reason dialog and then separately for its reason
     * list, picks 地址信息填写错误 and taps 提交.
     */
    private static void cancelWithReason(OrderDetailActivity a) {
        assertEquals("取消订单", a.mTvBottomBtnLeft.getText().toString());
        click(a.mTvBottomBtnLeft);
        View dialog = dialogShowing("请选择取消订单的原因(必选)：");
        // The reasons can show up after the dialog itself, so finding the title alone is not
        // enough before tapping a reason.
        waitFor("the reasons", () -> findByText(dialog, "地址信息填写错误") != null);
        screenshot(ShadowDialog.getLatestDialog(), "order-cancel-reasons");
        // The tap goes to the parent of the reason's text view rather than to the text itself.
        click((View) findByText(dialog, "地址信息填写错误").getParent());
        click(findByText(dialog, "提交"));
    }

    /** The list of the tab of this type in the order list screen opened on it. */
    private RecyclerView openList(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("type", type);
        OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        mList = a;
        return tab(a, type).getView().findViewById(R.id.rv);
    }

    /** The order list screen's page of this status type. */
    private static OrderListFragment tab(OrderListActivity a, int type) {
        // Matches fragments by getType among those attached to the activity. get() throws
        // NoSuchElementException when no fragment of that type is attached.
        return (OrderListFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderListFragment && ((OrderListFragment) f).getType() == type)
                .findFirst().get();
    }

    @Test
    public void theListByStatusShowsTheServersOrders() {
        // an order paid after the seller's time has passed still waits for its own delivery time
        OrderFlow.passTime(OrderTestSupport.SELLER_TIME);
        String unpaid = OrderTestSupport.unpaidOrder();
        String paid = OrderTestSupport.paidOrder();
        RecyclerView rv = openList(OrderListFragment.TYPE_PAYMENT_WAIT);
        waitFor("the unpaid orders", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1
                && findByText(rv, "订单编号：" + unpaid) != null);
        assertNotNull(findByText(rv, "待付款"));
        screenshot(mList, "unpaid");
        assertEquals(paid, orders("undelivery").get(0).orderNo);
        assertEquals(2, orders("all").size());

        // its pay button opens the payment of that order
        click(findByText(rv, "去支付"));
        // The payment Intent carries the order as the parcelable "orderInfo", and its orderNo must
        // be the unpaid order's.
        Intent pay = nextStarted();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, ((ResOrderSubmitCompletedModel) pay.getParcelableExtra("orderInfo")).orderNo);
    }

    @Test
    public void confirmReceiptFromTheList() {
        String orderNo = OrderTestSupport.deliveredOrder();
        RecyclerView rv = openList(OrderListFragment.TYPE_RECEIVER_WAIT);
        waitFor("the delivered order", () -> findByText(rv, "订单编号：" + orderNo) != null);
        screenshot(mList, "delivered");
        click(findByText(rv, "确认收货"));
        click(findByText(dialogShowing("您是否收到该订单商品？"), "已收货"));
        // the tab reloads without it (the app's own answer), and the server has it completed
        waitFor("the tab without the order", () -> rv.getVisibility() == View.GONE || findByText(rv, "订单编号：" + orderNo) == null);
        assertEquals("已完成", detail(orderNo).statusText);
    }

    @Test
    public void payingAnOrderReloadsTheAwaitingDeliveryTab() {
        // The already-paid order makes the awaiting-delivery tab load and show a row before the
        // second order is paid.
        String first = OrderTestSupport.paidOrder();
        String orderNo = OrderTestSupport.unpaidOrder();
        RecyclerView rv = openList(OrderListFragment.TYPE_DELIVER_WAIT);
        waitFor("the paid order", () -> findByText(rv, "订单编号：" + first) != null);

        // the other order is paid from the balance on the payment screen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("orderInfo", new ResOrderSubmitCompletedModel(orderNo, 59f)).putExtra("from", "from_payment_order_list");
        // The payment screen is built directly with the "from_payment_order_list" origin, not
        // reached from the list.
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // Submitting before the pay channels have loaded would have no channel to pay with, so the
        // test waits for them.
        waitFor("the pay channels", () -> pay.getPayChannel() != null);
        click(pay.findViewById(R.id.btn_submit));
        ((EditText) dialogShowing("输入资金密码").findViewById(R.id.et_pwd)).setText("123456");
        // The payment screen finishing is the signal that payment went through.
        waitFor("the payment", pay::isFinishing);

        waitFor("the newly paid order in the awaiting-delivery tab", () -> findByText(rv, "订单编号：" + orderNo) != null);
    }

    @Test
    public void theConsumptionPointsRowShowsThePointsTheOrderGives() {
        // the cup gives 5 points
        String orderNo = OrderTestSupport.unpaidOrder();
        // The server's sendIntegral is checked first, so a failure on the screen is not mistaken
        // for bad data.
        assertEquals("5", detail(orderNo).sendIntegral);
        OrderDetailActivity a = openDetail(orderNo, "wait");
        // A one-element array lets the polling lambda store the view it found.
        TextView[] key = new TextView[1];
        waitFor("the 消费积分 row", () -> (key[0] = findByText(a.mRvPaymentInfo, "消费积分")) != null);
        // The value is the tv_value sibling under the label's parent, not the label's own text.
        assertEquals("5", ((TextView) ((View) key[0].getParent()).findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void cancelAnUnpaidOrderWithAReason() {
        String orderNo = OrderTestSupport.unpaidOrder();
        OrderDetailActivity a = openDetail(orderNo, "wait");
        screenshot(a, "unpaid");
        cancelWithReason(a);
        // Once cancelled, the status text becomes 已取消 and the right button turns into 删除订单.
        waitFor("the cancelled detail", () -> "cancel".equals(a.mModel.status));
        screenshot(a, "cancelled");
        assertEquals("已取消", a.mTvStatus.getText().toString());
        assertEquals("删除订单", a.mTvBottomBtnRight.getText().toString());
        // The server stores the reason picked in the dialog.
        assertEquals("地址信息填写错误", detail(orderNo).cancelReason);
    }

    @Test
    public void confirmReceiptOfADeliveredOrder() {
        String orderNo = OrderTestSupport.deliveredOrder();
        OrderDetailActivity a = openDetail(orderNo, "deliveryed");
        screenshot(a, "delivered");
        // 查看物流 opens the order's logistics page on the h5 host
        assertEquals("查看物流", a.mTvBottomBtnLeft.getText().toString());
        click(a.mTvBottomBtnLeft);
        // The web page address arrives in the "url_webview" extra of the next started Intent.
        String url = nextStarted().getStringExtra("url_webview");
        assertEquals("http://h5.example:19002/h5/logistics.html?orderNo=" + orderNo, url);
        // The h5 page is fetched from the stub host and must contain the order number, the 待收货
        // status and the carrier name.
        String page = LoginTestSupport.getPage(url);
        assertTrue(page, page.contains("订单编号：" + orderNo) && page.contains("待收货") && page.contains("顺丰速运"));

        assertEquals("确认收货", a.mTvBottomBtnRight.getText().toString());
        click(a.mTvBottomBtnRight);
        View confirm = dialogShowing("您是否收到该订单商品？");
        screenshot(ShadowDialog.getLatestDialog(), "order-confirm-receipt");
        click(findByText(confirm, "已收货"));
        waitFor("the completed detail", () -> "completed".equals(a.mModel.status));
        screenshot(a, "finished");
        assertEquals("已完成", detail(orderNo).statusText);
    }

    @Test
    public void deleteACancelledOrder() {
        String orderNo = OrderTestSupport.unpaidOrder();
        // The order is cancelled through the API, so the detail opens already in the "cancel"
        // state.
        BramerelApi.getInstance().getShopCartApi().cancelOrder(orderNo, "不想要了").blockingFirst();
        OrderDetailActivity a = openDetail(orderNo, "cancel");
        assertEquals("删除订单", a.mTvBottomBtnRight.getText().toString());
        click(a.mTvBottomBtnRight);
        click(findByText(dialogShowing("您是否要删除订单？"), "确认"));
        waitFor("the detail to close", a::isFinishing);
        // Empty because setUp reset the server and this deleted order was the only one.
        assertTrue(orders("all").isEmpty());
    }

    @Test
    public void changeTheAddressOfAnOrder() {
        BramerelApi.getInstance().getUserApi()
                .updateAddress("", "李四", "13900000009", "浙江省", "杭州市", "西湖区", "文三路2号", "false").blockingFirst();
        String orderNo = OrderTestSupport.unpaidOrder();
        OrderDetailActivity a = openDetail(orderNo, "wait");
        // The arrow shows on this unpaid order's address row.
        assertEquals(View.VISIBLE, a.mIvAddrArrow.getVisibility());

        // the address row opens the address list in order-detail mode; a tap there chooses
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("from", "type_order_detail");
        // The address list is built directly in "type_order_detail" mode, not reached through a
        // tap on the detail screen.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        waitFor("the addresses", () -> list.mListData.size() == 2 && findByText(list.mRecyclerView, "李四") != null);
        screenshot(list, "choose-for-order");
        View row = findByText(list.mRecyclerView, "李四");
        // Climbs from the matched text view to the RecyclerView's direct child, the item view,
        // which is the view that gets clicked.
        while (row.getParent() != list.mRecyclerView) {
            row = (View) row.getParent();
        }
        click(row);

        // The server is checked first. detailsAddress joins province, city, district and street,
        // for example 浙江省 + 杭州市 + 西湖区 + 文三路2号.
        waitFor("the new address on the order", () -> "李四".equals(detail(orderNo).receiverName));
        assertEquals("浙江省杭州市西湖区文三路2号", detail(orderNo).detailsAddress);
        waitFor("the new address on the screen", () -> "收货人：李四".equals(a.mTvAddrName.getText().toString()));
    }

    @Test
    public void anActionTheStateNoLongerAllowsIsRefusedWithTheServersMessage() {
        String orderNo = OrderTestSupport.unpaidOrder();
        OrderDetailActivity a = openDetail(orderNo, "wait");
        // meanwhile the order is cancelled elsewhere; the screen still offers to cancel it
        BramerelApi.getInstance().getShopCartApi().cancelOrder(orderNo, "不想要了").blockingFirst();
        cancelWithReason(a);
        waitForToast("订单已取消");
        // The refused second cancel leaves the first reason, 不想要了, rather than 地址信息填写错误.
        assertEquals("不想要了", detail(orderNo).cancelReason);
    }

    @Test
    public void aCancelWhileTheCancelledTabIsOutOfThePagerReloadsItWhenSelected() {
        String orderNo = OrderTestSupport.unpaidOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .putExtra("type", OrderListFragment.TYPE_CANCEL);
        // Opening on the cancelled tab gives that page a view before the test switches away from
        // it.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        // on 待付款 the pager keeps three pages on each side: the 已取消 page loses its view
        click(findByText(list.getWindow().getDecorView(), "待付款"));
        // The cancel happens while the 已取消 page has no view, so that page cannot show the change
        // directly.
        OrderDetailActivity a = openDetail(orderNo, "wait");
        cancelWithReason(a);
        waitFor("the cancelled detail", () -> "cancel".equals(a.mModel.status));

        click(findByText(list.getWindow().getDecorView(), "已取消"));
        OrderListFragment tab = tab(list, OrderListFragment.TYPE_CANCEL);
        // tab.getView() stays null until the pager rebuilds the page, so the null check keeps the
        // poll from throwing.
        waitFor("the cancelled order in its tab", () -> tab.getView() != null
                && findByText(tab.getView(), "订单编号：" + orderNo) != null);
    }
}
