// Stand-in for the app's backend (not to be had here): what a game's page lists besides the game.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * A game's gift cards, coupons and the signed-in user's favourites (stubs/server/gamedetail.json);
 * each list is the one of the game the request names. Its comments: CommentRoutes; its servers:
 * BrowseRoutes; its accounts on sale: TradeRoutes.
 */
final class GameDetailRoutes {

    private GameDetailRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // a game's gift cards (gameId), or every card; the 648 cards are listed elsewhere
        s.route("api/card/index", p -> {
            String gameId = p.get("gameId");
            JsonArray list = new JsonArray();
            for (JsonElement e : LocalApiServer.array(data, "cards")) {
                JsonObject card = e.getAsJsonObject();
                if (card.has("is_648") || !UserRoutes.empty(gameId) && !card.get("game_id").getAsString().equals(gameId)) continue;
                list.add(GiftRoutes.card(data, card, s.userOf(p)));   // with the code the signed-in user took
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // adds a game to the user's favourites, or takes it out (isDelete=1); answers whether it is one now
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
    }

    /** The coupons of a game as its page reads them: how many, their sum and the list (SVIP ones apart). */
    static JsonObject coupons(JsonObject data, String gameId) {
        JsonArray list = new JsonArray(), sList = new JsonArray();
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO, sSum = java.math.BigDecimal.ZERO;
        for (JsonElement e : of(data, "coupons", "game_id", gameId)) {
            JsonObject c = e.getAsJsonObject();
            boolean svip = c.has("svip") && c.get("svip").getAsBoolean();
            (svip ? sList : list).add(c);
            if (svip) sSum = sSum.add(c.get("money").getAsBigDecimal());
            else sum = sum.add(c.get("money").getAsBigDecimal());
        }
        JsonObject coupon = new JsonObject();
        coupon.addProperty("count", list.size());
        coupon.addProperty("sum", sum.toPlainString());
        coupon.add("list", list);
        coupon.addProperty("s_count", sList.size());
        coupon.addProperty("s_sum", sSum.toPlainString());
        coupon.add("s_list", sList);
        return coupon;
    }

    /** Whether the signed-in user of the request keeps the game among their favourites. */
    static boolean favorite(LocalApiServer s, Map<String, String> p, String gameId) {
        JsonObject user = s.userOf(p);
        return user != null && LocalApiServer.array(user, "favorite_games").contains(new JsonPrimitive(gameId));
    }

    /** The items of the list under key whose field is value. */
    static JsonArray of(JsonObject data, String key, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : LocalApiServer.array(data, key)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) out.add(e);
        }
        return out;
    }
}
