// Stand-in for the app's backend (not to be had here): the games a user played and favourited.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The games a user played (footprints, the user's "played_games", last played first) and the
 * games the user favourited (the user's "favorite_games", collection class 3, last added first),
 * as ids of games in games.json (stubs/server/users.json).
 */
final class MyGameRoutes {

    /** The collection class of games (the other classes are trades, news and pick-ups). */
    static final String CLASS_GAME = "3";

    private MyGameRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        s.route("api/resource/gameRecordList", p -> gameList(data, LocalApiServer.array(s.user(p), "played_games"), p));

        // footprints taken off: the ids come joined by commas
        s.route("api/resource/gameRecordDel", p -> {
            JsonArray played = LocalApiServer.array(s.user(p), "played_games");
            int removed = 0;
            for (String id : Routes.required(p, "gameIds", "请选择要删除的游戏").split(",")) {
                if (played.remove(new JsonPrimitive(id.trim()))) removed++;
            }
            if (removed == 0) return LocalApiServer.error(0, "足迹不存在");
            return LocalApiServer.ok("删除成功");
        });

        // the favourited games; the other classes of collection are not kept here (-1, kept silent)
        s.route("api/resource/collection", p -> {
            if (!CLASS_GAME.equals(p.get("classId"))) return LocalApiServer.error(-1, "no collection of class " + p.get("classId"));
            return gameList(data, LocalApiServer.array(s.user(p), "favorite_games"), p);
        });

        // a game favourited (status 1) or taken off the favourites (-1)
        s.route("api/resource/collect", p -> {
            if (!CLASS_GAME.equals(p.get("classId"))) return LocalApiServer.error(-1, "no collection of class " + p.get("classId"));
            String id = Routes.required(p, "sourceId", "游戏不存在");
            if (Routes.game(data, id) == null) return LocalApiServer.error(0, "游戏不存在");
            JsonArray favorites = LocalApiServer.array(s.user(p), "favorite_games");
            boolean collect = "1".equals(p.get("status"));
            favorites.remove(new JsonPrimitive(id));
            if (collect) favorites.add(id);
            JsonObject d = new JsonObject();
            d.addProperty("collection_status", collect ? 1 : 0);
            d.addProperty("status", collect ? 1 : 0);
            JsonObject o = LocalApiServer.ok(d);
            o.addProperty("msg", collect ? "收藏成功" : "已取消收藏");
            return o;
        });
    }

    /** The games of the ids, the last added first, a page at a time. */
    static JsonObject gameList(JsonObject data, JsonArray ids, java.util.Map<String, String> p) {
        JsonArray games = new JsonArray();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject game = Routes.game(data, ids.get(i).getAsString());
            if (game != null) games.add(game);
        }
        JsonObject d = new JsonObject();
        d.add("list", Routes.page(games, p));
        return LocalApiServer.ok(d);
    }
}
