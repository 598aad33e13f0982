/*
 * Tests the cart tab against the seed cart described below. It covers the split into valid and
 * invalid lines, totals after selection, quantity and spec changes, deleting, moving to the
 * collection, clearing invalid lines and settlement. setUp opens MainActivity at index 2 for
 * ShopTestSupport.USER, waits until the fragment holds all three lines, and drains startup
 * intents. row climbs from a label to its list item, and line finds a valid line by shelf id.
 * ShopTestSupport.cart reads the cart back from the server, so most changes are checked both on
 * screen and on the server.
 */
package com.mivano.baibeishiyimall.fragment;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.waitForToast;
import static com.mivano.module_biz_order.ShopTestSupport.cart;
import static com.mivano.module_biz_order.ShopTestSupport.dialogShowing;
import static com.mivano.module_biz_order.ShopTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivano.baibeishiyimall.MainActivity;
import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_biz_order.OrderSubmitActivity;
import com.mivano.module_biz_order.ShopTestSupport;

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

/**
 * The cart tab against the stub server's seed cart of 13800000001: 不锈钢真空保温杯 (line c1,
 * 59.00) and 云南古树普洱茶饼 (c2, 420 points) valid, 旧款蓝牙耳机 (c3) off the shelf.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopCartFragmentTest {

    /**
     * The fragment under test; the tests read its lists, views and dialog through its fields.
     */
    private ShopCartFragment mCart;

    @Before
    public void setUp() {
        ShopTestSupport.setUp(ShopTestSupport.USER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs pending main-thread work so the fragment transactions are done before the fragments
        // are searched.
        idle();
        mCart = (ShopCartFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopCartFragment).findFirst().get();
        // The seed holds two valid lines and one off the shelf, so the cart is loaded once the two
        // lists together hold three.
        waitFor("the cart", () -> mCart.mListDataNormal.size() + mCart.mListDataInvalid.size() == 3);
        while (nextStarted() != null) {
            // nothing the tests ask about
        }
    }

    /**
     * Returns the RecyclerView item that holds the label, failing with the name as the message if
     * the label is absent.
     */
    private View row(String name) {
        TextView t = (TextView) findByText(mCart.mRecyclerView, name);
        assertNotNull(name, t);
        View v = t;
        while (v.getParent() != mCart.mRecyclerView) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Searches only the valid lines, so an off-shelf line's shelf id ends in an AssertionError.
     */
    private ResProductModel line(String shelfId) {
        for (ResProductModel m : mCart.mListDataNormal) {
            if (shelfId.equals(m.shelfId)) {
                return m;
            }
        }
        throw new AssertionError("no line of " + shelfId);
    }

    @Test
    public void showsTheServersValidAndInvalidItems() {
        assertEquals(2, mCart.mListDataNormal.size());
        assertEquals(1, mCart.mListDataInvalid.size());
        // The single invalid line is the off-shelf earphones, c3.
        assertEquals("1785000000000001009", mCart.mListDataInvalid.get(0).shelfId);
        assertNotNull(findByText(mCart.mRecyclerView, "共2件产品"));
        assertNotNull(findByText(mCart.mRecyclerView, "失效商品1件"));
        // One line reports a price six yuan below what it cost when it was added.
        assertNotNull(findByText(mCart.mRecyclerView, "比加入时降6.0元"));

        // select both: the totals come from the items
        click(mCart.getView().findViewById(R.id.tv_sel_all));
        // With both lines selected, the total joins the points line (420.00 from c2) and the cash
        // line (59.00 from c1) with a newline.
        assertEquals("合计：积分420.00\n现金59.00", mCart.mTvAmountAll.getText().toString());
        // The button counts the selected lines: two.
        assertEquals("结算(2)", mCart.mTvSettlement.getText().toString());
        screenshot(mCart.getActivity(), "cart");
    }

    @Test
    public void changeAQuantity() {
        View cup = row("不锈钢真空保温杯");
        // Only the cup is selected, so the totals below count it alone.
        click(cup.findViewById(R.id.iv_sel));
        // the row's "+" counts up and the total follows
        click(cup.findViewById(R.id.fl_plus));
        // Count is kept as a string; one "+" takes it from 1 to 2, and the total becomes 2 × 59.00
        // = 118.00 with no points line, since the tea is not selected.
        assertEquals("2", line("1785000000000001003").count);
        assertEquals("合计：现金118.00", mCart.mTvAmountAll.getText().toString());

        // the spec dialog ("change") sends a new SKU and quantity to the server
        click(cup.findViewById(R.id.tv_size));
        // The spec dialog's decor view is the root searched for its options and fields.
        View dialog = mCart.mProductSKUDialog.getDialog().getWindow().getDecorView();
        waitFor("the specs", () -> findByText(dialog, "黑色") != null);
        screenshot(mCart.mProductSKUDialog.getDialog(), "cart-change-spec");
        // The click goes to the spec label's parent, the option itself.
        click((View) findByText(dialog, "黑色").getParent());
        ((EditText) dialog.findViewById(R.id.et_count)).setText("3");
        click(dialog.findViewById(R.id.btn_confirm));
        // The success toast marks the server's answer to the change request.
        waitForToast("修改成功");

        // cart("shelf") reads the on-shelf lines back from the server, independent of what the
        // fragment shows.
        List<ResProductModel> lines = cart("shelf");
        ResProductModel cupLine = lines.stream().filter(m -> "1785000000000001003".equals(m.shelfId)).findFirst().get();
        // The black option maps to a different SKU id, and the typed quantity 3 replaces the 2 set
        // by "+".
        assertEquals("1786000000000050303", cupLine.skuId);
        assertEquals("3", cupLine.count);
        // The fragment reloads the cart after the change, and the line then shows the new SKU's
        // properties.
        waitFor("the reloaded cart", () -> "黑色;350ml".equals(line("1785000000000001003").skuProperty));
    }

    @Test
    public void deleteAnItem() {
        // Entering edit mode switches the button's label to "完成".
        click(mCart.mTvEdit);
        assertEquals("完成", mCart.mTvEdit.getText().toString());
        // In edit mode, a click on the row ticks it for the delete below.
        click(row("不锈钢真空保温杯"));
        screenshot(mCart.getActivity(), "cart-edit");
        click(mCart.mTvDelete);
        // Deleting asks for confirmation first; nothing is removed until "确认" is clicked.
        click(findByText(dialogShowing("确认删除商品？"), "确认"));

        // Two valid lines minus the deleted cup leaves one.
        waitFor("the line to go", () -> mCart.mListDataNormal.size() == 1);
        List<ResProductModel> lines = cart("shelf");
        assertEquals(1, lines.size());
        // What the server keeps is the tea, c2.
        assertEquals("1785000000000001002", lines.get(0).shelfId);
    }

    @Test
    public void moveAnItemToTheCollection() {
        click(mCart.mTvEdit);
        click(row("云南古树普洱茶饼"));
        // Moves the ticked tea into the collection; the toast marks the server's success reply.
        click(mCart.mTvJoinCollect);
        waitForToast("移入收藏夹成功");

        // The moved line leaves the cart, and the server's remaining on-shelf line is the cup.
        assertEquals(1, mCart.mListDataNormal.size());
        assertEquals("1785000000000001003", cart("shelf").get(0).shelfId);
        // The server now reports the tea's shelf id as collected.
        assertTrue(BramerelApi.getInstance().getMallApi().getCollectFlag("1785000000000001002").blockingFirst().isCollected());
    }

    @Test
    public void clearTheInvalidItems() {
        // The clear-invalid control sits inside the list, next to the invalid lines.
        click(findByText(mCart.mRecyclerView, "清空失效商品"));
        click(findByText(dialogShowing("清空失效商品？"), "确认"));
        waitFor("the invalid line to go", () -> mCart.mListDataInvalid.isEmpty());
        // Clearing empties the server's off-shelf lines while both valid lines stay.
        assertTrue(cart("unshelf").isEmpty());
        assertEquals(2, cart("shelf").size());
    }

    @Test
    public void clearTheInvalidItemsAfterLeavingEditModeKeepsTheNormalOnes() {
        // an item ticked in edit mode, left with 完成 instead of deleted
        click(mCart.mTvEdit);
        // The cup is ticked in edit mode, and edit mode is then left with "完成" rather than
        // deleted.
        click(row("不锈钢真空保温杯"));
        click(mCart.mTvEdit);
        // Leaving edit mode switches the label back to "管理".
        assertEquals("管理", mCart.mTvEdit.getText().toString());

        click(findByText(mCart.mRecyclerView, "清空失效商品"));
        click(findByText(dialogShowing("清空失效商品？"), "确认"));
        waitFor("the invalid line to go", () -> mCart.mListDataInvalid.isEmpty());
        assertTrue(cart("unshelf").isEmpty());
        assertEquals(2, cart("shelf").size());
        // The cup ticked earlier stays in the fragment's valid list as well as on the server after
        // the clear.
        assertEquals(2, mCart.mListDataNormal.size());
    }

    @Test
    public void settleTheSelectedItemsToOrderSubmit() {
        // Only the cup is selected, so settlement must pass one item.
        click(row("不锈钢真空保温杯").findViewById(R.id.iv_sel));
        click(mCart.mTvSettlement);

        // A one-element array lets the polling lambda hand back the intent it read.
        Intent[] started = new Intent[1];
        // The order screen may start only after an asynchronous step, so the test polls rather
        // than reading nextStarted once.
        waitFor("the order submit screen", () -> (started[0] = nextStarted()) != null);
        assertEquals(OrderSubmitActivity.class.getName(), started[0].getComponent().getClassName());
        ArrayList<ResProductModel> items = started[0].getParcelableArrayListExtra("productList");
        assertEquals(1, items.size());
        assertEquals("1785000000000001003", items.get(0).shelfId);
        // The passed item keeps the cart's count of 1 as a string.
        assertEquals("1", items.get(0).count);
    }
}
