// Stand-in for the app's backend (not to be had here): the community's posts and users following each other.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * The community (stubs/server/dynamics.json): posts ("dynamics", build 1: seen by their author
 * only), the square (every public post, newest first), the followed tab (the posts of the users
 * one follows, and users to follow), one post, a post written, following a user (the ids a user
 * follows are kept in the user's "following"), a user's fans and followed users, and a user's home
 * page.
 */
final class DynamicRoutes {

    static final String TYPE_FOLLOWED = "1";
    static final String TYPE_FANS = "2";
    /** Where the app's own users come from (user_from). */
    static final int USER_FROM = 1;

    private DynamicRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();
        JsonArray dynamics = LocalApiServer.array(data, "dynamics");

        // type 2: the square; type 1: the posts of the users followed, with users to follow
        s.route("api/dynamic/find", p -> {
            JsonObject viewer = s.userOf(p);
            boolean followedOnly = TYPE_FOLLOWED.equals(p.get("type"));
            if (followedOnly && viewer == null) throw new LocalApiServer.Refusal(-2, "请先登录");
            JsonArray list = new JsonArray();
            for (int i = dynamics.size() - 1; i >= 0; i--) {
                JsonObject dyn = dynamics.get(i).getAsJsonObject();
                if (!visible(dyn, viewer)) continue;
                if (followedOnly && !follows(viewer, dyn.get("user_id").getAsString())) continue;
                list.add(shown(data, dyn, viewer));
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            if (followedOnly) {
                JsonArray recommends = new JsonArray();
                for (JsonElement e : dynamics) {
                    String author = e.getAsJsonObject().get("user_id").getAsString();
                    if (author.equals(viewer.get("user_id").getAsString()) || follows(viewer, author)) continue;
                    JsonObject u = userInfo(data, author, viewer);
                    if (!recommends.contains(u)) recommends.add(u);
                }
                d.add("recommend_follow", recommends);
            }
            return LocalApiServer.ok(d);
        });

        // one post (the head of its page: the same post on every page)
        s.route("api/dynamic/detail", p -> {
            JsonObject dyn = BrowseRoutes.byId(dynamics, p.get("sourceId"));
            if (dyn == null || !visible(dyn, s.userOf(p))) return LocalApiServer.error(0, "动态不存在");
            JsonObject d = new JsonObject();
            d.add("dynamic", shown(data, dyn, s.userOf(p)));
            return LocalApiServer.ok(d);
        });

        // a post written: text and/or pictures; build 1 keeps it to its author
        s.route("api/dynamic/submit", p -> {
            JsonObject user = s.user(p);
            String content = p.getOrDefault("content", "").trim();
            JsonArray images = UserRoutes.empty(p.get("images")) ? new JsonArray() : JsonParser.parseString(p.get("images")).getAsJsonArray();
            if (content.isEmpty() && images.size() == 0) return LocalApiServer.error(0, "请输入动态内容");
            JsonObject dyn = new JsonObject();
            dyn.addProperty("id", CommentRoutes.nextId(dynamics));
            dyn.add("user_id", user.get("user_id"));
            dyn.addProperty("content", content);
            dyn.add("images", images);
            dyn.addProperty("build", Routes.intParam(p, "build", 0));
            dyn.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            dyn.addProperty("support_count", 0);
            dynamics.add(dyn);
            return LocalApiServer.ok("发布成功");
        });

        // follow a user (status 1) or stop following (-1)
        s.route("api/user/follow", p -> {
            JsonObject user = s.user(p);
            String other = Routes.required(p, "userId", "用户不存在");
            if (UserRoutes.find(data, "user_id", other) == null) return LocalApiServer.error(0, "用户不存在");
            if (other.equals(user.get("user_id").getAsString())) return LocalApiServer.error(0, "不能关注自己");
            JsonArray following = LocalApiServer.array(user, "following");
            following.remove(new JsonPrimitive(other));
            boolean follow = "1".equals(p.get("status"));
            if (follow) following.add(other);
            JsonObject d = new JsonObject();
            d.addProperty("followed", follow ? 1 : 0);
            JsonObject o = LocalApiServer.ok(d);
            o.addProperty("msg", follow ? "关注成功" : "已取消关注");
            return o;
        });

        // the users a user follows (type 1), or the user's fans (type 2)
        s.route("api/user/followed", p -> {
            JsonObject user = UserRoutes.find(data, "user_id", p.get("userId"));
            if (user == null) return LocalApiServer.error(0, "用户不存在");
            JsonObject viewer = s.userOf(p);
            JsonArray list = new JsonArray();
            if (TYPE_FANS.equals(p.get("type"))) {
                for (String fan : fans(data, user)) list.add(userInfo(data, fan, viewer));
            } else {
                for (JsonElement id : LocalApiServer.array(user, "following")) list.add(userInfo(data, id.getAsString(), viewer));
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // a user's page: the user, counts of fans and followed users, and the user's posts
        s.route("api/user/homepage", p -> {
            JsonObject user = UserRoutes.find(data, "user_id", p.get("userId"));
            if (user == null) return LocalApiServer.error(0, "用户不存在");
            JsonObject viewer = s.userOf(p);
            JsonArray list = new JsonArray();
            for (int i = dynamics.size() - 1; i >= 0; i--) {
                JsonObject dyn = dynamics.get(i).getAsJsonObject();
                if (dyn.get("user_id").equals(user.get("user_id")) && visible(dyn, viewer)) list.add(shown(data, dyn, viewer));
            }
            JsonObject d = new JsonObject();
            d.add("user", userInfo(data, user.get("user_id").getAsString(), viewer));
            d.addProperty("fans_count", String.valueOf(fans(data, user).size()));
            d.addProperty("followed_count", String.valueOf(LocalApiServer.array(user, "following").size()));
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });
    }

    static boolean visible(JsonObject dyn, JsonObject viewer) {
        return !dyn.has("build") || dyn.get("build").getAsInt() == 0
                || viewer != null && dyn.get("user_id").equals(viewer.get("user_id"));
    }

    static boolean follows(JsonObject viewer, String userId) {
        return viewer != null && LocalApiServer.array(viewer, "following").contains(new JsonPrimitive(userId));
    }

    static java.util.List<String> fans(JsonObject data, JsonObject user) {
        java.util.List<String> fans = new java.util.ArrayList<>();
        for (JsonElement u : LocalApiServer.array(data, "users")) {
            JsonObject o = u.getAsJsonObject();
            if (follows(o, user.get("user_id").getAsString())) fans.add(o.get("user_id").getAsString());
        }
        return fans;
    }

    /** A user as the follow lists read them, with whether the viewer follows them. */
    static JsonObject userInfo(JsonObject data, String userId, JsonObject viewer) {
        JsonObject d = CommentRoutes.author(data, userId);
        d.addProperty("user_from", String.valueOf(USER_FROM));
        d.addProperty("followed", follows(viewer, userId) ? 1 : 0);
        return d;
    }

    /** A post as the lists read it: its author, likes and replies, whether the viewer follows the author. */
    static JsonObject shown(JsonObject data, JsonObject dyn, JsonObject viewer) {
        JsonObject d = new JsonObject();
        d.add("id", dyn.get("id"));
        d.add("content", dyn.get("content"));
        d.add("create_time", dyn.get("create_time"));
        d.add("images", LocalApiServer.array(dyn, "images"));
        if (dyn.has("model")) d.add("model", dyn.get("model"));
        d.add("support_count", dyn.get("support_count"));
        int replies = 0;
        for (JsonElement c : LocalApiServer.array(data, "comments")) {
            if (CommentRoutes.of(c.getAsJsonObject(), "2", dyn.get("id").getAsString())) replies++;
        }
        d.addProperty("reply_count", replies);
        String author = dyn.get("user_id").getAsString();
        d.addProperty("followed", follows(viewer, author) ? 1 : 0);
        JsonObject user = CommentRoutes.author(data, author);
        user.addProperty("user_from", USER_FROM);
        user.addProperty("is_svip", false);
        d.add("user", user);
        return d;
    }
}
