package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * IUserApi of the app, the assets part: the ledgers of the balance (moneyBalance), the points
 * (consumptionBalance, exchangeBalance, mallAccountBalance), the points for tokens
 * (exchangeEmpowermentBalance) and the tokens (passCardBalance); exchanging points for tokens,
 * giving tokens (SMS code type "7" sent to the giver), redeeming tokens, consign-selling exchange
 * points, real-name verification, opening an account, the older signing form, and the transfers
 * in and out of the balance (the fund password).
 *
 * <p>Balances are the user record's fields that the other modules also change (the balance pay of
 * orders, the exchange); the flags are the record's "realnameVerification" and "signing" that the
 * trade module checks (-405 / -406). Every change here, and the orders' balance payments and refunds,
 * writes a ledger row {tradeType, createTime, changeAmount, dir "in"|"out"} (store list
 * "ledger/CUSTOMER/FIELD") that the record lists page through, newest first, filtered by
 * retype ("in", "out", empty for all) and a date range (days as epoch milliseconds or "yyyy-MM-dd", both ends included).
 */
final class AssetsApi implements Routes.Module {

    /** Ledger name → the user record's balance field. */
    static final String MONEY = "moneyBalance";
    static final String CONSUMPTION = "consumptionBalance";
    static final String EXCHANGE = "exchangeBalance";
    /** The exchange points shown as 交易金 on the My tab. */
    static final String TOTAL_EXCHANGE = "totalExchangeBalance";
    static final String MALL = "mallAccountBalance";
    static final String EMPOWERMENT = "exchangeEmpowermentBalance";
    static final String PASS_CARD = "passCardBalance";
    /** The part of moneyBalance that may be transferred out. */
    static final String WITHDRAW = "withdraw";

    /** Points of exchangeEmpowermentBalance per token. */
    static final BigDecimal TOKEN_RATE = new BigDecimal("10");
    /** Giving fee: proportion of the quantity, clamped to [min, max]. */
    static final BigDecimal GIVE_PROPORTION = new BigDecimal("0.01");
    static final BigDecimal GIVE_MIN = new BigDecimal("1");
    static final BigDecimal GIVE_MAX = new BigDecimal("100");
    /** Redeeming: tokens per unit, service charge proportion and minimum fee. */
    static final BigDecimal WR_RATE = new BigDecimal("10");
    static final BigDecimal WR_CHARGE = new BigDecimal("0.005");
    static final BigDecimal WR_MIN = new BigDecimal("5");
    /** Consign sale: fee rate and minimum fee. */
    static final BigDecimal CONSIGN_RATE = new BigDecimal("0.01");
    static final BigDecimal CONSIGN_MIN = new BigDecimal("2");
    /** Transfer out: fee rate and minimum fee (yuan). */
    static final BigDecimal WITHDRAW_RATE = new BigDecimal("0.001");
    static final BigDecimal WITHDRAW_MIN = new BigDecimal("2");

    /** Bank branches {name, bank, lname, province, city, district, addr, bankcode, tel}. */
    private static final String[][] BRANCHES = {
            {"中国工商银行北京西单支行", "中国工商银行", "北京市", "北京市", "西城区", "西单北大街120号", "102100000101", "010-66001001"},
            {"中国工商银行北京朝阳支行", "中国工商银行", "北京市", "北京市", "朝阳区", "朝阳路8号", "102100000102", "010-66001002"},
            {"中国工商银行上海浦东支行", "中国工商银行", "上海市", "上海市", "浦东新区", "世纪大道100号", "102290000103", "021-58001003"},
            {"中国建设银行北京海淀支行", "中国建设银行", "北京市", "北京市", "海淀区", "中关村大街1号", "105100000201", "010-62002001"},
            {"中国建设银行广州天河支行", "中国建设银行", "广东省", "广州市", "天河区", "天河路385号", "105581000202", "020-38002002"},
            {"中国农业银行北京东城支行", "中国农业银行", "北京市", "北京市", "东城区", "建国门内大街69号", "103100000301", "010-85003001"},
    };
    /** Card number prefix → bank; cards of CREDIT_PREFIXES are credit cards. */
    private static final String[][] BANKS = {
            {"6222", "中国工商银行"}, {"6212", "中国工商银行"}, {"6217", "中国建设银行"}, {"6227", "中国建设银行"},
            {"6228", "中国农业银行"}, {"6230", "中国农业银行"},
    };
    private static final String[] CREDIT_PREFIXES = {"4", "5", "6225"};
    /** The card of a verified account that has none on its record. */
    private static final String DEFAULT_CARD = "6222020200112233446";


