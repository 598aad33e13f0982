/*
 * Adds one entry to the router's root map, keyed by the group name "my" and pointing at that
 * group's class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_biz_my implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only the class is stored, not an instance; a second put under "my" would replace it.
    routes.put("my", ARouter$$Group$$my.class);
  }
}
