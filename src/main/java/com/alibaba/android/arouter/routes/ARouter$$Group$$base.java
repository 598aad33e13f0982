package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivano.module_baibeibase.ui.BramerelBaseWebActivity;

import java.util.Map;

/**
 * Route table for group "base", named by ARouter$$Root$$module_baibeibase. Its one entry is the
 * in-app web view that AppRouter.routeToWebView opens.
 */
public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/webview", RouteMeta.build(RouteType.ACTIVITY, BramerelBaseWebActivity.class, "/base/webview", "base", null, -1, Integer.MIN_VALUE));
  }
}