    @Override
    public void register(Routes routes, final Store store) {
        for (String[] r : SEED) {
            rows(store, r[0], r[1]).add(entry(r[2], new SimpleDateFormat("yyyy-MM-dd 09:00:00", Locale.ROOT)
                    .format(new Date(System.currentTimeMillis() - Long.parseLong(r[3]) * 86_400_000L)), r[4]));
        }
        // ---------------------------------------------------------------- ledgers
        routes.post("auth/api/account/recordMoney/recordList", req -> list(store, req, MONEY));
        routes.post("auth/api/account/recordPassCard/getList", req -> list(store, req, PASS_CARD));
        routes.post("auth/api/account/recordEmpowermentBalance/recordList", req -> list(store, req, EMPOWERMENT));
        // beanType: "consumption", "exchange" or "mallAccount"
        routes.post("auth/api/account/recordBean/recordList", req -> {
            String bean = req.str("beanType").trim();
            String field = "exchange".equals(bean) ? EXCHANGE : "mallAccount".equals(bean) ? MALL : CONSUMPTION;
            return list(store, req, field);
        });

        // ---------------------------------------------------------------- points → tokens
        routes.post("api/content/configuration/passCardExchangeRate", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("exchangeRate", TOKEN_RATE.toPlainString());
            out.addProperty("message", "每1红木券消耗" + TOKEN_RATE.toPlainString() + "积分");
            return out;
        });
        routes.post("auth/api/account/customerBean/empowerment", req -> {
            Store.User u = req.user();
            BigDecimal count = positive(req.str("number"), "请输入赋能的红木券数量");
            BigDecimal cost = count.multiply(TOKEN_RATE);
            spend(u, EMPOWERMENT, cost);
            change(store, u, EMPOWERMENT, cost.negate(), "赋能红木券");
            change(store, u, PASS_CARD, count, "积分赋能");
            return null;
        });

