package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;

/**
 * IOtherApi of the app: the app config and the trade config that the start screen loads.
 */
final class OtherApi implements Routes.Module {

    @Override
    public void register(Routes routes, final Store store) {
        // getAppConfig(client, version) → ResAppConfigModel, for the clients the seed lists
        routes.post("api/content/configuration/versionOperator", req -> {
            String client = req.required("client", "客户端类型不能为空");
            JsonElement clients = store.configEntry("clients");
            boolean known = clients == null;
            for (int i = 0; clients != null && i < clients.getAsJsonArray().size(); i++) {
                known |= clients.getAsJsonArray().get(i).getAsString().equalsIgnoreCase(client);
            }
            if (!known) {
                throw ApiError.fail("不支持的客户端：" + client);
            }
            return store.config("app").deepCopy();
        });
        // getAppTradeConfig() → ResAppTradeConfigModel; tradeTimeFlag "1" inside the trading hours
        routes.post("api/trade/config/get", req -> {
            JsonObject out = store.config("trade").deepCopy();
            out.addProperty("tradeTimeFlag", isTradeTime(store.config("tradeTime"), Calendar.getInstance()) ? "1" : "0");
            return out;
        });
    }

    /**
     * Trading hours from the seed: {"weekdays":[1..7, Monday = 1],"start":"HH:mm","end":"HH:mm"};
     * the end is exclusive and "24:00" means the end of the day.
     */
    static boolean isTradeTime(JsonObject hours, Calendar now) {
        int day = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        JsonArray days = hours.getAsJsonArray("weekdays");
        boolean dayOk = days == null;
        for (int i = 0; days != null && i < days.size(); i++) {
            dayOk |= days.get(i).getAsInt() == day;
        }
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return dayOk && minute >= minutes(hours, "start", 0) && minute < minutes(hours, "end", 24 * 60);
    }

    private static int minutes(JsonObject hours, String key, int def) {
        String v = ApiRequest.text(hours.get(key));
        if (!v.contains(":")) {
            return def;
        }
        String[] hm = v.split(":");
        return Integer.parseInt(hm[0].trim()) * 60 + Integer.parseInt(hm[1].trim());
    }
}
