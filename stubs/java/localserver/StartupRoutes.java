// Stand-in for the app's backend (not to be had here): the signed-in user's checks at start-up.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * What the main screen asks about the signed-in user when it opens: the read state and count of the
 * user's unread messages (the notices and comments of stubs/server/messages.json), and the device
 * the user is on.
 */
final class StartupRoutes {

    private StartupRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // which kinds of the user's messages have something unread (the app's red points): the notices
        // (api/user/inform) and the replies to the user's comments (api/comment/replyMe)
        s.route("api/comment/commentReadStatus", p -> {
            JsonObject user = s.user(p);
            boolean informs = unread(data, user) > 0;
            JsonObject d = new JsonObject();
            d.addProperty("read", informs);
            d.addProperty("reply_read", replies(data, user) > 0);
            d.addProperty("feedback_read", false);
            d.addProperty("inform_read", informs);
            return LocalApiServer.ok(d);
        });

        // how many of the user's notices are unread (the badge on the message icon)
        s.route("api/comment/getUnreadCount", p -> {
            JsonObject d = new JsonObject();
            d.addProperty("sum", unread(data, s.user(p)));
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

    /** The user's notices not read yet (a type-0 notice has no read state), as the message list shows them. */
    static int unread(JsonObject data, JsonObject user) {
        JsonArray read = LocalApiServer.array(user, "read_informs");
        int n = 0;
        for (JsonElement e : LocalApiServer.array(data, "informs")) {
            JsonObject inform = e.getAsJsonObject();
            if (MessageRoutes.isFor(inform, user) && !"0".equals(inform.get("type").getAsString()) && !read.contains(inform.get("id"))) n++;
        }
        return n;
    }

    /** The comments that reply to one of the user's. */
    static int replies(JsonObject data, JsonObject user) {
        JsonArray comments = LocalApiServer.array(data, "comments");
        int n = 0;
        for (JsonElement e : comments) {
            JsonObject reply = e.getAsJsonObject();
            JsonObject to = reply.has("reply_comment_id")
                    ? BrowseRoutes.byKey(comments, "comment_id", reply.get("reply_comment_id").getAsString()) : null;
            if (to != null && user.get("user_id").getAsString().equals(to.get("user_id").getAsString())) n++;
        }
        return n;
    }
}