        // ---------------------------------------------------------------- giving tokens
        routes.post("api/content/configuration/getHandlingFeeGivingConfig", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("collect", "1");
            out.addProperty("collectProportion", GIVE_PROPORTION.toPlainString());
            out.addProperty("minHandlingFee", GIVE_MIN.toPlainString());
            out.addProperty("maxHandlingFee", GIVE_MAX.toPlainString());
            out.addProperty("feeTips", "赠送收取赠送数量" + GIVE_PROPORTION.movePointRight(2).stripTrailingZeros().toPlainString()
                    + "%的手续费，最低" + GIVE_MIN.toPlainString() + "，最高" + GIVE_MAX.toPlainString() + "红木券");
            return out;
        });
        routes.post("auth/api/account/passCard/givePassCard", req -> {
            Store.User u = req.user();
            autonymed(u);
            String phone = req.required("phone", "请输入获赠人手机号").trim();
            String name = req.required("userName", "请输入获赠人姓名").trim();
            BigDecimal count = positive(req.str("givingQuantity"), "请输入赠送的红木券数量");
            String code = req.required("code", "请输入验证码");
            Store.User to = store.userByMobile(phone);
            if (to == null) {
                throw ApiError.fail("获赠人不存在");
            }
            if (to == u) {
                throw ApiError.fail("不能赠送给自己");
            }
            if (!to.get("realName").isEmpty() && !name.equals(to.get("realName"))) {
                throw ApiError.fail("获赠人姓名与手机号不符");
            }
            BigDecimal fee = giveFee(count);
            if (u.decimal(PASS_CARD).compareTo(count.add(fee)) < 0) {
                throw new ApiError(ApiError.BALANCE_INSUFFICIENT, "红木券余额不足");
            }
            store.useSms(u.mobile(), "7", code);
            change(store, u, PASS_CARD, count.negate(), "赠送给" + mask(phone));
            if (fee.signum() > 0) {
                change(store, u, PASS_CARD, fee.negate(), "赠送手续费");
            }
            change(store, to, PASS_CARD, count, "获赠自" + mask(u.mobile()));
            return null;
        });

        // ---------------------------------------------------------------- redeeming tokens
        routes.post("api/content/configuration/extractProduct", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("exchangeRate", WR_RATE.toPlainString());
            out.addProperty("serviceCharge", WR_CHARGE.toPlainString());
            out.addProperty("min", WR_MIN.toPlainString());
            out.addProperty("exchangeRateMessage", "每提取1件消耗" + WR_RATE.toPlainString() + "红木券");
            out.addProperty("chargeMessage", "手续费" + WR_CHARGE.movePointRight(2).stripTrailingZeros().toPlainString()
                    + "%，最低" + WR_MIN.toPlainString() + "红木券；");
            out.addProperty("timeMessage", "提取后7个工作日内发货");
            return out;
        });
        routes.post("auth/api/account/passCard/extractProduct", req -> {
            Store.User u = req.user();
            BigDecimal count = positive(req.str("number"), "请输入提取数量");
            BigDecimal base = count.multiply(WR_RATE);
            BigDecimal fee = count.multiply(WR_CHARGE).multiply(WR_RATE).max(WR_MIN);
            spend(u, PASS_CARD, base.add(fee));
            change(store, u, PASS_CARD, base.negate(), "提取商品");
            change(store, u, PASS_CARD, fee.negate(), "提取手续费");
            return null;
        });

        // ---------------------------------------------------------------- consign sale
        routes.post("auth/api/account/consignmentList", req -> {
            JsonObject out = new JsonObject();
            JsonArray goods = new JsonArray();
            String[][] rows = {{"红木茶盘", "500", "img/orange.png"}, {"红木笔筒", "200", "img/purple.png"},
                    {"红木手串", "80", "img/red.png"}};
            for (String[] r : rows) {
                JsonObject g = new JsonObject();
                g.addProperty("goodsName", r[0]);
                g.addProperty("goodsPrice", r[1]);
                g.addProperty("image", store.img(r[2]));
                goods.add(g);
            }
            out.add("consignmentGoodsVoList", goods);
            out.addProperty("fee", CONSIGN_MIN.toPlainString());
            out.addProperty("fees", CONSIGN_RATE.toPlainString());
            out.addProperty("consignmentTime", "每日 09:00-17:00");
            out.addProperty("price", "0");
            return out;
        });
        routes.post("auth/api/account/consignmentApplication", req -> {
            Store.User u = req.user();
            BigDecimal price = positive(req.str("price"), "请选择寄售商品");
            BigDecimal fee = price.multiply(CONSIGN_RATE).setScale(2, RoundingMode.DOWN).max(CONSIGN_MIN);
            if (number(req.str("fee")).compareTo(fee) != 0) {
                throw ApiError.fail("手续费有变化，请重新提交");
            }
            spend(u, EXCHANGE, price.add(fee));
            change(store, u, EXCHANGE, price.negate(), "寄售");
            change(store, u, EXCHANGE, fee.negate(), "寄售手续费");
            // the My tab's 交易金 shows the total, which goes down with it
            u.setDecimal(TOTAL_EXCHANGE, u.decimal(TOTAL_EXCHANGE).subtract(price.add(fee)));
            return null;
        });

        // ---------------------------------------------------------------- real name
        routes.post("auth/api/customer/realnameInfo", req -> {
            Store.User u = req.user();
            JsonObject out = new JsonObject();
            out.addProperty("realname", u.get("realName"));
            out.addProperty("idcard", u.get("idcard"));
            out.addProperty("bankCard", u.get("bankCard"));
            out.addProperty("bankMobile", u.get("bankMobile").isEmpty() ? u.mobile() : u.get("bankMobile"));
            return out;
        });
        routes.post("auth/api/customer/bankCardVerification", req -> {
            req.user();
            return checkCard(req.str("cardNo").trim());
        });
        routes.post("auth/api/customer/realnameVerification", req -> {
            Store.User u = req.user();
            if ("1".equals(u.get("realnameVerification"))) {
                throw ApiError.fail("您已完成实名认证");
            }
            String name = req.required("realname", "请填写真实名称").trim();
            String id = req.required("idcard", "请填写身份证号码").trim().toUpperCase(Locale.ROOT);
            String card = req.required("bankCard", "请输入银行卡号").trim();
            String mobile = req.required("bankMobile", "请输入银行预留手机号").trim();
            if (!idCardValid(id)) {
                throw new ApiError("1", "身份证号码有误");
            }
            if (!"true".equals(ApiRequest.text(checkCard(card).get("cashCardFlag")))) {
                throw new ApiError("3", "请输入储蓄卡的卡号");
            }
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError("4", "请输入正确的手机号");
            }
            u.set("realName", name);
            u.set("idcard", id);
            u.set("bankCard", card);
            u.set("bankMobile", mobile);
            u.set("realnameVerification", "1");
            return null;
        });

        // ---------------------------------------------------------------- account opening, signing
        routes.post("auth/api/customer/getEmailAndAddress", req -> openAccountInfo(req.user()));
        routes.post("auth/api/customer/toOpenAccount", req -> openAccountInfo(req.user()));
        routes.post("auth/api/customer/getBankNode", req -> {
            req.user();
            String bank = bankOf(req.str("bankCard").trim());
            String key = req.str("key").trim();
            String province = req.str("province").trim();
            String city = req.str("city").trim();
            List<JsonElement> rows = new ArrayList<>();
            for (int i = 0; i < BRANCHES.length; i++) {
                String[] b = BRANCHES[i];
                if ((bank != null && !bank.equals(b[1])) || (!province.isEmpty() && !province.equals(b[2]))
                        || (!city.isEmpty() && !city.equals(b[3])) || (!key.isEmpty() && !b[0].contains(key))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(i + 1));
                o.addProperty("name", b[0]);
                o.addProperty("bank", b[1]);
                o.addProperty("lname", b[0]);
                o.addProperty("province", b[2]);
                o.addProperty("city", b[3]);
                o.addProperty("district", b[4]);
                o.addProperty("addr", b[5]);
                o.addProperty("bankcode", b[6]);
                o.addProperty("tel", b[7]);
                o.addProperty("lng", "116.40");
                o.addProperty("lat", "39.90");
                rows.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("record", page(rows, req, 10));
            return out;
        });
        routes.post("auth/api/customer/openAccount", req -> {
            Store.User u = req.user();
            autonymed(u);
            if ("1".equals(u.get("signing"))) {
                throw ApiError.fail("您已开户");
            }
            String email = req.required("email", "请输入邮箱").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw ApiError.fail("请输入正确的邮箱");
            }
            String[][] fields = {{"province", "请选择所在地区"}, {"city", "请选择所在地区"}, {"address", "请输入详细地址"},
                    {"bankNode", "请选择开户支行"}, {"branchName", "请选择开户支行"}, {"bankName", "请选择开户支行"}};
            for (String[] f : fields) {
                req.required(f[0], f[1]);
            }
            u.set("email", email);
            u.set("province", req.str("province"));
            u.set("city", req.str("city"));
            u.set("area", req.str("area"));
            u.set("address", req.str("address"));
            u.set("bankSbuNo", req.str("bankNode"));
            u.set("branchName", req.str("branchName"));
            u.set("bankTotalNode", req.str("bankTotalNode"));
            u.set("bankName", req.str("bankName"));
            String card = req.str("bankCardNo").trim();
            if (!card.isEmpty()) {
                u.set("bankCard", card);
            }
            u.set("signing", "1");
            return null;
        });
        routes.post("auth/api/OrderWithdraw/isSingingFirst", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("firstSinging", "1".equals(req.user().get("signing")) ? "false" : "true");
            return out;
        });
        routes.post("auth/api/account/signingData", req -> {
            Store.User u = req.user();
            String name = req.required("realName", "请输入姓名").trim();
            String id = req.required("certificateNo", "请输入证件号码").trim();
            String card = req.required("bankCardNo", "请输入银行卡号").trim();
            String password = req.str("password");
            if (!u.get("fundPassword").isEmpty() && !u.get("fundPassword").equals(password)) {
                throw ApiError.fail("资金密码错误");
            }
            if ("1".equals(u.get("realnameVerification")) && !name.equals(u.get("realName"))) {
                throw ApiError.fail("姓名与实名信息不符");
            }
            u.set("idcard", u.get("idcard").isEmpty() ? id : u.get("idcard"));
            u.set("bankCard", card);
            u.set("signing", "1");
            return null;
        });

        // ---------------------------------------------------------------- transfers
        routes.post("auth/api/account/signing/getSigningInfo", req -> {
            Store.User u = req.user();
            JsonObject out = new JsonObject();
            out.addProperty("title", "请在交易时间内，用签约绑定的银行卡往以下账户转账，以完成充值。");
            out.addProperty("receiptAccount", "百贝交易市场资金专户");
            out.addProperty("receiptAccountNumber", "1100 2233 4455 6677 889");
            out.addProperty("bankAccount", "中国工商银行北京西单支行");
            out.addProperty("bankName", u.get("bankName").isEmpty() ? "中国工商银行" : u.get("bankName"));
            out.addProperty("bankCode", "102100000101");
            out.addProperty("acctName", u.get("realName"));
            out.addProperty("remarks", "转账时请备注客户号" + u.customerNo());
            out.addProperty("transactionTime", "交易日 09:00-16:00");
            return out;
        });
        routes.post("auth/api/cash/withdrawInfo", req -> {
            Store.User u = req.user();
            autonymed(u);
            JsonObject out = new JsonObject();
            out.addProperty("acctName", u.get("realName"));
            // an account verified before cards were kept (the seed's) has the market's default card
            String card = u.get("bankCard").isEmpty() ? DEFAULT_CARD : u.get("bankCard");
            String bank = u.get("bankName").isEmpty() ? bankOfOr(card) : u.get("bankName");
            out.addProperty("bankName", bank.isEmpty() ? "银联卡" : bank);
            out.addProperty("branchName", u.get("branchName"));
            out.addProperty("relatedAcctId", card);
            out.addProperty("withdrawFee", WITHDRAW_MIN.floatValue());
            out.addProperty("withdrawFeeRate", WITHDRAW_RATE.toPlainString());
            out.addProperty("withdrawStartTime", "09:00");
            out.addProperty("withdrawEndTime", "16:00");
            out.addProperty("withdrawScopeTime", "09:00-16:00");
            out.addProperty("withdrawTimeStr", "交易日 09:00-16:00");
            return out;
        });
        routes.post("auth/api/cash/withdrawApplication", req -> {
            Store.User u = req.user();
            BigDecimal amount = positive(req.str("orderAmt"), "请填写转账金额");
            String password = req.str("password");
            if (u.get("fundPassword").isEmpty()) {
                throw new ApiError(ApiError.FUND_PWD_NOT_SET, "请先设置资金密码");
            }
            if (!u.get("fundPassword").equals(password)) {
                throw ApiError.fail("资金密码错误");
            }
            BigDecimal fee = amount.multiply(WITHDRAW_RATE).setScale(2, RoundingMode.DOWN).max(WITHDRAW_MIN);
            if (amount.compareTo(fee) <= 0) {
                throw ApiError.fail("请输入金额，需大于" + fee.toPlainString() + "元");
            }
            spend(u, WITHDRAW, amount);
            spend(u, MONEY, amount);
            u.setDecimal(WITHDRAW, u.decimal(WITHDRAW).subtract(amount));
            change(store, u, MONEY, amount.negate(), "转出到" + req.str("bankName"));
            return null;
        });
    }

    // ------------------------------------------------------------------ ledgers

    /** Changes the user's balance field and writes the ledger row. */
    static void change(Store store, Store.User u, String field, BigDecimal amount, String what) {
        u.setDecimal(field, u.decimal(field).add(amount));
        row(store, u, field, amount, what);
    }

    /** Writes the ledger row of a change already made to the balance field. */
    static void row(Store store, Store.User u, String field, BigDecimal amount, String what) {
        rows(store, u.customerNo(), field).add(entry(what, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                .format(new Date()), amount.setScale(2, RoundingMode.HALF_UP).toPlainString()));
    }

    /** A ledger row; the amount is plain text, "-" for what went out (the app puts "+" before the rest). */
    private static JsonObject entry(String what, String time, String amount) {
        JsonObject row = new JsonObject();
        row.addProperty("tradeType", what);
        row.addProperty("createTime", time);
        row.addProperty("changeAmount", amount);
        row.addProperty("dir", amount.startsWith("-") ? "out" : "in");
        return row;
    }

    /** Seed ledger rows {customerNo, field, tradeType, days ago, changeAmount}, oldest first. */
    private static final String[][] SEED = {
            {"100001", MONEY, "入金", "30", "6000.00"},
            {"100001", MONEY, "商城消费", "0", "-1000.00"},
            {"100001", MONEY, "入金", "0", "200.00"},
            {"100001", CONSUMPTION, "购物赠送", "0", "1200.00"},
            {"100001", EXCHANGE, "挂牌卖出", "0", "300.00"},
            {"100001", MALL, "商城充值", "0", "800.00"},
            {"100001", EMPOWERMENT, "赋能积分奖励", "0", "50.00"},
            {"100001", PASS_CARD, "积分赋能", "0", "120.00"},
            {"100001", PASS_CARD, "赠送给139****0002", "0", "-20.00"},
    };

    /** A customer's rows of a ledger (balance field), newest last. */
    private static JsonArray rows(Store store, String customerNo, String field) {
        return store.list("ledger/" + customerNo + "/" + field);
    }

    private JsonObject list(Store store, ApiRequest req, String field) {
        Store.User u = req.user();
        String retype = req.str("retype").trim();
        String start = day(req.str("startTime"));
        String end = day(req.str("endTime"));
        JsonArray all = rows(store, u.customerNo(), field);
        List<JsonElement> hit = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            String day = ApiRequest.text(r.get("createTime"));
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (!retype.isEmpty() && !retype.equals(ApiRequest.text(r.get("dir")))) {
                continue;
            }
            if ((!start.isEmpty() && day.compareTo(start) < 0) || (!end.isEmpty() && day.compareTo(end) > 0)) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.add("tradeType", r.get("tradeType"));
            out.add("createTime", r.get("createTime"));
            out.add("changeAmount", r.get("changeAmount"));
            hit.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("list", page(hit, req, 20));
        return out;
    }

    /** A range end as "yyyy-MM-dd": the app sends the day's start in epoch milliseconds (or a date). */
    private static String day(String s) {
        s = s.trim();
        if (s.matches("\\d{9,}")) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(Long.parseLong(s)));
        }
        return s.length() > 10 ? s.substring(0, 10) : s.equals("-1") ? "" : s;
    }

    /** One page of rows by the form's page/pageSize (or the envelope's); past the end: no more data. */
    private static JsonArray page(List<JsonElement> all, ApiRequest req, int defSize) {
        int cur = intOf(req.str("page"), req.page());
        int size = intOf(req.str("pageSize"), defSize);
        int pages = Math.max(1, (all.size() + size - 1) / size);
        if (cur > pages) {
            throw new ApiError(ApiError.NO_MORE_DATA, "没有更多数据了", pages);
        }
        JsonArray out = new JsonArray();
        for (int i = (cur - 1) * size; i < Math.min(all.size(), cur * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static int intOf(String s, int def) {
        try {
            int v = Integer.parseInt(s.trim());
            return v > 0 ? v : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ------------------------------------------------------------------ rules

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal positive(String s, String msg) {
        BigDecimal v = number(s == null ? "" : s);
        if (v.signum() <= 0) {
            throw ApiError.fail(msg);
        }
        return v;
    }

    private static void spend(Store.User u, String field, BigDecimal amount) {
        if (u.decimal(field).compareTo(amount) < 0) {
            throw new ApiError(ApiError.BALANCE_INSUFFICIENT, "余额不足");
        }
    }

    private static void autonymed(Store.User u) {
        if (!"1".equals(u.get("realnameVerification"))) {
            throw new ApiError(ApiError.AUTONYM_UNCOMPLETED, "请先完成实名认证");
        }
    }

    static BigDecimal giveFee(BigDecimal count) {
        return count.multiply(GIVE_PROPORTION).max(GIVE_MIN).min(GIVE_MAX);
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static JsonObject openAccountInfo(Store.User u) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"email", "province", "city", "area", "address", "bankSbuNo", "branchName",
                "bankTotalNode", "bankName"}) {
            out.addProperty(k, u.get(k));
        }
        // before opening: the bank of the card verified with the real name
        if (u.get("bankName").isEmpty()) {
            out.addProperty("bankName", bankOfOr(u.get("bankCard")));
        }
        return out;
    }

    /** The bank of a card number by its prefix, or null when unknown. */
    private static String bankOf(String card) {
        for (String[] b : BANKS) {
            if (card.startsWith(b[0])) {
                return b[1];
            }
        }
        return null;
    }

    private static String bankOfOr(String card) {
        String b = bankOf(card);
        return b == null ? "" : b;
    }

    /** {validated, cardType "DC"|"CC", stat, key, bank, cashCardFlag}: a debit card passing the Luhn check. */
    static JsonObject checkCard(String card) {
        boolean valid = card.matches("\\d{16,19}") && luhn(card);
        boolean credit = false;
        for (String p : CREDIT_PREFIXES) {
            credit |= card.startsWith(p);
        }
        JsonObject out = new JsonObject();
        out.addProperty("validated", valid ? "true" : "false");
        out.addProperty("cardType", credit ? "CC" : "DC");
        out.addProperty("stat", "ok");
        out.addProperty("key", card);
        out.addProperty("bank", bankOfOr(card));
        out.addProperty("cashCardFlag", valid && !credit ? "true" : "false");
        return out;
    }

    private static boolean luhn(String card) {
        int sum = 0;
        boolean dbl = false;
        for (int i = card.length() - 1; i >= 0; i--) {
            int d = card.charAt(i) - '0';
            if (dbl) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            dbl = !dbl;
        }
        return sum % 10 == 0;
    }

    /** An 18-digit resident ID number with its check character (weights 2^(17-i) mod 11). */
    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
