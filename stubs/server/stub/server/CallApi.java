package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ICallApi of the app: the call account. init opens the logged-in user's call account (mobile,
 * balance, userId; a second init keeps it); a prepaid card of the seed's "callCards" ({cardNo,
 * password, amount[, used]}) adds its amount to the call balance once; the seed's "callBills"
 * ({customerNo, mobile, balance = what the call cost, callDateTime "yyyy-MM-dd HH:mm:ss"}) are
 * listed newest first, by date range and called number.
 */
final class CallApi implements Routes.Module {

    private static final String NO_ACCOUNT = "请先开通话费账户";

    /** Call accounts by customer number: {mobile, balance, userId}. */
    private final Map<String, JsonObject> mAccounts = new LinkedHashMap<>();
    /** Card numbers already recharged (the seed's "used" cards included). */
    private final Set<String> mUsedCards = new HashSet<>();

    @Override
    public void register(Routes routes, final Store store) {
        for (JsonElement e : store.list("callCards")) {
            JsonObject card = e.getAsJsonObject();
            if ("true".equals(ApiRequest.text(card.get("used")))) {
                mUsedCards.add(ApiRequest.text(card.get("cardNo")));
            }
        }
        // init() → Empty; opens the user's call account at 0.00
        routes.post("auth/api/public/casually/call/initUser", req -> {
            Store.User u = req.user();
            if (!mAccounts.containsKey(u.customerNo())) {
                JsonObject account = new JsonObject();
                account.addProperty("mobile", u.mobile());
                account.addProperty("balance", "0.00");
                account.addProperty("userId", "C" + u.customerNo());
                mAccounts.put(u.customerNo(), account);
            }
            return null;
        });
        // callGetUserInfo() → ResCallUserInfo {mobile, balance, userId}
        routes.post("auth/api/public/casually/call/getUserInfo", req -> account(req.user()).deepCopy());
        // callRecharge(rechargeMobile, cardNo, password) → Empty; the card's amount goes to the
        // call account of rechargeMobile, and the card is used up
        routes.post("auth/api/public/casually/call/recharge", req -> {
            account(req.user());
            String mobile = req.required("rechargeMobile", "充值手机号不能为空！");
            String cardNo = req.required("cardNo", "充值卡号不能为空！");
            String password = req.required("password", "充值密码不能为空！");
            JsonObject target = null;
            for (JsonObject a : mAccounts.values()) {
                if (mobile.equals(ApiRequest.text(a.get("mobile")))) {
                    target = a;
                }
            }
            if (target == null) {
                throw ApiError.fail("该手机号未开通话费账户");
            }
            JsonObject card = store.find("callCards", "cardNo", cardNo);
            if (card == null || !password.equals(ApiRequest.text(card.get("password")))) {
                throw ApiError.fail("充值卡号或密码错误");
            }
            if (!mUsedCards.add(cardNo)) {
                throw ApiError.fail("该充值卡已被使用");
            }
            BigDecimal balance = new BigDecimal(ApiRequest.text(target.get("balance")))
                    .add(new BigDecimal(ApiRequest.text(card.get("amount"))));
            target.addProperty("balance", balance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            return null;
        });
        // callGetBillRecodeList(page, callMobile, starTime, endTime) → {list:[ResCallBillRecodeItemModel]};
        // the times are epoch milliseconds of a day's start (either may be absent), the end day
        // counts whole; callMobile picks the numbers that contain it
        routes.post("auth/api/public/casually/call/findCallPageList", req -> {
            Store.User u = req.user();
            account(u);
            long start = millis(req.str("starTime"));
            long end = millis(req.str("endTime"));
            String number = req.str("callMobile").trim();
            List<JsonObject> bills = new ArrayList<>();
            for (JsonElement e : store.list("callBills")) {
                JsonObject b = e.getAsJsonObject();
                long at = time(ApiRequest.text(b.get("callDateTime")));
                if (!u.customerNo().equals(ApiRequest.text(b.get("customerNo")))
                        || (start >= 0 && at < start)
                        || (end >= 0 && at >= end + 24L * 60 * 60 * 1000)
                        || !ApiRequest.text(b.get("mobile")).contains(number)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("mobile", b.get("mobile"));
                item.add("balance", b.get("balance"));
                item.add("callDateTime", b.get("callDateTime"));
                bills.add(item);
            }
            Collections.sort(bills, (a, b) -> ApiRequest.text(b.get("callDateTime"))
                    .compareTo(ApiRequest.text(a.get("callDateTime"))));
            return Paging.page(bills, req);
        });
    }

    private JsonObject account(Store.User u) {
        JsonObject account = mAccounts.get(u.customerNo());
        if (account == null) {
            throw ApiError.fail(NO_ACCOUNT);
        }
        return account;
    }

    /** Epoch milliseconds sent as text; -1 when absent (no bound). */
    private static long millis(String text) {
        String t = text == null ? "" : text.trim();
        if (t.isEmpty() || "null".equals(t) || "-1".equals(t)) {
            return -1;
        }
        try {
            return Long.parseLong(t);
        } catch (NumberFormatException e) {
            throw ApiError.fail("时间格式错误");
        }
    }

    private static long time(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("seed callBills: bad callDateTime " + dateTime, e);
        }
    }
}
