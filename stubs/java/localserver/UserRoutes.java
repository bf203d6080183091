// Stand-in for the app's backend (not to be had here): the users, their sign-in and sessions.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

/**
 * Sign-in, SMS codes, registration and the signed-in user's info (stubs/server/users.json). Users
 * registered during the run are kept in memory; the password is checked as the request carries it
 * (the app's plain requests send it as typed).
 */
final class UserRoutes {

    private static final Random RANDOM = new Random();

    private UserRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // an SMS code for a phone: kept for the sign-in or registration that checks it, named in the log
        s.route("api/sms/send", p -> {
            String phone = Routes.required(p, "phone", "请输入手机号");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.smsCodes.put(phone, code);
            System.out.println("[stand-in] SMS code for " + phone + ": " + code);
            return LocalApiServer.ok("验证码已发送");
        });

        s.route("api/user/login", p -> {
            JsonObject user;
            if (!empty(p.get("username"))) {
                user = find(data, "username", p.get("username"));
                if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
                    return LocalApiServer.error(0, "用户名或密码错误");
                }
            } else if (!empty(p.get("phone"))) {
                checkCode(s, p.get("phone"), p.get("code"));
                user = find(data, "mobile", p.get("phone"));
                // a phone that has no account yet signs up with its first sign-in
                if (user == null) user = newUser(data, "u" + p.get("phone"), null, p.get("phone"));
            } else {
                return LocalApiServer.error(0, "该登录方式不可用");
            }
            return signedIn(s, user);
        });

        // registration by user name and password, or by phone and SMS code
        s.route("api/user/register", p -> {
            String password = Routes.required(p, "password", "请输入密码");
            if (!empty(p.get("username"))) {
                return signedIn(s, register(data, p.get("username"), password, null));
            }
            String phone = Routes.required(p, "phone", "请输入手机号");
            checkCode(s, phone, p.get("code"));
            if (find(data, "mobile", phone) != null) return LocalApiServer.error(0, "该手机号已注册");
            return signedIn(s, register(data, "u" + phone, password, phone));
        });

        // registration with a security question
        s.route("api/user/registerNew", p -> {
            JsonObject user = register(data, Routes.required(p, "username", "请输入用户名"),
                    Routes.required(p, "password", "请输入密码"), null);
            user.addProperty("question_1", p.get("question_1"));
            user.addProperty("answer_1", p.get("answer_1"));
            user.addProperty("is_security", 1);
            return signedIn(s, user);
        });

        // the signed-in user's info; a guest (no token) has none
        s.route("api/user/info", p -> {
            if (empty(p.get("token"))) return LocalApiServer.ok(JsonNull.INSTANCE);
            return LocalApiServer.ok(current(s, p));
        });
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static JsonObject find(JsonObject data, String key, String value) {
        for (JsonElement u : LocalApiServer.array(data, "users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.has(key) && !user.get(key).isJsonNull() && user.get(key).getAsString().equals(value)) return user;
        }
        return null;
    }

    /** The code sent to phone must be the one given; it is used up once it matched. */
    static void checkCode(LocalApiServer s, String phone, String code) {
        String sent = s.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new LocalApiServer.Refusal(0, "验证码错误");
        s.smsCodes.remove(phone);
    }

    static JsonObject register(JsonObject data, String username, String password, String phone) {
        if (find(data, "username", username) != null) throw new LocalApiServer.Refusal(0, "用户名已存在");
        return newUser(data, username, password, phone);
    }

    static JsonObject newUser(JsonObject data, String username, String password, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        user.addProperty("password", password == null ? "" : password);
        user.addProperty("nickname", username);
        user.addProperty("user_id", String.valueOf(10001 + LocalApiServer.array(data, "users").size()));
        user.addProperty("mobile", phone);
        user.addProperty("gold", 0);
        user.addProperty("ptb", 0);
        user.addProperty("new_user", true);
        LocalApiServer.array(data, "users").add(user);
        return user;
    }

    /** The signed-in user as the app keeps it: with the token the request came with. */
    static JsonObject current(LocalApiServer s, Map<String, String> p) {
        JsonObject d = Routes.publicUser(s.user(p));
        d.addProperty("token", p.get("token"));
        return d;
    }

    static JsonObject signedIn(LocalApiServer s, JsonObject user) {
        JsonObject d = Routes.publicUser(user);
        d.addProperty("token", s.login(user));
        return LocalApiServer.ok(d);
    }
}
