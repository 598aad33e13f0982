package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IUserApi of the app, the user-centre part: changing the login and fund passwords, setting the
 * first fund password, changing the bound mobile (verify the old one, then bind the new), notices
 * and help articles (the seed's "notices" and "helps"), feedback (kept in the store's list
 * "feedbacks"), the customer-service contacts (the seed's "customerServices"), the invitation
 * poster data and the user's collection (the list "collects" of {@link CartApi} / {@link MallApi}).
 *
 * <p>The SMS codes come from ISMSApi ({@link SmsApi}); a mobile change uses the types
 * "verification" (the user's own mobile) and "binding" (the new one).
 */
final class UserAccountApi implements Routes.Module {

    /** Feedback sent through submitSussestion: {id, customerNo, contactInformation, content, createTime}. */
    static final String FEEDBACKS = "feedbacks";

    /** How long a verified old mobile allows binding a new one. */
    static final long VERIFIED_MS = 30 * 60 * 1000L;

    /** customerNo → when the user last verified the bound mobile (step one of a mobile change). */
    private final Map<String, Long> mVerified = new HashMap<>();

    @Override
    public void register(Routes routes, final Store store) {
        // ---------------------------------------------------------------- passwords
        // resetPwdLogin(oldPassword, newPassword, repeatPassword) → Empty
        routes.post("auth/api/customer/updatePassword", req -> {
            Store.User u = req.user();
            String old = req.required("oldPassword", "请输入原密码");
            if (!old.equals(u.get("password"))) {
                throw ApiError.fail("原密码错误");
            }
            String password = UserApi.loginPassword(req.str("newPassword"), req.str("repeatPassword"));
            if (password.equals(old)) {
                throw ApiError.fail("新密码不能与原密码相同");
            }
            u.set("password", password);
            return null;
        });
        // setPwdPropertyFirst(password) → Empty: only while the account has no fund password
        routes.post("auth/api/account/insertFundPassword", req -> {
            Store.User u = req.user();
            String password = fundPassword(req.str("password"));
            if (!u.get("fundPassword").isEmpty()) {
                throw ApiError.fail("资金密码已设置");
            }
            u.set("fundPassword", password);
            return null;
        });
        // resetPwdProperty(oldPassword, newPassword, repeatPassword) → Empty
        routes.post("auth/api/account/updatePassword", req -> {
            Store.User u = req.user();
            if (u.get("fundPassword").isEmpty()) {
                throw ApiError.fail("请先设置资金密码");
            }
            String old = req.required("oldPassword", "请输入原资金密码");
            if (!old.equals(u.get("fundPassword"))) {
                throw ApiError.fail("原资金密码错误");
            }
            String password = fundPassword(req.str("newPassword"));
            if (!password.equals(req.str("repeatPassword").trim())) {
                throw ApiError.fail("两次密码不一致");
            }
            u.set("fundPassword", password);
            return null;
        });

        // ---------------------------------------------------------------- mobile
        // changeMobile(mobile, operationType, code) → Empty. "verification": the code sent to the
        // bound mobile; "binding" (after a verification): the new mobile becomes the account's
        routes.post("auth/api/customer/verification", req -> {
            Store.User u = req.user();
            String mobile = SmsApi.mobile(req.str("mobile"));
            String op = req.required("operationType", "验证码类型不能为空");
            String code = req.required("code", "验证码不能为空");
            if ("verification".equals(op)) {
                if (!mobile.equals(u.mobile())) {
                    throw ApiError.fail("请输入当前绑定的手机号");
                }
                store.useSms(mobile, op, code);
                mVerified.put(u.customerNo(), System.currentTimeMillis());
                return null;
            }
            if (!"binding".equals(op)) {
                throw ApiError.fail("验证码类型错误");
            }
            Long at = mVerified.get(u.customerNo());
            if (at == null || System.currentTimeMillis() - at > VERIFIED_MS) {
                throw ApiError.fail("请先验证原手机号");
            }
            if (store.userByMobile(mobile) != null) {
                throw ApiError.fail("该手机号已被绑定");
            }
            store.useSms(mobile, op, code);
            u.set("mobile", mobile);
            mVerified.remove(u.customerNo());
            return null;
        });

        // ---------------------------------------------------------------- notices and help
        // getAnnoList() → {list:[ResAnnoItemModel]}, newest first
        routes.post("auth/api/content/public/notice/pageList", req -> {
            List<JsonObject> list = visible(store, "notices");
            list.sort((a, b) -> ApiRequest.text(b.get("creatTime")).compareTo(ApiRequest.text(a.get("creatTime"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : list) {
                out.add(article(store, n));
            }
            return Paging.page(out, req);
        });
        // getAnnoDetail(id) → ResAnnoItemModel
        routes.post("auth/api/content/public/notice/getById", req -> article(store, byId(store, "notices", req, "公告不存在")));
        // getHelperList() → {list:[ResHelperItemModel]}
        routes.post("auth/api/content/help/center/pageList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : visible(store, "helps")) {
                out.add(article(store, h));
            }
            return Paging.page(out, req);
        });
        // getHelperDetail(id) → ResAnnoItemModel
        routes.post("auth/api/content/help/center/getById", req -> article(store, byId(store, "helps", req, "文章不存在")));

        // ---------------------------------------------------------------- feedback, contacts
        // submitSussestion(contactInformation, content) → Empty; the feedback is kept
        routes.post("api/content/feedback/apiAddFeedback", req -> {
            String content = req.required("content", "请输入反馈内容");
            if (content.length() > 500) {
                throw ApiError.fail("反馈内容不能超过500字");
            }
            Store.User u = req.userOrNull();
            JsonObject f = new JsonObject();
            f.addProperty("id", store.nextId());
            f.addProperty("customerNo", u == null ? "" : u.customerNo());
            f.addProperty("contactInformation", req.str("contactInformation").trim());
            f.addProperty("content", content);
            f.addProperty("createTime", OrderFlow.time());
            store.list(FEEDBACKS).add(f);
            return null;
        });
        // getCustomerServiceList() → [ResCustomerServiceModel {type, name, number}]
        routes.post("api/content/configuration/qq", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("customerServices")) {
                out.add(e.deepCopy());
            }
            return out;
        });

        // ---------------------------------------------------------------- invite
        // getInvateFirendInfoV2() → ResInvateFirendModel {qrcode, androidQrcode, message}: the
        // poster's QR image and the rule text, with the user's invitation code in it
        routes.post("auth/api/customer/createQrCode", req -> {
            Store.User u = req.user();
            JsonObject invite = store.config("invite");
            String code = u.get("invitationCode").isEmpty() ? u.customerNo() : u.get("invitationCode");
            JsonObject out = new JsonObject();
            out.addProperty("qrcode", store.img(ApiRequest.text(invite.get("qrcode"))));
            out.addProperty("androidQrcode", ApiRequest.text(invite.get("registerUrl")).replace("{invitationCode}", code));
            out.addProperty("message", ApiRequest.text(invite.get("message")).replace("{invitationCode}", code));
            return out;
        });

        // ---------------------------------------------------------------- collection
        // getMyCollectList() → {list:[ResMyCollectModel]}, latest first; entries off the shelf stay
        // listed so that they can be deleted
        routes.post("auth/api/product/collect/pageList", req -> {
            Store.User u = req.user();
            List<JsonObject> out = new ArrayList<>();
            JsonArray all = store.list(CartApi.COLLECTS);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (!u.customerNo().equals(ApiRequest.text(c.get("customerNo")))) {
                    continue;
                }
                JsonObject p = Catalog.product(store, ApiRequest.text(c.get("shelfId")));
                if (p == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", ApiRequest.text(c.get("id")));
                o.addProperty("shelfId", ApiRequest.text(p.get("shelfId")));
                o.addProperty("productName", ApiRequest.text(p.get("shelfName")));
                o.addProperty("productImg", store.img(ApiRequest.text(p.get("productImg"))));
                o.addProperty("productPrice", Catalog.minPrice(p).toPlainString());
                o.addProperty("shelfType", ApiRequest.text(p.get("shelfType")));
                o.addProperty("sendIntegral", ApiRequest.text(p.get("sendIntegral")));
                o.addProperty("source", ApiRequest.text(p.get("source")));
                o.addProperty("sourceText", ApiRequest.text(p.get("sourceText")));
                out.add(o);
            }
            return Paging.page(out, req);
        });
    }

    /** A fund password: 6 digits. */
    private static String fundPassword(String password) {
        String p = password == null ? "" : password.trim();
        if (p.isEmpty()) {
            throw ApiError.fail("请输入资金密码");
        }
        if (!p.matches("\\d{6}")) {
            throw ApiError.fail("资金密码为6位数字");
        }
        return p;
    }

    /** The entries of a seed list not hidden ("hidden" other than "1"). */
    private static List<JsonObject> visible(Store store, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (!"1".equals(ApiRequest.text(o.get("hidden")))) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject byId(Store store, String name, ApiRequest req, String missing) {
        String id = req.required("id", missing);
        JsonObject o = store.find(name, "id", id);
        if (o == null || "1".equals(ApiRequest.text(o.get("hidden")))) {
            throw ApiError.fail(missing);
        }
        return o;
    }

    /** A notice or help article as the app's ResAnnoItemModel / ResHelperItemModel. */
    private static JsonObject article(Store store, JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "content", "link", "hidden", "creatTime"}) {
            o.addProperty(k, ApiRequest.text(a.get(k)));
        }
        o.addProperty("image", store.img(ApiRequest.text(a.get("image"))));
        return o;
    }
}
