// Stand-in for the app's backend (not to be had here): the QQ mini-games' launch check.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The check before a QQ mini-game starts (anti-addiction and the open-login data), by the game's
 * app id and the signed-in user (stubs/server/minigame.json). A user whose recorded age is under
 * 18 is refused with the anti-addiction message (-30, which the app shows in a dialog); a launch
 * that passes is recorded under mini_game_plays.
 */
final class MiniGameRoutes {

    static final int ADULT_AGE = 18;

    private MiniGameRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        s.route("api/game/qqGameFCM", p -> {
            JsonObject user = s.user(p);
            String appId = Routes.required(p, "app_id", "小游戏不存在");
            JsonObject game = null;
            for (JsonElement g : LocalApiServer.array(data, "games")) {
                JsonObject o = g.getAsJsonObject();
                if (o.has("app_id") && appId.equals(o.get("app_id").getAsString())) game = o;
            }
            if (game == null) return LocalApiServer.error(0, "小游戏不存在");
            if (user.has("age") && user.get("age").getAsInt() < ADULT_AGE) {
                throw new LocalApiServer.Refusal(-30, "根据防沉迷规定，未成年用户当前时段不能进入" + game.get("title").getAsString());
            }
            JsonObject play = new JsonObject();
            play.addProperty("id", String.valueOf(LocalApiServer.array(data, "mini_game_plays").size() + 1));
            play.addProperty("mem_id", user.get("user_id").getAsString());
            play.addProperty("app_id", appId);
            LocalApiServer.array(data, "mini_game_plays").add(play);
            JsonObject d = play.deepCopy();
            d.remove("app_id");
            // no QQ or WeChat open login is bound to the account here
            d.addProperty("qq_info", "");
            d.addProperty("wechat_info", "");
            return LocalApiServer.ok(d);
        });
    }
}
