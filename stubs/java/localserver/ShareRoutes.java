// Stand-in for the app's backend (not to be had here): what a share says.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The share text of a thing the app shares (common/shareInfo: type 1 a game, by its id), made
 * from the share template of its type and the thing's own data, its share address the game's own
 * (share_url) or the template's (stubs/server/share.json).
 */
final class ShareRoutes {

    private ShareRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        s.route("api/common/shareInfo", p -> {
            JsonObject template = null;
            for (JsonElement e : LocalApiServer.array(data, "share_templates")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(p.get("type"))) template = e.getAsJsonObject();
            }
            if (template == null) return LocalApiServer.error(0, "暂不支持分享");
            JsonObject game = Routes.game(data, p.get("id"));
            if (game == null) return LocalApiServer.error(0, "游戏不存在");
            String title = game.get("title").getAsString();
            String url = game.has("share_url") ? game.get("share_url").getAsString()
                    : String.format(template.get("url").getAsString(), game.get("id").getAsString());
            JsonObject d = new JsonObject();
            d.addProperty("title", String.format(template.get("title").getAsString(), title));
            d.addProperty("url", url);
            d.addProperty("image", game.has("titlepic") ? game.get("titlepic").getAsString() : "");
            d.addProperty("share_info", String.format(template.get("text").getAsString(), title,
                    game.has("newstext") ? game.get("newstext").getAsString() : "") + url);
            return LocalApiServer.ok(d);
        });
    }
}
