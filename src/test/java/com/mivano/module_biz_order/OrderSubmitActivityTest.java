/*
 * Opens the order confirmation screen with cart lines passed as the parcelable list "productList",
 * then checks the summary it shows and what submitting does. setUp resets the stub server and logs
 * in ShopTestSupport.USER, so the cart starts from the same lines in each test. open returns only
 * after the summary model has loaded. The tests cover a successful submit, which reaches payment
 * and empties the cart of the submitted lines, and a points shortage, which leaves the cart
 * unchanged.
 */
package com.mivano.module_biz_order;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_order.ShopTestSupport.cart;
import static com.mivano.module_biz_order.ShopTestSupport.dialogShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.ResOrderSubmitCompletedModel;
import com.mivano.module_baibeibase.model.ResPaymentModel;
import com.mivano.module_baibeibase.model.ResProductModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderSubmitActivityTest {

    @Before
    public void setUp() {
        // The server reset here restores the cart lines each test takes from cart("shelf").
        ShopTestSupport.setUp(ShopTestSupport.USER);
    }

    /**
     * The summary is fetched after setup, so the address and payment rows are read only once
     * mOrderSubmitInfoModel is set.
     */
    private static OrderSubmitActivity open(ArrayList<ResProductModel> items) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSubmitActivity.class)
                .putParcelableArrayListExtra("productList", items);
        OrderSubmitActivity activity = Robolectric.buildActivity(OrderSubmitActivity.class, intent).setup().get();
        waitFor("the order summary", () -> activity.mOrderSubmitInfoModel != null);
        return activity;
    }

    @Test
    public void submitAnOrder() {
        // both valid cart lines: 不锈钢真空保温杯 59.00 and 云南古树普洱茶饼 420 points
        OrderSubmitActivity activity = open(new ArrayList<>(cart("shelf")));
        assertEquals("张三", activity.mTvAddrName.getText().toString());
        assertEquals("广东省深圳市南山区科技园路1号", activity.mTvAddrDetail.getText().toString());
        assertNotNull(findByText(activity.mRvPaymentInfoList, "￥59.00"));
        assertNotNull(findByText(activity.mRvPaymentInfoList, "420积分"));
        screenshot(activity, "two-items");

        // A remark is typed before submit so the order is sent with it.
        activity.mEtRemark.setText("工作日送货");
        click(activity.findViewById(R.id.btn_submit));
        // The one-element array lets the polling lambda keep the first started Intent, because
        // submitting waits on the server before the payment screen starts.
        Intent[] started = new Intent[1];
        waitFor("the payment screen", () -> (started[0] = nextStarted()) != null);
        assertEquals(PaymentActivity.class.getName(), started[0].getComponent().getClassName());
        ResOrderSubmitCompletedModel order = started[0].getParcelableExtra("orderInfo");
        // The amount due is 59.0 although two items were ordered: the tea line costs 420 points,
        // so only the cup's 59.00 is charged in money.
        assertEquals(59.0f, order.payAmount, 0.001f);
        assertTrue(activity.isFinishing());

        // the server's order exists and the cart no longer holds its items
        List<ResPaymentModel> channels = BramerelApi.getInstance().getShopCartApi().getPayChannelList(order.orderNo).blockingFirst();
        // The server has the submitted order and offers 2 pay channels for it.
        assertEquals(2, channels.size());
        // Submitted lines leave the on-shelf cart, while the one off-shelf line stays.
        assertTrue(cart("shelf").isEmpty());
        assertEquals(1, cart("unshelf").size());
    }

    @Test
    public void tooFewPointsGiveTheBalanceDialog() {
        // two 2019 普洱 cakes cost 1360 points; the account has 800
        ResProductModel tea = cart("shelf").stream().filter(m -> "1785000000000001002".equals(m.shelfId)).findFirst().get();
        // The same cart line is switched to another SKU with a count of 2, so its points cost
        // exceeds the account's 800.
        tea.skuId = "1786000000000050201";
        tea.count = "2";
        ArrayList<ResProductModel> items = new ArrayList<>();
        items.add(tea);
        OrderSubmitActivity activity = open(items);
        click(activity.findViewById(R.id.btn_submit));
        dialogShowing("余额不足");
        // The refused order leaves both on-shelf cart lines in place.
        assertEquals(2, cart("shelf").size());
    }
}
