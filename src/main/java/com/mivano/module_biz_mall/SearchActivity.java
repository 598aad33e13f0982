/*
 * A product search screen in which one text field drives four views: hot-word tags, history tags,
 * a suggestion list that refreshes while typing, and a two-column result grid with pull-to-refresh
 * and load-more. Each text change clears the suggestions and asks the presenter for new ones.
 * Picking a term by the keyboard search action, a tag or a suggestion goes through clickKeyWord,
 * which opens the result panel, asks the presenter for results and moves the term to the front of
 * history. Answers come back through the SearchContract.View callbacks, and history is loaded from
 * IAppConfig in initDataInner and written back on pause or clear.
 */
package com.mivano.module_biz_mall;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.config.IAppConfig;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.presenter.category.SearchContract;
import com.mivano.module_baibeibase_biz.presenter.category.SearchPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.adapter.ProductListAdapter;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_base.utils.SharedPreferencesProxy;
import com.mivano.module_biz_mall.adapter.SearchKeyWordsAdapter;
import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.listview.LoadMoreAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mall/search")
public class SearchActivity extends BramerelBaseActivity implements
    LoadMoreAdapter.OnLoadListener, SearchContract.View {

  @BindView(R2.id.cl_main)
  ConstraintLayout mClMain;
  @BindView(R2.id.et_search)
  ClearEditText mEtKeyWord;
  //热词模块
  @BindView(R2.id.cl_search_hot)
  ConstraintLayout mClSearchHot;
  @BindView(R2.id.tfl_search_hot)
  TagFlowLayout mFlowLayoutHot;
  //历史搜索
  @BindView(R2.id.cl_search_history)
  ConstraintLayout mClSearchHistory;
  @BindView(R2.id.tfl_search_history)
  TagFlowLayout mFlowLayoutHistory;
  @BindView(R2.id.iv_clean)
  ImageView mIvClean;
  //搜索提示关键字和结果
  @BindView(R2.id.rv_key_word)
  RecyclerView mRvKeyWord;
  @BindView(R2.id.fl_search_result)
  FrameLayout mFlSearchResult;
  @BindView(R2.id.srl)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R2.id.rv)
  RecyclerView mRvResult;
  @BindView(R2.id.fl_empty_all)
  FrameLayout mFlEmpty;

  /**
   * Set in initDataInner; onPause and onClickClean dereference it, so they assume initDataInner
   * has already run.
   */
  IAppConfig mAppConfig;
  /**
   * Created lazily by getAppPresenter; the listeners below call mPresenter directly and so rely on
   * it existing before they fire.
   */
  SearchContract.Presenter mPresenter;

  TagAdapter mTagAdapterHot;
  TagAdapter mTagAdapterHistory;
  SearchKeyWordsAdapter mAdapterKeyWord;
  ProductListAdapter mAdapterResult;

  /**
   * These four lists are the adapters' backing stores, so the code changes them in place with
   * clear/add/remove and then notifies, rather than assigning new lists.
   */
  List<String> mListSearchHot = new ArrayList<>();
  List<String> mListSearchHistory = new ArrayList<>();
  List<ResProductModel> mListDataResult = new ArrayList<>();
  List<String> mListDataKeyWord = new ArrayList<>();

  String mSearchKwForProduct;
  private LoadMoreAdapter mLoadMoreAdapter;

  @Override
  public int getColorForStateBar() {
    return Color.parseColor("#ECECEC");
  }

  @Override
  protected int getContextView() {
    return R.layout.activity_search;
  }

  @Nullable
  @Override
  public IAppPresenter getAppPresenter() {
    // Lazy creation means repeated calls return the same presenter instance.
    if (mPresenter == null) {
      mPresenter = new SearchPresenterImpl(this);
    }
    return mPresenter;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    initViewForSearchHot();
    initViewForSearchHistory();
    initViewForSearchResult();
    initViewForKeyWordRv();

    mEtKeyWord.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // An empty field hides the suggestion list and sends no request, so clearing the text
        // never triggers a lookup.
        if (TextUtils.isEmpty(s.toString())) {
          mRvKeyWord.setVisibility(View.GONE);
        } else {
          mRvKeyWord.setVisibility(View.VISIBLE);
          // The adapter is notified of the cleared list here; new suggestions appear when
          // onGetKeyWordsSuccess or onGetKeyWordsEmpty arrives.
          mListDataKeyWord.clear();
          mAdapterKeyWord.notifyDataSetChanged();
          mPresenter.getKeyWords();
        }
      }
    });
    mEtKeyWord.setOnFocusChangeListener((v, hasFocus) -> {
      // Focusing the field while results are showing reuses the back logic to close the result
      // panel and reopen the keyboard. The clear icon then depends only on whether text is
      // present.
      if (hasFocus && mFlSearchResult.getVisibility() == View.VISIBLE) {
        //请求焦点，并且搜索结果页面显示，则隐藏结果页
        onBackPressed();
        mEtKeyWord.setClearIconVisible(mEtKeyWord.getText().length() > 0);
      } else {
        mEtKeyWord.setClearIconVisible(hasFocus && mEtKeyWord.getText().length() > 0);
      }
    });
    mEtKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. An empty keyword shows a toast and consumes the
        // action by returning true, while a real search still returns false and leaves the action
        // unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String keyword = mEtKeyWord.getText().toString();
          if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(SearchActivity.this, "请输入商品名称",
                Toast.LENGTH_SHORT).show();
            return true;
          }
          clickKeyWord(keyword);
        }
        return false;
      }
    });
  }

  private void initViewForSearchHot() {
    // Each tag view captures its position when it is built. notifyDataChanged rebuilds all tag
    // views after a removal, so later clicks use fresh indices.
    mTagAdapterHot = new TagAdapter<String>(mListSearchHot) {

      @Override
      public View getView(FlowLayout parent, final int position, String t) {
        View view = LayoutInflater.from(SearchActivity.this).inflate(
            R.layout.item_search_history, mFlowLayoutHot, false);
        TextView tv = view.findViewById(R.id.tv);
        ImageView iv = view.findViewById(R.id.iv_clean);
        tv.setText(t);
        tv.setOnClickListener(v -> {
          String keyWord = mListSearchHot.get(position);
          clickKeyWord(keyWord);
        });
        iv.setOnClickListener(v -> {
          // Removes by index; with ["a","b","c"], tapping the icon on "b" leaves ["a","c"].
          mListSearchHot.remove(position);
          notifyDataChanged();
        });
        return view;
      }
    };
    mFlowLayoutHot.setAdapter(mTagAdapterHot);
  }

  private void initViewForSearchHistory() {
    mTagAdapterHistory = new TagAdapter<String>(mListSearchHistory) {

      @Override
      public View getView(FlowLayout parent, final int position, String t) {
        View view = LayoutInflater.from(SearchActivity.this).inflate(
            R.layout.item_search_history, mFlowLayoutHistory, false);
        final TextView tv = view.findViewById(R.id.tv);
        ImageView iv = view.findViewById(R.id.iv_clean);
        tv.setText(t);
        // A long press toggles the delete icon, using the view tag "1"/"0" as its state. A fresh
        // view has no tag, so the first long press shows the icon. Returning true consumes the long
        // click.
        tv.setOnLongClickListener(v -> {
          String tag = (String) iv.getTag();
          String newTag = "1".equals(tag)? "0":"1";
          iv.setTag(newTag);
          iv.setVisibility("1".equals(newTag)? View.VISIBLE:View.GONE);
          return true;
        });
        tv.setOnClickListener(v -> {
          String keyWord = mListSearchHistory.get(position);
          clickKeyWord(keyWord);
        });
        iv.setOnClickListener(v -> {
          mListSearchHistory.remove(position);
          notifyDataChanged();
        });
        return view;
      }
    };
    mFlowLayoutHistory.setAdapter(mTagAdapterHistory);
  }

  private void initViewForKeyWordRv() {
    mAdapterKeyWord = new SearchKeyWordsAdapter(mListDataKeyWord);
    mAdapterKeyWord.setType(SearchKeyWordsAdapter.TYPE_FILL);
    mAdapterKeyWord.setAdapterItemClickListener((viewType, position, dataT) -> {
      // Type 0 searches (clickKeyWord records history). Type 1 only fills the field and puts the
      // cursor at the end, with no search.
      if (viewType == 0) {
        clickKeyWord(dataT);
      } else if (viewType==1) {
        mEtKeyWord.setText(dataT);
        mEtKeyWord.setSelection(dataT.length());
      }
    });
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false);
    mRvKeyWord.setLayoutManager(linearLayoutManager);
    mRvKeyWord.setAdapter(mAdapterKeyWord);
  }

  private void initViewForSearchResult() {
    // The grid's adapter is the LoadMoreAdapter wrapper, while the product data itself lives in
    // mAdapterResult.
    mAdapterResult = new ProductListAdapter(mListDataResult);
    mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapterResult);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(SearchActivity.this,
        2);
    mRvResult.setLayoutManager(gridLayoutManager);
    mRvResult.setAdapter(mLoadMoreAdapter);
    mLoadMoreAdapter.setOnLoadListener(this);
    mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    // Pull-to-refresh repeats the current search. hideRefreshLayout in the result callbacks stops
    // the spinner.
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getSearchResult();
      }
    });
  }

  @Override
  protected void initDataInner(@Nullable Bundle savedInstanceState) {
    // The proxy gives typed access to stored settings; search history is the only value this
    // screen reads or writes through it.
    mAppConfig = SharedPreferencesProxy.getInstance().create(IAppConfig.class);

    mListSearchHistory.clear();
    // getSearchHistory is called twice, and a null result leaves the in-memory history empty.
    if (mAppConfig.getSearchHistory() != null) {
      mListSearchHistory.addAll(mAppConfig.getSearchHistory());
    }
    // Notified explicitly because the tag adapter was built over this list before the stored
    // history was copied in.
    mTagAdapterHistory.notifyDataChanged();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Every pause saves the current list, including reorders made by updateSearchHistory, which
    // never saves on its own.
    mAppConfig.setSearchHistory(mListSearchHistory);
  }

  @OnClick({R2.id.iv_clean})
  public void onClickClean() {
    // Clearing empties both the in-memory list and the stored copy at once, so the history does
    // not return before the next pause.
    mListSearchHistory.clear();
    mTagAdapterHistory.notifyDataChanged();
    mAppConfig.setSearchHistory(mListSearchHistory);
  }

  @Override
  public void onNoMoreData() {
    // The load-more footer is hidden once the presenter reports the end of the data, and
    // showLoadMore in onLoadData brings it back.
    hideRefreshLayout();
    mLoadMoreAdapter.hideLoadMoreView();
  }

  @Override
  public void onEmptyData(String msg) {
    // An empty result swaps the grid for the empty-state frame.
    mFlEmpty.setVisibility(View.VISIBLE);
    mRvResult.setVisibility(View.GONE);
    hideRefreshLayout();
  }

  @Override
  public void onLoadData(List<ResProductModel> listData) {
    mFlEmpty.setVisibility(View.GONE);
    mRvResult.setVisibility(View.VISIBLE);
    // The product adapter receives the new list, and the footer is re-shown so scrolling can
    // request the next page.
    mAdapterResult.setDatas(listData);
    hideRefreshLayout();
    mLoadMoreAdapter.showLoadMore();
  }

  @Override
  public void onLoginExpired() {
    // The refresh spinner is stopped before the login dialog so it does not keep spinning behind
    // it.
    hideRefreshLayout();
    DialogShowBizHelper.showLoginDailog(this);
  }

  @Override
  public void onRetry() {
    //do nothing
  }

  @Override
  public void onLoadMore() {
    mPresenter.loadMore();
  }

  public void hideRefreshLayout() {
    // Only calls setRefreshing(false) when a refresh is active, so callers can use it after any
    // result.
    if (mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  private void clickKeyWord(String keyWord) {
    // Order matters here. The keyboard is hidden and the main layout made focusable in touch mode
    // so clearFocus has somewhere to move focus. setText then fires afterTextChanged, which for a
    // non-empty term shows the suggestion list and requests suggestions again.
    InputMethodManagerUtils.hideSoftInput(SearchActivity.this);
    mClMain.setFocusableInTouchMode(true);
    mEtKeyWord.clearFocus();
    mEtKeyWord.setText(keyWord);
    // Puts the cursor at the end: "shoe" gives selection 4, and an empty term gives 0.
    mEtKeyWord.setSelection(TextUtils.isEmpty(keyWord) ? 0 : keyWord.length());
    mFlSearchResult.setVisibility(View.VISIBLE);

    this.mSearchKwForProduct = keyWord;
    mPresenter.getSearchResult();
    // Every search (keyboard, hot word, history, suggestion) is recorded here.
    updateSearchHistory(keyWord);
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open result panel, returning focus, cursor and keyboard to the field;
    // only when no results are shown does it leave the screen.
    if (mFlSearchResult.getVisibility() == View.VISIBLE) {
      mEtKeyWord.requestFocus();
      mEtKeyWord.setCursorVisible(true);
      mFlSearchResult.setVisibility(View.GONE);
      InputMethodManagerUtils.showSoftInput(SearchActivity.this, mEtKeyWord);
    } else {
      super.onBackPressed();
    }
  }

  private void updateSearchHistory(String keyWord) {
    // Moves the term to the front without duplicates and keeps at most five entries. With
    // [a,b,c,d,e], "c" gives [c,a,b,d,e] and "f" gives [f,a,b,c,d,e], trimmed to [f,a,b,c,d].
    int index = mListSearchHistory.indexOf(keyWord);
    if (index != -1) {
      mListSearchHistory.remove(index);
    }
    mListSearchHistory.add(0, keyWord);
    while (mListSearchHistory.size() > 5) {
      mListSearchHistory.remove(5);
    }
    mTagAdapterHistory.notifyDataChanged();
  }

  @Override
  public String getKeyWord() {
    return mEtKeyWord.getText().toString();
  }

  @Override
  public void onGetHotWordsSuccess(List<String> listData) {
    // Replaces the hot words in place so the tag adapter keeps the same list.
    mListSearchHot.clear();
    mListSearchHot.addAll(listData);
    mTagAdapterHot.notifyDataChanged();
  }

  @Override
  public void onGetHotWordsEmpty() {
    mListSearchHot.clear();
    mTagAdapterHot.notifyDataChanged();
  }

  @Override
  public void onGetHotWordsFailed(String msg) {
    // A failure only shows the message, so the hot tags already on screen stay.
    Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        .show();
  }

  @Override
  public void onGetKeyWordsSuccess(List<String> listData) {
    // Replaces the list that afterTextChanged had emptied.
    mListDataKeyWord.clear();
    mListDataKeyWord.addAll(listData);
    mAdapterKeyWord.notifyDataSetChanged();
  }

  @Override
  public void onGetKeyWordsEmpty() {
    // Empty suggestions clear the list and show a toast.
    mListDataKeyWord.clear();
    Toast.makeText(SearchActivity.this, "没有商品", Toast.LENGTH_SHORT)
        .show();
    mAdapterKeyWord.notifyDataSetChanged();
  }

  @Override
  public void onGetKeyWordsFailed(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        .show();
  }
}
