/*
 * Fills the route map handed to loadInto with the two activity destinations of group "call", each
 * keyed by its full path. The module_biz_call root table points group "call" at this class, so the
 * router loads these entries when a "/call/..." path is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivano.module_call.BillListActivity;
import com.mivano.module_call.CallActivity;

import java.util.Map;

public class ARouter$$Group$$call implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every argument after the class is the same on both lines: the path repeated from the key,
    // group "call", null for the parameter-type map (no declared parameters), priority -1 and
    // extra Integer.MIN_VALUE.
    atlas.put("/call/bill_recode_list", RouteMeta.build(RouteType.ACTIVITY, BillListActivity.class, "/call/bill_recode_list", "call", null, -1, Integer.MIN_VALUE));
    atlas.put("/call/main", RouteMeta.build(RouteType.ACTIVITY, CallActivity.class, "/call/main", "call", null, -1, Integer.MIN_VALUE));
  }
}
