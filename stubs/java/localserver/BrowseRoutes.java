// Stand-in for the app's backend (not to be had here): browsing the store, reservations and server openings.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The home feed's other tabs (new games, categories, weekly welfare, the download activity), themed
 * lists and collections, categories and their games, ranks, the search screen's hot words and
 * title hints, reserving upcoming games and the server-opening schedule (stubs/server/browse.json).
 * Reservations are kept in the user's entry for the run.
 */
final class BrowseRoutes {

    private BrowseRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // the new-games tab: newest first; first_time asks for what came after it, now_time for
        // what came before it
        s.route("cwb/index/newGameList", p -> {
            long first = Routes.intParam(p, "first_time", 0);
            long now = Routes.intParam(p, "now_time", 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : LocalApiServer.array(data, "new_games")) {
                JsonObject entry = e.getAsJsonObject();
                long time = entry.get("newstime_long").getAsLong();
                if (first > 0 && time <= first || first == 0 && now > 0 && time >= now) continue;
                JsonObject game = listed(s, data, entry.get("id").getAsString(), p);
                if (game == null) continue;
                game.add("newstime_long", entry.get("newstime_long"));
                game.addProperty("newstime", entry.get("newstime_long").getAsString());
                game.add("news_time_string", entry.get("news_time_string"));
                list.add(game);
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            d.addProperty("now_time", System.currentTimeMillis() / 1000);
            return LocalApiServer.ok(d);
        });

        // the category tab: the categories with their tags, then the quick entries
        JsonArray categories = LocalApiServer.array(data, "categories");
        s.route("cwb/index/getCateClass", p -> {
            JsonArray cates = new JsonArray();
            for (JsonElement e : categories) {
                JsonObject c = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", c.get("id").getAsString());
                item.add("name", c.get("name"));
                item.add("subclass", cateItems(c));
                cates.add(item);
            }
            JsonArray list = new JsonArray();
            list.add(group(1, cates));
            list.add(group(2, LocalApiServer.array(data, "cate_entries")));
            JsonObject d = new JsonObject();
            d.add("list", list);
            return LocalApiServer.ok(d);
        });

        // one category's tags, a page at a time
        s.route("cwb/index/getCateList", p -> {
            JsonObject c = byId(categories, p.get("id"));
            if (c == null) return LocalApiServer.error(0, "分类不存在");
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(cateItems(c), p));
            return LocalApiServer.ok(d);
        });

