package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The project's TabLayout, kept in this package. It is material's TabLayout: RaeTabLayout.Tab,
 * RaeTabLayout.TabLayoutOnPageChangeListener(tabLayout) and
 * RaeTabLayout.ViewPagerOnTabSelectedListener(viewPager) are TabLayout's own nested classes.
 */
public class RaeTabLayout extends TabLayout {

    public RaeTabLayout(Context context) {
        super(context);
    }

    public RaeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
