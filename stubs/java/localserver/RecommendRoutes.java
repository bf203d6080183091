// Stand-in for the app's backend (not to be had here): players' recommendations of games.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Players' recommendations (stubs/server/recommends.json, the list "recommends"): the published
 * ones newest first (of one game, if asked), one recommendation with whether the viewer thumbed it
 * up, a thumb up (once a user) or its withdrawal, the user's draft, and a recommendation published
 * (status 1) or kept as a draft (status 0) as the recommendation page sends it.
 */
final class RecommendRoutes {

    static final int PUBLISHED = 1;

    private RecommendRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();
        JsonArray recommends = LocalApiServer.array(data, "recommends");

        s.route("api/game/getRecommendList", p -> {
            String gameId = p.get("gameId");
            JsonArray list = new JsonArray();
            for (int i = recommends.size() - 1; i >= 0; i--) {
                JsonObject r = recommends.get(i).getAsJsonObject();
                if (r.get("status").getAsInt() != PUBLISHED) continue;
                if (!UserRoutes.empty(gameId) && !gameId.equals(r.get("game_id").getAsString())) continue;
                list.add(shown(data, r));
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        s.route("api/game/getRecommendInfo", p -> {
            JsonObject r = BrowseRoutes.byId(recommends, p.get("id"));
            if (r == null || r.get("status").getAsInt() != PUBLISHED) return LocalApiServer.error(0, "推荐不存在");
            JsonObject viewer = s.userOf(p);
            JsonObject info = new JsonObject();
            info.add("content", r.get("content"));
            info.addProperty("thumb", viewer != null && LocalApiServer.array(r, "thumbs").contains(viewer.get("user_id")));
            info.addProperty("thumb_count", LocalApiServer.array(r, "thumbs").size());
            JsonObject d = new JsonObject();
            d.add("info", info);
            return LocalApiServer.ok(d);
        });

        // a thumb up (type 1), counted once a user, or taken back (type 0)
        s.route("api/game/recommendThumb", p -> {
            JsonObject user = s.user(p);
            JsonObject r = BrowseRoutes.byId(recommends, p.get("reId"));
            if (r == null) return LocalApiServer.error(0, "推荐不存在");
            JsonArray thumbs = LocalApiServer.array(r, "thumbs");
            boolean has = thumbs.contains(user.get("user_id"));
            if ("1".equals(p.get("type"))) {
                if (has) return LocalApiServer.error(0, "您已经点过赞了");
                thumbs.add(user.get("user_id"));
                return LocalApiServer.ok("点赞成功");
            }
            if (!has) return LocalApiServer.error(0, "您还没有点赞");
            thumbs.remove(user.get("user_id"));
            return LocalApiServer.ok("已取消点赞");
        });

        // the user's unfinished recommendation, if any
        s.route("api/game/getRecommendDraft", p -> {
            JsonObject user = s.user(p);
            JsonObject d = new JsonObject();
            for (int i = recommends.size() - 1; i >= 0; i--) {
                JsonObject r = recommends.get(i).getAsJsonObject();
                if (r.get("status").getAsInt() == PUBLISHED || !r.get("user_id").equals(user.get("user_id"))) continue;
                JsonObject draft = new JsonObject();
                draft.add("id", r.get("id"));
                draft.add("game", Routes.game(data, r.get("game_id").getAsString()));
                d.add("draft", draft);
                break;
            }
            return LocalApiServer.ok(d);
        });

        // a recommendation of the game published (status 1) or kept as a draft (0); id: the draft it finishes
        s.route("api/game/addGameRecommend", p -> {
            JsonObject user = s.user(p);
            if (Routes.game(data, p.get("gameId")) == null) return LocalApiServer.error(0, "游戏不存在");
            String content = Routes.required(p, "content", "请输入推荐内容").trim();
            if (content.isEmpty()) return LocalApiServer.error(0, "请输入推荐内容");
            JsonObject r = BrowseRoutes.byId(recommends, p.get("id"));
            if (r == null || !r.get("user_id").equals(user.get("user_id"))) {
                r = new JsonObject();
                r.addProperty("id", CommentRoutes.nextId(recommends));
                r.add("user_id", user.get("user_id"));
                recommends.add(r);
            }
            r.addProperty("game_id", p.get("gameId"));
            r.addProperty("content", content);
            r.addProperty("status", Routes.intParam(p, "status", PUBLISHED) == PUBLISHED ? PUBLISHED : 0);
            r.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            return LocalApiServer.ok(r.get("status").getAsInt() == PUBLISHED ? "发布成功" : "已保存草稿");
        });
    }

    /** A recommendation as the list reads it: its game and its author. */
    static JsonObject shown(JsonObject data, JsonObject r) {
        JsonObject d = new JsonObject();
        d.add("id", r.get("id"));
        d.add("content", r.get("content"));
        d.add("create_time", r.get("create_time"));
        d.add("status", r.get("status"));
        if (r.has("reason")) d.add("reason", r.get("reason"));
        d.add("game", Routes.game(data, r.get("game_id").getAsString()));
        d.add("user", CommentRoutes.author(data, r.get("user_id").getAsString()));
        return d;
    }
}
