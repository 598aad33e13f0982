/*
 * Category page with first-level categories in a vertical list on the left and, on the right, a
 * three-column grid filled page by page for the selected one. CategoryOnePresenterImpl, returned
 * from getAppPresenter, delivers the first-level list. Selecting a category resets the grid and
 * starts CategoryTwoListPresenterImpl, which can read the choice through getCategoryOneId and
 * getCategoryOneType. mHasMore gates paging: it turns true when a page arrives and false when a
 * load is requested, the data ends, the result is empty or login has expired.
 */
package com.mivano.baibeishiyimall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResCategoryItemOneModel;
import com.mivano.module_baibeibase.model.ResCategoryItemTwoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase_biz.presenter.category.CategoryOneContract;
import com.mivano.module_baibeibase_biz.presenter.category.CategoryOnePresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.category.CategoryTwoContract;
import com.mivano.module_baibeibase_biz.presenter.category.CategoryTwoListPresenterImpl;

import java.util.ArrayList;
import java.util.List;

// 分类：左边一级分类，右边所选一级分类下的二级分类（或叶子分类下的产品）
public class CategoryFragment extends BramerelBaseFragment implements CategoryOneContract.View, CategoryTwoContract.View {

    RecyclerView mRvOne;
    RecyclerView mRvTwo;
    TextView mTvEmpty;

    List<ResCategoryItemOneModel> mListOne = new ArrayList<>();
    List<ResCategoryItemTwoModel> mListTwo = new ArrayList<>();
    ResCategoryItemOneModel mSelOne;

