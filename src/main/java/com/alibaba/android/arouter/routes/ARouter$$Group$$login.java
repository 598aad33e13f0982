/*
 * Adds the four activity routes of group "login" to the supplied map, keyed by path. The group
 * argument "login" matches the first path segment on each line. Because these are plain Map.put
 * calls, a second put under the same key would replace the earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivano.module_biz_login.ForgetPwdActivity;
import com.mivano.module_biz_login.LoginActivity;
import com.mivano.module_biz_login.LoginShortcutActivity;
import com.mivano.module_biz_login.RegisterActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null parameter types, priority -1 and extra Integer.MIN_VALUE are repeated unchanged on all
    // four lines; changing one route's metadata means editing only its own line.
    atlas.put("/login/forget_pwd", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/login/forget_pwd", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/login", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/login_shortcut", RouteMeta.build(RouteType.ACTIVITY, LoginShortcutActivity.class, "/login/login_shortcut", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/login/register", "login", null, -1, Integer.MIN_VALUE));
  }
}
