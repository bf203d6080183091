// Stand-in for the app's backend (not to be had here): the game library tab's feed.
package localserver;

import com.google.gson.JsonObject;

/** The game library's online-game feed, sections of games a page at a time (stubs/server/library.json). */
final class LibraryRoutes {

    private LibraryRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // the game library tab (feed "100"): its sections, each with its games
        s.route("cwb/online_game/onlineNew", p -> {
            return LocalApiServer.ok(StartRoutes.sections(data, Routes.page(LocalApiServer.array(data, "online_sections"), p)));
        });
    }
}
