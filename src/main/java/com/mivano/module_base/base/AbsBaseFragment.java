package com.mivano.module_base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类
 * <p>
 * The view is inflated from getContextView() and bound with ButterKnife; then initView and
 * initSubData run. Visibility follows setUserVisibleHint (a ViewPager page) and is true for a
 * fragment outside a pager:
 * <ul>
 * <li>onLazyLoad: once per created view, the first time the fragment is visible;</li>
 * <li>onResumeUnique: when the fragment is resumed and visible (on resume, or when its pager page
 * is selected while resumed);</li>
 * <li>onPausePrepareInner: the matching call when it pauses or its page is left.</li>
 * </ul>
 */
public abstract class AbsBaseFragment extends Fragment {
    /**
     * 所在的Activity, set on attach when the host is a BaseActivity
     */
    protected BaseActivity mActivity;
    /**
     * 视图是否已经初始化（initView已执行，且视图未销毁）
     */
    protected boolean isViewInit;
    /**
     * 是否对用户可见，由setUserVisibleHint更新
     */
    protected boolean isVisibleToUser = true;

    private boolean isLazyLoaded;
    private Unbinder mUnbinder;

    @LayoutRes
    protected abstract int getContextView();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initSubData(@Nullable Bundle savedInstanceState);

    /**
     * 返回键处理
     *
     * @param tag the fragment's tag
     * @return true when the fragment consumed the back key
     */
    public abstract boolean onHandleBack(String tag);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getContextView();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(layoutId, container, false);
        // The binding of an earlier view of this fragment goes before the new one is made.
        unbind();
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        isViewInit = true;
        initSubData(savedInstanceState);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean changed = this.isVisibleToUser != isVisibleToUser;
        this.isVisibleToUser = isVisibleToUser;
        if (!changed || !isViewInit) {
            return;
        }
        if (isVisibleToUser) {
            lazyLoad();
            if (isResumed()) {
                onResumeUnique();
            }
        } else if (isResumed()) {
            onPausePrepareInner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            onResumeUnique();
        }
    }

    @Override
    public void onPause() {
        if (isVisibleToUser) {
            onPausePrepareInner();
        }
        super.onPause();
    }

    /**
     * The bound views stay until the fragment itself goes: a pager page whose view was destroyed
     * lives on (and may still get answers and events) until its view is created again.
     */
    @Override
    public void onDestroyView() {
        isViewInit = false;
        isLazyLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbind();
    }

    private void unbind() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void lazyLoad() {
        if (!isLazyLoaded) {
            isLazyLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * 懒加载：视图创建后第一次对用户可见时调用
     */
    public void onLazyLoad() {
    }

    /**
     * 页面可见且处于resume状态. Applies this fragment's status bar mode to the activity when it
     * has one and isEnableForSetSatusBar() allows it.
     */
    public void onResumeUnique() {
        String mode = getStatusBarMode();
        if (mode != null && isEnableForSetSatusBar() && mActivity != null) {
            mActivity.applyStatusBarMode(mode);
        }
    }

    /**
     * 页面即将不可见（pause或切换到其他页）
     */
    public void onPausePrepareInner() {
    }

    /**
     * 页面的状态栏模式，null 表示沿用Activity的设置。See StatusBarUtils for the modes.
     */
    public String getStatusBarMode() {
        return null;
    }

    /**
     * 是否允许本页面设置状态栏（嵌套在其他Fragment里的页面返回false）
     */
    protected boolean isEnableForSetSatusBar() {
        return true;
    }

    /**
     * 是否处于可操作的生命周期：attached, not being removed, view created and the activity not
     * finishing.
     */
    public boolean isInLifecycle() {
        FragmentActivity activity = getActivity();
        return isViewInit && isAdded() && !isDetached() && !isRemoving()
                && activity != null && !activity.isFinishing();
    }
}
