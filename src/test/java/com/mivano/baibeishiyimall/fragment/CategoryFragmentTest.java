/*
 * Drives the main screen's category tab under Robolectric and checks that picking a top category,
 * then one of its children, starts ProductListActivity for that child and that the list shows only
 * that category's products from the server. categoryTab builds MainActivity on the category tab
 * and returns the CategoryFragment it attached. Each list fills in asynchronously, so the test
 * polls with waitFor. The started-activity queue is drained before the click that matters, so
 * nextStarted then returns the intent that click caused.
 */
package com.mivano.baibeishiyimall.fragment;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.baibeishiyimall.MainActivity;
import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_biz_mall.MallTestSupport;
import com.mivano.module_biz_mall.ProductListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Before
    public void setUp() {
        MallTestSupport.setUp();
    }

    private static CategoryFragment categoryTab() {
        // The "index" extra, set to AppRouter.PARAMS_TYPE_MAIN_CATEGORY, makes MainActivity open
        // on the category tab rather than its default one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("index", AppRouter.PARAMS_TYPE_MAIN_CATEGORY);
        // setup() runs the activity through create, start and resume, so the tab's fragment and
        // its view exist before the search below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryFragment) {
                return (CategoryFragment) f;
            }
        }
        // Fails the test outright instead of returning null when MainActivity attached no
        // CategoryFragment.
        throw new AssertionError("no category tab");
    }

    @Test
    public void aSecondLevelCategoryOpensItsProductList() {
        CategoryFragment tab = categoryTab();
        RecyclerView one = tab.getView().findViewById(R.id.rv_category_one);
        RecyclerView two = tab.getView().findViewById(R.id.rv_category_two);
        // the first top category is chosen at once, its children beside it
        waitFor("the server's categories", () -> findByText(one, "家居日用") != null && findByText(two, "休闲零食") != null);

        click(findByText(one, "家居日用"));
        waitFor("the children of 家居日用", () -> findByText(two, "厨房用品") != null);
        // Drops every intent queued so far, so the nextStarted below sees only what the
        // second-level click starts.
        while (nextStarted() != null) {
            // what the main screen started on its way up
        }
        // The click goes to the label's parent, the row around the text, not to the TextView
        // itself.
        click((View) findByText(two, "厨房用品").getParent());

        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        // The category id arrives as a string extra under "id".
        assertEquals("1781000000000000021", next.getStringExtra("id"));

        // the list shows the category's products from the server
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, next).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor("the products of 厨房用品",
                () -> findByText(rv, "不锈钢真空保温杯") != null && findByText(rv, "厨房多用剪刀") != null);
        // A product of another category must be absent, which shows the list is filtered by the
        // passed id.
        assertNull(findByText(rv, "每日坚果 混合果仁"));
    }
}
