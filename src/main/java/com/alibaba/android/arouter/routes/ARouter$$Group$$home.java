/*
 * Adds the four activity routes of group "home" to the supplied map. Each key is the same string
 * passed as the path to RouteMeta.build, so a lookup by path returns metadata that carries that
 * same path. Every entry uses group "home", null parameter types, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivano.baibeishiyimall.MainActivity;
import com.mivano.baibeishiyimall.debug.DebugActivity;
import com.mivano.baibeishiyimall.home.GuideActivity;
import com.mivano.baibeishiyimall.home.SplishActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/debug", RouteMeta.build(RouteType.ACTIVITY, DebugActivity.class, "/home/debug", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/guide", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/home/guide", "home", null, -1, Integer.MIN_VALUE));
    // "/home/main" resolves to MainActivity from the base package; the other three destinations
    // come from its home and debug subpackages.
    atlas.put("/home/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/splish", RouteMeta.build(RouteType.ACTIVITY, SplishActivity.class, "/home/splish", "home", null, -1, Integer.MIN_VALUE));
  }
}
