/*
 * Shows a row of colored intro pages that the user swipes through, with an enter button shown on
 * the last page only. Tapping the button records GUIDE_VERSION in IAppConfig, opens the main
 * screen and closes the guide. GUIDE_TITLES sets the page count and the last index. The button's
 * visibility follows the page-change listener, plus one direct call for the starting page.
 * initDataInner uses the views found in initView, so it must run after it.
 */
package com.mivano.baibeishiyimall.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.config.IAppConfig;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_base.utils.SharedPreferencesProxy;

/**
 * 引导页：左右滑动的几页介绍，最后一页点“立即体验”记下引导页版本并进入首页。
 */
@Route(path = "/home/guide")
public class GuideActivity extends BramerelBaseActivity {

    /**
     * Version of these guide pages. The splash shows the guide while the saved
     * IAppConfig.guideVersion is lower; raising it shows the guide again after an update.
     */
    public static final int GUIDE_VERSION = 1;

    /**
     * Each title holds a line break, and the array's length sets both the page count and the
     * position where the enter button appears.
     */
    private static final String[] GUIDE_TITLES = {"精选好物\n放心购", "积分兑换\n通证赋能", "大宗交易\n随时随地"};
    /**
     * Chosen by position modulo their count, so any page beyond the third would reuse these colors
     * in order.
     */
    private static final int[] GUIDE_COLORS = {0xFFE8380D, 0xFFF0762E, 0xFFD42B2B};

    ViewPager mViewPager;
    TextView mTvBtn;

    @Override
    protected int getContextView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.vp);
        mTvBtn = findViewById(R.id.tv_btn);
        mTvBtn.setOnClickListener(v -> onClickEnter());
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        mViewPager.setAdapter(new GuideAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showEnterBtn(position);
            }
        });
        // The listener only reacts to later page changes, so the starting page is applied here;
        // with three titles, item 0 hides the button.
        showEnterBtn(mViewPager.getCurrentItem());
    }

    /**
     * With three titles, only position 2 shows the button; GONE also frees the space it would
     * take.
     */
    private void showEnterBtn(int position) {
        // Only the last page offers the way in.
        mTvBtn.setVisibility(position == GUIDE_TITLES.length - 1 ? View.VISIBLE : View.GONE);
    }

    public void onClickEnter() {
        // Saved before leaving, so the splash's next check finds the version no longer lower and
        // goes straight to the main screen.
        SharedPreferencesProxy.getInstance().create(IAppConfig.class).setGuideVersion(GUIDE_VERSION);
        AppRouter.routeToMain(this);
        // Finishing removes the guide from the back stack, so pressing back on the main screen
        // does not return here.
        finish();
    }

    @Override
    protected boolean isShowPopupWindow() {
        return false;
    }

    @Override
    protected boolean isStatisticActivity() {
        return false;
    }

    /**
     * Static, so it holds no activity reference; it reads only the shared static arrays.
     */
    private static class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return GUIDE_TITLES.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching, then added to the container by hand, because ViewPager
            // expects the page to be in the container when this returns.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_guide, container, false);
            view.setBackgroundColor(GUIDE_COLORS[position % GUIDE_COLORS.length]);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(GUIDE_TITLES[position]);
            tvTitle.setTextColor(Color.WHITE);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the view that instantiateItem added, so removing it undoes exactly that
            // page.
            container.removeView((View) object);
        }
    }
}
