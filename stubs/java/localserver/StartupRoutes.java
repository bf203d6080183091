// Stand-in for the app's backend (not to be had here): the signed-in user's checks at start-up.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * What the main screen asks about the signed-in user when it opens: the extra profile (real-name
 * status), the read state and count of the user's unread messages, and the device the user is on
 * (stubs/server/startup.json).
 */
final class StartupRoutes {

    private static final String[] PROFILE = {"auth_status", "real_name", "id_card", "birthday", "sex", "qq", "is_adult"};

    private StartupRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // the extra profile: the real-name state and what the user filled in
        s.route("api/user/infoEx", p -> {
            JsonObject user = s.user(p);
            JsonObject d = new JsonObject();
            for (String key : PROFILE) {
                if (user.has(key)) d.add(key, user.get(key));
            }
            return LocalApiServer.ok(d);
        });

        // which kinds of the user's messages have something unread (the app's red points)
        s.route("api/comment/commentReadStatus", p -> {
            JsonObject user = s.user(p);
            JsonObject d = new JsonObject();
            d.addProperty("read", unread(data, user, "notice") > 0);
            d.addProperty("reply_read", unread(data, user, "reply") > 0);
            d.addProperty("feedback_read", unread(data, user, "feedback") > 0);
            d.addProperty("inform_read", unread(data, user, "inform") > 0);
            return LocalApiServer.ok(d);
        });

        // how many of the user's messages are unread (the badge on the message icon)
        s.route("api/comment/getUnreadCount", p -> {
            JsonObject d = new JsonObject();
            d.addProperty("sum", unread(data, s.user(p), null));
            return LocalApiServer.ok(d);
        });

        // the device the user signed in on, kept with the user
        s.route("api/user/submitUserInfo", p -> {
            JsonObject user = s.user(p);
            JsonObject device = new JsonObject();
            for (String key : new String[] {"deviceid", "imei", "androidid"}) device.addProperty(key, p.getOrDefault(key, ""));
            if (!LocalApiServer.array(user, "devices").contains(device)) LocalApiServer.array(user, "devices").add(device);
            return LocalApiServer.ok("ok");
        });
    }

    /** The user's unread messages of a type (all types when type is null). */
    static int unread(JsonObject data, JsonObject user, String type) {
        int n = 0;
        for (JsonElement e : LocalApiServer.array(data, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("user_id").getAsString().equals(user.get("user_id").getAsString())
                    && !m.get("read").getAsBoolean()
                    && (type == null || type.equals(m.get("type").getAsString()))) {
                n++;
            }
        }
        return n;
    }
}
