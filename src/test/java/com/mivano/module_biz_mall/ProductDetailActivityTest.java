/*
 * Robolectric tests that drive the product detail screen against the mall test support's server
 * and check the results both on the screen's fields and by asking the server APIs directly. Each
 * test opens the screen for a shelf id through open, which drains the intents started while the
 * screen loads, so a later nextStarted returns only what the test's own clicks start. specDialog
 * and choose work the spec dialog fragment through its visible texts. Tests that collect, add to
 * the cart or buy log in a new user first, and the cart test then expects exactly one cart line;
 * the logged-out collect test expects the login screen instead.
 */
package com.mivano.module_biz_mall;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase_biz.ui.widget.dialog.ProductSKUWithBizDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Before
    public void setUp() {
        MallTestSupport.setUp();
    }

    private static ProductDetailActivity open(String shelfId, String name) {
        // The shelf id travels in the "productId" extra, and the name goes to
        // MallTestSupport.openDetail together with the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("productId", shelfId);
        ProductDetailActivity activity = MallTestSupport.openDetail(intent, name);
        // Every intent started during opening is consumed here. Without this, a test's nextStarted
        // would return a screen started by the load rather than by its own click.
        while (nextStarted() != null) {
            // nothing the test asks about
        }
        return activity;
    }

    /** Opens the spec dialog with the button and waits for the server's specs in it. */
    private static View specDialog(ProductDetailActivity activity, int button, String aValue) {
        click(activity.findViewById(button));
        // The dialog is looked up by its simple class name used as the fragment tag, and
        // assertNotNull fails here if the button did not show it.
        ProductSKUWithBizDialog dialog = (ProductSKUWithBizDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(ProductSKUWithBizDialog.class.getSimpleName());
        assertNotNull(dialog);
        // The dialog's views live in its own window and not in the activity's view tree, so every
        // lookup goes through this decor view.
        View root = dialog.getDialog().getWindow().getDecorView();
        // Both the given spec value and a visible count field are required before returning, so
        // callers never click or type into a half-loaded dialog.
        waitFor("the specs", () -> findByText(root, aValue) != null && dialog.mTvCount.getVisibility() == View.VISIBLE);
        return root;
    }

    private static void choose(View dialogRoot, String value) {
        // The text view is clicked through its parent, the spec item view. A value that is not
        // shown makes findByText return null, and the test then fails with a NullPointerException
        // here.
        click((View) findByText(dialogRoot, value).getParent());
    }

    @Test
    public void showsTheServersProduct() {
        ProductDetailActivity activity = open("1785000000000001002", "云南古树普洱茶饼");
        assertEquals("420积分", activity.mTvPrice.getText().toString());
        assertEquals("勐海古树原料，357 克传统七子饼。", activity.mTvContent.getText().toString());
        // The stock-out label stays GONE for this product, which the server reports as available.
        assertEquals(View.GONE, activity.mTvStockOut.getVisibility());
        // the params tab: the product's own params
        click(activity.mTvTabParams);
        assertEquals(View.VISIBLE, activity.mRvParams.getVisibility());
        // The params tab lists two rows for this product, and the first row's value is checked
        // against the data list behind the adapter.
        assertEquals(2, activity.mAdapter.getItemCount());
        assertEquals("云南勐海", activity.mListDataParams.get(0).value);
    }

    @Test
    public void collectThenUncollect() {
        MallTestSupport.logInNewUser();
        ProductDetailActivity activity = open("1785000000000001003", "不锈钢真空保温杯");
        // The screen is asserted unselected only after the collect flag has loaded. Otherwise the
        // assertion and the first click could run before the server answered.
        waitFor("the collect flag", () -> activity.mCollectFlagModel != null);
        assertFalse(activity.mTvCollect.isSelected());

        // The first click collects. The result is checked on the view's selected state and again
        // through the server's getCollectFlag for the same shelf id.
        click(activity.findViewById(R.id.fl_collect));
        waitFor("collected", () -> activity.mTvCollect.isSelected());
        assertTrue(BramerelApi.getInstance().getMallApi().getCollectFlag("1785000000000001003").blockingFirst().isCollected());

        // The second click on the same frame undoes the collect, and both checks flip.
        click(activity.findViewById(R.id.fl_collect));
        waitFor("un-collected", () -> !activity.mTvCollect.isSelected());
        assertFalse(BramerelApi.getInstance().getMallApi().getCollectFlag("1785000000000001003").blockingFirst().isCollected());
    }

    @Test
    public void collectWhenLoggedOutOpensLogin() {
        ProductDetailActivity activity = open("1785000000000001003", "不锈钢真空保温杯");
        click(activity.findViewById(R.id.fl_collect));
        // Without a login, the collect click starts the login activity, which is matched by its
        // class name string.
        assertEquals("com.mivano.module_biz_login.LoginActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void chooseASpecAndAddToCart() {
        MallTestSupport.logInNewUser();
        ProductDetailActivity activity = open("1785000000000001001", "每日坚果 混合果仁");
        // 原味 / 25g×7袋 is chosen first; 盐焗 keeps the size
        View dialog = specDialog(activity, R.id.tv_add_shopcart, "盐焗");
        choose(dialog, "盐焗");
        ((android.widget.EditText) dialog.findViewById(R.id.et_count)).setText("2");
        click(dialog.findViewById(R.id.btn_confirm));
        waitForToast("加入购物车成功！");

        // The cart is read back from the server, and only the one line with this shelf, the sku of
        // the chosen flavour and size, and the typed count may be in it.
        List<ResProductModel> cart = BramerelApi.getInstance().getShopCartApi().getProductList("shelf").blockingFirst();
        assertEquals(1, cart.size());
        assertEquals("1785000000000001001", cart.get(0).shelfId);
        assertEquals("1786000000000050103", cart.get(0).skuId);
        assertEquals("2", cart.get(0).count);
    }

    @Test
    public void buyNowReachesOrderSubmitWithTheChosenItem() {
        MallTestSupport.logInNewUser();
        ProductDetailActivity activity = open("1785000000000001003", "不锈钢真空保温杯");
        // The buy button opens the same spec dialog as the cart button. This time a colour and a
        // size are both chosen to fix the sku.
        View dialog = specDialog(activity, R.id.tv_buy, "黑色");
        choose(dialog, "黑色");
        choose(dialog, "500ml");
        click(dialog.findViewById(R.id.btn_confirm));

        // The one-element array is a holder the lambda can write to, because the lambda may
        // capture only effectively final locals. The wait condition stores the intent it polls, so
        // the intent consumed by nextStarted is not lost.
        Intent[] next = new Intent[1];
        waitFor("order submit", () -> (next[0] = nextStarted()) != null);
        assertEquals("com.mivano.module_biz_order.OrderSubmitActivity", next[0].getComponent().getClassName());
        // The order screen receives the chosen item as a parcelable list under "productList", and
        // its count is "1" because the count was left untouched.
        ArrayList<ResProductModel> items = next[0].getParcelableArrayListExtra("productList");
        assertEquals(1, items.size());
        assertEquals("1785000000000001003", items.get(0).shelfId);
        assertEquals("1786000000000050304", items.get(0).skuId);
        assertEquals("1", items.get(0).count);
    }
}
