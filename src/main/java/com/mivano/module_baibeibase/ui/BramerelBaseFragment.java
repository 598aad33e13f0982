/*
 * Base fragment that runs initDataInner and then starts the presenter, and destroys the presenter
 * on destroy. For opted-in fragments it reports analytics page start and end. Inside a pager,
 * visibility changes from setUserVisibleHint drive those reports; outside one, onResume and
 * onPause do. setData reloads by rerunning the init path.
 */
package com.mivano.module_baibeibase.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;
import com.mivano.module_base.base.AbsBaseFragment;
import com.mivano.module_base.utils.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类
 */
public abstract class BramerelBaseFragment extends AbsBaseFragment implements IAppPresenterView, IFragUpdate {

    /**
     * 统计打点使用的页面标题，优先取所在Activity的标题，否则使用类名
     *
     * @return
     */
    protected String getTitleForStatistic() {
        if (getActivity() != null && getActivity().getTitle() != null) {
            return getActivity().getTitle().toString();
        }
        return getClass().getSimpleName();
    }

    /**
     * 是否是需要友盟数据统计的Fragment,默认为false
     *
     * @return
     */
    protected boolean isStatisticFrag() {
        return false;
    }

    protected abstract void initDataInner(@Nullable Bundle savedInstanceState);

    @Override
    protected void initSubData(@Nullable Bundle savedInstanceState) {
        initDataInner(savedInstanceState);
        requestData();
    }

    protected void requestData() {
        if (getAppPresenter() != null) {
            getAppPresenter().start();
        }
    }

    @Nullable
    public IAppPresenter getAppPresenter() {
        return null;
    }

    //是否嵌套在ViewPager里面（setUserVisibleHint被调用过）
    protected boolean parentHasViewPage;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any call here marks the fragment as hosted by a pager, which makes onResume and onPause
        // check visibility first.
        parentHasViewPage = true;
        // Reports only once the view is built and the fragment is in its lifecycle, so hints that
        // arrive before creation send nothing.
        if (isViewInit && isInLifecycle()) {
            if (isVisibleToUser && isStatisticFrag()) {
                MobclickAgent.onPageStart(getTitleForStatistic());
            } else if (isStatisticFrag()) {
                MobclickAgent.onPageEnd(getTitleForStatistic());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStatisticFrag() && hasViewPageAndVisibleToUesr()) {
            MobclickAgent.onPageStart(getTitleForStatistic());
        }
    }

    @Override
    public void onPause() {
        if (isStatisticFrag() && hasViewPageAndVisibleToUesr()) {
            MobclickAgent.onPageEnd(getTitleForStatistic());
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.i("view","onDestroyView = " + getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        Logger.i("view","onDestroy = " + getClass().getSimpleName());
        if (getAppPresenter() != null) {
            getAppPresenter().destroy();
        }
        super.onDestroy();
    }

    private boolean hasViewPageAndVisibleToUesr(){
        // True when no pager is involved, or when the fragment is in its lifecycle and visible.
        // For example, a hidden pager page returns false, so its onResume sends no page start.
        return (!parentHasViewPage || (isInLifecycle() && isVisibleToUser));
    }

    @Override
    public void setData(Object bean) {
        if(isInLifecycle()){
            // Passes null as the saved state, so initDataInner must cope with null, and
            // requestData starts the presenter again.
            initSubData(null);
        }
    }
}
