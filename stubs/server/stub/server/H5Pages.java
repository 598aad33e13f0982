package stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The app's web pages on its h5 host (http://h5.example:19002/h5/..., the app's strings
 * path_protocol_*, path_sign_release and path_logistics): each agreement or protocol is a plain
 * page with its title and one line naming it; the logistics page shows the order's number and
 * shipping state as the server holds them.
 */
final class H5Pages {

    static final String PREFIX = "/h5/";

    private H5Pages() {
    }

    static HttpFront.Response serve(HttpFront.Request r, Store store) {
        String title;
        switch (r.path.substring(PREFIX.length())) {
            case "protocol/register.html":
                title = "用户服务协议";
                break;
            case "protocol/private.html":
                title = "隐私协议";
                break;
            case "protocol/trade.html":
                title = "交易协议";
                break;
            case "protocol/token_give.html":
                title = "赠送协议";
                break;
            case "protocol/fuqing.html":
                title = "开户协议";
                break;
            case "sign/release.html":
                title = "签约";
                break;
            case "logistics.html":
                return page("物流信息", logistics(store, r.queryParams().get("orderNo")));
            default:
                return new HttpFront.Response(404, "text/plain; charset=utf-8",
                        ("no such page: " + r.path).getBytes(StandardCharsets.UTF_8));
        }
        return page(title, "<p>本页为《" + title + "》。</p>");
    }

    private static String logistics(Store store, String orderNo) {
        synchronized (store) {
            JsonObject o = orderNo == null ? null : store.find(Orders.LIST, "orderNo", orderNo);
            if (o == null) {
                return "<p>订单不存在：" + CallServicePages.escape(orderNo == null ? "" : orderNo) + "</p>";
            }
            Store.User u = store.userByNo(ApiRequest.text(o.get("customerNo")));
            if (u != null) {
                OrderFlow.update(store, u);
            }
            String company = ApiRequest.text(o.get("deliveryCompany"));
            return "<p>订单编号：" + CallServicePages.escape(orderNo) + "</p>"
                    + "<p>订单状态：" + Orders.statusText(ApiRequest.text(o.get("status"))) + "</p>"
                    + (company.isEmpty() ? "<p>商品尚未发货</p>"
                    : "<p>承运公司：" + CallServicePages.escape(company) + "</p><p>运单号：" + CallServicePages.escape(ApiRequest.text(o.get("deliveryNo")))
                    + "</p><p>发货时间：" + CallServicePages.escape(ApiRequest.text(o.get("deliveryTime"))) + "</p>");
        }
    }

    private static HttpFront.Response page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1>" + body + "</body></html>";
        return new HttpFront.Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
