/*
 * Handles SMS sign-in: a code lives five minutes, and a new one is refused in its first minute
 * because the check compares now with the expiry minus four minutes. Login consumes the code,
 * creates the user on first use and maps a random token to the uid. The app endpoints read the
 * state's configuration.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

/** Sign-in by SMS code, tokens, and the app's own configuration (version, splash ad, customer service, upload). */
final class AuthApi {
    static final long CODE_TTL = 5 * 60_000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AuthApi() {
    }

    static void routes(Router r) {
        r.post("auth/sms-code", q -> {
            String mobile = mobile(q);
            Object[] last = q.st.smsCodes.get(mobile);
            if (last != null && q.st.now() < (long) last[1] - CODE_TTL + 60_000) {
                throw Fail.biz("验证码发送过于频繁，请稍后再试");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            q.st.smsCodes.put(mobile, new Object[]{code, q.st.now() + CODE_TTL});
            q.st.outbox.put(mobile, code);
            System.out.println("[sms] " + mobile + ": 您的验证码是" + code + "，5分钟内有效。");
            return null;
        });
        r.post("auth/login", q -> {
            String mobile = mobile(q);
            String code = q.need("code", "请输入验证码");
            Object[] sent = q.st.smsCodes.get(mobile);
            if (sent == null || !sent[0].equals(code)) {
                throw Fail.biz("验证码错误");
            }
            if (q.st.now() > (long) sent[1]) {
                throw Fail.biz("验证码已过期，请重新获取");
            }
            q.st.smsCodes.remove(mobile);
            UserApi.User u = q.st.users.values().stream().filter(x -> x.mobile.equals(mobile)).findFirst().orElse(null);
            boolean created = u == null;
            if (created) {
                u = UserApi.create(q.st, mobile);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            q.st.tokens.put(token, u.uid);
            UserApi.Company c = q.st.company(u);
            return J.map("token", token, "showYqm", u.inviteCode == null,
                    "user", J.map("uid", u.uid, "username", u.nickName, "phone", u.mobile, "type", c == null ? 0 : 1,
                            "inviteCode", u.inviteCode, "newUser", created, "companyId", u.companyId, "token", token),
                    "companyId", u.companyId, "companyName", c == null ? null : c.name);
        });
        r.post("auth/logout", q -> {
            q.user();
            q.st.tokens.remove(q.token());
            return null;
        });
        r.get("app/version", q -> {
            JsonElement v = q.st.config.getAsJsonObject("version").get(String.valueOf(q.num("type", 1)));
            if (v == null) {
                throw Fail.biz("暂无版本信息");
            }
            return v;
        });
        r.get("app/splash", q -> {
            String now = q.st.time();
            for (JsonElement e : q.st.config.getAsJsonArray("splash")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                if (ad.remove("startTime").getAsString().compareTo(now) <= 0 && ad.remove("endTime").getAsString().compareTo(now) >= 0) {
                    return ad;
                }
            }
            return null;
        });
        r.get("app/customer-service", q -> q.st.config.get("customers"));
        r.post("file/upload", q -> {
            q.user();
            Object[] f = q.file();
            if (((byte[]) f[1]).length == 0) {
                throw Fail.biz("文件为空");
            }
            return q.st.store((String) f[0], (byte[]) f[1]);
        });
    }

    private static String mobile(Req q) {
        String m = q.need("mobile", "请输入手机号");
        if (!m.matches("1\\d{10}")) {
            throw Fail.biz("手机号格式不正确");
        }
        return m;
    }
}
