// Stand-in for the app's backend (not to be had here): news, activities and strategy guides.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * News articles (stubs/server/news.json, the list "news"): each in a class (classid: 22 notices
 * and activities, 24 reviews, 23 strategy guides) and maybe of a game (game_id). A game's news of
 * one type (the info tabs' numbering: 1 activities, 2 reviews, 3 strategy guides), the news of a
 * class newest first, a class's articles whose title has a word, and one article with its game;
 * reading an article counts a view (onclick).
 */
final class NewsRoutes {

    /** The news class of each type of a game's news list. */
    static final Map<String, String> CLASS_OF_TYPE = new HashMap<>();

    static {
        CLASS_OF_TYPE.put("1", "22");
        CLASS_OF_TYPE.put("2", "24");
        CLASS_OF_TYPE.put("3", "23");
    }

    private NewsRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();
        JsonArray news = LocalApiServer.array(data, "news");

        // a game's news of one type; isOverdue 0: only activities not yet ended
        s.route("api/news/gameNewsList", p -> {
            String cls = CLASS_OF_TYPE.get(p.get("type"));
            if (cls == null) return LocalApiServer.error(0, "资讯类型不存在");
            long now = System.currentTimeMillis() / 1000;
            JsonArray list = new JsonArray();
            for (JsonObject n : newestFirst(news)) {
                if (!cls.equals(n.get("classid").getAsString()) || !n.get("game_id").getAsString().equals(p.get("gameId"))) continue;
                if ("0".equals(p.get("isOverdue")) && n.has("end_time") && n.get("end_time").getAsLong() < now) continue;
                list.add(listed(n));
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // a class's news (of a game by its title, if given)
        s.route("api/news/index", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject n : newestFirst(news)) {
                if (!UserRoutes.empty(p.get("classId")) && !p.get("classId").equals(n.get("classid").getAsString())) continue;
                if (!UserRoutes.empty(p.get("gameTitle"))) {
                    JsonObject game = Routes.game(data, n.get("game_id").getAsString());
                    if (game == null || !game.get("title").getAsString().contains(p.get("gameTitle"))) continue;
                }
                list.add(listed(n));
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // a class's articles whose title has the word, the most read first on top
        s.route("api/news/hotList", p -> {
            String word = p.getOrDefault("title", "");
            JsonArray list = new JsonArray();
            JsonObject hottest = null;
            for (JsonObject n : newestFirst(news)) {
                if (!n.get("classid").getAsString().equals(p.get("classId")) || !n.get("title").getAsString().contains(word)) continue;
                JsonObject item = new JsonObject();
                item.add("title", n.get("title"));
                item.add("titlepic", n.get("titlepic"));
                item.add("titleurl", n.get("titleurl"));
                item.add("newstime", n.get("newstime"));
                item.addProperty("smalltext", n.get("newstext").getAsString().replaceAll("<[^>]*>", ""));
                list.add(item);
                if (hottest == null || n.get("onclick").getAsInt() > hottest.get("onclick").getAsInt()) hottest = n;
            }
            JsonArray hot = new JsonArray();
            if (hottest != null) {
                JsonObject h = new JsonObject();
                h.add("title", hottest.get("title"));
                h.add("titlepic", hottest.get("titlepic"));
                hot.add(h);
            }
            JsonObject d = new JsonObject();
            d.addProperty("hot_title", word);
            d.add("hot_list", hot);
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // one article with its game; a view counted
        s.route("api/news/read", p -> {
            JsonObject n = BrowseRoutes.byId(news, p.get("id"));
            if (n == null) return LocalApiServer.error(0, "文章不存在");
            n.addProperty("onclick", n.get("onclick").getAsInt() + 1);
            JsonObject d = n.deepCopy();
            d.addProperty("onclick", n.get("onclick").getAsString());
            JsonObject game = Routes.game(data, n.get("game_id").getAsString());
            if (game != null) d.add("game", game);
            return LocalApiServer.ok(d);
        });
    }

    static java.util.List<JsonObject> newestFirst(JsonArray news) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : news) list.add(e.getAsJsonObject());
        list.sort((a, b) -> Long.compare(b.get("newstime").getAsLong(), a.get("newstime").getAsLong()));
        return list;
    }

    /** An article as the lists read it: without its text, its views as text. */
    static JsonObject listed(JsonObject n) {
        JsonObject d = n.deepCopy();
        d.remove("newstext");
        d.addProperty("onclick", n.get("onclick").getAsString());
        // the class badge's colour (#RRGGBB in the data) as the int (ARGB) BeanNews reads
        if (n.has("badge_color")) d.addProperty("tag_color", 0xFF000000 | Integer.parseInt(n.get("badge_color").getAsString().substring(1), 16));
        return d;
    }
}
