/*
 * Adds the three activity routes of group "mall" to the supplied map. Each key equals the path
 * argument, and each group argument is "mall", the first segment of that path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivano.module_biz_mall.ProductDetailActivity;
import com.mivano.module_biz_mall.ProductListActivity;
import com.mivano.module_biz_mall.SearchActivity;

import java.util.Map;

public class ARouter$$Group$$mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/mall/product_detail" goes to ProductDetailActivity here, while "/trade/product_detail" in
    // group "trade" names a different class, so the group segment decides which one opens.
    atlas.put("/mall/product_detail", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/mall/product_detail", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/product_list", RouteMeta.build(RouteType.ACTIVITY, ProductListActivity.class, "/mall/product_list", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/mall/search", "mall", null, -1, Integer.MIN_VALUE));
  }
}
