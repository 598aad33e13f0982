/*
 * After-sale tests against the stub server. Each test starts from a delivered order that
 * OrderTestSupport creates, and every application concerns the item number made from that order
 * number. apply submits a refund through the API and application reads its details back, so screen
 * steps can be checked on the server. openDetail waits until the detail screen holds an
 * application in the expected status. The return-shipment test moves the stub's clock by the
 * seller's time with OrderFlow.passTime before opening the detail, so the detail screen finds the
 * application already agreed.
 */
package com.mivano.module_biz_my;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_order.ShopTestSupport.dialogShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.ResAfterSaleDetailModel;
import com.mivano.module_baibeibase.model.ResAfterSaleListItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import stub.server.OrderFlow;

/** After-sale: applying with a photo, revoking, and the return shipment, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AfterSaleScreensTest {

    /**
     * A new delivered order is made for each test in setUp.
     */
    private String mOrderNo;

    @Before
    public void setUp() {
        OrderTestSupport.setUp();
        mOrderNo = OrderTestSupport.deliveredOrder();
    }

    /**
     * The item number is the order number with "-1" appended, for example "X" gives "X-1".
     */
    private String itemNo() {
        return mOrderNo + "-1";
    }

    private ResAfterSaleDetailModel application() {
        // The detail is read for the "refund" type, and its status and amount are what the tests
        // compare.
        return BramerelApi.getInstance().getShopCartApi().getAfterSaleDetailInfo(itemNo(), "refund", "details").blockingFirst();
    }

    private void apply() {
        // The refund is submitted directly with the reason 商品质量问题 and the amount "59", so a test
        // can start from a waiting application.
        BramerelApi.getInstance().getShopCartApi()
                .submitAfterSaleInfo(itemNo(), "refund", "商品质量问题", "59", "0", "", "").blockingFirst();
    }

    private AfterSaleDetailActivity openDetail(String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSaleDetailActivity.class)
                .putExtra("orderId", itemNo()).putExtra("type", "type_after_sale_refund");
        AfterSaleDetailActivity a = Robolectric.buildActivity(AfterSaleDetailActivity.class, intent).setup().get();
        // The wait's label includes the latest toast, so a timed-out wait also reports any error
        // the screen showed. It ends once the model has loaded and its status equals the expected
        // one.
        waitFor("the " + status + " application (toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")", () -> a.mModel != null && status.equals(a.mModel.status));
        return a;
    }

    @Test
    public void submitARefundWithAPhoto() throws Exception {
        // the order's 申请售后 opens the choice of refund or exchange for its first product
        Intent method = new Intent(RuntimeEnvironment.getApplication(), AfterSaleMethodActivity.class)
                .putExtra("orderId", mOrderNo).putExtra("product", OrderTestSupport.detail(mOrderNo).productList.get(0));
        // The refund-or-exchange choice screen is only opened and drawn. The refund form is then
        // opened directly with the type that choice would pass.
        screenshot(Robolectric.buildActivity(AfterSaleMethodActivity.class, method).setup().get(), "choose");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSaleSubmitActivity.class)
                .putExtra("type", "type_after_sale_refund").putExtra("orderId", mOrderNo);
        AfterSaleSubmitActivity a = Robolectric.buildActivity(AfterSaleSubmitActivity.class, intent).setup().get();
        waitFor("what the line allows", () -> a.mModel != null);
        // The amount hint shows the most that may be refunded for this line, 59 formatted as
        // 最多￥59.00.
        assertEquals("最多￥59.00", a.mEtAmountRefund.getHint().toString());
        screenshot(a, "refund");

        // a photo chosen in PictureSelector's gallery
        File photo = File.createTempFile("receipt", ".png");
        // The image is copied from a path relative to the working directory into a temporary file,
        // so the chosen path belongs to a real file.
        Files.copy(Paths.get("stubs/server/img/red.png"), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // the photo grid sits below the fold: lay it out to tap its "add" cell
        a.mRvPhoto.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        a.mRvPhoto.layout(0, 0, 1080, 400);
        click(a.mRvPhoto.getChildAt(0));
        // This returns null when no activity was started for a result, which is the case the else
        // branch handles.
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // PictureSelector.putIntentResult packs the single chosen media into the result intent the
        // form reads.
        Intent chosen = PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media)));
        // The result reaches the form either through Robolectric's receiveResult for the started
        // gallery or through a direct onActivityResult call with request code 188. In both cases
        // getImages must then hold the photo's path.
        if (gallery != null) {
            shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, chosen);
        } else {
            // the gallery screen did not start under Robolectric: its result arrives as it would
            a.onActivityResult(188, Activity.RESULT_OK, chosen);
        }
        assertEquals(Collections.singletonList(photo.getPath()), a.getImages());

        click(a.findViewById(R.id.ll_reason));
        // The reason dialog is found by a reason text, and a reason must be chosen by its row and
        // then confirmed with 提交 before the form shows it.
        View dialog = dialogShowing("商品质量问题");
        waitFor("the reasons", () -> findByText(dialog, "商品质量问题") != null);
        screenshot(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "after-sale-reasons");
        click((View) findByText(dialog, "商品质量问题").getParent());
        click(findByText(dialog, "提交"));
        assertEquals("商品质量问题", a.mTvReason.getText().toString());
        a.mEtAmountRefund.setText("59");
        screenshot(a, "refund-filled");
        click(a.findViewById(R.id.btn_submit));

        // A successful submit finishes the form and starts the success page, which is built from
        // the next started intent.
        waitFor("the activity to finish", a::isFinishing);
        // the "submitted" page, and its link to the records
        AfterSaleSubmitSuccessActivity done = Robolectric.buildActivity(AfterSaleSubmitSuccessActivity.class, nextStarted()).setup().get();
        screenshot(done, "refund");
        // The success page's left button starts the records list, which is again opened from the
        // started intent.
        click(done.findViewById(R.id.tv_left));
        AfterSaleListActivity records = Robolectric.buildActivity(AfterSaleListActivity.class, nextStarted()).setup().get();
        String name = OrderTestSupport.detail(mOrderNo).productList.get(0).shelfName;
        waitFor("the application in the records", () -> findByText(records.getWindow().getDecorView(), name) != null);
        screenshot(records, "waiting");
        // The server holds one record, for this item, in the "waiting" status, and the typed
        // amount "59" comes back as "59.00".
        List<ResAfterSaleListItemModel> list = BramerelApi.getInstance().getUserApi().getAfterSaleRecodeList("20", "1").blockingFirst();
        assertEquals(1, list.size());
        assertEquals(itemNo(), list.get(0).orderItemNo);
        assertEquals("waiting", application().status);
        assertEquals("59.00", application().refuseMoney);
    }

    @Test
    public void revokeAnApplicationFromItsDetail() {
        apply();
        AfterSaleDetailActivity a = openDetail("waiting");
        screenshot(a, "waiting");
        // A waiting application's button reads 撤销申请, and revoking asks for confirmation first.
        assertEquals("撤销申请", a.mTvBtn.getText().toString());
        click(a.mTvBtn);
        click(findByText(dialogShowing("确认撤销售后申请？"), "确认"));
        // The screen's own model turns "revoked" before the server is checked.
        waitFor("the revoked application", () -> "revoked".equals(a.mModel.status));
        assertEquals("revoked", application().status);
        // the order may be applied for again
        assertEquals("init", OrderTestSupport.detail(mOrderNo).afterSaleOrderStatus);
    }

    @Test
    public void enterTheReturnShipment() {
        apply();
        OrderFlow.passTime(OrderTestSupport.SELLER_TIME);
        AfterSaleDetailActivity a = openDetail("success");
        // Once the seller has agreed, the status is "success" and the button asks for the return
        // shipment.
        assertEquals("已寄出,填写快递单号", a.mTvBtn.getText().toString());
        screenshot(a, "agreed");
        // The first tap only shows the express form. The second tap, after the company and number
        // are typed, submits them.
        click(a.mTvBtn);
        assertEquals(View.VISIBLE, a.mClExpress.getVisibility());
        a.mEtExpressCom.setText("中通快递");
        a.mEtExpressNo.setText("ZT20261216001");
        screenshot(a, "return-shipment");
        click(a.mTvBtn);
        // Submitting the shipment moves the application to "doing", and its message then holds the
        // company and the number separated by a space.
        waitFor("the application in hand", () -> "doing".equals(a.mModel.status));
        screenshot(a, "doing");
        assertTrue(application().msg.contains("中通快递 ZT20261216001"));
    }
}
