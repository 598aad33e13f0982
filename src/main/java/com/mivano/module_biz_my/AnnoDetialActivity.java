/*
 * Shows one announcement in a web page. The id and type come from the launching intent, and the
 * presenter reads them back through getId and getType. On success the title is set and the link
 * and content go to the web fragment; on failure the message is shown as a toast.
 */
package com.mivano.module_biz_my;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.model.ResAnnoItemModel;
import com.mivano.module_baibeibase.ui.BramerelBaseWebActivity;
import com.mivano.module_baibeibase_biz.presenter.my.AnnoDetailContract;
import com.mivano.module_baibeibase_biz.presenter.my.AnnoDetialPresenterImpl;

@Route(path = "/my/anno_detial")
public class AnnoDetialActivity extends BramerelBaseWebActivity implements AnnoDetailContract.View {
  String mId;
  String mType;
  AnnoDetailContract.Presenter mPresenter;

  /**
   * The id and type fields must be filled before getAnnoDetail runs, because the presenter reads
   * them back through getId and getType.
   */
  @Override protected void initDataSub(@Nullable Bundle savedInstanceState) {
    super.initDataSub(savedInstanceState);
    mId = getIntent().getStringExtra("id");
    mType = getIntent().getStringExtra("type");
    mPresenter = new AnnoDetialPresenterImpl(this);
    mPresenter.getAnnoDetail();
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected int getContextView() {
    return R.layout.activity_anno_detial;
  }

  @Override public String getType() {
    return mType;
  }

  @Override public String getId() {
    return mId;
  }

  @Override public void onGetAnnoDetailSuccess(ResAnnoItemModel data) {
    // An empty title keeps whatever title the base activity already shows.
    if(!TextUtils.isEmpty(data.title)) {
      setTitle(data.title);
      mTitle = data.title;
    }
    // mWebViewFragment is inherited from BramerelBaseWebActivity and is given both the link and
    // the raw content.
    mWebViewFragment.loadData(data.link, data.content);
  }

  @Override public void onGetAnnoDetailFailed(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  @Override public Context getContext() {
    return this;
  }
}