        // every filter of the category screen: the sort options first, then each category's tags
        s.route("cwb/index/getAllCate", p -> {
            JsonArray list = new JsonArray();
            JsonObject sorts = new JsonObject();
            sorts.addProperty("id", 0);
            sorts.addProperty("name", "排序");
            sorts.add("list", LocalApiServer.array(data, "cate_sorts"));
            list.add(sorts);
            for (JsonElement e : categories) {
                JsonObject c = e.getAsJsonObject();
                JsonObject cate = new JsonObject();
                cate.add("id", c.get("id"));
                cate.add("name", c.get("name"));
                JsonArray tags = new JsonArray();
                for (JsonElement t : LocalApiServer.array(c, "tags")) {
                    JsonObject tag = new JsonObject();
                    tag.add("id", t.getAsJsonObject().get("id"));
                    tag.add("title", t.getAsJsonObject().get("title"));
                    tag.add("pid", c.get("id"));
                    tags.add(tag);
                }
                cate.add("list", tags);
                list.add(cate);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return LocalApiServer.ok(d);
        });

        // the games that carry every chosen tag (ids "12,31"), hottest first for sort 1
        s.route("cwb/index/getCateGame", p -> {
            Set<String> ids = new HashSet<>();
            for (String id : p.getOrDefault("ids", "").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            List<JsonObject> games = new ArrayList<>();
            for (JsonElement g : LocalApiServer.array(data, "games")) {
                String id = g.getAsJsonObject().get("id").getAsString();
                if (tagsOf(categories, id).containsAll(ids)) games.add(listed(s, data, id, p));
            }
            if ("1".equals(p.get("sort"))) {
                games.sort((a, b) -> Long.compare(downs(b), downs(a)));
            }
            JsonArray list = new JsonArray();
            games.forEach(list::add);
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // the weekly welfare tab: the days, then one day's welfare
        JsonArray weeks = LocalApiServer.array(data, "week_welfare");
        s.route("api/week_welfare/index", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : weeks) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                w.remove("items");
                list.add(w);
            }
            JsonObject d = new JsonObject();
            d.add("weeek_list", list);
            return LocalApiServer.ok(d);
        });
        s.route("api/week_welfare/item", p -> {
            JsonObject w = byKey(weeks, "type", p.get("type"));
            if (w == null) return LocalApiServer.error(0, "活动不存在");
            JsonObject d = new JsonObject();
            d.add("info", LocalApiServer.array(w, "items"));
            return LocalApiServer.ok(d);
        });

        // the download activity tab: its rewards and the game it is for
        s.route("api/index/getDownActivityInfo", p -> {
            JsonObject a = byId(LocalApiServer.array(data, "down_activities"), p.get("id"));
            if (a == null) return LocalApiServer.error(0, "活动不存在");
            JsonObject info = a.deepCopy();
            info.remove("total");
            JsonObject list = new JsonObject();
            list.add("total", LocalApiServer.array(a, "total"));
            list.add("info", info);
            JsonObject d = new JsonObject();
            d.add("list", list);
            return LocalApiServer.ok(d);
        });

        // a themed list: its games, or its collections
        s.route("cwb/index/getItemSp", p -> {
            JsonObject sp = byId(LocalApiServer.array(data, "special_lists"), p.get("id"));
            if (sp == null) return LocalApiServer.error(0, "专题不存在");
            JsonArray games = new JsonArray();
            for (JsonElement id : LocalApiServer.array(sp, "games")) games.add(listed(s, data, id.getAsString(), p));
            JsonArray collects = new JsonArray();
            for (JsonElement id : LocalApiServer.array(sp, "collects")) collects.add(collection(data, id.getAsString()));
            JsonObject d = new JsonObject();
            d.add("game_list", Routes.page(games, p));
            d.add("collect_list", Routes.page(collects, p));
            return LocalApiServer.ok(d);
        });

        // the online, BT and speed-up game screens: sections of games, a page at a time
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("themed_index").entrySet()) {
            JsonArray sections = e.getValue().getAsJsonArray();
            s.route(e.getKey(), p -> LocalApiServer.ok(StartRoutes.sections(data, Routes.page(sections, p))));
        }

