/*
 * Home screen for the call service. It loads the user's call account through a lazily created
 * presenter and shows the formatted phone and balance. The loaded ResCallUserInfo is the shared
 * state that every action button checks through isClickEnable before routing to bill history,
 * recharge, a call web page, a gas-station page or a "more" page. A recharge-success EventBus
 * event triggers a reload. The gas-station button first makes sure location permission is granted,
 * then asks the network provider for updates. It stops listening after the first fix and opens a
 * web page with that fix's coordinates.
 */
package com.mivano.module_call;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.model.ResCallUserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.CallRechargeSuccessEvent;
import com.mivano.module_baibeibase_biz.presenter.call.CallUserInfoContract;
import com.mivano.module_baibeibase_biz.presenter.call.CallUserInfoPresenterImpl;
import com.mivano.module_base.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

@Route(path = "/call/main")
public class CallActivity extends BramerelBaseActivity implements CallUserInfoContract.View {

    @BindView(R.id.iv_profile)
    ImageView mIvProfile;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    CallUserInfoContract.Presenter mPresenter;
    /**
     * Null until the first successful load. isClickEnable relies on this to block every action,
     * since each one reads mobile or userId from it.
     */
    ResCallUserInfo mUserInfo;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new CallUserInfoPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_call;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // Registration is guarded because EventBus rejects registering the same subscriber twice,
        // for example if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                getAppPresenter().start();
            }
        });
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, which a cancelled request can produce, is ignored. Otherwise only
        // the first permission decides between showing the denial dialog and starting location.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {//拒绝
                DialogShowUtils.showDialogOneBtn(this, "权限被拒绝无法进入，请手动前往设置开启定位");
            } else {//授权
                loadLocation();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Location updates are removed here as well, in case no fix arrived before the screen
        // closed.
        removeLocationListenter();
    }

    @OnClick(R.id.tv_get_history)
    public void onClickBillList() {
        if (!isClickEnable(true)) return;
        AppRouter.routeToCallBillRecodeList(this);
    }

    @OnClick(R.id.ll_recharge)
    public void onClickRecharge() {
        if (!isClickEnable(true)) return;
        // Dereferencing mUserInfo is possible here because the guard above returns early while it
        // is null.
        RechargeDialogFragment.newInstance(mUserInfo.mobile).show(getSupportFragmentManager(), RechargeDialogFragment.class.getSimpleName());
    }

    @OnClick(R.id.tv_phone)
    public void onClickCall() {
        if (!isClickEnable(true)) return;
        AppRouter.routeToWebView(this, QuanAPIHelper.getCallPhoneUrl(mUserInfo.mobile), null);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.tv_oli)
    public void onClickToGas() {
        if (!isClickEnable(true)) return;
        // Without permission, the request's result comes back in onRequestPermissionsResult, which
        // starts location on a grant without checking the request code.
        if (PerUtils.checkPermission(this)) {
            loadLocation();
        } else {
            requestPermissions(PerUtils.PERMISSIONS, REQ_LOCATION);
        }
    }

    @OnClick(R.id.tv_more)
    public void onClickMore() {
        if (!isClickEnable(true)) return;
        AppRouter.routeToWebView(this, QuanAPIHelper.getHomePage(mUserInfo.userId), "");
    }

    @Override
    public void onGetCallUserInfoFailed(String errorMsg) {
        hideRefreshing();
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetCallUserInfoSuccess(ResCallUserInfo userInfo) {
        hideRefreshing();
        mUserInfo = userInfo;
        mTvName.setText(FormatUtils.formatPhone(userInfo.mobile));
        mTvBalance.setText(FormatUtils.formatAmount(userInfo.balance));
    }

    private boolean isClickEnable(boolean tip) {
        // The default message is a prompt to refresh, shown when an action is tapped before the
        // account has loaded.
        return isClickEnable(tip, "数据未加载，请刷新页面重试！");
    }

    private boolean isClickEnable(boolean tip, String msg) {
        boolean enable = mUserInfo != null;
        if (!enable && tip) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        return enable;
    }

    /**
     * Delivered on the main thread, so the presenter restart and the later view updates run on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallRechargeSuccess(CallRechargeSuccessEvent event) {
        getAppPresenter().start();
    }

    private void hideRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void loadLocation() {
        // The listener is created once and reused. removeLocationListenter() must unregister the
        // same instance that was registered.
        if (mLocationListener == null) {
            mLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        Logger.d("local", "getLongitude = " + location.getLongitude() + ";" +
                                "getLatitude = " + location.getLatitude());

                        // Updates are removed before navigating, so the first non-null fix opens
                        // the gas-station page once.
                        removeLocationListenter();
                        jumpToGasStation(location);
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
        }

        getLocal(mLocationListener);
    }

    /**
     * Opens this app's system details settings page, where permissions can be changed by hand.
     */
    private void jumpSetting() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }


    LocationManager mLocationManager;

    public void getLocal(LocationListener l) {
        //获取系统的 LocationManager 服务
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 通过 LocationManager 获取各种定位信息
        List<String> allProviders = mLocationManager.getProviders(true);
        // The provider list and the best-provider result are only printed. The actual request
        // below always uses the network provider.
        for (String provider : allProviders) {
            System.out.println(provider);
        }

        Criteria criteria = new Criteria();
        criteria.setAltitudeRequired(true);
        String bestProvider = mLocationManager.getBestProvider(criteria, false);
        System.out.println("最佳的定位方式:" + bestProvider);

        String locationProvider = LocationManager.NETWORK_PROVIDER;    // 网络信息定位

        // A minimum time and distance of zero ask for updates as often as the provider delivers
        // them. The listener removes itself after the first fix.
        mLocationManager.requestLocationUpdates(locationProvider, 0, 0, l);
    }

    LocationListener mLocationListener;

    private void removeLocationListenter() {
        // The manager is null until getLocal has run, so this is a no-op if no location request
        // was ever made.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    private void jumpToGasStation(Location location) {
        // The page URL is built from the account's mobile and the fix's longitude then latitude,
        // in that argument order.
        AppRouter.routeToWebView(this, QuanAPIHelper.getCallToGasStationUrl(mUserInfo.mobile, location.getLongitude(), location.getLatitude()), "");
    }

    /**
     * Request code passed with the location permission request in onClickToGas.
     */
    public static final int REQ_LOCATION = 1001;
}
