/*
 * Shows orders as six tabs, each a ViewPager page holding an OrderListFragment for one status id
 * from 0 to 5. A scrolling header row of text tabs sits above the pages, with a sliding indicator
 * under it. initView fills the tab model list, then builds the header TextViews and the fragments
 * from it in the same order, so header position, page position and status id all match. The page
 * listener moves the indicator and scrolls the header while pages slide, and recolors the header
 * when a page is selected. The intent extra "type" picks the starting page, and onNewIntent picks
 * later pages.
 */
package com.mivano.module_biz_my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.ui.AbsFragmentAdapter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_base.utils.Logger;
import com.mivano.module_biz_my.fragment.OrderListFragment;
import com.mivano.module_widget.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单查询列表界面
 */
@Route(path = "/my/order_list")
public class OrderListActivity extends BramerelBaseActivity {

	@BindView(R2.id.ll_head)
	LinearLayout mLlHead;
	@BindView(R2.id.hsv)
	HorizontalScrollView mHorizontalScrollView;
	@BindView(R2.id.view_indicator)
	View mViewIndicator;
	@BindView(R2.id.vp)
	ViewPager mViewPager;

	/**
	 * These three lists run in parallel: index i in each refers to the same tab. The page listener
	 * indexes mListHeadViews by pager position.
	 */
	List<TabModel> mListHeadTab = new ArrayList<>();
	List<TextView> mListHeadViews = new ArrayList<>();
	List<Fragment> mListFrag = new ArrayList<>();

	private class TabModel {
		public int id;
		public String title;

		public TabModel(int id, String title) {
			this.id = id;
			this.title = title;
		}
	}

	@Override
	protected int getContextView() {
		return R.layout.activity_order_list;
	}

	@Override
	protected void initView(@Nullable Bundle savedInstanceState) {
		// Clearing first keeps six entries if initView runs again. The header and fragment
		// builders read this list, so it must be filled before they run.
		mListHeadTab.clear();
		mListHeadTab.add(new TabModel(0, "全部"));
		mListHeadTab.add(new TabModel(1, "待付款"));
		mListHeadTab.add(new TabModel(2, "待发货"));
		mListHeadTab.add(new TabModel(3, "待收货"));
		mListHeadTab.add(new TabModel(4, "已完成"));
		mListHeadTab.add(new TabModel(5, "已取消"));

		initHeadView();
		initViewPager();
	}

	@Override
	protected void initDataInner(@Nullable Bundle savedInstanceState) {
		jump(getIntent().getIntExtra("type", 0), true);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		jump(intent.getIntExtra("type", 0), false);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Types 1 to 5 map to the same page index. Any other value, including the default 0, shows
	 * page 0; for example, type 7 opens the first tab.
	 */
	private void jump(int type, boolean isSetHead) {
		int index = 0;
		switch (type) {
			case 1:
				index = 1;
				break;
			case 2:
				index = 2;
				break;
			case 3:
				index = 3;
				break;
			case 4:
				index = 4;
				break;
			case 5:
				index = 5;
				break;
		}

		mViewPager.setCurrentItem(index);

		// When false, header colors are not set here and change only through onPageSelected.
		if (isSetHead) {
			setSelHeadTv(index);
		}
	}

	private void initViewPager() {

		getFragList();

		XAdapter xAdapter = new XAdapter(getSupportFragmentManager(), mListFrag);
		// Up to three neighbouring pages on each side of the current one stay created instead of
		// being rebuilt.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(xAdapter);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
				int itemLength = mViewIndicator.getMeasuredWidth();//indicator宽度

				// The indicator's left edge is the widths of all tabs before page i, plus
				// centering within tab i, plus fraction v of the distance between the centers of
				// tabs i and i+1. Example: widths 100 and 80, indicator 20, i=0, v=0.5 gives 0 +
				// (100-20)/2 = 40, plus (100+80)/2*0.5 = 45, so 85. The half-sum is
				// integer-divided before it is multiplied, and += truncates back to int.
				int finalLeft = 0;
				//计算左侧部分
				for (int j = 0; j < i; j++) {
					finalLeft += mListHeadViews.get(j).getMeasuredWidth();
				}

				finalLeft += (mListHeadViews.get(i).getMeasuredWidth() - itemLength) / 2;

				if (i + 1 < mListHeadViews.size()) {
					finalLeft += (mListHeadViews.get(i).getMeasuredWidth() + mListHeadViews.get(i + 1).getMeasuredWidth()) / 2 * v;
				}

				Logger.d("view", "i = " + i + ";v = " + v + ";i1 = " + i1);

				// Scrolls the header so the indicator's center sits at the middle of the screen.
				// HorizontalScrollView.scrollTo clamps values outside its scroll range.
				int scrollX = finalLeft - mScreenWidth / 2 + itemLength / 2;
				mHorizontalScrollView.scrollTo(scrollX, 0);//滚动条
				setIndicator(finalLeft);//设置左边距离
			}

			@Override
			public void onPageSelected(int i) {
				setSelHeadTv(i);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

	}

	private void setIndicator(int left) {
		// The indicator's parent must be a FrameLayout, or this cast fails.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mViewIndicator.getLayoutParams();
		params.leftMargin = left;
		mViewIndicator.setLayoutParams(params);
	}

	private void getFragList() {
		mListFrag.clear();
		for (int i = 0; i < mListHeadTab.size(); i++) {
			// Each fragment gets its tab's id, so fragment order follows mListHeadTab.
			mListFrag.add(OrderListFragment.newInstance(mListHeadTab.get(i).id));
		}
	}

	private void initHeadView() {
		mLlHead.removeAllViews();
		mListHeadViews.clear();
		for (int i = 0; i < mListHeadTab.size(); i++) {
			TextView tv = getHeadItem(i, mListHeadTab.get(i).title);
			mLlHead.addView(tv);
			mListHeadViews.add(tv);
		}
	}

	private TextView getHeadItem(int index, String title) {

		TextView tv = new TextView(this);
		tv.setText(title);
		tv.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The 18dp side padding widens each tab beyond its text. The resulting measured widths
		// feed the indicator math.
		int padding = ViewUtils.dip2px(this, 18);
		int paddingV = ViewUtils.dip2px(this, 3);
		tv.setPadding(padding, paddingV, padding, 0);
		tv.setLayoutParams(params);

		// index is captured per tab, so a tap moves the pager to that tab's page. The header then
		// recolors through onPageSelected.
		tv.setOnClickListener(view -> {
			mViewPager.setCurrentItem(index);
		});

		return tv;
	}

	/**
	 * Resets every tab to 14sp and the unselected color, and gives only curIndex the highlight
	 * color. An out-of-range index leaves every tab unselected.
	 */
	private void setSelHeadTv(int curIndex) {
		for (int i = 0; i < mListHeadViews.size(); i++) {
			int color = Color.parseColor("#999999");
			if (curIndex == i) {
				color = Color.parseColor("#C22A2A");
			}

			mListHeadViews.get(i).setTextColor(color);
			mListHeadViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}

	}

	/**
	 * Passes the fragment list to AbsFragmentAdapter and adds nothing of its own.
	 */
	public class XAdapter extends AbsFragmentAdapter {

		public XAdapter(FragmentManager fm, List<Fragment> listFrag) {
			super(fm, listFrag);
		}
	}


}
