// Stand-in for the app's backend (not to be had here): the lists of the alternate shells' tabs.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * What the alternate main screens list on their tabs (stubs/server/shell.json): the news of a
 * class (stubs/server/news.json), the guides and news of the info package and each one's article, the welfare tasks and props with the user's gold,
 * the videos, the recommended, new and ranked games, the games whose guides one can follow, and the game-tag news (each article with its
 * comments) and circle posts (each post with its comments) of the news feed the shells read (ios_data).
 */
final class ShellRoutes {

    private ShellRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // the news of a class (NewsRoutes' articles), newest first; the most read one heads the page
        s.route("api/news/message", p -> {
            String classId = Routes.required(p, "classId", "分类不存在");
            JsonArray list = new JsonArray();
            JsonObject hottest = null;
            for (JsonObject n : NewsRoutes.newestFirst(LocalApiServer.array(data, "news"))) {
                if (!classId.equals(n.get("classid").getAsString())) continue;
                JsonObject item = NewsRoutes.listed(n);
                item.addProperty("smalltext", n.get("newstext").getAsString().replaceAll("<[^>]*>", ""));
                list.add(item);
                if (hottest == null || n.get("onclick").getAsInt() > hottest.get("onclick").getAsInt()) hottest = n;
            }
            JsonArray hot = new JsonArray();
            if (hottest != null) hot.add(NewsRoutes.listed(hottest));
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            d.add("hot_list", hot);
            d.addProperty("hot_title", hottest != null ? "热门" : "");
            return LocalApiServer.ok(d);
        });

        // the info package: guides (newsList) and news (infoList), by class and keyword
        s.route("api/info_package/newsList", p -> LocalApiServer.ok(infoPackage(data, "guide", p)));
        s.route("api/info_package/infoList", p -> LocalApiServer.ok(infoPackage(data, "news", p)));
        // one guide (newsDetail) or news item (infoDetail) by id: its title and HTML body, read once more
        s.route("api/info_package/newsDetail", p -> LocalApiServer.ok(infoDetail(data, "guide", p)));
        s.route("api/info_package/infoDetail", p -> LocalApiServer.ok(infoDetail(data, "news", p)));

