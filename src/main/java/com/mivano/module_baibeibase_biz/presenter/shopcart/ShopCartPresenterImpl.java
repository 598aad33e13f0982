/*
 * Drives the shopping cart screen. start() fires two list requests, on-shelf and off-shelf items,
 * without waiting between them, and shared flags join their results into one view callback.
 * Removing, favouriting and pre-checking items each read the selection from the view and stop with
 * a toast on empty input. Otherwise they call the cart API and route the answer to the matching
 * view callback. Responses arrive asynchronously through BramerelApiDefaultObserver, which hands
 * each callback the view.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.biz.OrderHelper;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IShopCartApi;
import com.mivano.module_baibeibase.model.ResProductModel;

import java.util.List;

import org.json.JSONArray;

public class ShopCartPresenterImpl extends BasePresenter<ShopCartContract.View> implements ShopCartContract.Presenter {
    protected IShopCartApi mShopCartApi = BramerelApi.getInstance().getShopCartApi();
    /**
     * Result of the "shelf" request, handed to the view as the valid list.
     */
    private List<ResProductModel> mListDataNormal;
    /**
     * Result of the "unshelf" request, handed to the view as the invalid list.
     */
    private List<ResProductModel> mListDataInvalid;
    /**
     * Set when the "shelf" request ends either way; the join methods clear it once both requests
     * are done.
     */
    private boolean flagNormalCompleted;
    private boolean flagOtherCompleted;
    /**
     * Remembers that one of the two requests failed, so the join reports failure even if the other
     * succeeds later; mListFailedMsg keeps the latest error text.
     */
    private boolean flagListFailed;
    private String mListFailedMsg;

    public ShopCartPresenterImpl(ShopCartContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        // Finishing order does not matter, because each completion checks both flags before
        // reporting.
        getShopCartListNormal();
        getShopCartListOther();
    }

    @Override
    public void getShopCartListNormal() {
        createObservable(mShopCartApi.getProductList("shelf")).subscribe(new BramerelApiDefaultObserver<List<ResProductModel>, ShopCartContract.View>(mView) {
            @Override
            protected void onError(@NonNull ShopCartContract.View view, String msg) {
                // The flag is set before the join call so the join counts this request as done.
                flagNormalCompleted = true;
                onGetShopCartListFailed(msg, view);
            }

            @Override
            protected void accept(@NonNull ShopCartContract.View view, List<ResProductModel> resProductModels) {
                flagNormalCompleted = true;
                mListDataNormal = resProductModels;
                onGetShopCartListSuccess(view);
            }
        });
    }

    @Override
    public void getShopCartListOther() {
        createObservable(mShopCartApi.getProductList("unshelf"))
                .subscribe(new BramerelApiDefaultObserver<List<ResProductModel>, ShopCartContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull ShopCartContract.View view, String msg) {
                        flagOtherCompleted = true;
                        onGetShopCartListFailed(msg, view);
                    }

                    @Override
                    protected void accept(@NonNull ShopCartContract.View view, List<ResProductModel> resProductModels) {
                        flagOtherCompleted = true;
                        mListDataInvalid = resProductModels;
                        onGetShopCartListSuccess(view);
                    }
                });
    }

    @Override
    public void removeProduct() {
        String ids = mView.getIds();
        // An empty id string toasts and returns without calling the server.
        if (TextUtils.isEmpty(ids)) {
            Toast.makeText(mContext, "商品不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        createObservable(mShopCartApi.removeProduct(ids)).subscribe(new BramerelApiDefaultObserver<Empty, ShopCartContract.View>(mView) {
            @Override
            protected void onError(@NonNull ShopCartContract.View view, String msg) {
                mView.removeProductFailed(msg);
            }

            @Override
            protected void accept(@NonNull ShopCartContract.View view, Empty resEmpty) {
                mView.removeProductSuccess();
            }
        });
    }


    @Override
    public void submitProductsToCheck() {
        final List<ResProductModel> subList = mView.getSubmitProducts();
        // OrderHelper serialises the view's chosen products; an empty result means nothing was
        // chosen, so no request is sent.
        String products = OrderHelper.getReqProductsForSubmitOrder(subList);
        if (TextUtils.isEmpty(products)) {
            Toast.makeText(mContext, "请选择商品！", Toast.LENGTH_SHORT).show();
            return;
        }
        createObservable(mShopCartApi.submitOrderOne(products)).subscribe(new BramerelApiDefaultObserver<List<ResProductModel>, ShopCartContract.View>(mView) {
            @Override
            protected void onError(@NonNull ShopCartContract.View view, String msg) {
                view.onCheckFailed(msg);
            }

            @Override
            protected void accept(@NonNull ShopCartContract.View view, List<ResProductModel> resProductShCartModels) {
                // 判空
                if (Rx.isEmpty(resProductShCartModels)) {
                    // An empty reply means every submitted item passed, so the view gets back the
                    // list it submitted.
                    view.onCheckSuccess(subList);
                } else {
                    // Otherwise each reply item is matched to rows of the view's valid list by
                    // both skuId and shelfId, and its notice is copied onto the row in place. For
                    // example, a reply item with skuId 7 and shelfId 3 updates only rows carrying
                    // those same two ids.
                    List<ResProductModel> normalList = view.getNormalList();
                    for (int i = 0; i < resProductShCartModels.size(); i++) {
                        ResProductModel model = resProductShCartModels.get(i);
                        for (int j = 0; j < normalList.size(); j++) {
                            ResProductModel model1 = normalList.get(j);
                            if (model1.skuId.equals(model.skuId) && model1.shelfId.equals(model.shelfId)) {
                                model1.notice = model.notice;
                            }
                        }
                    }
                    mView.onCheckSuccessHasInvalidProduct(normalList, resProductShCartModels);
                }
            }
        });
    }

    @Override
    public void addCollect() {
        final List<ResProductModel> selList = mView.getSelList();
        if (Rx.isEmpty(selList)) {
            Toast.makeText(mContext, "商品不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // ids[0] is a JSON array of shelf ids and ids[1] a comma-joined list of item ids; the
        // non-empty check above is what getDeleteShelfIds needs.
        String[] ids = getDeleteShelfIds(selList);
        createObservable(mShopCartApi.collectProduct(ids[0], ids[1]))
                .subscribe(new BramerelApiDefaultObserver<Empty, ShopCartContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull ShopCartContract.View view, String msg) {
                        mView.onAddCollectFailed(msg);
                    }

                    @Override
                    protected void accept(@NonNull ShopCartContract.View view, Empty resEmpty) {
                        mView.onAddCollectSuccess();
                    }
                });
    }


    /**
     * Returns true when some list item has the same skuId and the same shelfId as model; an empty
     * skuId or shelfId on model never matches.
     */
    private boolean isInvalidProduct(ResProductModel model, List<ResProductModel> resProductShCartModels) {
        for (int i = 0; i < resProductShCartModels.size(); i++) {
            ResProductModel model1 = resProductShCartModels.get(i);
            if (!TextUtils.isEmpty(model.skuId) && model.skuId.equals(model1.skuId)) {
                if (!TextUtils.isEmpty(model.shelfId) && model.shelfId.equals(model1.shelfId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Acts only once both completion flags are set, then clears them so the next start() begins
     * fresh; a stored failure takes precedence over any received data.
     */
    private void onGetShopCartListSuccess(ShopCartContract.View view) {
        if (flagNormalCompleted && flagOtherCompleted) {
            flagNormalCompleted = false;
            flagOtherCompleted = false;

            if (flagListFailed) {
                flagListFailed = false;
                view.onGetShopCartListFailed(mListFailedMsg);
                return;
            }
            view.onGetShopCartListSuccess(mListDataNormal, mListDataInvalid);
        }
    }

    /**
     * Records a failure and reports it at once only if the other request has already finished,
     * resetting all flags. For example, shelf fails first: nothing is shown, and when unshelf then
     * succeeds, the success join sees flagListFailed and reports the shelf error.
     */
    private void onGetShopCartListFailed(String msg, ShopCartContract.View view) {
        flagListFailed = true;
        mListFailedMsg = msg;
        if (flagNormalCompleted && flagOtherCompleted) {
            flagNormalCompleted = false;
            flagOtherCompleted = false;
            flagListFailed = false;
            view.onGetShopCartListFailed(msg);
        }
    }

    /**
     * Builds the two id forms for collectProduct. For two items with shelf ids "a" and "b" and ids
     * 5 and 6, the result is ["a","b"] as JSON text and "5,6".
     */
    private String[] getDeleteShelfIds(List<ResProductModel> selList) {
        String[] ids = new String[2];
        JSONArray array = new JSONArray();
        StringBuffer ids2 = new StringBuffer();
        for (int i = 0; i < selList.size(); i++) {
            array.put(selList.get(i).shelfId);
            ids2.append(selList.get(i).id).append(",");
        }
        ids[0] = array.toString();
        // Drops the trailing comma; an empty list would make this substring throw, which
        // addCollect's empty check prevents.
        ids[1] = ids2.substring(0, ids2.length() - 1);
        return ids;
    }

}
