package com.mivano.module_biz_my;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.ResOrderDetailModel;
import com.mivano.module_baibeibase.model.ResOrderListItemModel;
import com.mivano.module_biz_order.ShopTestSupport;

import java.util.List;

import stub.server.OrderFlow;

/**
 * Orders of seed user 13800000001 made through the app's own API against the stub server: the
 * steel cup (shelf 1785000000000001003, 59.00 in money, 1 in stock of SKU 1786000000000050301 taken), paid from the balance with
 * fund password 123456, and delivered when the server's clock has passed its delivery time.
 */
final class OrderTestSupport {

    static final String CUP = "[{\"shelfId\":\"1785000000000001003\",\"skuId\":\"1786000000000050301\",\"num\":\"1\"}]";
    /** More than the seed's deliverSeconds / reviewSeconds. */
    static final long SELLER_TIME = 121_000L;

    private OrderTestSupport() {
    }

    static void setUp() {
        ShopTestSupport.setUp(ShopTestSupport.USER);
    }

    static String unpaidOrder() {
        return BramerelApi.getInstance().getShopCartApi().submitOrderTwo("a1", "", CUP, "").blockingFirst().orderNo;
    }

    static String paidOrder() {
        String orderNo = unpaidOrder();
        BramerelApi.getInstance().getShopCartApi().payByOwnerChannels(orderNo, "123456").blockingFirst();
        return orderNo;
    }

    static String deliveredOrder() {
        String orderNo = paidOrder();
        OrderFlow.passTime(SELLER_TIME);
        return orderNo;
    }

    static ResOrderDetailModel detail(String orderNo) {
        return BramerelApi.getInstance().getShopCartApi().getOrderDetailInfo(orderNo).blockingFirst();
    }

    static List<ResOrderListItemModel> orders(String status) {
        return BramerelApi.getInstance().getUserApi().getOrderList("20", "1", status).blockingFirst();
    }
}
