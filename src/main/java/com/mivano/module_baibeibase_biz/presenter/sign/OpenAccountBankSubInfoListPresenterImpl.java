/*
 * Searches bank branches page by page and supplies the region picker data. start() only parses the
 * bundled district file from assets into provinces for the view. A search begins with
 * getOpenAccountBankSubInfoList(), which checks region and keyword and then starts the paging
 * observable; loadMore() fetches the next page. Each page request reads the bank number, keyword
 * and address from the view at call time.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rae.widget.dialog.model.LocationProvinceInfoBean;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.model.ResOpenAccountBankSubInfoModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

public class OpenAccountBankSubInfoListPresenterImpl extends BasePresenter<OpenAccountBankSubInfoListContract.View> implements OpenAccountBankSubInfoListContract.Presenter {
    protected IUserApi mUserApi = BramerelApi.getInstance().getUserApi();
    /**
     * Holds paging state; onCreateObserver receives the page number for each start or loadMore.
     */
    protected BramerelPageDataObservable<ResOpenAccountBankSubInfoModel> mPageObservable;

    public OpenAccountBankSubInfoListPresenterImpl(OpenAccountBankSubInfoListContract.View view) {
        super(view);

        mPageObservable = new BramerelPageDataObservable<ResOpenAccountBankSubInfoModel>(view) {
            @Override
            protected Observable<List<ResOpenAccountBankSubInfoModel>> onCreateObserver(int currentPage) {
                // The address is read fresh for every page; paging is only started after checkReq
                // has found a non-null address with a province.
                ResAddrssModel addr = view.getAddr();
                // The page number goes to the API as a string, for example page 2 as "2".
                return mUserApi.getOpenAccountBankSubInfoList(currentPage + "", view.getBankNo(), view.getKw(), addr.getProvince(), addr.getCity());
            }

            @Override
            protected void onLoadDataComplete(List<ResOpenAccountBankSubInfoModel> list) {
                super.onLoadDataComplete(list);
            }
        };
    }

    @Override
    public void start() {
        loadLocationData();
    }

    @Override
    public void getOpenAccountBankSubInfoList() {
        // Invalid input toasts and leaves any existing paging untouched.
        if (!checkReq()) return;
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }

    private boolean checkReq() {
        ResAddrssModel addr = mView.getAddr();
        // A missing address or empty province blocks the search; the city is not checked here.
        if (addr == null || TextUtils.isEmpty(addr.getProvince())) {
            Toast.makeText(mContext, "请选择省，市", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mView.getKw())) {
            Toast.makeText(mContext, "请填写支行关键字", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void loadLocationData() {
        String json = readAssets("sph_district.json");
        // readAssets returns null when the asset cannot be opened or read.
        if (json == null) {
            mView.onLoadAreaDataFailed("读取地区数据出错");
            return;
        }
        // The TypeToken keeps the generic element type so Gson builds LocationProvinceInfoBean
        // items.
        List<LocationProvinceInfoBean> list = new Gson().fromJson(json, new TypeToken<List<LocationProvinceInfoBean>>() {
        }.getType());
        mView.onLoadAreaDataSuccess(list);
    }

    /**
     * Reads the whole asset into memory in 512-byte chunks and decodes it with
     * ByteArrayOutputStream.toString(), which uses the platform default charset; any exception
     * prints its stack trace and yields null.
     */
    protected String readAssets(String file) {
        try {
            InputStream is = mContext.getResources().getAssets().open(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[512];
            int len;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((len = bis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            String str = baos.toString();
            bis.close();
            is.close();
            baos.close();
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
