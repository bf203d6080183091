// Stand-in for the app's backend (not to be had here): the start-up config and the home feed.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The start (api/index/extra) and the home feed's tabs and sections (stubs/server/start.json). */
final class StartRoutes {

    /** Sections of the home feed a page. */
    static final int HOME_PAGE_SIZE = 4;

    private StartRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // start-up config; the spare domain is the one this server is reached at
        s.route("api/index/extra", p -> LocalApiServer.ok(data.getAsJsonObject("config")));

        // the home screen's tabs
        s.route("cwb/index/getShowList", p -> {
            JsonObject d = new JsonObject();
            d.add("show_info", LocalApiServer.array(data, "home_tabs"));
            return LocalApiServer.ok(d);
        });

        // the home feed: sections of games, a few a page
        s.route("cwb/index/index", p -> LocalApiServer.ok(
                sections(data, Routes.page(LocalApiServer.array(data, "home_sections"), p, HOME_PAGE_SIZE))));
    }

    /** Sections as the feeds read them: each one's game ids replaced by its games (game_list). */
    static JsonArray sections(JsonObject data, JsonArray page) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page) {
            JsonObject section = e.getAsJsonObject().deepCopy();
            JsonArray games = new JsonArray();
            for (JsonElement id : LocalApiServer.array(section, "games")) {
                JsonObject game = Routes.game(data, id.getAsString());
                if (game != null) games.add(game);
            }
            section.remove("games");
            section.add("game_list", games);
            out.add(section);
        }
        return out;
    }
}
