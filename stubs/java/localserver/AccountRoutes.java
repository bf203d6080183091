// Stand-in for the app's backend (not to be had here): the signed-in user's account and the mine tab.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;

/**
 * A free name for the quick registration, passwords and the security question, the phone bound
 * to an account, the real name, the profile and the avatar, the balance and the mine tab's
 * entries (stubs/server/account.json, the users of users.json). What a request changes is kept in
 * the user's record for the run.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // a name no user has yet: the prefix and the first number free from the data
        s.route("api/user/getUsername", p -> {
            JsonObject quick = data.getAsJsonObject("quick_register");
            int n = quick.get("first").getAsInt();
            String name;
            do {
                name = quick.get("prefix").getAsString() + n++;
            } while (UserRoutes.find(data, "username", name) != null);
            JsonObject d = new JsonObject();
            d.addProperty("username", name);
            return LocalApiServer.ok(d);
        });

        // the old password must be the user's; the new one signs in from now on
        s.route("api/user/changePassword", p -> {
            JsonObject user = s.user(p);
            if (!user.get("password").getAsString().equals(p.get("password"))) {
                return LocalApiServer.error(0, "原密码错误");
            }
            String password = Routes.required(p, "newPassword", "请输入新密码");
            user.addProperty("password", password);
            user.addProperty("is_pwd", 1);
            return LocalApiServer.ok("密码修改成功，请重新登录");
        });

        s.route("api/user/setSecurity", p -> {
            JsonObject user = s.user(p);
            String question = Routes.required(p, "question_1", "请选择密保问题");
            if (question(data, question) == null) return LocalApiServer.error(0, "密保问题不存在");
            user.addProperty("question_1", question);
            user.addProperty("answer_1", Routes.required(p, "answer_1", "请输入密保答案"));
            user.addProperty("is_security", 1);
            return LocalApiServer.ok("密保设置成功");
        });

        // a new password for the account whose question and answer are given
        s.route("api/user/restPasswordBySecurity", p -> {
            JsonObject user = UserRoutes.find(data, "username", Routes.required(p, "username", "请输入账号"));
            if (user == null || text(user, "question_1") == null
                    || !Objects.equals(text(user, "question_1"), p.get("question_1"))
                    || !Objects.equals(text(user, "answer_1"), p.get("answer_1"))) {
                return LocalApiServer.error(0, "密保问题或答案错误");
            }
            user.addProperty("password", Routes.required(p, "password", "请输入新密码"));
            return LocalApiServer.ok("密码重置成功");
        });

        // the phone the SMS code went to becomes the user's, if no other account has it
        s.route("api/user/bindPhone", p -> {
            JsonObject user = s.user(p);
            String phone = Routes.required(p, "phone", "请输入手机号");
            JsonObject owner = UserRoutes.find(data, "mobile", phone);
            if (owner != null && owner != user) return LocalApiServer.error(0, "该手机号已绑定其他账号");
            UserRoutes.checkCode(s, phone, p.get("code"));
            user.addProperty("mobile", phone);
            return LocalApiServer.ok("绑定成功");
        });

        // the real name: a name and an 18-character ID number certify the user
        s.route("api/user/certification", p -> {
            JsonObject user = s.user(p);
            String name = Routes.required(p, "realName", "请输入真实姓名");
            String idCard = Routes.required(p, "idCard", "请输入身份证号");
            if (!idCard.matches("\\d{17}[\\dXx]")) return LocalApiServer.error(0, "身份证号格式错误");
            user.addProperty("real_name", name);
            user.addProperty("id_card", idCard);
            user.addProperty("auth_status", 2);
            return LocalApiServer.ok("实名认证成功");
        });

        // the user's extra info: the real name, sex, birthday and QQ
        s.route("api/user/infoEx", p -> LocalApiServer.ok(infoEx(s.user(p))));

        s.route("api/user/changeInfo", p -> {
            s.user(p).addProperty("nickname", Routes.required(p, "nickname", "昵称不能为空"));
            return ok(UserRoutes.current(s, p), "修改成功");
        });

        s.route("api/user/changeInfoEx", p -> {
            JsonObject user = s.user(p);
            if (!UserRoutes.empty(p.get("sex"))) user.addProperty("sex", Routes.intParam(p, "sex", 0));
            for (String key : new String[] {"birthday", "qq"}) {
                if (p.get(key) != null) user.addProperty(key, p.get(key));
            }
            return ok(infoEx(user), "修改成功");
        });

        // an image sent to the image server: kept under a name the avatar change can point at
        s.route("upload", p -> {
            s.user(p);
            String file = Routes.required(p, "image", "请选择图片");
            JsonObject d = new JsonObject();
            d.addProperty("object", "http://image.gamebox.test/" + p.get("type") + "/" + p.get("userId") + "/" + file);
            return LocalApiServer.ok(d);
        });

        s.route("api/user/changeAvatar", p -> {
            s.user(p).addProperty("avatar", Routes.required(p, "avatar", "请上传头像"));
            return ok(UserRoutes.current(s, p), "头像修改成功");
        });

        s.route("api/user/balance", p -> {
            JsonObject user = s.user(p);
            JsonObject d = new JsonObject();
            for (String key : new String[] {"gold", "ptb", "ptb_fake", "clocked_in"}) {
                if (user.has(key)) d.add(key, user.get(key));
            }
            d.addProperty("coupon", CouponRoutes.usable(user));
            d.addProperty("svip", user.has("is_svip") && user.get("is_svip").getAsBoolean());
            return LocalApiServer.ok(d);
        });

        // the mine tab's entries, as the data lists them
        s.route("api/user/myModularV2", p -> LocalApiServer.ok(data.getAsJsonObject("my_modular")));
    }

    static JsonObject infoEx(JsonObject user) {
        JsonObject d = new JsonObject();
        for (String key : new String[] {"auth_status", "real_name", "id_card", "sex", "birthday", "qq"}) {
            if (user.has(key)) d.add(key, user.get(key));
        }
        if (!d.has("auth_status")) d.addProperty("auth_status", 0);
        return d;
    }

    /** The user's text under key; null when there is none. */
    static String text(JsonObject user, String key) {
        return user.has(key) && !user.get(key).isJsonNull() ? user.get(key).getAsString() : null;
    }

    static JsonObject question(JsonObject data, String id) {
        for (JsonElement q : LocalApiServer.array(data.getAsJsonObject("config"), "question_list")) {
            if (q.getAsJsonObject().get("id").getAsString().equals(id)) return q.getAsJsonObject();
        }
        return null;
    }

    static JsonObject ok(JsonObject d, String msg) {
        JsonObject o = LocalApiServer.ok(d);
        o.addProperty("msg", msg);
        return o;
    }
}
