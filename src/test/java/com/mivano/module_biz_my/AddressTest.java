/*
 * Tests of the address add/edit form, the address list and the order screen's address row for
 * ShopTestSupport.USER, whose seed holds one default address with id "a1". addresses() reads the
 * server's list so each step can be checked there. The first test adds a second address through
 * the form and its region picker, then picks it from the list that the order screen opens. The
 * second test edits the seed and then deletes it, which leaves no address.
 */
package com.mivano.module_biz_my;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.screenshot;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.waitForToast;
import static com.mivano.module_biz_order.ShopTestSupport.cart;
import static com.mivano.module_biz_order.ShopTestSupport.dialogShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.ResAddrssModel;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Addresses of 13800000001 (seed: 张三, 广东省 深圳市 南山区 科技园路1号, default) on the add/edit
 * screen, the list, and the order screen's address row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressTest {

    @Before
    public void setUp() {
        ShopTestSupport.setUp(ShopTestSupport.USER);
    }

    private static List<ResAddrssModel> addresses() {
        return BramerelApi.getInstance().getUserApi().getAddressList("20", "1").blockingFirst();
    }

    /**
     * The address goes in the "address" extra. null opens the form in add mode, titled 添加收货地址. An
     * existing address opens edit mode with the delete button shown.
     */
    private static AddrAddActivity openForm(ResAddrssModel address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddrAddActivity.class).putExtra("address", address);
        return Robolectric.buildActivity(AddrAddActivity.class, intent).setup().get();
    }

    /** Opens the region picker and confirms what it shows. */
    private static void confirmRegion(AddrAddActivity form) {
        click(form.findViewById(R.id.ll_area));
        View picker = dialogShowing("确定");
        screenshot(ShadowDialog.getLatestDialog(), "region-picker");
        click(findByText(picker, "确定"));
    }

    @Test
    public void addAnAddressAndChooseItForAnOrder() {
        AddrAddActivity form = openForm(null);
        assertEquals("添加收货地址", form.mTitleBar.getTextCentent());
        form.mEtName.setText("李四");
        form.mEtMobile.setText("13911112222");
        form.mEtAddrDetail.setText("长安街1号");
        confirmRegion(form);
        assertEquals("北京市 北京市 东城区", form.mTvArea.getText().toString());
        screenshot(form, "add");
        click(form.findViewById(R.id.btn_save));
        // After saving, the form finishes and the server holds two addresses, with the new one
        // after the seed.
        waitForToast("保存成功");
        assertTrue(form.isFinishing());
        assertEquals(2, addresses().size());
        ResAddrssModel added = addresses().get(1);
        assertEquals("李四", added.getReceivingName());
        assertEquals("东城区", added.getArea());

        // the order screen starts with the default address; its address row opens the list
        ArrayList<ResProductModel> items = new ArrayList<>(cart("shelf"));
        OrderSubmitActivity order = Robolectric.buildActivity(OrderSubmitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderSubmitActivity.class)
                        .putParcelableArrayListExtra("productList", items)).setup().get();
        // The order screen first selects the default address, the seed with id "a1".
        waitFor("the default address", () -> "a1".equals(order.getAddrId()));
        screenshot(order, "default-address");
        // The address row starts the list with "from" set to "type_order_submit", the mode in
        // which tapping a row chooses an address.
        click(order.findViewById(R.id.fl_addr));
        Intent listIntent = nextStarted();
        assertEquals(AddressListActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals("type_order_submit", listIntent.getStringExtra("from"));

        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, listIntent).setup().get();
        waitFor("the list", () -> list.mAdapter.getItemCount() == 2);
        screenshot(list, "choose-for-order");
        // The row view is three parents above the name's text view. This depends on how deeply the
        // row layout nests that text.
        View row = (View) findByText(list.mRecyclerView, "李四").getParent().getParent().getParent();
        click(row);
        // Choosing a row finishes the list and hands the address back to the order screen. That
        // screen then shows the region and the detail joined without spaces.
        assertTrue(list.isFinishing());
        assertEquals(added.getId(), order.getAddrId());
        assertEquals("北京市北京市东城区长安街1号", ((android.widget.TextView) order.findViewById(R.id.tv_addr_addr_detail)).getText().toString());
    }

    @Test
    public void editAndDeleteAnAddress() {
        // The seed is the only address, at index 0.
        ResAddrssModel seed = addresses().get(0);
        AddrAddActivity form = openForm(seed);
        assertEquals("修改收货地址", form.mTitleBar.getTextCentent());
        assertEquals("广东省 深圳市 南山区", form.mTvArea.getText().toString());
        assertEquals(View.VISIBLE, form.mTvDeleteAddr.getVisibility());
        screenshot(form, "edit");
        // the picker opens on the address's region
        confirmRegion(form);
        assertEquals("广东省 深圳市 南山区", form.mTvArea.getText().toString());
        form.mEtName.setText("张三丰");
        click(form.findViewById(R.id.btn_save));
        waitForToast("保存成功");
        ResAddrssModel edited = addresses().get(0);
        assertEquals("张三丰", edited.getReceivingName());
        // Editing the name keeps the address id and its default flag.
        assertEquals("a1", edited.getId());
        assertTrue(edited.isDefaultAddr());

        AddrAddActivity again = openForm(edited);
        click(again.mTvDeleteAddr);
        click(findByText(dialogShowing("确认删除此地址？"), "确认"));
        waitFor("the form to close", again::isFinishing);
        // Deleting the only address leaves the server's list empty.
        assertTrue(addresses().isEmpty());
    }
}
