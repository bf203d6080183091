package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The endpoints that the local API server answers (part of the stand-in for the app's backend),
 * each worked out from the data file and the request's parameters. An endpoint not listed here
 * answers -1, which the app keeps silent.
 */
final class Routes {

    static final int PAGE_SIZE = 10;

    private Routes() {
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

        // the home feed: sections of games, a page at a time
        s.route("cwb/index/index", p -> {
            JsonArray sections = LocalApiServer.array(data, "home_sections");
            JsonArray out = new JsonArray();
            int page = intParam(p, "page", 1);
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(sections.size(), page * PAGE_SIZE); i++) {
                JsonObject section = sections.get(i).getAsJsonObject().deepCopy();
                JsonArray games = new JsonArray();
                for (JsonElement id : LocalApiServer.array(section, "games")) {
                    JsonObject game = game(data, id.getAsString());
                    if (game != null) games.add(game);
                }
                section.remove("games");
                section.add("game_list", games);
                out.add(section);
            }
            return LocalApiServer.ok(out);
        });

        // one game's page
        s.route("api/game/read", p -> {
            JsonObject game = game(data, p.get("id"));
            if (game == null) return LocalApiServer.error(0, "游戏不存在");
            JsonObject d = new JsonObject();
            d.add("detail", game);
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
            d.add("game_list", page(list, intParam(p, "page", 1)));
            return LocalApiServer.ok(d);
        });

        // sign in with user name and password
        s.route("api/user/login", p -> {
            for (JsonElement u : LocalApiServer.array(data, "users")) {
                JsonObject user = u.getAsJsonObject();
                if (user.get("username").getAsString().equals(p.get("username"))
                        && user.get("password").getAsString().equals(p.get("password"))) {
                    JsonObject d = publicUser(user);
                    d.addProperty("token", s.login(user));
                    return LocalApiServer.ok(d);
                }
            }
            return LocalApiServer.error(0, "用户名或密码错误");
        });

        // the signed-in user's info
        s.route("api/user/info", p -> {
            JsonObject user = s.userOf(p);
            // a guest (no token) has no user: the app asks at every start and keeps no user
            if (user == null) return LocalApiServer.ok(com.google.gson.JsonNull.INSTANCE);
            return LocalApiServer.ok(publicUser(user));
        });
    }

    static JsonObject game(JsonObject data, String id) {
        if (id == null) return null;
        for (JsonElement g : LocalApiServer.array(data, "games")) {
            if (id.equals(g.getAsJsonObject().get("id").getAsString())) return g.getAsJsonObject();
        }
        return null;
    }

    static JsonArray page(JsonArray all, int page) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) out.add(all.get(i));
        return out;
    }

    static JsonObject publicUser(JsonObject user) {
        JsonObject d = user.deepCopy();
        d.remove("password");
        return d;
    }

    static int intParam(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }
}
