/*
 * Shows the shopping cart as a swipe-to-refresh list split into valid and invalid products, and
 * sends delete, move-to-favorites, checkout and SKU-change requests through two presenters.
 * ShopCartPresenterImpl loads the cart and runs the bulk actions. It reads its inputs back from
 * this fragment through getters such as getIds, getSelList, getSubmitProducts and getNormalList,
 * and reports results through the success and failure callbacks. Normal mode uses each item's
 * isSelNormal flag for totals and checkout, while edit mode uses isSelEdit for delete and collect;
 * each switch between modes clears isSelEdit. Pull-to-refresh, pay and refresh events, and a
 * successful SKU change all reload the whole cart, which replaces both lists and returns to normal
 * mode.
 */
package com.mivano.baibeishiyimall.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syritix.guess.sdk.utils.BigDecimalUtil;
import com.rae.swift.Rx;
import com.mivano.baibeishiyimall.R;
import com.mivano.baibeishiyimall.adapter.ShopCartAdapter;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseApplication;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase.ui.sku.ResSkuItemModel;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog1;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase_biz.event.PayCancelEvent;
import com.mivano.module_baibeibase_biz.event.PaySuccessEvent;
import com.mivano.module_baibeibase_biz.event.RefreshShopCartEvent;
import com.mivano.module_baibeibase_biz.presenter.shopcart.ShopCartChangeContract;
import com.mivano.module_baibeibase_biz.presenter.shopcart.ShopCartChangePresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.shopcart.ShopCartContract;
import com.mivano.module_baibeibase_biz.presenter.shopcart.ShopCartPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.ProductSKUDialog;
import com.mivano.module_baibeibase_biz.ui.widget.dialog.ProductSKUWithBizDialog;
import com.mivano.module_base.utils.Logger;
import com.mivano.module_widget.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCartFragment extends BramerelBaseFragment implements ShopCartContract.View, ShopCartChangeContract.View {

	@BindView(R.id.rv)
	RecyclerView mRecyclerView;
	@BindView(R.id.tv_edit)
	TextView mTvEdit;
	@BindView(R.id.tv_join_collect)
	TextView mTvJoinCollect;
	@BindView(R.id.tv_delete)
	TextView mTvDelete;
	@BindView(R.id.iv_sel_all)
	ImageView mIvSelAll;
	@BindView(R.id.tv_amount_all)
	TextView mTvAmountAll;
	@BindView(R.id.tv_settlement)
	TextView mTvSettlement;
	@BindView(R.id.ll_empty_all)
	LinearLayout mLlEmpty;
	@BindView(R.id.srl)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.cl_main)
	ConstraintLayout mClMain;

	ShopCartAdapter mAdapter;
	/**
	 * True while the cart is in manage (edit) mode; changePattern keeps it in step with the
	 * buttons and the adapter model.
	 */
	boolean isEditPattern = false;
	/**
	 * Lists owned by this fragment and handed by reference to the adapter via setDatas;
	 * getNormalList also exposes the normal list itself to the presenter.
	 */
	List<ResProductModel> mListDataNormal = new ArrayList<>();
	List<ResProductModel> mListDataInvalid = new ArrayList<>();

	/**
	 * Buffer reused by every delete: it is emptied and refilled before each removeProduct call,
	 * and getIds reads it.
	 */
	private StringBuffer mSbRemoveProductIds = new StringBuffer();
	ProductSKUWithBizDialog mProductSKUDialog;
	/**
	 * Last item and SKU chosen in the size dialog; the getShopCartId, getSkuId and getCount
	 * getters read them for updateProduct.
	 */
	ResProductModel mItemClickProductModel;
	ResSkuItemModel mItemClickSkuModel;
	ShopCartContract.Presenter mPresenter;
	ShopCartChangeContract.Presenter mPresenterChange;
	ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

	/**
	 * Last keyboard height the layout listener detected, or 0 once the keyboard is judged hidden.
	 */
	int mKeyboardHeight = 0;

	@Override
	public @Nullable
	IAppPresenter getAppPresenter() {
		// The presenter is created lazily on first use, so every path that calls start() shares
		// one instance.
		if (mPresenter == null) {
			mPresenter = new ShopCartPresenterImpl(this);
		}
		return mPresenter;
	}

	@Override
	protected void initView(@Nullable Bundle savedInstanceState) {
		mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner is shown here and cleared by hideRefreshLayout in each load
				// callback.
				mSwipeRefreshLayout.setRefreshing(true);
				getAppPresenter().start();
			}
		});
		// 根据可见区域的变化判断键盘弹出或收起
		mOnGlobalLayoutListener = () -> {
			Rect r = new Rect();
			mClMain.getWindowVisibleDisplayFrame(r);
			// Threshold of 60 dp, converted to pixels below; smaller height differences are not
			// treated as a keyboard.
			int statusBarHeight = 60;
			int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
			// Keyboard height is the screen height minus the bottom of the visible frame, e.g.
			// 2000 - 1200 = 800 px counts as shown.
			int keyboardHeight = screenHeight - r.bottom;

			statusBarHeight = ViewUtils.dip2px(BramerelBaseApplication.sInstance.getApplicationContext(), statusBarHeight);

			Logger.i("view",  "rect.bottom = " + r.bottom + "；heightDiff = " + keyboardHeight);

			if (mKeyboardHeight != keyboardHeight && keyboardHeight > statusBarHeight) { // 两次高度不一致
				mKeyboardHeight = keyboardHeight;
				Logger.i("view", "调用onGlobalLayout keyboardDidShow");
			} else if (mKeyboardHeight != 0 && keyboardHeight <= statusBarHeight) {
				Logger.i("view", "调用onGlobalLayout 键盘隐藏");
				mKeyboardHeight = 0;
				View view = mClMain.findFocus();
				if(view != null){
					view.clearFocus();
				}
			}
		};
	}

	@Override
	protected void initSubData(@Nullable Bundle savedInstanceState) {
		initDataInner(savedInstanceState);
	}

	@Override
	protected void initDataInner(@Nullable Bundle savedInstanceState) {
		// Registration is undone in onDestroy; the @Subscribe handlers below depend on it.
		EventBus.getDefault().register(this);
		mAdapter = new ShopCartAdapter();
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
		mAdapter.setShopCartListener(new ShopCartAdapter.IShopCartListener() {
			@Override
			public void onClickProductNormalByEditPattern(int pos, ResProductModel model) {
				// An item tap only refreshes the select-all icon from the current flags; passing
				// false leaves the items' flags alone.
				onClickSelAll(checkAllSelByEditStatus(), false);
			}

			@Override
			public void onClickProductNormalByNormalPattern(int pos, ResProductModel model) {
				onClickSelAll(checkAllSelByNormalStatus(), false);
			}

			@Override
			public void onClickProductInvalidByEditPattern(int pos, ResProductModel model) {

			}

			@Override
			public void onClickProductInvalidByNormalPattern(int pos, ResProductModel model) {

			}

			@Override
			public void onClickRemoveAllInvalidList() {
				CommonDailog1.Common1DialogModel model = new CommonDailog1.Common1DialogModel();
				model.txtTitle = "清空失效商品？";
				model.txtBottomLeft = "我再想想";
				DialogShowUtils.showDialogTwoBtn(getActivity(), model, null, new IDialogBtnClickListener<String>() {
					@Override
					public void onClickListener(View view) {
						// Marking every invalid item as edit-selected makes
						// getSelListForPattern(true) include them, so the shared delete path sends
						// their ids.
						for (int i = 0; i < mListDataInvalid.size(); i++) {
							ResProductModel productModel = mListDataInvalid.get(i);
							productModel.isSelNormal = true;
							productModel.isSelEdit = true;
						}
						deleteProductListWithApi();
					}
				});
			}

			@Override
			public void onClickSize(int pos, ResProductModel model) {
				mItemClickProductModel = model;
				// Any previous SKU dialog is dismissed first so only one is held in
				// mProductSKUDialog.
				if (mProductSKUDialog != null) {
					mProductSKUDialog.dismiss();
				}
				mProductSKUDialog = ProductSKUWithBizDialog.showSku(getActivity(), getChildFragmentManager(), model, "change");
				mProductSKUDialog.setClickListener(new ProductSKUDialog.IClickListener() {
					@Override
					public void onClickConfirm(ResSkuItemModel itemModel) {
						mItemClickSkuModel = itemModel;
						// The change presenter is created only when a SKU is first confirmed.
						if (mPresenterChange == null) {
							mPresenterChange = new ShopCartChangePresenterImpl(ShopCartFragment.this);
						}
						mPresenterChange.updateProduct();
					}
				});
			}

			@Override
			public void onClickCountChange(int pos, ResProductModel model) {
				// Unselected items do not count toward the total, so a count change only needs a
				// recalculation when the item is selected.
				if (model.isSelNormal) {
					calcAmount();
				}
			}
		});
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void onResumeUnique() {
		super.onResumeUnique();
		// The keyboard listener is attached only while resumed and removed again on pause.
		addOnGlobalLayoutListener();
	}

	@Override
	public void onPausePrepareInner() {
		super.onPausePrepareInner();
		removeGlobalOnLayoutListener();
	}

	@Override
	public void onLazyLoad() {
		getAppPresenter().start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		removeGlobalOnLayoutListener();
	}

	@Override
	protected int getContextView() {
		return R.layout.fm_shop_cart;
	}

	@Override
	public String getStatusBarMode() {
		return "FLAG_FULLSCREEN_WITH_BAR";
	}

	@OnClick(R.id.tv_edit)
	public void onClickEdit() {
		// Edit mode only acts on valid items, so it cannot be entered with an empty normal list.
		if (mListDataNormal.size() <= 0) {
			Toast.makeText(mActivity, "无有效商品！", Toast.LENGTH_SHORT).show();
			return;
		}
		isEditPattern = !isEditPattern;
		changePattern(isEditPattern);
	}

	@OnClick(R.id.tv_buy)
	public void onClickBuy() {
		AppRouter.routeToMain(getActivity(), AppRouter.PARAMS_TYPE_MAIN_HOME);
	}

	@OnClick({R.id.iv_sel_all, R.id.tv_sel_all})
	public void onClickSell() {
		if (mListDataNormal.size() <= 0) {
			Toast.makeText(mActivity, "无有效商品！", Toast.LENGTH_SHORT).show();
			return;
		}
		String tag = (String) mIvSelAll.getTag();
		// Toggles the icon's tag: a tag of "1" gives "0", which is not "1", so the result is
		// false; any other tag, including null, gives true.
		onClickSelAll("1".equals("1".equals(tag) ? "0" : "1"), true);
	}

	@OnClick(R.id.tv_settlement)
	public void onClickSettlement() {
		(mPresenter).submitProductsToCheck();
	}

	@OnClick(R.id.tv_delete)
	public void onClickDelete() {
		// Delete and collect both require at least one edit-mode selection; checkOptionIsValue
		// shows a toast otherwise.
		if (!checkOptionIsValue(true)) {
			return;
		}
		CommonDailog1.Common1DialogModel model = new CommonDailog1.Common1DialogModel();
		model.txtTitle = "确认删除商品？";
		model.txtBottomLeft = "我再想想";
		DialogShowUtils.showDialogTwoBtn(getActivity(), model, null, new IDialogBtnClickListener<String>() {
			@Override
			public void onClickListener(View view) {
				deleteProductListWithApi();
			}
		});
	}

	@OnClick(R.id.tv_join_collect)
	public void onClickJoinCollect() {
		if (!checkOptionIsValue(true)) {
			return;
		}
		(mPresenter).addCollect();
	}

	private void hideRefreshLayout() {
		if (mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Sets the select-all icon to isSel. When isJustForView is true it also writes isSel into the
	 * current mode's flag on every valid item and redraws the list. Outside edit mode the totals
	 * are always recalculated.
	 */
	private void onClickSelAll(boolean isSel, boolean isJustForView) {
		String tag = isSel ? "1" : "0";
		mIvSelAll.setTag(tag);
		mIvSelAll.setSelected(isSel);

		if (isJustForView) {
			if (isEditPattern) {
				for (int i = 0; i < mListDataNormal.size(); i++) {
					ResProductModel model = mListDataNormal.get(i);
					model.isSelEdit = isSel;
				}
			} else {
				for (int i = 0; i < mListDataNormal.size(); i++) {
					ResProductModel model = mListDataNormal.get(i);
					model.isSelNormal = isSel;
				}
			}
			updateDataV2();
		}

		if (!isEditPattern) {
			calcAmount();
		}
	}

	/**
	 * Clears isSelEdit on every item so each edit session starts with nothing marked; a null or
	 * empty list is ignored.
	 */
	private void resetDataByEditStatus(List<ResProductModel> listData) {
		if (listData == null || listData.size() < 1) {
			return;
		}
		for (int i = 0; i < listData.size(); i++) {
			ResProductModel model = listData.get(i);
			model.isSelEdit = false;
		}
	}

	/**
	 * Collects selected items for the given mode, valid items first and then invalid ones, into a
	 * new list.
	 */
	private List<ResProductModel> getSelListForPattern(boolean isEditPattern) {
		List<ResProductModel> productSelNormalList = new ArrayList<>();
		for (int i = 0; i < mListDataNormal.size(); i++) {
			ResProductModel model = mListDataNormal.get(i);
			if (isEditPattern) {
				if (model.isSelEdit) {
					productSelNormalList.add(model);
				}
			} else {
				if (model.isSelNormal) {
					productSelNormalList.add(model);
				}
			}
		}
		for (int i = 0; i < mListDataInvalid.size(); i++) {
			ResProductModel model = mListDataInvalid.get(i);
			if (isEditPattern) {
				if (model.isSelEdit) {
					productSelNormalList.add(model);
				}
			} else {
				if (model.isSelNormal) {
					productSelNormalList.add(model);
				}
			}
		}
		return productSelNormalList;
	}

	private void deleteProductListWithApi() {
		// Clears the previous request's ids before rebuilding the string.
		mSbRemoveProductIds.delete(0, mSbRemoveProductIds.length());
		List<ResProductModel> list = getSelListForPattern(true);
		for (int i = 0; i < list.size(); i++) {
			String id = list.get(i).id;
			mSbRemoveProductIds.append(id).append(",");
		}
		// With nothing selected, no request is made; otherwise the trailing comma is cut, e.g.
		// "12,34," becomes "12,34".
		int lenEnd = mSbRemoveProductIds.length();
		if (lenEnd <= 0) {
			return;
		}
		mSbRemoveProductIds = mSbRemoveProductIds.delete(lenEnd - 1, lenEnd);
		(mPresenter).removeProduct();
	}

	/**
	 * Removes locally what the server removed: valid items marked in edit mode, and invalid items
	 * marked in either mode. It then redraws or falls back to the empty state.
	 */
	private void deleteOrCellectProductListSuccess() {
		Iterator<ResProductModel> iterator = mListDataNormal.iterator();
		while (iterator.hasNext()) {
			ResProductModel model = iterator.next();
			if (model.isSelEdit) {
				iterator.remove();
			}
		}
		Iterator<ResProductModel> iteratorInvalid = mListDataInvalid.iterator();
		while (iteratorInvalid.hasNext()) {
			ResProductModel model = iteratorInvalid.next();
			if (model.isSelNormal || model.isSelEdit) {
				iteratorInvalid.remove();
			}
		}

		changeListData();
	}

	/**
	 * Returns false for an empty list, so the select-all icon is never checked when there are no
	 * valid items.
	 */
	private boolean checkAllSelByEditStatus() {
		if (mListDataNormal != null && mListDataNormal.size() > 0) {
			for (int i = 0; i < mListDataNormal.size(); i++) {
				ResProductModel cartModel = mListDataNormal.get(i);
				if (!cartModel.isSelEdit) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean checkAllSelByNormalStatus() {
		if (mListDataNormal != null && mListDataNormal.size() > 0) {
			for (int i = 0; i < mListDataNormal.size(); i++) {
				ResProductModel cartModel = mListDataNormal.get(i);
				if (!cartModel.isSelNormal) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * When no valid items remain, edit mode is left first; the invalid list alone then decides
	 * between the list and the empty view.
	 */
	public void changeListData() {
		if (mListDataNormal.size() > 0) {
			updateDataV2();
		} else {
			changePattern(false);
			if (mListDataInvalid.size() > 0) {
				updateDataV2();
			} else {
				onGetShopCartListNoData();
			}
		}
	}

	/**
	 * Totals the valid items selected in normal mode as price times count, split into two sums by
	 * isSendIntegral(), and counts them for the checkout label.
	 */
	private void calcAmount() {
		BigDecimal amountPoints = new BigDecimal("0");
		BigDecimal amountMoney = new BigDecimal("0");
		int countSelAll = 0;
		for (int i = 0; i < mListDataNormal.size(); i++) {
			ResProductModel cartModel = mListDataNormal.get(i);
			if (cartModel.isSelNormal) {
				try {
					BigDecimal amountItem = BigDecimalUtil.multiply(new BigDecimal(cartModel.minShelfPrice),
							new BigDecimal(cartModel.count));

					if (cartModel.isSendIntegral()) {
						amountMoney = BigDecimalUtil.add(amountMoney, amountItem, 2);
					} else {
						amountPoints = BigDecimalUtil.add(amountPoints, amountItem, 2);
					}
					countSelAll++;
				} catch (Exception e) {

				}
			}
		}

		boolean isAmountPointsNotZero = amountPoints.doubleValue() != 0d;
		boolean isAmountMoneyNotZero = amountMoney.doubleValue() != 0d;

		StringBuffer sb = new StringBuffer();
		sb.append("合计：");
		// Shows 0 only when both sums are zero. With both non-zero the points part comes first,
		// followed by a newline and the cash part. For example, points 100 and cash 0 gives a
		// label of 合计：积分100.
		if (!isAmountPointsNotZero && !isAmountMoneyNotZero) {
			sb.append("0");
		}
		if (isAmountPointsNotZero) {
			sb.append("积分").append(amountPoints.toPlainString());
		}
		if (isAmountMoneyNotZero) {
			if (isAmountPointsNotZero) {
				sb.append("\n");
			}
			sb.append("现金").append(amountMoney.toPlainString());
		}
		mTvAmountAll.setText(sb.toString());

		String settlementMoney = String.format("结算(%s)", countSelAll + "");
		// With 3 items counted the label reads 结算(3); with none it is the plain label.
		mTvSettlement.setText(countSelAll == 0 ? "结算" : settlementMoney);
	}

	/**
	 * Switches the bottom bar between totals and checkout in normal mode and collect and delete in
	 * edit mode. Pull-to-refresh is disabled while editing, and the adapter model is set to 1 for
	 * edit or 0 for normal. Returning to normal mode re-syncs the totals and the select-all icon.
	 */
	private void changePattern(boolean isEditPattern) {
		this.isEditPattern = isEditPattern;
		mTvAmountAll.setVisibility(isEditPattern ? View.GONE : View.VISIBLE);
		mTvSettlement.setVisibility(isEditPattern ? View.GONE : View.VISIBLE);
		mTvJoinCollect.setVisibility(isEditPattern ? View.VISIBLE : View.GONE);
		mTvDelete.setVisibility(isEditPattern ? View.VISIBLE : View.GONE);
		if (isEditPattern) {
			mSwipeRefreshLayout.setEnabled(false);
			mTvEdit.setText("完成");
			mIvSelAll.setTag("0");
			mIvSelAll.setSelected(false);
			resetDataByEditStatus(mListDataNormal);
			mAdapter.setModel(1);
		} else {
			mSwipeRefreshLayout.setEnabled(true);
			mTvEdit.setText("管理");
			resetDataByEditStatus(mListDataNormal);
			calcAmount();
			onClickSelAll(checkAllSelByNormalStatus(), false);
			mAdapter.setModel(0);
		}
		updateDataV2();
	}

	private void updateDataV2() {
		List<ResProductModel> invalidList = mListDataInvalid;
		// Invalid items are hidden in edit mode by passing null to the adapter.
		if (isEditPattern) {
			invalidList = null;
		}
		if (mListDataNormal.size() > 0 || (invalidList != null && invalidList.size() > 0)) {
			mAdapter.setDatas(mListDataNormal, invalidList);
		} else {
			onGetShopCartListNoData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventPayCancel(PayCancelEvent event) {
		getAppPresenter().start();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventPaySuccess(PaySuccessEvent event) {
		getAppPresenter().start();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRefreshShopcart(RefreshShopCartEvent event) {
		getAppPresenter().start();
	}

	@Override
	public String getIds() {
		return mSbRemoveProductIds.toString();
	}

	@Override
	public List<ResProductModel> getSelList() {
		return getSelListForPattern(true);
	}

	@Override
	public void removeProductSuccess() {
		deleteOrCellectProductListSuccess();
	}

	@Override
	public void removeProductFailed(String msg) {
		Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onGetShopCartListSuccess(List<ResProductModel> normalList, List<ResProductModel> invalidList) {
		// Clears leftover focus before the list is rebuilt.
		mClMain.setFocusableInTouchMode(true);
		View view = mClMain.findFocus();
		if(view != null){
			view.clearFocus();
		}
		hideRefreshLayout();
		mTvEdit.setVisibility(View.VISIBLE);
		mLlEmpty.setVisibility(View.GONE);
		mRecyclerView.setVisibility(View.VISIBLE);
		// Both lists are replaced, not merged; null or empty results leave them empty.
		mListDataInvalid.clear();
		mListDataNormal.clear();
		if (!Rx.isEmpty(normalList)) {
			mListDataNormal.addAll(normalList);
		}
		if (!Rx.isEmpty(invalidList)) {
			mListDataInvalid.addAll(invalidList);
		}
		mAdapter.setDatas(mListDataNormal, mListDataInvalid);
		changeListData();
		// A fresh load always returns to normal mode, which also resets edit marks and totals.
		changePattern(false);
	}

	@Override
	public void onGetShopCartListNoData() {
		hideRefreshLayout();
		mTvEdit.setVisibility(View.GONE);
		mLlEmpty.setVisibility(View.VISIBLE);
		mRecyclerView.setVisibility(View.GONE);
	}

	@Override
	public void onGetShopCartListFailed(String errMsg) {
		hideRefreshLayout();
		// The lists are not cleared on failure; the screen is redrawn from the data already held.
		changeListData();
		if (!TextUtils.isEmpty(errMsg)) {
			Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public List<ResProductModel> getNormalList() {
		return mListDataNormal;
	}

	@Override
	public List<ResProductModel> getSubmitProducts() {
		List<ResProductModel> listSubmit = new ArrayList<>();
		for (int i = 0; i < mListDataNormal.size(); i++) {
			ResProductModel model = mListDataNormal.get(i);
			if (model.isSelNormal) {
				listSubmit.add(model);
			}
		}
		return listSubmit;
	}

	@Override
	public void onCheckSuccessHasInvalidProduct(List<ResProductModel> listNormal, List<ResProductModel> listInvalid) {
		mAdapter.setDatas(listNormal, mListDataInvalid);
	}

	@Override
	public void onCheckSuccess(List<ResProductModel> list) {
		// The cast assumes the presenter passes an ArrayList.
		AppRouter.routeToOrderOrderSubmit(getActivity(), (ArrayList<ResProductModel>) list);
	}

	@Override
	public void onCheckFailed(String errMsg) {
		Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAddCollectSuccess() {
		Toast.makeText(mActivity, "移入收藏夹成功", Toast.LENGTH_SHORT).show();
		// Moving to favorites removes the same edit-mode selection from the cart that a delete
		// would.
		deleteOrCellectProductListSuccess();
	}

	@Override
	public void onAddCollectFailed(String errMsg) {
		Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
	}

	private void addOnGlobalLayoutListener(){
		if(mClMain != null && mClMain.getViewTreeObserver() != null
				&& mOnGlobalLayoutListener != null){
			mClMain.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
		}
	}

	private void removeGlobalOnLayoutListener(){
		Logger.i("view", "onDestroy mOnGlobalLayoutListener = " + mOnGlobalLayoutListener + ";mClMain = " + mClMain);
		if(mOnGlobalLayoutListener != null && mClMain != null && mClMain.getViewTreeObserver() != null){
			// API 16 renamed this method, so older versions use the earlier name.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
				mClMain.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
			} else {
				mClMain.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
			}
		}
	}

	/**
	 * Despite the parameter, both callers pass true, so this checks the edit-mode selection and
	 * shows a toast when it is empty.
	 */
	private boolean checkOptionIsValue(boolean isEditPattern){
		List<ResProductModel> list = getSelListForPattern(isEditPattern);
		if(Rx.isEmpty(list)){
			Toast.makeText(mActivity, "请选择要操作的商品", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public String getShopCartId() {
		// An empty string is returned until a product's size has been tapped.
		return mItemClickProductModel == null ? "" : mItemClickProductModel.id;
	}

	@Override
	public String getSkuId() {
		return mItemClickSkuModel == null ? "" : mItemClickSkuModel.skuId;
	}

	@Override
	public String getCount() {
		return mItemClickSkuModel == null ? "" : mItemClickSkuModel.count;
	}

	@Override
	public void onUpdateProductSuccess() {
		Toast.makeText(mActivity, "修改成功", Toast.LENGTH_SHORT).show();
		// The dialog reference is dropped after dismissal, and the reload then refreshes the
		// changed item.
		if(mProductSKUDialog != null && mProductSKUDialog.isShowing()){
			mProductSKUDialog.dismiss();
			mProductSKUDialog = null;
		}
		getAppPresenter().start();
	}

	@Override
	public void onUpdateProductFailed(String errMsg) {
		Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onHandleBack(String from) {
		return false;
	}
}
