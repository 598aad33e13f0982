package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * IMarketApi of the app: a trade product's quote (price, change, the day's figures and the
 * 5-level book), its pictures, its K-line bars and today's minute series, all from the
 * {@link Exchange}'s deals and open listings. Public paths (no login).
 */
final class MarketApi implements Routes.Module {

    @Override
    public void register(Routes routes, final Store store) {
        final Exchange ex = Exchange.of(store);

        // getMarketProductInfo(productTradeNo) → ResKlineTradeProductInfoModel
        routes.post("api/quotation/productQuote",
                req -> ex.quote(ex.product(req.required("productTradeNo", "交易商品代码不能为空"))));
        // getMarketProductOtherInfo(type "slide" | "details", productTradeNo) → ResTradeProductOtherInfoModel
        routes.post("api/trade/tradeProduct/getTradeProductPic", req -> {
            Exchange.Product p = ex.product(req.required("productTradeNo", "交易商品代码不能为空"));
            String type = req.required("type", "图片类型不能为空");
            if (!"slide".equals(type) && !"details".equals(type)) {
                throw ApiError.fail("图片类型有误：" + type);
            }
            JsonArray pics = new JsonArray();
            if (p.rec.has(type) && p.rec.get(type).isJsonArray()) {
                for (JsonElement e : p.rec.getAsJsonArray(type)) {
                    JsonObject pic = new JsonObject();
                    pic.addProperty("url", store.img(ApiRequest.text(e)));
                    pic.addProperty("tradeUrl", "");
                    pic.addProperty("productTradeNo", p.no);
                    pics.add(pic);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("productName", p.name());
            out.add("productSlideVoList", pics);
            return out;
        });
        // getMarketKlineInfoList(productTradeNo, periodType) → [ResKlineItemInfoModel], oldest first
        routes.post("api/quotation/kLine", req -> {
            Exchange.Product p = ex.product(req.required("productTradeNo", "交易商品代码不能为空"));
            return ex.bars(p, req.required("periodType", "K线周期不能为空"), Long.MIN_VALUE);
        });
        // getMarketMinuteInfoList(productTradeNo) → [ResKlineMinuteInfoModel]: today's minutes
        routes.post("api/quotation/currentDayAllMinuteKLine", req -> {
            Exchange.Product p = ex.product(req.required("productTradeNo", "交易商品代码不能为空"));
            return ex.bars(p, "ONE_MINUTE", Exchange.startOfDay(System.currentTimeMillis()));
        });
    }
}
