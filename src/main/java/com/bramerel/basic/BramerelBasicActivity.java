/*
 * Base activity that sets the window's status-bar mode before super.onCreate. Each setContentView
 * call looks up R.id.toolbar and, by default, installs it as the action bar with an up arrow that
 * triggers onBackPressed. Subclasses supply a presenter through getBasicPresenter, for example one
 * built with inject, and onDestroy destroys it. Results with RESULT_OK are routed to
 * onActivityResultOK, whose default passes RESULT_OK back to this activity's caller.
 */
package com.bramerel.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bramerel.R;
import com.bramerel.basic.module.utils.ViewExtCompat;

public abstract class BramerelBasicActivity extends AppCompatActivity implements IPresenterView {
    protected Toolbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        onLoadMIUITheme();
        super.onCreate(savedInstanceState);
    }

    /**
     * 加载MIUI主题样式
     */
    protected void onLoadMIUITheme() {
        ViewExtCompat.changeMiUIStatusMode(getWindow(), true);
    }

    public abstract IPresenter getBasicPresenter();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        setContentView(layoutResID, true);
    }

    public void setContentView(@LayoutRes int layoutResID, boolean showToolBar) {
        super.setContentView(layoutResID);

        // mToolbar is looked up again on every call, so it is null when the layout has no
        // R.id.toolbar, and setNavigationIcon then does nothing.
        mToolbar = findViewById(R.id.toolbar);
        if (showToolBar && mToolbar != null) {
            setSupportActionBar(mToolbar);
            showHomeAsUp();
        }
    }

    public View getContentView() {
        return getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getBasicPresenter is called twice, so it should return the same instance each time; a
        // null result skips destruction.
        if (getBasicPresenter() != null) {
            getBasicPresenter().destroy();
        }
    }

    protected void showHomeAsUp() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Assumes mToolbar is non-null, as it is when this is reached from setContentView.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    public void setNavigationIcon(int id) {
        if (mToolbar == null) return;
        mToolbar.setNavigationIcon(id);
    }

    protected void toast(String inStr) {
        Toast.makeText(this, inStr, Toast.LENGTH_SHORT).show();
    }

    protected void toast(String inFormatStr, Object... args) {
        // Formats with the default locale, and a pattern that does not match the arguments throws
        // IllegalFormatException.
        String str = String.format(inFormatStr, args);
        toast(str);
    }

    protected Context getContext() {
        return this;
    }


    protected <T extends IPresenter> T inject(Class<T> tClass) {
        return PresenterInject.inject(tClass, this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            onActivityResultOK(requestCode, data);
        }
    }

    protected void onActivityResultOK(int requestCode, Intent data) {
        setResult(RESULT_OK);
    }
}
