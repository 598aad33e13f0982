/*
 * Robolectric tests of the search screen against the mall test support's server. Typing a word
 * shows the product names that hold it, the search action or a tapped hot word loads results, and
 * reopening the screen shows the searched words newest first. An empty word is refused with a
 * toast, and the result area stays hidden. open returns only after the five hot words have loaded,
 * so every test starts from a filled screen.
 */
package com.mivano.module_biz_mall;

import static com.mivano.module_biz_login.LoginTestSupport.click;
import static com.mivano.module_biz_login.LoginTestSupport.findByText;
import static com.mivano.module_biz_login.LoginTestSupport.waitFor;
import static com.mivano.module_biz_login.LoginTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        MallTestSupport.setUp();
    }

    private static SearchActivity open() {
        return open(Robolectric.buildActivity(SearchActivity.class));
    }

    /**
     * This overload takes the controller so that a test can later pause, stop and destroy this
     * same activity before it opens a new one.
     */
    private static SearchActivity open(ActivityController<SearchActivity> controller) {
        SearchActivity activity = controller.setup().get();
        // The wait asks for exactly five hot word views in the flow layout.
        waitFor("the hot words", () -> activity.mFlowLayoutHot.getChildCount() == 5);
        return activity;
    }

    @Test
    public void aWordFindsTheProductsWhoseNamesHoldIt() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class);
        SearchActivity activity = open(controller);

        // typing asks for suggestions: the names holding the word
        activity.mEtKeyWord.setText("充电");
        // The text change alone asks for suggestions, and one product name holds "充电".
        waitFor("suggestions", () -> activity.mAdapterKeyWord.getItemCount() == 1);
        assertEquals("20W 快充充电器", activity.mListDataKeyWord.get(0));

        // Calling onEditorAction with IME_ACTION_SEARCH takes the same path as the keyboard's
        // search key.
        activity.mEtKeyWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("results", () -> activity.mAdapterResult.getItemCount() > 0);
        assertEquals(View.VISIBLE, activity.mFlSearchResult.getVisibility());
        assertEquals(1, activity.mAdapterResult.getItemCount());
        assertEquals("1785000000000001005", activity.mAdapterResult.getItemData(0).shelfId);

        // a hot word searches for itself
        activity.onBackPressed();
        click(findByText(activity.mFlowLayoutHot, "坚果"));
        waitFor("results for 坚果", () -> activity.mAdapterResult.getItemCount() == 1
                && "1785000000000001001".equals(activity.mAdapterResult.getItemData(0).shelfId));

        // reopened, the screen shows both words searched, newest first
        controller.pause().stop().destroy();
        SearchActivity again = open();
        // The order is 坚果 then 充电 because 坚果 was searched last, and one history view is drawn per
        // word.
        assertEquals(Arrays.asList("坚果", "充电"), again.mListSearchHistory);
        assertEquals(2, again.mFlowLayoutHistory.getChildCount());
    }

    @Test
    public void anEmptyWordIsRefusedByTheScreen() {
        SearchActivity activity = open();
        activity.mEtKeyWord.setText("");
        activity.mEtKeyWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Nothing beyond this toast is shown, so the result frame stays GONE.
        waitForToast("请输入商品名称");
        assertEquals(View.GONE, activity.mFlSearchResult.getVisibility());
    }
}
