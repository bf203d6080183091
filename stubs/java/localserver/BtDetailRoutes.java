// Stand-in for the app's backend (not to be had here): what a game's detail page asks besides the game.
package localserver;

import com.google.gson.JsonObject;

/**
 * A game's share text, made from the game's own data. Its favourite mark: GameDetailRoutes; its
 * news (stubs/server/btdetail.json adds to the list "news"): NewsRoutes.
 */
final class BtDetailRoutes {

    private BtDetailRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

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
    }
}
