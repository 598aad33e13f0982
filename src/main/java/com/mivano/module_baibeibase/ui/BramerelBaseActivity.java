/*
 * Base activity that gives each screen screen-compat sizing, analytics page tracking, presenter
 * start and destroy, and a shared floating window. When the window is enabled and the app is in
 * front, onCreate registers a receiver for system-dialog broadcasts. onStart shows the window,
 * onStop and the receiver hide it, and onDestroy unregisters the receiver and destroys the
 * presenter. Data loading goes through initDataSub, which calls the subclass's initDataInner and
 * then starts the presenter from getAppPresenter, if there is one.
 */
package com.mivano.module_baibeibase.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rae.widget.dialog.DialogBuilder;
import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;
import com.mivano.module_baibeibase.R;
import com.mivano.module_baibeibase.config.AppConfig;
import com.mivano.module_baibeibase.glide.GlideApp;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_base.base.BaseActivity;
import com.mivano.module_base.utils.PackageUtils;
import com.mivano.module_base.utils.PopupWindowManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
public abstract class BramerelBaseActivity extends BaseActivity implements IAppPresenterView {
    /**
     * getCompatSize returns this value while isCompatWidth is true, as it is here unless a
     * subclass overrides it; otherwise heightCompat is used.
     */
    private float widthCompat = 375;
    private float heightCompat = 667;
    /**
     * Extra key read from the close-system-dialogs broadcast to learn why the dialogs were closed.
     */
    private static final String SYSTEM_DIALOG_FROM_KEY = "reason";
    /**
     * menu键或长按Home键
     */
    private static final String SYSTEM_DIALOG_FROM_RECENT_APPS = "recentapps";
    /**
     * HOME键
     */
    private static final String SYSTEM_DIALOG_FROM_HOME_KEY = "homekey";
    /**
     * 锁屏
     */
    private static final String SYSTEM_DIALOG_FROM_LOCK = "lock";
    /**
     * 广播
     */
    private BroadcastReceiver mReceiver;

    @Override
    public int getColorForStateBarDefault() {
        return ContextCompat.getColor(this, R.color.color_state_bar);
    }

    @Override
    protected float getCompatSize() {
        return isCompatWidth() ? widthCompat : heightCompat;
    }

    /**
     * 是否需要悬浮窗
     *
     * @return
     */
    protected boolean isShowPopupWindow() {
        return AppConfig.isShowPop();
    }

    /**
     * 是否是需要友盟数据统计的Activity
     *
     * @return
     */
    protected boolean isStatisticActivity() {
        return true;
    }

    protected String getTitleForStatistic() {
        // When the activity has no title, this falls back to a fixed label, so analytics never
        // receive an empty page name.
        return TextUtils.isEmpty(getTitle()) ? "BramerelBaseActivity" : getTitle().toString();
    }

    protected abstract void initDataInner(@Nullable Bundle savedInstanceState);

