/*
 * Loads the home page component list and drives the view to build and fill one section per
 * component. getHomeMall hands the response first to onGetComListSuccess, then to handDatas, which
 * either keeps the existing views or resets and rebuilds them. refreshData then binds each
 * component to the view holder at the same index, and components whose holder slot is null are
 * routed by area code to dedicated view setters.
 */
package com.mivano.module_baibeibase_biz.presenter.home;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IHomeApi;
import com.mivano.module_baibeibase.model.ResHomeModel;
import com.mivano.module_baibeibase.model.ResHomeViewComponentItemModel;
import com.mivano.module_baibeibase_biz.ui.helper.HomeViewHelper;
import com.mivano.module_base.utils.Logger;

import java.util.List;

public class HomePresenterImpl extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    protected IHomeApi mMallApi;

    public HomePresenterImpl(HomeContract.View view) {
        super(view);
        mMallApi = BramerelApi.getInstance().getHomeApi();
    }

    @Override
    public void start() {
        getHomeMall();
    }

    @Override
    public void getHomeMall() {
        createObservable(mMallApi.getHomeMall())
                .subscribe(new BramerelApiDefaultObserver<ResHomeModel, HomeContract.View>(
                        mView
                ) {
                    @Override
                    protected void accept(@NonNull HomeContract.View comContractView, ResHomeModel comModel) {
                        comContractView.onGetComListSuccess(comModel);
                        handDatas(comModel);
                    }

                    @Override
                    protected void onError(@NonNull HomeContract.View comContractView, String errorMsg) {
                        comContractView.onGetComListFailed(errorMsg);
                    }
                });
    }

    private void handDatas(ResHomeModel comModel) {
        // With the refresh flag set and refreshLayout returning false, the existing views are only
        // rebound. Otherwise the layout is reset, and if refreshLayout then returns false one view
        // is added per model in list order, so holders line up with models by index.
        if (comModel.refreshLayout && !mView.refreshLayout(comModel.list)){
            refreshData(comModel.list);
        } else {
            mView.resetLayout();
            if (!mView.refreshLayout(comModel.list)) {
                for (int i = 0; i < comModel.list.size(); i++) {
                    mView.addViewByType(comModel.list.get(i));
                }
            }
            refreshData(comModel.list);
        }
    }

    private void refreshData(List<ResHomeViewComponentItemModel> list) {
        List<HomeViewHelper.HomeBaseViewHolder> views = mView.getAllViewsByType();
        Logger.i("view", "3.设置数据  list.size = " + list.size() + ";views.size = " + views.size());

        // Only the shorter list is walked: with 3 holders and 5 models, models 3 and 4 receive no
        // data.
        int size = Math.min(views.size(), list.size());
        for (int i = 0;i < size; i++) {
            HomeViewHelper.HomeBaseViewHolder vh = views.get(i);

            Logger.i("view", "3.1内部循环设置数据 i = " + i + ";vh = " + vh);
            // A null holder means the component has no holder in the list, so it is handed to the
            // area-code setters instead.
            if (vh == null) {
                refreshDataForOther(list.get(i));
            } else {
                Logger.i("view", "3.2 内部循环设置数据 i = " + i + ";222vh.itemView.toString() = " + vh.itemView.toString());
                vh.bindViewHolder(list.get(i));
            }
        }
        Logger.w("view", "4.设置数据完成");
    }

    private void refreshDataForOther(ResHomeViewComponentItemModel model) {
        if (mView == null) return ;

        String areaCode = model.areaCode;
        // Area codes other than "logo" and "product" match no case and are ignored.
        switch (areaCode) {
            case "logo":
                mView.setSearchLayout(model);
                break;
            case "product":
                mView.setProductListLayout(model);
                break;
        }

    }

}