    CategoryOneContract.Presenter mPresenterOne;
    CategoryTwoContract.Presenter mPresenterTwo;
    /**
     * A page came back, so scrolling to the bottom may ask for the next one.
     */
    boolean mHasMore;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Created on first request and then reused, so repeated calls return the same presenter.
        if (mPresenterOne == null) {
            mPresenterOne = new CategoryOnePresenterImpl(this);
        }
        return mPresenterOne;
    }

    @Override
    protected int getContextView() {
        return R.layout.fm_category;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // getView() only returns the root once the fragment's view exists; called earlier it is
        // null and the lookups below throw.
        View root = getView();
        mRvOne = root.findViewById(R.id.rv_category_one);
        mRvTwo = root.findViewById(R.id.rv_category_two);
        mTvEmpty = root.findViewById(R.id.tv_empty);

        mRvOne.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvOne.setAdapter(new OneAdapter());
        mRvTwo.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRvTwo.setAdapter(new TwoAdapter());
        mRvTwo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 滑到底部加载下一页
                if (dy > 0 && mHasMore && !recyclerView.canScrollVertically(1) && mPresenterTwo != null) {
                    // Clearing the flag before loadMore stops the repeated scroll callbacks at the
                    // bottom from sending a second request while one is pending; onLoadData sets
                    // it again.
                    mHasMore = false;
                    mPresenterTwo.loadMore();
                }
            }
        });
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
    }

    private void selectOne(ResCategoryItemOneModel model) {
        for (ResCategoryItemOneModel item : mListOne) {
            // Marks only the chosen item as selected, compared by identity, so OneAdapter
            // highlights exactly one row.
            item.hasSel = item == model;
        }
        mSelOne = model;
        // Paging stays closed until the new category's first page arrives, so a scroll on the old
        // grid cannot ask for more.
        mHasMore = false;
        mRvOne.getAdapter().notifyDataSetChanged();
        mListTwo.clear();
        mRvTwo.getAdapter().notifyDataSetChanged();
        mTvEmpty.setVisibility(View.GONE);
        // mSelOne is assigned before start(), so getCategoryOneId and getCategoryOneType already
        // answer for the new selection.
        if (mPresenterTwo == null) {
            mPresenterTwo = new CategoryTwoListPresenterImpl(this);
        }
        mPresenterTwo.start();
    }

    private void onClickTwo(ResCategoryItemTwoModel model) {
        // A product opens its detail page; any other item opens the product list for its id.
        if (model.isProduct()) {
            AppRouter.routeToMallProductDetial(mActivity, model.id);
        } else {
            AppRouter.routeToMallProductList(mActivity, model.id);
        }
    }

    private void showEmpty(String msg) {
        mTvEmpty.setText(msg);
        // The message shows only while the grid is empty; with rows already listed, a failure
        // leaves the text hidden.
        mTvEmpty.setVisibility(mListTwo.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetCategoryOneListSuccess(List<ResCategoryItemOneModel> models) {
        mListOne.clear();
        mListOne.addAll(models);
        // get(0) needs a non-empty list; the left list itself is refreshed inside selectOne.
        selectOne(mListOne.get(0));
    }

    @Override
    public void onGetCategoryOneListEmpty() {
        mListOne.clear();
        mRvOne.getAdapter().notifyDataSetChanged();
        showEmpty("暂无分类");
    }

    @Override
    public void onGetCategoryOneListFailed(String msg) {
        // On failure the left list keeps whatever it held before.
        showEmpty(msg);
    }

    /**
     * "1"（叶子分类）时右边列出该分类的产品，否则列出二级分类
     */
    @Override
    public String getCategoryOneType() {
        // Null until a category has been selected, as is getCategoryOneId.
        return mSelOne == null ? null : mSelOne.end;
    }

    @Override
    public String getCategoryOneId() {
        return mSelOne == null ? null : mSelOne.id;
    }

    @Override
    public void onLoadData(List<ResCategoryItemTwoModel> data) {
        // 分页器每次给出从第一页起已加载的全部数据
        mListTwo.clear();
        mListTwo.addAll(data);
        // Each delivered page reopens paging; onNoMoreData closes it once the end is reached.
        mHasMore = true;
        mRvTwo.getAdapter().notifyDataSetChanged();
        mTvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onEmptyData(String msg) {
        // The grid is emptied before showEmpty, so its empty check passes and the message always
        // appears here.
        mHasMore = false;
        mListTwo.clear();
        mRvTwo.getAdapter().notifyDataSetChanged();
        showEmpty(msg);
    }

    @Override
    public void onNoMoreData() {
        mHasMore = false;
    }

    @Override
    public void onLoginExpired() {
        // Paging stops after an expired login, while the rows already shown stay.
        mHasMore = false;
        Toast.makeText(mActivity, "登录已过期，请重新登录", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if no category was ever selected, as the presenter is only created in selectOne.
        if (mPresenterTwo != null) {
            mPresenterTwo.destroy();
        }
    }

    @Override
    public boolean onHandleBack(String tag) {
        return false;
    }

    class OneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_one, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ResCategoryItemOneModel model = mListOne.get(position);
            // The row layout's root must be a TextView, since itemView is cast to it.
            TextView tvName = (TextView) holder.itemView;
            tvName.setText(model.title);
            tvName.setSelected(model.hasSel);
            tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), model.hasSel ? R.color.colorPrimary : R.color.color_tab_normal));
            // Unselected rows get color 0, fully transparent, so the list background shows
            // through.
            tvName.setBackgroundColor(model.hasSel ? ContextCompat.getColor(tvName.getContext(), R.color.color_white) : 0);
            holder.itemView.setOnClickListener(v -> {
                // Tapping the row that is already selected does nothing, so the grid is not
                // reloaded.
                if (model != mSelOne) {
                    selectOne(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mListOne.size();
        }
    }

    class TwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_two, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ResCategoryItemTwoModel model = mListTwo.get(position);
            ImageView ivIcon = holder.itemView.findViewById(R.id.iv_icon);
            TextView tvName = holder.itemView.findViewById(R.id.tv_name);
            tvName.setText(model.title);
            AppGlideModule.displayImg(model.img, ivIcon);
            // Rebound on each bind so a recycled cell opens the item it now shows.
            holder.itemView.setOnClickListener(v -> onClickTwo(model));
        }

        @Override
        public int getItemCount() {
            return mListTwo.size();
        }
    }
}
