package stub.server;

/**
 * ISMSApi of the app: sends SMS codes. Nothing is really sent: the server keeps the code per
 * mobile and type, the endpoints that take a code check it ({@link Store#useSms}), and
 * GET /debug/sms?mobile=M shows the last one.
 *
 * <p>Types of api/customer/requestMobileVerificationCode: "1" register (mobile must be new),
 * "2" forgotten login password, "4" SMS login, "5" forgotten fund password, "7" giving tokens
 * (mobile must be registered). The auth/ variant takes operationType "verification" (the
 * user's own mobile) or "binding" (a mobile not yet registered).
 */
final class SmsApi implements Routes.Module {

    @Override
    public void register(Routes routes, final Store store) {
        // sendSMS(mobile, type) → Empty
        routes.post("api/customer/requestMobileVerificationCode", req -> {
            String mobile = mobile(req.str("mobile"));
            String type = req.required("type", "验证码类型不能为空");
            boolean registered = store.userByMobile(mobile) != null;
            switch (type) {
                case "1":
                    if (registered) {
                        throw ApiError.fail("该手机号已注册");
                    }
                    break;
                case "2":
                case "4":
                case "5":
                case "7":
                    if (!registered) {
                        throw ApiError.fail("该手机号未注册");
                    }
                    break;
                default:
                    throw ApiError.fail("验证码类型错误");
            }
            store.sendSms(mobile, type);
            return null;
        });
        // sendSMSChangeMobile(mobile, operationType) → Empty
        routes.post("auth/api/customer/requestMobileVerificationCode", req -> {
            String mobile = mobile(req.str("mobile"));
            String op = req.required("operationType", "验证码类型不能为空");
            if ("verification".equals(op)) {
                if (!mobile.equals(req.user().mobile())) {
                    throw ApiError.fail("请输入当前绑定的手机号");
                }
            } else if ("binding".equals(op)) {
                if (store.userByMobile(mobile) != null) {
                    throw ApiError.fail("该手机号已被绑定");
                }
            } else {
                throw ApiError.fail("验证码类型错误");
            }
            store.sendSms(mobile, op);
            return null;
        });
    }

    /** An 11-digit mobile starting with 1, as the app checks it, else a refusal. */
    static String mobile(String mobile) {
        String m = mobile == null ? "" : mobile.trim();
        if (m.isEmpty()) {
            throw ApiError.fail("手机号不能为空");
        }
        if (!m.matches("1\\d{10}")) {
            throw ApiError.fail("手机号格式不正确");
        }
        return m;
    }
}
