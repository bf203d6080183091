// Stand-in for the app's backend (not to be had here): games' videos, their views, and games favourited from them.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Games' videos (stubs/server/videos.json, the list "videos": a game's id, the video's address and
 * picture, views counted): the videos a page at a time as the games that own them, one game's
 * videos, a view recorded, and the favourite state of a game (collection class 3, the user's
 * "favorite_games", as the user's game favourites keep them).
 */
final class VideoRoutes {

    /** The collection class of games. */
    static final String CLASS_GAME = "3";

    private VideoRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();
        JsonArray videos = LocalApiServer.array(data, "videos");

        // the video feed: each video's game with the video's address and picture
        s.route("api/game/getVideoList", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : videos) {
                JsonObject v = e.getAsJsonObject();
                JsonObject game = Routes.game(data, v.get("game_id").getAsString());
                if (game == null) continue;
                game = game.deepCopy();
                game.add("video_url", v.get("url"));
                game.add("video_thumb", v.get("snapshot"));
                list.add(game);
            }
            JsonObject d = new JsonObject();
            d.add("game_list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // one game's videos
        s.route("api/game/videoList", p -> {
            JsonObject game = Routes.game(data, p.get("gameId"));
            if (game == null) return LocalApiServer.error(0, "游戏不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : videos) {
                JsonObject v = e.getAsJsonObject();
                if (!v.get("game_id").getAsString().equals(p.get("gameId"))) continue;
                JsonObject item = new JsonObject();
                item.add("game_info", game);
                item.add("title", v.get("title"));
                item.add("url", v.get("url"));
                item.add("vod_mp4", v.get("url"));
                item.add("snapshot", v.get("snapshot"));
                item.addProperty("view_type", 1);
                list.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // a signed-in user watched the game's video
        s.route("api/game/videoViewRecord", p -> {
            s.user(p);
            JsonObject v = BrowseRoutes.byKey(videos, "game_id", p.get("gameId"));
            if (v == null) return LocalApiServer.error(0, "视频不存在");
            v.addProperty("views", (v.has("views") ? v.get("views").getAsInt() : 0) + 1);
            JsonObject o = LocalApiServer.ok(new JsonPrimitive(true));
            return o;
        });

        // whether the user favourited the game (collecting one: MyGameRoutes' api/resource/collect)
        s.route("api/resource/collStatus", p -> {
            if (!CLASS_GAME.equals(p.get("classId"))) return LocalApiServer.error(-1, "no collection of class " + p.get("classId"));
            boolean has = LocalApiServer.array(s.user(p), "favorite_games").contains(new JsonPrimitive(String.valueOf(p.get("sourceId"))));
            JsonObject d = new JsonObject();
            d.addProperty("collection_status", has ? 1 : 0);
            d.addProperty("status", has ? 1 : 0);
            return LocalApiServer.ok(d);
        });
    }
}
