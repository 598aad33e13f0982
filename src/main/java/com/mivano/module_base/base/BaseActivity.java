package com.mivano.module_base.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mivano.module_base.utils.StatusBarUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类
 * <p>
 * onCreate runs, in this order: screen size, density compat (isNeedToCompat), title from
 * Intent.EXTRA_TITLE, setContentView(getContextView()), ButterKnife binding, status bar
 * (getStatusBarMode / getColorForStateBar / isDarkForStateBarText), initView, initDataSub.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 屏幕宽高（px）
     */
    public int mScreenWidth;
    public int mScreenHeight;
    /**
     * 未适配前的屏幕密度，用于需要恢复系统密度的页面. Read from the system resources, which the
     * compat never changes.
     */
    protected float mNoCompatDensity;
    protected float mNoCompatScaleDensity;
    /**
     * 页面标题：taken from the Intent.EXTRA_TITLE extra when the caller passes one
     */
    protected String mTitle;
    protected FragmentManager mFragmentManager;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();

        DisplayMetrics systemMetrics = Resources.getSystem().getDisplayMetrics();
        mNoCompatDensity = systemMetrics.density;
        mNoCompatScaleDensity = systemMetrics.scaledDensity;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;

        // Must run before the layout is inflated, so that dp sizes use the compat density.
        if (isNeedToCompat()) {
            compatDensity();
        }

        Intent intent = getIntent();
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(Intent.EXTRA_TITLE))) {
            mTitle = intent.getStringExtra(Intent.EXTRA_TITLE);
            setTitle(mTitle);
        }

        int layoutId = getContextView();
        if (layoutId != 0) {
            setContentView(layoutId);
            mUnbinder = ButterKnife.bind(this);
        }
        initStatusBar();
        initView(savedInstanceState);
        initDataSub(savedInstanceState);
    }

    /**
     * 页面布局id
     */
    @LayoutRes
    protected abstract int getContextView();

    /**
     * 初始化视图，在布局绑定之后调用
     */
    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * 初始化数据，在initView之后调用
     */
    protected void initDataSub(@Nullable Bundle savedInstanceState) {
    }

    public Context getContext() {
        return this;
    }

    /* ************************************* 状态栏 ************************************* */

    /**
     * 状态栏模式：StatusBarUtils.MODE_NORMAL（着色状态栏）或 MODE_FULLSCREEN_WITH_BAR（内容延伸到透明状态栏下）
     */
    public String getStatusBarMode() {
        return StatusBarUtils.MODE_NORMAL;
    }

    /**
     * 当前页面的状态栏颜色，默认为 getColorForStateBarDefault()
     */
    public int getColorForStateBar() {
        return getColorForStateBarDefault();
    }

    /**
     * 全局默认的状态栏颜色
     */
    public int getColorForStateBarDefault() {
        return Color.BLACK;
    }

    /**
     * 状态栏文字、图标是否为深色
     */
    public boolean isDarkForStateBarText() {
        return false;
    }

    /**
     * 按模式设置状态栏；null 表示使用页面自己的模式. Fragments call this when they become visible.
     */
    public void applyStatusBarMode(@Nullable String mode) {
        StatusBarUtils.setStatusBarMode(this, mode == null ? getStatusBarMode() : mode,
                getColorForStateBar(), isDarkForStateBarText());
    }

    protected void initStatusBar() {
        applyStatusBarMode(null);
    }

    /* ************************************* 屏幕适配 ************************************* */

    /**
     * 是否做屏幕密度适配. Pages that return false may restore the system density themselves with
     * mNoCompatDensity and mNoCompatScaleDensity.
     */
    protected boolean isNeedToCompat() {
        return true;
    }

    /**
     * 适配的设计稿尺寸（dp）：宽度或高度，见 isCompatWidth()
     */
    protected float getCompatSize() {
        return 360;
    }

    /**
     * true: 按宽度适配；false: 按高度适配
     */
    protected boolean isCompatWidth() {
        return true;
    }

    /**
     * Sets the density of the application and of this activity so that getCompatSize() dp spans
     * the screen's width (or height). The font scale the user chose is kept.
     */
    private void compatDensity() {
        float size = getCompatSize();
        if (size <= 0 || mNoCompatDensity <= 0) {
            return;
        }
        DisplayMetrics appMetrics = getApplication().getResources().getDisplayMetrics();
        int pixels = isCompatWidth() ? appMetrics.widthPixels : appMetrics.heightPixels;
        if (pixels <= 0) {
            return;
        }
        float targetDensity = pixels / size;
        float targetScaledDensity = targetDensity * (mNoCompatScaleDensity / mNoCompatDensity);
        int targetDensityDpi = (int) (160 * targetDensity);

        appMetrics.density = targetDensity;
        appMetrics.scaledDensity = targetScaledDensity;
        appMetrics.densityDpi = targetDensityDpi;

        DisplayMetrics activityMetrics = getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetScaledDensity;
        activityMetrics.densityDpi = targetDensityDpi;
    }

    /* ************************************* 返回键 ************************************* */

    /**
     * The back key goes first to the visible AbsBaseFragments (children before their parent);
     * the first whose onHandleBack returns true consumes it.
     */
    @Override
    public void onBackPressed() {
        if (dispatchHandleBack(mFragmentManager)) {
            return;
        }
        super.onBackPressed();
    }

    private boolean dispatchHandleBack(FragmentManager fm) {
        if (fm == null) {
            return false;
        }
        for (Fragment fragment : fm.getFragments()) {
            if (fragment == null || !fragment.isAdded() || !fragment.isVisible()
                    || !fragment.getUserVisibleHint()) {
                continue;
            }
            if (dispatchHandleBack(fragment.getChildFragmentManager())) {
                return true;
            }
            if (fragment instanceof AbsBaseFragment
                    && ((AbsBaseFragment) fragment).onHandleBack(fragment.getTag())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
