// Stand-in for the app's backend (not to be had here): what a game's detail page asks besides the game.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * A game's favourite mark (kept in the user's favorite_games, game ids), its share text (made from
 * the game's own data) and its news of one type (stubs/server/btdetail.json, the list "news": each
 * of a news class, 22 activities, 24 reviews, 23 strategy guides, as the info tabs' types 1, 2, 3).
 */
final class BtDetailRoutes {

    private static final String[] CLASS_OF_TYPE = {"", "22", "24", "23"};

    private BtDetailRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // adds the game to the user's favourites, or takes it out (isDelete=1); answers whether it is one now
        s.route("api/user/favoriteGame", p -> {
            JsonObject user = s.user(p);
            String gameId = Routes.required(p, "gameId", "游戏不存在");
            if (Routes.game(data, gameId) == null) return LocalApiServer.error(0, "游戏不存在");
            JsonArray favorites = LocalApiServer.array(user, "favorite_games");
            boolean remove = "1".equals(p.get("isDelete"));
            favorites.remove(new JsonPrimitive(gameId));
            if (!remove) favorites.add(gameId);
            JsonObject o = LocalApiServer.ok(new JsonPrimitive(!remove));
            o.addProperty("msg", remove ? "已取消收藏" : "收藏成功");
            return o;
        });

        // type 1: a game (id), shared by its title, blurb and share url
        s.route("api/common/shareInfo", p -> {
            if (!"1".equals(p.get("type"))) return LocalApiServer.error(0, "暂不支持分享");
            JsonObject game = Routes.game(data, p.get("id"));
            if (game == null || !game.has("share_url")) return LocalApiServer.error(0, "该游戏暂不支持分享");
            String title = "《" + game.get("title").getAsString() + "》";
            String url = game.get("share_url").getAsString();
            JsonObject d = new JsonObject();
            d.addProperty("title", title);
            d.addProperty("url", url);
            d.addProperty("image", game.has("titlepic") ? game.get("titlepic").getAsString() : "");
            d.addProperty("share_info", title + (game.has("newstext") ? game.get("newstext").getAsString() : "") + " " + url);
            return LocalApiServer.ok(d);
        });

        // a game's news of one type, newest first
        s.route("api/news/gameNewsList", p -> {
            int type = Routes.intParam(p, "type", 0);
            if (type < 1 || type >= CLASS_OF_TYPE.length) return LocalApiServer.error(0, "资讯类型不存在");
            java.util.List<JsonObject> news = new java.util.ArrayList<>();
            for (JsonElement e : LocalApiServer.array(data, "news")) {
                JsonObject n = e.getAsJsonObject();
                if (CLASS_OF_TYPE[type].equals(n.get("classid").getAsString()) && n.get("game_id").getAsString().equals(p.get("gameId"))) {
                    news.add(n);
                }
            }
            news.sort((a, b) -> Long.compare(b.get("newstime").getAsLong(), a.get("newstime").getAsLong()));
            JsonArray list = new JsonArray();
            news.forEach(list::add);
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });
    }
}