        // a collection and its games; all collections
        s.route("api/collect/getUpCollectInfo", p -> {
            JsonObject c = collection(data, p.get("id"));
            if (c == null) return LocalApiServer.error(0, "合集不存在");
            JsonObject d = new JsonObject();
            d.add("info", c);
            return LocalApiServer.ok(d);
        });
        s.route("api/collect/getGameList", p -> {
            JsonObject c = byId(LocalApiServer.array(data, "collections"), p.get("id"));
            if (c == null) return LocalApiServer.error(0, "合集不存在");
            JsonArray games = new JsonArray();
            for (JsonElement id : LocalApiServer.array(c, "games")) games.add(listed(s, data, id.getAsString(), p));
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(games, p));
            return LocalApiServer.ok(d);
        });
        s.route("api/collect/getUpCollectList", p -> {
            // all collections, or those of one owner (up_id)
            String upId = p.get("up_id");
            JsonArray list = new JsonArray();
            for (JsonElement c : LocalApiServer.array(data, "collections")) {
                if (UserRoutes.empty(upId) || c.getAsJsonObject().get("up_id").getAsString().equals(upId)) {
                    list.add(collection(data, c.getAsJsonObject().get("id").getAsString()));
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // the rank tabs, and one rank's games in its order
        JsonArray ranks = LocalApiServer.array(data, "rank_tabs");
        s.route("cwb/bt_game/rankTab", p -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement e : ranks) {
                JsonObject tab = new JsonObject();
                tab.add("order", e.getAsJsonObject().get("order"));
                tab.add("title", e.getAsJsonObject().get("title"));
                tabs.add(tab);
            }
            JsonObject d = new JsonObject();
            d.add("tab_list", tabs);
            return LocalApiServer.ok(d);
        });
        s.route("cwb/bt_game/rankList", p -> {
            JsonObject rank = byKey(ranks, "order", p.get("type"));
            if (rank == null) return LocalApiServer.error(0, "榜单不存在");
            JsonArray games = new JsonArray();
            for (JsonElement id : LocalApiServer.array(rank, "games")) games.add(listed(s, data, id.getAsString(), p));
            JsonObject d = new JsonObject();
            d.add("game_list", Routes.page(games, p));
            return LocalApiServer.ok(d);
        });

        // the search screen before a search: the hot words and hot games, and the hot lists below
        s.route("cwb/index/search", p -> {
            JsonArray hotGames = new JsonArray();
            for (JsonElement id : LocalApiServer.array(data, "hot_search_games")) {
                JsonObject g = Routes.game(data, id.getAsString());
                JsonObject hot = new JsonObject();
                hot.addProperty("id", g.get("id").getAsInt());
                hot.add("title", g.get("title"));
                hot.add("classid", g.get("classid"));
                hot.add("subtitle", g.get("newstext"));
                hotGames.add(hot);
            }
            JsonObject d = new JsonObject();
            d.add("hot_search", LocalApiServer.array(data, "hot_search"));
            d.add("hot_search_game", hotGames);
            return LocalApiServer.ok(d);
        });
        s.route("cwb/index/getSearchHotData", p -> {
            JsonArray games = new JsonArray();
            for (JsonElement id : LocalApiServer.array(data, "hot_search_games")) games.add(listed(s, data, id.getAsString(), p));
            JsonArray cates = new JsonArray();
            for (JsonElement c : categories) cates.addAll(cateItems(c.getAsJsonObject()));
            JsonArray collects = new JsonArray();
            for (JsonElement c : LocalApiServer.array(data, "collections")) {
                JsonObject item = new JsonObject();
                item.add("id", c.getAsJsonObject().get("id"));
                item.add("title", c.getAsJsonObject().get("title"));
                item.addProperty("big_id", 0);
                collects.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("game_list", games);
            d.add("cate_list", cates);
            d.add("collect_list", collects);
            return LocalApiServer.ok(d);
        });

        // the titles that hold what is typed so far
        s.route("api/game/titleHints", p -> {
            String key = p.getOrDefault("keyword", "");
            JsonArray list = new JsonArray();
            for (JsonElement g : LocalApiServer.array(data, "games")) {
                if (!key.isEmpty() && g.getAsJsonObject().get("title").getAsString().contains(key)) list.add(g);
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // the upcoming games (state 2: not out yet, open to reservation)
        s.route("cwb/online_game/subscribeGames", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement g : LocalApiServer.array(data, "games")) {
                JsonObject game = g.getAsJsonObject();
                if (game.has("state") && "2".equals(game.get("state").getAsString())) {
                    list.add(listed(s, data, game.get("id").getAsString(), p));
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // reserving an upcoming game (status 1) or cancelling it (-1), kept in the user's entry
        s.route("api/game/subscribe", p -> {
            JsonObject user = s.user(p);
            JsonObject game = Routes.game(data, Routes.required(p, "gameId", "游戏不存在"));
            if (game == null) return LocalApiServer.error(0, "游戏不存在");
            if (!"2".equals(game.has("state") ? game.get("state").getAsString() : null)) {
                return LocalApiServer.error(0, "该游戏不可预约");
            }
            JsonArray reserved = LocalApiServer.array(user, "subscribed_games");
            JsonElement id = game.get("id");
            if ("1".equals(p.get("status"))) {
                if (reserved.contains(id)) return LocalApiServer.error(0, "已预约");
                reserved.add(id);
                return LocalApiServer.ok("预约成功");
            }
            if (!reserved.remove(id)) return LocalApiServer.error(0, "未预约");
            return LocalApiServer.ok("已取消预约");
        });

        // the signed-in user's reserved games
        s.route("api/user/subscribeGames", p -> {
            JsonObject user = s.user(p);
            JsonArray list = new JsonArray();
            for (JsonElement id : LocalApiServer.array(user, "subscribed_games")) list.add(listed(s, data, id.getAsString(), p));
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // the server openings: type 1 today's, 2 the coming days', 3 those opened before today;
        // of one game (gameId) or of all, by their time
        s.route("api/server/index", p -> {
            String type = p.get("type");
            String gameId = p.get("gameId");
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            List<JsonObject> servers = new ArrayList<>();
            for (JsonElement e : LocalApiServer.array(data, "servers")) {
                JsonObject sv = e.getAsJsonObject();
                int day = sv.get("day").getAsInt();
                if ("1".equals(type) && day != 0 || "2".equals(type) && day <= 0 || "3".equals(type) && day >= 0) continue;
                if (gameId != null && !gameId.isEmpty() && !gameId.equals(sv.get("game_id").getAsString())) continue;
                JsonObject server = new JsonObject();
                server.add("id", sv.get("id"));
                server.add("state", sv.get("state"));
                long open = today + day * 86400L + sv.get("hour").getAsInt() * 3600L;
                server.addProperty("newstime", open);
                // the seconds until it opens, from now (0 once open)
                server.addProperty("real_countdown_second", Math.max(0, open - System.currentTimeMillis() / 1000));
                server.addProperty("today", day == 0);
                server.add("game", listed(s, data, sv.get("game_id").getAsString(), p));
                servers.add(server);
            }
            servers.sort((a, b) -> "3".equals(type)
                    ? Long.compare(b.get("newstime").getAsLong(), a.get("newstime").getAsLong())
                    : Long.compare(a.get("newstime").getAsLong(), b.get("newstime").getAsLong()));
            JsonArray list = new JsonArray();
            servers.forEach(list::add);
            return LocalApiServer.ok(Routes.page(list, p));
        });
    }

    /** A game as a list shows it to the request's user: reserved (subscribed 1) or not. */
    static JsonObject listed(LocalApiServer s, JsonObject data, String id, Map<String, String> p) {
        JsonObject game = Routes.game(data, id);
        if (game == null) return null;
        game = game.deepCopy();
        JsonObject user = s.userOf(p);
        boolean reserved = user != null && LocalApiServer.array(user, "subscribed_games").contains(game.get("id"));
        game.addProperty("subscribed", reserved ? 1 : 0);
        return game;
    }

    /** A collection as its screens read it: counts worked out from its games. */
    static JsonObject collection(JsonObject data, String id) {
        JsonObject c = byId(LocalApiServer.array(data, "collections"), id);
        if (c == null) return null;
        JsonObject d = c.deepCopy();
        d.remove("games");
        d.addProperty("game_count_str", String.valueOf(LocalApiServer.array(c, "games").size()));
        d.addProperty("collect", false);
        d.add("up_info", CommentRoutes.author(data, c.get("up_id").getAsString()));
        return d;
    }

    /** A category's tags as the category lists read them (big_id: the category). */
    static JsonArray cateItems(JsonObject category) {
        JsonArray items = new JsonArray();
        for (JsonElement t : LocalApiServer.array(category, "tags")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", t.getAsJsonObject().get("id").getAsString());
            item.add("title", t.getAsJsonObject().get("title"));
            item.add("big_id", category.get("id"));
            items.add(item);
        }
        return items;
    }

    /** The ids of the tags that list the game. */
    static Set<String> tagsOf(JsonArray categories, String gameId) {
        Set<String> tags = new HashSet<>();
        for (JsonElement c : categories) {
            for (JsonElement t : LocalApiServer.array(c.getAsJsonObject(), "tags")) {
                JsonObject tag = t.getAsJsonObject();
                if (LocalApiServer.array(tag, "games").contains(new com.google.gson.JsonPrimitive(gameId))) {
                    tags.add(tag.get("id").getAsString());
                }
            }
        }
        return tags;
    }

    static JsonObject group(int type, JsonArray list) {
        JsonObject g = new JsonObject();
        g.addProperty("type", type);
        g.add("list", list);
        return g;
    }

    static JsonObject byId(JsonArray list, String id) {
        return byKey(list, "id", id);
    }

    static JsonObject byKey(JsonArray list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    static long downs(JsonObject game) {
        try {
            return Long.parseLong(game.get("totaldown").getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
