// Stand-in for the app's backend (not to be had here): the game lists by class, type and size.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The filters of the game lists and the lists they filter (stubs/server/gamelist.json): the game
 * types (each listing its games; "0" is all of them) and the size ranges (in MB; "0" is any size).
 * game/cate gives the sizes and the types that have games of the asked class; game/index lists
 * the games of a class, type and size, the hottest (order 1) or the newest (order 3) first.
 */
final class GameListRoutes {

    private static final Pattern SIZE = Pattern.compile("([0-9.]+)\\s*([GMK]?)B?", Pattern.CASE_INSENSITIVE);

    private GameListRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();
        JsonArray types = LocalApiServer.array(data, "game_types");

        s.route("api/game/cate", p -> {
            String classId = p.get("classId");
            JsonArray classes = new JsonArray();
            for (JsonElement e : types) {
                JsonObject type = e.getAsJsonObject();
                // all types ("0", with no games of its own) go with every class
                boolean offered = !type.has("games");
                for (JsonElement id : offered ? new JsonArray() : type.getAsJsonArray("games")) {
                    JsonObject game = Routes.game(data, id.getAsString());
                    offered |= game != null && (none(classId) || classId.equals(game.get("classid").getAsString()));
                }
                if (offered) {
                    JsonObject item = new JsonObject();
                    item.add("id", type.get("id"));
                    item.add("title", type.get("title"));
                    classes.add(item);
                }
            }
            JsonObject d = new JsonObject();
            d.add("size_cate", LocalApiServer.array(data, "size_cate"));
            d.add("class_list", classes);
            return LocalApiServer.ok(d);
        });

        // type: a type's id or its title (a tag's text)
        s.route("api/game/index", p -> {
            String classId = p.get("classId");
            String type = p.get("type");
            JsonObject ofType = none(type) ? null : BrowseRoutes.byId(types, type);
            if (ofType == null && !none(type)) ofType = BrowseRoutes.byKey(types, "title", type);
            List<JsonObject> games = new ArrayList<>();
            for (JsonElement e : LocalApiServer.array(data, "games")) {
                JsonObject game = e.getAsJsonObject();
                if (!none(classId) && !classId.equals(game.get("classid").getAsString())) continue;
                if (!none(type) && (ofType == null || !ofType.has("games") || !ofType.getAsJsonArray("games").contains(game.get("id")))) continue;
                if (!inSize(data, game, p.get("sizeId"))) continue;
                games.add(game);
            }
            if ("3".equals(p.get("order"))) {
                games.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            } else {
                games.sort((a, b) -> Long.compare(BrowseRoutes.downs(b), BrowseRoutes.downs(a)));
            }
            JsonArray list = new JsonArray();
            games.forEach(list::add);
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });
    }

    /** An empty filter, or "0": all. */
    static boolean none(String v) {
        return UserRoutes.empty(v) || "0".equals(v);
    }

    /** Whether the game's size (size_a, as "512MB" or "1.2GB") is in the size range sizeId. */
    static boolean inSize(JsonObject data, JsonObject game, String sizeId) {
        JsonObject range = none(sizeId) ? null : BrowseRoutes.byId(LocalApiServer.array(data, "size_cate"), sizeId);
        if (range == null) return true;
        Matcher m = SIZE.matcher(game.has("size_a") ? game.get("size_a").getAsString() : "");
        if (!m.find()) return false;
        double mb = Double.parseDouble(m.group(1));
        mb = "G".equalsIgnoreCase(m.group(2)) ? mb * 1024 : "K".equalsIgnoreCase(m.group(2)) ? mb / 1024 : mb;
        return (!range.has("min_mb") || mb >= range.get("min_mb").getAsDouble())
                && (!range.has("max_mb") || mb < range.get("max_mb").getAsDouble());
    }
}
