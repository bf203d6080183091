// Stand-in for the app's backend (not to be had here): games that users upload (UP resources) and following their owners.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * UP resources (stubs/server/up.json): the tabs of the resources screen ("up_tabs"), the
 * resources online ("up_games": a game of games.json, its version, its owner and the tabs it shows
 * on), the sort orders of a tab's game list ("up_orders") and that list, the categories to file an upload under ("up_cates"), an APK file received (kept by name in
 * "up_files"), a resource submitted (kept in "up_resources" under review), the user's own
 * resources, an owner's page (also on their resources' game pages), the owner's resources, and
 * following owners (the ids kept in the user's "focus_up", listed as the owners followed).
 */
final class UpRoutes {

    /** Where received APK files are served from. */
    static final String FILE_HOST = "http://files.gamebox.test/apk/";

    private UpRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();
        JsonArray upGames = LocalApiServer.array(data, "up_games");

        s.route("cwb/up/tabList", p -> LocalApiServer.ok(LocalApiServer.array(data, "up_tabs")));

        // the resources of one tab, newest first, and the sort orders of the list under it (up_orders)
        s.route("cwb/up/upList", p -> {
            String tab = Routes.required(p, "tab_id", "分类不存在");
            JsonArray list = new JsonArray();
            for (int i = upGames.size() - 1; i >= 0; i--) {
                JsonObject up = upGames.get(i).getAsJsonObject();
                if (LocalApiServer.array(up, "tabs").contains(new JsonPrimitive(tab))) list.add(shown(data, up));
            }
            JsonObject d = new JsonObject();
            d.add("game_list", Routes.page(list, p));
            d.add("order", LocalApiServer.array(data, "up_orders"));
            return LocalApiServer.ok(d);
        });

        // a tab's game list (classId: the tab's extra) in a sort order: the games of that class (all
        // for none), the newest first for order_type 2, else the most downloaded
        s.route("api/game/index_v1", p -> {
            String classId = p.get("classId");
            java.util.List<JsonObject> games = new java.util.ArrayList<>();
            for (JsonElement e : LocalApiServer.array(data, "games")) {
                JsonObject game = e.getAsJsonObject();
                if (GameListRoutes.none(classId) || classId.equals(game.get("classid").getAsString())) games.add(game);
            }
            if ("2".equals(p.get("order_type"))) {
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

        s.route("api/game/getUpCate", p -> {
            JsonObject d = new JsonObject();
            d.add("list", LocalApiServer.array(data, "up_cates"));
            return LocalApiServer.ok(d);
        });

        // an APK file sent by a signed-in user (multipart field up_file): answers where it is kept
        s.route("h5/apk/upAPk", p -> {
            JsonObject user = s.user(p);
            String file = Routes.required(p, "up_file", "请选择安装包");
            if (!file.endsWith(".apk")) return LocalApiServer.error(0, "只能上传apk安装包");
            String url = FILE_HOST + user.get("user_id").getAsString() + "/" + file;
            LocalApiServer.array(data, "up_files").add(url);
            JsonObject o = LocalApiServer.ok(new JsonPrimitive(url));
            o.addProperty("msg", "上传成功");
            return o;
        });

        // a resource submitted: its APK must be one received; it waits for review
        s.route("api/user/upGame", p -> {
            JsonObject user = s.user(p);
            String url = Routes.required(p, "file_url", "请先上传安装包");
            if (!LocalApiServer.array(data, "up_files").contains(new JsonPrimitive(url))) return LocalApiServer.error(0, "安装包不存在");
            String content = p.getOrDefault("content", "").trim();
            if (content.length() < 5) return LocalApiServer.error(0, "请输入“up主说”内容,字数在5-1000之间");
            if (UserRoutes.empty(p.get("cate"))) return LocalApiServer.error(0, "请选择分类");
            JsonObject r = new JsonObject();
            r.addProperty("id", CommentRoutes.nextId(LocalApiServer.array(data, "up_resources")));
            r.add("user_id", user.get("user_id"));
            r.addProperty("title", p.getOrDefault("file_name", ""));
            r.addProperty("titlepic", p.getOrDefault("apk_icon", ""));
            r.addProperty("file_url", url);
            r.addProperty("content", content);
            r.addProperty("cate", p.get("cate"));
            r.addProperty("tag", p.getOrDefault("tag", ""));
            r.addProperty("status_str", "审核中");
            LocalApiServer.array(data, "up_resources").add(r);
            return LocalApiServer.ok("提交成功");
        });

        // the user's submitted resources, newest first
        s.route("api/user/getSelfUpGame", p -> {
            JsonObject user = s.user(p);
            JsonArray list = new JsonArray();
            JsonArray resources = LocalApiServer.array(data, "up_resources");
            for (int i = resources.size() - 1; i >= 0; i--) {
                JsonObject r = resources.get(i).getAsJsonObject();
                if (r.get("user_id").equals(user.get("user_id"))) list.add(r);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return LocalApiServer.ok(d);
        });

        // an owner's page: the owner, counts, whether the viewer follows them, whether it is the viewer's own
        s.route("api/user/indexInfo", p -> {
            JsonObject owner = UserRoutes.find(data, "user_id", p.get("memId"));
            if (owner == null) return LocalApiServer.error(0, "用户不存在");
            return LocalApiServer.ok(ownerInfo(data, owner, s.userOf(p)));
        });

        // the owners the user follows, with their counts
        s.route("api/user/getFocusUp", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : LocalApiServer.array(s.user(p), "focus_up")) {
                JsonObject owner = UserRoutes.find(data, "user_id", id.getAsString());
                if (owner != null) list.add(ownerInfo(data, owner, null).get("up"));
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // the resources online of the owner of a resource (game_id)
        s.route("api/game/getUpOwnerGame", p -> {
            JsonObject of = resource(data, Routes.required(p, "game_id", "游戏不存在"));
            if (of == null) return LocalApiServer.error(0, "该游戏不是UP资源");
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(ownerResources(data, of, null), p));
            return LocalApiServer.ok(d);
        });

        // follow an owner (type 1) or stop (0)
        s.route("api/user/focusUser", p -> {
            JsonObject user = s.user(p);
            String id = Routes.required(p, "memId", "用户不存在");
            if (UserRoutes.find(data, "user_id", id) == null) return LocalApiServer.error(0, "用户不存在");
            if (id.equals(user.get("user_id").getAsString())) return LocalApiServer.error(0, "不能关注自己");
            JsonArray focus = LocalApiServer.array(user, "focus_up");
            focus.remove(new JsonPrimitive(id));
            boolean on = "1".equals(p.get("type"));
            if (on) focus.add(id);
            return LocalApiServer.ok(on ? "关注成功" : "已取消关注");
        });

        // an owner's resources online
        s.route("api/user/getUpGameList", p -> {
            JsonArray list = new JsonArray();
            for (int i = upGames.size() - 1; i >= 0; i--) {
                JsonObject up = upGames.get(i).getAsJsonObject();
                if (up.get("user_id").getAsString().equals(p.get("memId"))) list.add(shown(data, up));
            }
            JsonObject d = new JsonObject();
            d.add("game_list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // an owner's comments (their page's 动态), newest first
        s.route("api/user/getUpComment", p -> {
            JsonArray comments = LocalApiServer.array(data, "comments"), list = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject c = comments.get(i).getAsJsonObject();
                if (!c.get("user_id").getAsString().equals(p.get("memId"))) continue;
                JsonObject shown = CommentRoutes.shown(data, c, s.userOf(p), false);
                // the game it is about, as the row shows it and its tap opens it
                JsonObject game = Routes.game(data, c.get("game_id").getAsString());
                if (game != null) {
                    for (String key : new String[] {"title", "titlepic", "newstext"}) if (game.has(key)) shown.add(key, game.get(key));
                    shown.add("game_classid", game.get("classid"));
                }
                list.add(shown);
            }
            JsonObject d = new JsonObject();
            d.add("comment_list", Routes.page(list, p));
            d.addProperty("is_hide", 0);
            return LocalApiServer.ok(d);
        });

        // the games an owner played (their page's 游戏 → 玩过), last played first
        s.route("cwb/index/getFrequentGames", p -> {
            JsonObject owner = UserRoutes.find(data, "user_id", p.get("user_id"));
            if (owner == null) return LocalApiServer.error(0, "用户不存在");
            JsonObject d = new JsonObject();
            d.add("game_list", MyGameRoutes.gameList(data, LocalApiServer.array(owner, "played_games"), p)
                    .getAsJsonObject("data").get("list"));
            return LocalApiServer.ok(d);
        });
    }

    static boolean focuses(JsonObject viewer, String id) {
        return viewer != null && LocalApiServer.array(viewer, "focus_up").contains(new JsonPrimitive(id));
    }

    static int focusers(JsonObject data, String id) {
        int n = 0;
        for (JsonElement u : LocalApiServer.array(data, "users")) if (focuses(u.getAsJsonObject(), id)) n++;
        return n;
    }

    /** An owner as a page shows them (up_info): their counts, whether the viewer follows them, whether it is the viewer's own. */
    static JsonObject ownerInfo(JsonObject data, JsonObject owner, JsonObject viewer) {
        String id = owner.get("user_id").getAsString();
        JsonObject up = CommentRoutes.author(data, id);
        up.addProperty("fans_count", String.valueOf(focusers(data, id)));
        up.addProperty("focus_count", String.valueOf(LocalApiServer.array(owner, "focus_up").size()));
        up.addProperty("desc", owner.has("desc") ? owner.get("desc").getAsString() : "");
        JsonObject d = new JsonObject();
        d.add("up", up);
        d.addProperty("is_focus", focuses(viewer, id) ? 1 : 0);
        d.addProperty("is_self", viewer != null && owner.equals(viewer));
        return d;
    }

    /** The resource online of a game, or null. */
    static JsonObject resource(JsonObject data, String gameId) {
        for (JsonElement e : LocalApiServer.array(data, "up_games")) {
            if (e.getAsJsonObject().get("game_id").getAsString().equals(gameId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The resources online of the owner of resource of, newest first, less the one skipped (or null). */
    static JsonArray ownerResources(JsonObject data, JsonObject of, JsonObject skipped) {
        JsonArray upGames = LocalApiServer.array(data, "up_games"), list = new JsonArray();
        for (int i = upGames.size() - 1; i >= 0; i--) {
            JsonObject up = upGames.get(i).getAsJsonObject();
            if (up.get("user_id").equals(of.get("user_id")) && !up.equals(skipped)) list.add(shown(data, up));
        }
        return list;
    }

    /** A game's page of a resource: its version and update time, its owner (up_info) and the owner's other resources. */
    static void addToPage(JsonObject data, JsonObject up, JsonObject viewer, JsonObject page) {
        JsonObject detail = page.getAsJsonObject("detail");
        detail.add("version", up.get("version"));
        detail.add("online_time", up.get("online_time"));
        JsonObject owner = UserRoutes.find(data, "user_id", up.get("user_id").getAsString());
        if (owner != null) page.add("up_info", ownerInfo(data, owner, viewer));
        page.add("up_owner_game", ownerResources(data, up, up));
    }

    /** A resource as the lists read it: its game, with the version and the owner (up_info). */
    static JsonObject shown(JsonObject data, JsonObject up) {
        JsonObject game = Routes.game(data, up.get("game_id").getAsString()).deepCopy();
        game.add("version", up.get("version"));
        game.add("online_time", up.get("online_time"));
        game.add("up_info", CommentRoutes.author(data, up.get("user_id").getAsString()));
        return game;
    }
}