        // the welfare tab: the user's gold, the tasks (done or not) and the props for gold
        s.route("api/main_game/welfare", p -> {
            JsonObject user = s.userOf(p);
            JsonArray done = user != null && user.has("done_tasks") ? user.getAsJsonArray("done_tasks") : new JsonArray();
            JsonArray tasks = new JsonArray();
            for (JsonElement e : LocalApiServer.array(data, "welfare_tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                boolean finished = done.contains(t.get("rule_id"));
                t.addProperty("status", finished ? 1 : 0);
                t.addProperty("status_name", finished ? "已完成" : "去完成");
                tasks.add(t);
            }
            JsonObject taskSection = new JsonObject();
            taskSection.addProperty("view_type", 1);
            taskSection.addProperty("header_title", "每日任务");
            taskSection.add("task_list", tasks);
            JsonObject propsSection = new JsonObject();
            propsSection.addProperty("view_type", 2);
            propsSection.addProperty("header_title", "金币兑换");
            propsSection.add("props_list", LocalApiServer.array(data, "welfare_props"));
            JsonArray list = new JsonArray();
            list.add(taskSection);
            list.add(propsSection);
            JsonObject d = new JsonObject();
            d.addProperty("gold", user == null ? "0" : user.get("gold").getAsString());
            d.add("list", list);
            return LocalApiServer.ok(d);
        });

        // the videos, a page at a time
        s.route("api/ios_data/aList", p -> LocalApiServer.ok(Routes.page(LocalApiServer.array(data, "album_videos"), p)));

        // the games the shells list: recommended, new, and ranked by sales (1), newness (2) or downloads (3)
        s.route("api/game/tuijian", p -> gameList(ids(data, "recommended_games"), p));
        s.route("api/game/newList", p -> {
            List<JsonObject> games = ids(data, null);
            games.sort(Comparator.comparing((JsonObject g) -> g.get("id").getAsInt()).reversed());
            return gameList(games, p);
        });
        s.route("api/game/ranking", p -> {
            List<JsonObject> games = ids(data, null);
            String type = p.getOrDefault("type", "1");
            Comparator<JsonObject> by = "2".equals(type) ? Comparator.comparing((JsonObject g) -> g.get("id").getAsInt())
                    : "3".equals(type) ? Comparator.comparing((JsonObject g) -> Long.parseLong(g.get("totaldown").getAsString()))
                    : Comparator.comparing((JsonObject g) -> g.has("rating") ? g.getAsJsonObject("rating").get("rating").getAsInt() : 0);
            games.sort(by.reversed());
            return gameList(games, p);
        });

        // the games whose guides one can follow, less the ones followed already (gameIds), a page at a time
        s.route("api/main_game/index", p -> {
            List<String> followed = java.util.Arrays.asList(p.getOrDefault("gameIds", "").split(","));
            JsonArray all = new JsonArray();
            for (JsonObject g : ids(data, null)) {
                if (followed.contains(g.get("id").getAsString())) continue;
                JsonObject item = new JsonObject();
                item.add("id", g.get("id"));
                item.add("title", g.get("title"));
                if (g.has("titlepic")) item.add("icon", g.get("titlepic"));
                all.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(all, p));
            return LocalApiServer.ok(d);
        });

        // the news feed by game tag: articles and circle posts
        s.route("api/ios_data/getBoxNewsList", p -> LocalApiServer.ok(byTag(data, "tag_news", "article", p)));
        s.route("api/ios_data/getBoxQuanZi", p -> LocalApiServer.ok(byTag(data, "circle_posts", null, p)));
        // one article of the feed by its id: its title and HTML body
        s.route("api/ios_data/getBoxNewsInfo", p -> {
            JsonObject article = tagNews(data, p);
            JsonObject d = new JsonObject();
            d.add("title", article.get("title"));
            d.add("content", article.get("content"));
            return LocalApiServer.ok(d);
        });
        // an article's comments, a page at a time, most liked first (type 1) or newest first (type 2),
        // each as {data: {user_name, avatar_url, content}, good_count, publish_time}
        s.route("api/ios_data/getBoxNewsComment", p -> {
            String id = tagNews(data, p).get("id_for_web").getAsString();
            List<JsonObject> comments = new ArrayList<>();
            for (JsonElement e : LocalApiServer.array(data, "tag_news_comments")) {
                if (id.equals(e.getAsJsonObject().get("new_id").getAsString())) comments.add(e.getAsJsonObject());
            }
            if ("1".equals(p.get("type"))) comments.sort(Comparator.comparing((JsonObject c) -> c.get("good_count").getAsInt()).reversed());
            if ("2".equals(p.get("type"))) comments.sort(Comparator.comparing((JsonObject c) -> c.get("publish_time").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject c : comments) {
                JsonObject inner = new JsonObject();
                inner.add("user_name", c.get("user_name"));
                inner.add("avatar_url", c.get("avatar_url"));
                inner.add("content", c.get("content"));
                JsonObject entry = new JsonObject();
                entry.add("data", inner);
                entry.add("good_count", c.get("good_count"));
                entry.add("publish_time", c.get("publish_time"));
                list.add(entry);
            }
            return LocalApiServer.ok(Routes.page(list, p));
        });
        // a circle post's comments, all (user_id empty) or the poster's own, newest first (type 2) or
        // earliest first (type 3), the whole list in one answer, each as {data: {user_name, avatar_url,
        // content, publish_time}}
        s.route("api/ios_data/getBoxQuanZiComment", p -> {
            String id = Routes.required(p, "quanzi_id", "帖子不存在");
            String userId = p.getOrDefault("user_id", "");
            List<JsonObject> comments = new ArrayList<>();
            for (JsonElement e : LocalApiServer.array(data, "circle_comments")) {
                JsonObject c = e.getAsJsonObject();
                if (id.equals(c.get("quanzi_id").getAsString()) && (userId.isEmpty() || userId.equals(c.get("user_id").getAsString()))) comments.add(c);
            }
            Comparator<JsonObject> byTime = Comparator.comparing((JsonObject c) -> c.get("publish_time").getAsLong());
            comments.sort("3".equals(p.get("type")) ? byTime : byTime.reversed());
            JsonArray list = new JsonArray();
            for (JsonObject c : comments) {
                JsonObject inner = c.deepCopy();
                inner.remove("quanzi_id");
                inner.remove("user_id");
                JsonObject entry = new JsonObject();
                entry.add("data", inner);
                list.add(entry);
            }
            return LocalApiServer.ok(list);
        });
    }

    /** The feed's article that the request's new_id names; an unknown id is refused. */
    static JsonObject tagNews(JsonObject data, Map<String, String> p) {
        String id = Routes.required(p, "new_id", "文章不存在");
        for (JsonElement e : LocalApiServer.array(data, "tag_news")) {
            if (id.equals(e.getAsJsonObject().get("id_for_web").getAsString())) return e.getAsJsonObject();
        }
        throw new LocalApiServer.Refusal(0, "文章不存在");
    }

    static JsonObject infoPackage(JsonObject data, String type, Map<String, String> p) {
        String classId = p.get("id");
        String keyword = p.getOrDefault("keyword", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : LocalApiServer.array(data, "info_package")) {
            JsonObject item = e.getAsJsonObject();
            if (type.equals(item.get("type").getAsString())
                    && (classId == null || classId.equals(item.get("class_id").getAsString()))
                    && item.get("title").getAsString().contains(keyword)) {
                list.add(item);
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", Routes.page(list, p));
        return d;
    }

    static JsonObject infoDetail(JsonObject data, String type, Map<String, String> p) {
        String id = Routes.required(p, "id", "文章不存在");
        for (JsonElement e : LocalApiServer.array(data, "info_package")) {
            JsonObject item = e.getAsJsonObject();
            if (!type.equals(item.get("type").getAsString()) || !id.equals(item.get("id").getAsString())) continue;
            item.addProperty("onclick", String.valueOf(item.get("onclick").getAsInt() + 1));
            JsonObject d = new JsonObject();
            d.add("title", item.get("title"));
            d.add("content", item.get("content"));
            return d;
        }
        throw new LocalApiServer.Refusal(0, "文章不存在");
    }

    /** The games whose ids the list under key holds, in its order (all games when key is null). */
    static List<JsonObject> ids(JsonObject data, String key) {
        List<JsonObject> games = new ArrayList<>();
        if (key == null) {
            for (JsonElement g : LocalApiServer.array(data, "games")) games.add(g.getAsJsonObject());
            return games;
        }
        for (JsonElement id : LocalApiServer.array(data, key)) {
            JsonObject g = Routes.game(data, id.getAsString());
            if (g != null) games.add(g);
        }
        return games;
    }

    static JsonObject gameList(List<JsonObject> games, Map<String, String> p) {
        JsonArray all = new JsonArray();
        for (JsonObject g : games) all.add(g);
        JsonObject d = new JsonObject();
        d.add("list", Routes.page(all, p));
        return LocalApiServer.ok(d);
    }

    /**
     * A page of the items of a game tag, each as {data: item} (or {data: {wrap: item}}); circle
     * posts come hot first (type 1: most liked) or new first (type 2: latest).
     */
    static JsonArray byTag(JsonObject data, String key, String wrap, Map<String, String> p) {
        String tag = Routes.required(p, "game_tag_id", "标签不存在");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : LocalApiServer.array(data, key)) {
            if (tag.equals(e.getAsJsonObject().get("game_tag_id").getAsString())) items.add(e.getAsJsonObject());
        }
        if ("1".equals(p.get("type"))) items.sort(Comparator.comparing((JsonObject i) -> i.get("good_count").getAsInt()).reversed());
        if ("2".equals(p.get("type"))) items.sort(Comparator.comparing((JsonObject i) -> i.get("publish_time").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            JsonObject inner = item.deepCopy();
            inner.remove("game_tag_id");
            JsonObject entry = new JsonObject();
            if (wrap == null) {
                entry.add("data", inner);
            } else {
                JsonObject d = new JsonObject();
                d.add(wrap, inner);
                entry.add("data", d);
            }
            list.add(entry);
        }
        return Routes.page(list, p);
    }
}