    @Nullable
    public IAppPresenter getAppPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPopupWindow();
    }

    @Override
    protected void initDataSub(@Nullable Bundle savedInstanceState) {
        initDataInner(savedInstanceState);
        // The presenter starts after initDataInner, so a subclass can create its presenter there
        // before getAppPresenter is asked for it.
        requestData();
    }

    protected void requestData() {
        if (getAppPresenter() != null) {
            getAppPresenter().start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        showPopupWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isStatisticActivity()){
            // Page start and end are reported only for activities that opt in, while session
            // resume and pause are always sent.
            MobclickAgent.onPageStart(getTitleForStatistic());
        }
        MobclickAgent.onResume(this);
    }

    /**
     * 初始化悬浮窗
     */
    private void initPopupWindow() {
        // The click route to the main screen and the receiver are set up only when the popup is
        // enabled and the app is in the foreground at creation; otherwise mReceiver stays null.
        if (isShowPopupWindow() && PackageUtils.isAppOnForeground(this)) {
            MainPopupWindowView.getInstance().setOnClickListener(v -> AppRouter.routeToMain(BramerelBaseActivity.this, AppRouter.PARAMS_TYPE_MAIN_HOME));
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    MainPopupWindowView instance = MainPopupWindowView.getInstance();
                    if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equalsIgnoreCase(action)) {
                        String reason = intent.getStringExtra(SYSTEM_DIALOG_FROM_KEY);
                        // The home key hides the popup at once. Recent-apps hides it only if the
                        // app has left the foreground, and other reasons are ignored.
                        if (SYSTEM_DIALOG_FROM_HOME_KEY.equals(reason)) {
                            PopupWindowManager.getInstatnce().hidePopupWindow(instance);
                        } else if (SYSTEM_DIALOG_FROM_RECENT_APPS.equals(reason)) {
                            //当前界面如果存在于前台，不需要隐藏悬浮窗口
                            if (!PackageUtils.isAppOnForeground(context)) {
                                PopupWindowManager.getInstatnce().hidePopupWindow(MainPopupWindowView.getInstance());
                            }
                        }
                    }
                }
            };
            registerReceiver(mReceiver, filter);
        }
    }

    /**
     * 显示悬浮窗
     */
    private void showPopupWindow() {
        View pwView = MainPopupWindowView.getInstance();
        Point point = getShowPointForPopupWindow();
        if (isShowPopupWindow() && PackageUtils.isAppOnForeground(this)) {
            // From Android M on, drawing over other apps needs the user's permission, so without
            // it a dialog points to settings and the window is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                showDialogForOpenSetting("请前去开启悬浮窗口权限！");
                return;
            }

            // Shifts the point back by half the view's measured size so the view is centred on it;
            // for example, (200, 300) with a 100×60 view gives (150, 270). A null point, which the
            // default getShowPointForPopupWindow returns, is passed on unchanged.
            if (point != null) {
                point.x -= pwView.getMeasuredWidth() / 2;
                point.y -= pwView.getMeasuredHeight() / 2;
            }
            PopupWindowManager.getInstatnce().showPopupWindow(pwView, point);
        }
    }

    /**
     * 悬浮窗口的显示位置
     *
     * @return
     */
    protected Point getShowPointForPopupWindow() {
        return null;
    }

    private void showDialogForOpenSetting(String message) {
        IAppDialog dialog = new DialogBuilder(getContext()).build();
        dialog.setMessage(message);
        // Button 0 is hidden, leaving button 1 to dismiss the dialog and open the permission
        // settings.
        dialog.setButtonVisibility(0, View.GONE);
        dialog.setOnClickListener(1, new IAppDialogClickListener() {
            @Override
            public void onClick(IAppDialog dialog, int btnId) {
                // 跳转至安卓设置里，方便用户开启浮窗权限
                dialog.dismiss();
                PopupWindowManager.getInstatnce().jumpToSetting();
            }
        });
        dialog.show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isDarkForStateBarText() {
        return true;
    }

    @Override
    protected boolean isCompatWidth() {
        return true;
    }

    public void onClickLeft(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed and the receiver unregistered before super.onDestroy. Nulling
        // mReceiver keeps later checks from unregistering it again.
        if (getAppPresenter() != null) {
            getAppPresenter().destroy();
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (isStatisticActivity()) {
            // Page end is sent before the session pause, mirroring the start-then-resume order in
            // onResume.
            MobclickAgent.onPageEnd(getTitleForStatistic());
        }
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The popup is hidden only when PackageUtils reports the app as no longer in the
        // foreground.
        if (!PackageUtils.isAppOnForeground(this)) {
            PopupWindowManager.getInstatnce().hidePopupWindow(MainPopupWindowView.getInstance());
        }
    }

    /**
     * 低内存的时候执行的方法
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears Glide's in-memory image cache when the system reports low memory.
        GlideApp.get(this).clearMemory();
    }
}
