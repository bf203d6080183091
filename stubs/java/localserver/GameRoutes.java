// Stand-in for the app's backend (not to be had here): games, their pages and the search.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A game's page and the search by title (stubs/server/games.json). */
final class GameRoutes {

    private GameRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // one game's page
        s.route("api/game/read", p -> {
            JsonObject game = Routes.game(data, p.get("id"));
            if (game == null) return LocalApiServer.error(0, "游戏不存在");
            JsonObject detail = game.deepCopy();
            detail.addProperty("favorite", GameDetailRoutes.favorite(s, p, game.get("id").getAsString()));
            if (PayRoutes.bought(s, p, game.get("id").getAsString())) detail.addProperty("need_pay", false);
            JsonObject d = new JsonObject();
            d.add("detail", detail);
            d.add("coupon", GameDetailRoutes.coupons(data, game.get("id").getAsString()));
            JsonObject up = UpRoutes.resource(data, game.get("id").getAsString());
            if (up != null) UpRoutes.addToPage(data, up, s.userOf(p), d);
            return LocalApiServer.ok(d);
        });

        // search by title
        s.route("api/search/index", p -> {
            String key = p.getOrDefault("keyword", "");
            JsonArray list = new JsonArray();
            for (JsonElement g : LocalApiServer.array(data, "games")) {
                if (g.getAsJsonObject().get("title").getAsString().contains(key)) list.add(g);
            }
            JsonObject d = new JsonObject();
            d.add("game_list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });
    }
}
