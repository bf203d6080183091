// Stand-in for the app's backend (not to be had here): the user's messages and the replies to the user's comments.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The notices sent to a user (to one user by id, or to everyone with "*") and which of them the
 * user has read, kept in the user's record as "read_informs"; the comments that reply to the
 * user's own (stubs/server/messages.json).
 */
final class MessageRoutes {

    private MessageRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // the user's notices, newest first, a page at a time, each with whether it was read
        s.route("api/user/inform", p -> {
            JsonObject user = s.user(p);
            JsonArray read = LocalApiServer.array(user, "read_informs");
            JsonArray mine = new JsonArray();
            for (JsonElement e : LocalApiServer.array(data, "informs")) {
                JsonObject inform = e.getAsJsonObject();
                if (!isFor(inform, user)) continue;
                JsonObject item = inform.deepCopy();
                item.remove("to");
                item.addProperty("read", read.contains(inform.get("id")));
                mine.add(item);
            }
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            mine.forEach(sorted::add);
            sorted.sort((a, b) -> Long.compare(time(b), time(a)));
            JsonArray all = new JsonArray();
            sorted.forEach(all::add);
            JsonObject o = LocalApiServer.ok(com.google.gson.JsonNull.INSTANCE);
            o.add("data_list", Routes.page(all, p));
            return o;
        });

        // one of the user's notices is read
        s.route("api/user/pushMsgRead", p -> {
            JsonObject user = s.user(p);
            String id = Routes.required(p, "pushRecordId", "消息不存在");
            for (JsonElement e : LocalApiServer.array(data, "informs")) {
                JsonObject inform = e.getAsJsonObject();
                if (inform.get("id").getAsString().equals(id) && isFor(inform, user)) {
                    JsonArray read = LocalApiServer.array(user, "read_informs");
                    if (!read.contains(inform.get("id"))) read.add(inform.get("id"));
                    return LocalApiServer.ok("已读");
                }
            }
            return LocalApiServer.error(0, "消息不存在");
        });

        // the comments that reply to one of the user's, newest first, with their count
        s.route("api/comment/replyMe", p -> {
            JsonObject user = s.user(p);
            String userId = user.get("user_id").getAsString();
            JsonArray replies = new JsonArray();
            JsonArray comments = LocalApiServer.array(data, "comments");
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject reply = comments.get(i).getAsJsonObject();
                JsonObject to = reply.has("reply_comment_id")
                        ? BrowseRoutes.byKey(comments, "comment_id", reply.get("reply_comment_id").getAsString()) : null;
                if (to != null && userId.equals(to.get("user_id").getAsString())) {
                    JsonObject item = CommentRoutes.shown(data, reply, user, false);
                    item.add("main_content", to.get("content"));
                    replies.add(item);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("cmt_sum", replies.size());
            d.add("comments", Routes.page(replies, p));
            return LocalApiServer.ok(d);
        });
    }

    static boolean isFor(JsonObject inform, JsonObject user) {
        String to = inform.get("to").getAsString();
        return "*".equals(to) || to.equals(user.get("user_id").getAsString());
    }

    static long time(JsonElement inform) {
        return inform.getAsJsonObject().get("create_time").getAsLong();
    }
}
