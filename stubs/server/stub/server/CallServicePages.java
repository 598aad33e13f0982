package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in pages of the outside call service that the call centre opens in the app's web view
 * (the app's QuanAPIHelper builds their addresses at http://call.example:19002/callservice/...;
 * the service itself is not part of this project). Plain HTML pages that show what they were
 * asked for: /callservice/dial?mobile=M (the dialler), /callservice/gas-station?mobile=M&amp;lng=X&amp;lat=Y
 * (nearby gas stations), /callservice/home?userId=U (more services).
 */
final class CallServicePages {

    static final String PREFIX = "/callservice/";

    private CallServicePages() {
    }

    static HttpFront.Response serve(HttpFront.Request r) {
        Map<String, String> q = r.queryParams();
        String title;
        String body;
        switch (r.path.substring(PREFIX.length())) {
            case "dial":
                title = "拨打电话";
                body = line("主叫号码", q.get("mobile"));
                break;
            case "gas-station":
                title = "附近加油站";
                body = line("手机号", q.get("mobile")) + line("经度", q.get("lng")) + line("纬度", q.get("lat"));
                break;
            case "home":
                title = "更多服务";
                body = line("用户", q.get("userId"));
                break;
            default:
                return new HttpFront.Response(404, "text/plain; charset=utf-8",
                        ("no such page: " + r.path).getBytes(StandardCharsets.UTF_8));
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1>" + body
                + "<p>（外部话费服务的占位页面）</p></body></html>";
        return new HttpFront.Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String line(String label, String value) {
        return "<p>" + label + "：" + escape(value == null ? "" : value) + "</p>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
