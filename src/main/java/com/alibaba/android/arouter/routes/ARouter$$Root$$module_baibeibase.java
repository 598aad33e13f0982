/*
 * Registers one group for module_baibeibase, mapping group name "base" to ARouter$$Group$$base.
 * The router uses that class to load the group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_baibeibase implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key must equal the group segment used in that group's paths, or those paths will not
    // reach this table.
    routes.put("base", ARouter$$Group$$base.class);
  }
}
