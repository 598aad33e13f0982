package stub.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * IUserApi of the app, the account part: register, log in (password or SMS code), log out,
 * forgotten login / fund password, the invite-code switch and the user's own data. A login answers
 * the app's TokenInfo {accessToken, customerNo, mobile}; the token then travels in the request
 * envelope's accessToken until logout ends it.
 */
final class UserApi implements Routes.Module {

    /** Fields of the app's UserInfo copied from the account record. */
    private static final String[] USER_INFO_FIELDS = {"customerNo", "customerStatus", "customerType", "mobile",
            "moneyBalance", "orgId", "recommenderId", "withdraw", "signing", "supAcctId", "isSign",
            "realnameVerification", "realName", "agentName", "consumptionBalance", "exchangeBalance",
            "totalExchangeBalance", "shiyiBalance", "exchangeEmpowermentBalance", "passCardBalance",
            "freezingAmount", "mallAccountBalance"};

    @Override
    public void register(Routes routes, final Store store) {
        // login(username, password) → TokenInfo; username is the mobile (or the customer number)
        routes.post("api/customer/login", req -> {
            String username = req.required("username", "请输入手机号");
            String password = req.required("password", "请输入密码");
            Store.User u = store.userByMobile(username);
            if (u == null) {
                u = store.userByNo(username);
            }
            if (u == null || !u.get("password").equals(password)) {
                throw ApiError.fail("账号或密码错误");
            }
            return login(store, u);
        });
        // loginShortcut(mobile, verificationCode) → TokenInfo, with an SMS code of type "4"
        routes.post("api/customer/mobileLogin", req -> {
            String mobile = SmsApi.mobile(req.str("mobile"));
            String code = req.required("verificationCode", "验证码不能为空");
            Store.User u = store.userByMobile(mobile);
            if (u == null) {
                throw ApiError.fail("该手机号未注册");
            }
            store.useSms(mobile, "4", code);
            return login(store, u);
        });
        // logout() → Empty; the token is ended
        routes.post("auth/api/customer/exitLogin", req -> {
            store.endToken(req.accessToken);
            return null;
        });
        // getInviteCodeSwitch() → {isMust: "1" when an invite code is required}
        routes.post("api/customer/toRegister", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("isMust", inviteCodeMust(store) ? "1" : "0");
            return out;
        });
        // register(mobile, mobileVerificationCode, invitationCode, password, repeatPassword) → TokenInfo
        routes.post("api/customer/register", req -> {
            String mobile = SmsApi.mobile(req.str("mobile"));
            String code = req.required("mobileVerificationCode", "验证码不能为空");
            String password = loginPassword(req.str("password"), req.str("repeatPassword"));
            if (store.userByMobile(mobile) != null) {
                throw ApiError.fail("该手机号已注册");
            }
            String invite = req.str("invitationCode").trim();
            Store.User inviter = null;
            if (!invite.isEmpty()) {
                for (com.google.gson.JsonElement e : store.list("users")) {
                    if (invite.equals(ApiRequest.text(e.getAsJsonObject().get("invitationCode")))) {
                        inviter = store.userByNo(ApiRequest.text(e.getAsJsonObject().get("customerNo")));
                    }
                }
                if (inviter == null) {
                    throw ApiError.fail("邀请码不存在");
                }
            } else if (inviteCodeMust(store)) {
                throw ApiError.fail("邀请码不能为空");
            }
            store.useSms(mobile, "1", code);
            String no = store.nextCustomerNo();
            JsonObject rec = new JsonObject();
            rec.addProperty("customerNo", no);
            rec.addProperty("mobile", mobile);
            rec.addProperty("password", password);
            rec.addProperty("fundPassword", "");
            rec.addProperty("realName", "");
            rec.addProperty("realnameVerification", "0");
            rec.addProperty("isSign", "0");
            rec.addProperty("signing", "0");
            rec.addProperty("customerStatus", "normal");
            rec.addProperty("customerType", "personal");
            rec.addProperty("orgId", inviter == null ? "1" : inviter.get("orgId"));
            rec.addProperty("recommenderId", inviter == null ? "" : inviter.customerNo());
            rec.addProperty("invitationCode", no);
            rec.addProperty("withdraw", "0");
            for (String k : new String[]{"moneyBalance", "freezingAmount", "consumptionBalance", "exchangeBalance",
                    "totalExchangeBalance", "shiyiBalance", "exchangeEmpowermentBalance", "passCardBalance",
                    "mallAccountBalance"}) {
                rec.addProperty(k, "0.00");
            }
            return login(store, store.addUser(rec));
        });
        // forgetPwdLogin(mobile, password, repeatPassword, mobileVerificationCode) → Empty, SMS type "2"
        routes.post("api/customer/forgetPassword", req -> {
            String mobile = SmsApi.mobile(req.str("mobile"));
            String code = req.required("mobileVerificationCode", "验证码不能为空");
            String password = loginPassword(req.str("password"), req.str("repeatPassword"));
            Store.User u = store.userByMobile(mobile);
            if (u == null) {
                throw ApiError.fail("该手机号未注册");
            }
            store.useSms(mobile, "2", code);
            u.set("password", password);
            // a new login password ends every session of the account
            store.endTokens(u);
            return null;
        });
        // forgetPwdProperty(mobile, password, repeatPassword, mobileVerificationCode) → Empty, SMS type "5"
        routes.post("auth/api/account/forgetPassword", req -> {
            Store.User u = req.user();
            String mobile = SmsApi.mobile(req.str("mobile"));
            String code = req.required("mobileVerificationCode", "验证码不能为空");
            String password = req.required("password", "请输入资金密码");
            if (!password.matches("\\d{6}")) {
                throw ApiError.fail("资金密码为6位数字");
            }
            if (!password.equals(req.str("repeatPassword").trim())) {
                throw ApiError.fail("两次密码不一致");
            }
            if (!mobile.equals(u.mobile())) {
                throw ApiError.fail("请输入当前账号绑定的手机号");
            }
            store.useSms(mobile, "5", code);
            u.set("fundPassword", password);
            return null;
        });
        // getUserInfo() → UserInfo
        routes.post("auth/api/customer/getCustomer", req -> userInfo(store, req.user()));
    }

    private static boolean inviteCodeMust(Store store) {
        return "1".equals(ApiRequest.text(store.config("register").get("inviteCodeMust")));
    }

    /** A login password of 6 to 20 characters, typed twice alike. */
    static String loginPassword(String password, String repeat) {
        String p = password == null ? "" : password.trim();
        if (p.isEmpty()) {
            throw ApiError.fail("请输入密码");
        }
        if (p.length() < 6 || p.length() > 20) {
            throw ApiError.fail("密码长度为6-20位");
        }
        if (!p.equals(repeat == null ? "" : repeat.trim())) {
            throw ApiError.fail("两次密码不一致");
        }
        return p;
    }

    private static JsonObject login(Store store, Store.User u) {
        if ("frozen".equals(u.get("customerStatus"))) {
            throw ApiError.fail("账号已冻结，请联系客服");
        }
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", store.issueToken(u));
        token.addProperty("customerNo", u.customerNo());
        token.addProperty("mobile", u.mobile());
        return token;
    }

    /** The account as the app's UserInfo: flags "1"/"0", amounts as text, no passwords. */
    static JsonObject userInfo(Store store, Store.User u) {
        JsonObject o = new JsonObject();
        for (String k : USER_INFO_FIELDS) {
            o.addProperty(k, u.get(k));
        }
        o.addProperty("userPicture", store.img(u.get("userPicture")));
        o.addProperty("agentImage", store.img(u.get("agentImage")));
        o.addProperty("fundPassword", u.get("fundPassword").isEmpty() ? "0" : "1");
        BigDecimal total = u.decimal("moneyBalance").add(u.decimal("freezingAmount"));
        o.addProperty("totalBalance", total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        return o;
    }
}
