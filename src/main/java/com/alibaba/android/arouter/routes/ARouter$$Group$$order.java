/*
 * Adds the three activity routes of group "order" to the supplied map, keyed by path, all with
 * group "order", null parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivano.module_biz_order.OrderSubmitActivity;
import com.mivano.module_biz_order.PaySuccessActivity;
import com.mivano.module_biz_order.PaymentActivity;

import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/order/order_submit", RouteMeta.build(RouteType.ACTIVITY, OrderSubmitActivity.class, "/order/order_submit", "order", null, -1, Integer.MIN_VALUE));
    // "/order/pay_payment" resolves to PaymentActivity and "/order/pay_success" to
    // PaySuccessActivity; the path words do not follow the class names in the same way.
    atlas.put("/order/pay_payment", RouteMeta.build(RouteType.ACTIVITY, PaymentActivity.class, "/order/pay_payment", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/pay_success", RouteMeta.build(RouteType.ACTIVITY, PaySuccessActivity.class, "/order/pay_success", "order", null, -1, Integer.MIN_VALUE));
  }
}
