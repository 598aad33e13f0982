/*
 * Checks the home tab against the server's seeded home components: six component views, a
 * three-page banner, product-group tabs and the notice. It then checks that tapping a product, a
 * banner page, a nav item or the notice starts the right activity with the right id. homeTab opens
 * MainActivity at index 0 and returns its HomeFragmentV2, and findByClass searches a view tree.
 * loadedHome combines the two, waits for the loaded state and drains the intents queued at
 * startup, so each test's nextStarted returns only what its own click started. The tests read the
 * fragment's fields such as mViews, mTabLayout and mListFragProduct directly.
 */
package com.mivano.baibeishiyimall.fragment;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.clickFirstBannerPage;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;
import static com.mivano.module_biz_login.LoginTestSupport.nextStarted;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivano.baibeishiyimall.MainActivity;
import com.mivano.module_biz_mall.MallTestSupport;
import com.mivano.module_biz_mall.ProductDetailActivity;
import com.mivano.module_biz_my.AnnoDetialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.bgabanner.BGABanner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentV2Test {

    @Before
    public void setUp() {
        MallTestSupport.setUp();
    }

    private static HomeFragmentV2 homeTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragmentV2) {
                return (HomeFragmentV2) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Depth-first, pre-order search that returns the first view that is an instance of cls, root
     * included, walking children in index order. It returns null if nothing matches, so a missing
     * view shows up later as a NullPointerException or an assertNotNull failure.
     */
    private static <T extends View> T findByClass(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = findByClass(g.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheServersComponentsAndAProductOpensItsDetail() {
        HomeFragmentV2 home = homeTab();
        View root = home.getView();
        // seed: logo, banner (3 pages), navigation, notice (newest notice first), activity, product groups
        waitFor("the server's home components", () -> home.mViews.size() == 6
                && findByText(root, "休闲零食") != null && findByText(root, "帮助中心") != null);
        // Once loaded, the search bar at the top of the home tab is shown.
        assertEquals(View.VISIBLE, home.mClSearchMain.getVisibility());
        BGABanner banner = findByClass(home.mLlContainerMain, BGABanner.class);
        assertNotNull(banner);
        // The banner's inner ViewPager must hold exactly three pages, one per banner entry in the
        // seed.
        assertEquals(3, findByClass(banner, ViewPager.class).getAdapter().getCount());
        assertNotNull(findByText(root, "系统维护通知"));

        // product-group tabs, the first group's products in the first page
        assertEquals(3, home.mTabLayout.getTabCount());
        assertNotNull(findByText(home.mTabLayout, "热销推荐"));
        assertNotNull(findByText(home.mTabLayout, "积分专区"));
        // This is the first group's page fragment; its view may not exist yet, so the wait checks
        // getView() for null before searching it.
        Fragment first = home.mListFragProduct.get(0);
        waitFor("the first group's products", () -> first.getView() != null
                && findByText(first.getView(), "每日坚果 混合果仁") != null
                && findByText(first.getView(), "不锈钢真空保温杯") != null);
        View firstPage = first.getView();
        // 厨房多用剪刀 belongs to the second group only
        assertNull(findByText(firstPage, "厨房多用剪刀"));

        // Drops what MainActivity started on its way up, so the nextStarted after the click
        // returns only the detail screen.
        while (nextStarted() != null) {
            // what the main screen started on its way up
        }
        RecyclerView rv = findByClass(firstPage, RecyclerView.class);
        View row = findByText(rv, "不锈钢真空保温杯");
        // Climbs from the label to the direct child of the RecyclerView, the item row, so the
        // click reaches the row itself.
        while (row.getParent() != rv) {
            row = (View) row.getParent();
        }
        click(row);
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // Only checks that the product id appears somewhere in the extras' string form, whatever
        // key carries it.
        assertTrue(next.getExtras().toString().contains("1785000000000001003"));
    }

    /** The home tab once it shows the server's components, with what the main screen started on its way up dropped. */
    private static View loadedHome() {
        HomeFragmentV2 home = homeTab();
        View root = home.getView();
        // Waiting for the notice text as well as the six views ensures the notice component has
        // its data before noticeOpensItsDetail clicks it.
        waitFor("the server's home components", () -> home.mViews.size() == 6 && findByText(root, "系统维护通知") != null);
        while (nextStarted() != null) {
            // what the main screen started on its way up
        }
        return root;
    }

    // The links of the banner, the nav grid and the notice go through AppRouter.route(url), which
    // hands the seed's long ids on as strings.

    @Test
    public void bannerOpensTheProductOfItsLink() {
        View root = loadedHome();
        // the first page: /mall/product_detail?productId=1785000000000001001
        clickFirstBannerPage(findByClass(root, BGABanner.class));
        Intent next = nextStarted();
        // The long id from the link's query arrives as the string extra "productId".
        assertEquals("1785000000000001001", next.getStringExtra("productId"));
        // MallTestSupport.openDetail receives the intent and the product name the detail screen is
        // expected to show.
        MallTestSupport.openDetail(next, "每日坚果 混合果仁");
    }

    @Test
    public void navItemOpensTheProductsOfItsCategory() {
        View nav = findByText(loadedHome(), "茶饮冲调");
        // Climbs until the parent is the nav RecyclerView, so nav becomes the grid item that holds
        // the label.
        while (!(nav.getParent() instanceof RecyclerView)) {
            nav = (View) nav.getParent();
        }
        click(nav);
        Intent next = nextStarted();
        // The nav item passes its category id as the string extra "id"; the list opened next must
        // show that category's two products.
        assertEquals("1781000000000000012", next.getStringExtra("id"));
        MallTestSupport.openList(next, "云南古树普洱茶饼", "冻干咖啡粉 12 颗");
    }

    @Test
    public void noticeOpensItsDetail() {
        // the notice calls are the logged-in user's
        MallTestSupport.logInNewUser();
        // Logging in first matters because loadedHome waits for the notice text, and the notice
        // calls belong to the logged-in user.
        click(findByText(loadedHome(), "系统维护通知"));
        Intent next = nextStarted();
        assertEquals(AnnoDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1782000000000000004", next.getStringExtra("id"));
        AnnoDetialActivity detail = Robolectric.buildActivity(AnnoDetialActivity.class, next).setup().get();
        // The title is set only once the notice has loaded, hence the wait; contentEquals compares
        // the CharSequence title with the expected string.
        waitFor("the notice's title", () -> "系统维护通知".contentEquals(detail.getTitle()));
    }
}
