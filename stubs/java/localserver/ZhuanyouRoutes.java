// Stand-in for the app's backend (not to be had here): game transfer (zhuanyou).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Game transfer (stubs/server/zhuanyou.json): the games one may transfer into, each with its
 * schemes (the transfer points, zyd, each costs), the user's points, the applications (one a user and game, which take
 * the scheme's points and stand in the user's record, under review) and that record; and, for the
 * transfer centre of the Mine tab, each game's gifts (of the gift area) that its points are worth.
 */
final class ZhuanyouRoutes {

    private ZhuanyouRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        s.route("api/zhuanyou/gameList", p -> {
            String keyword = p.get("keyword");
            JsonArray list = new JsonArray();
            for (JsonElement e : LocalApiServer.array(data, "zhuanyou_games")) {
                JsonObject game = Routes.game(data, e.getAsJsonObject().get("game_id").getAsString());
                if (game == null || !UserRoutes.empty(keyword) && !game.get("title").getAsString().contains(keyword)) continue;
                list.add(game);
            }
            return LocalApiServer.ok(XiaohaoRoutes.listData(Routes.page(list, p)));
        });

        // the transfer centre: its games by title keyword with what their gifts are worth, and the
        // user's points (both lists the centre asks for)
        s.route("api/zhuanyou/NewGameListNew", p -> centreGames(s, data, p));
        s.route("api/zhuanyou/gameListNew", p -> centreGames(s, data, p));

        // a game's gifts for transfer points, each with its points and worth and the user's code
        s.route("api/zhuanyou/GameCard", p -> {
            JsonObject zy = zhuanyouGame(data, p.get("gameId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : LocalApiServer.array(zy, "cards")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject card = GiftRoutes.card(data, GiftRoutes.cardOf(data, c.get("card_id").getAsString()), s.userOf(p));
                card.addProperty("zy_int", c.get("zyd").getAsString());
                card.addProperty("zy_worth", c.get("worth").getAsString());
                list.add(card);
            }
            JsonObject d = new JsonObject();
            d.addProperty("text1", XiaohaoRoutes.str(zy, "text1"));
            d.add("card_list", list);
            return LocalApiServer.ok(d);
        });

        s.route("api/zhuanyou/rules", p -> {
            JsonObject user = s.user(p);
            JsonObject zy = zhuanyouGame(data, p.get("gameId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : zy.getAsJsonArray("rules")) {
                JsonObject rule = e.getAsJsonObject().deepCopy();
                rule.addProperty("zyd_str", rule.get("zyd").getAsInt() + "转游点");
                rule.addProperty("view_type", 0);
                list.add(rule);
            }
            JsonObject d = new JsonObject();
            d.addProperty("bal", balance(data, user));
            d.add("bean_game", Routes.game(data, p.get("gameId")).deepCopy());
            d.add("list", list);
            d.addProperty("text1", XiaohaoRoutes.str(zy, "text1"));
            return LocalApiServer.ok(d);
        });

        s.route("api/zhuanyou/getBalance", p -> {
            JsonObject d = new JsonObject();
            d.addProperty("bal", balance(data, s.user(p)));
            return LocalApiServer.ok(d);
        });

        // an application: the scheme's points are taken, the record starts under review
        s.route("api/zhuanyou/submit", p -> {
            JsonObject user = s.user(p);
            String gameId = p.get("gameId");
            JsonObject zy = zhuanyouGame(data, gameId);
            JsonObject rule = null;
            for (JsonElement e : zy.getAsJsonArray("rules")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(p.get("ruleId"))) rule = e.getAsJsonObject();
            }
            if (rule == null) throw new LocalApiServer.Refusal(0, "请选择转游方案");
            Routes.required(p, "gameRoleName", "请输入角色名");
            // one application a user and game
            for (JsonElement e : LocalApiServer.array(data, "zhuanyou_records")) {
                JsonObject r = e.getAsJsonObject();
                if (XiaohaoRoutes.str(r, "user_id").equals(XiaohaoRoutes.str(user, "user_id"))
                        && r.getAsJsonObject("game").get("id").getAsString().equals(gameId)) {
                    throw new LocalApiServer.Refusal(0, "每个游戏只能申请一次转游，您已申请过该游戏");
                }
            }
            int bal = balance(data, user);
            int cost = rule.get("zyd").getAsInt();
            if (bal < cost) throw new LocalApiServer.Refusal(0, "转游点不足");
            data.getAsJsonObject("zhuanyou_balances").addProperty(XiaohaoRoutes.str(user, "user_id"), bal - cost);
            JsonArray records = LocalApiServer.array(data, "zhuanyou_records");
            JsonObject r = new JsonObject();
            r.addProperty("id", 7001 + records.size());
            r.addProperty("user_id", XiaohaoRoutes.str(user, "user_id"));
            r.addProperty("username", XiaohaoRoutes.str(user, "username"));
            r.add("game", Routes.game(data, gameId).deepCopy());
            r.addProperty("game_area", p.get("gameArea"));
            r.addProperty("game_role_name", p.get("gameRoleName"));
            r.addProperty("game_role_id", p.get("gameRoleId"));
            r.addProperty("contact", p.get("contact"));
            r.addProperty("editor_remark", "");
            JsonObject ruleOut = new JsonObject();
            ruleOut.addProperty("content", rule.get("content").getAsString());
            ruleOut.addProperty("rmb_str", rule.get("rmb_str").getAsString());
            ruleOut.addProperty("zyd", cost);
            r.add("rule", ruleOut);
            JsonObject status = XiaohaoRoutes.status("#ff8a00", "审核中");
            status.addProperty("code_x", 0);
            r.add("status", status);
            records.add(r);
            return LocalApiServer.ok("提交成功，请等待审核");
        });

        // the user's applications, newest first
        s.route("api/zhuanyou/record", p -> {
            JsonObject user = s.user(p);
            JsonArray list = new JsonArray();
            JsonArray all = LocalApiServer.array(data, "zhuanyou_records");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i).getAsJsonObject();
                if (XiaohaoRoutes.str(r, "user_id").equals(XiaohaoRoutes.str(user, "user_id"))) list.add(r);
            }
            return LocalApiServer.ok(XiaohaoRoutes.listData(Routes.page(list, p)));
        });
    }

    static JsonObject centreGames(LocalApiServer s, JsonObject data, java.util.Map<String, String> p) {
        String keyword = p.get("keyword");
        JsonArray list = new JsonArray();
        for (JsonElement e : LocalApiServer.array(data, "zhuanyou_games")) {
            JsonObject zy = e.getAsJsonObject();
            JsonObject game = Routes.game(data, zy.get("game_id").getAsString());
            if (game == null || !UserRoutes.empty(keyword) && !game.get("title").getAsString().contains(keyword)) continue;
            game = game.deepCopy();
            java.math.BigDecimal worth = java.math.BigDecimal.ZERO;
            for (JsonElement c : LocalApiServer.array(zy, "cards")) worth = worth.add(c.getAsJsonObject().get("worth").getAsBigDecimal());
            game.addProperty("card_count", LocalApiServer.array(zy, "cards").size());
            game.addProperty("sum_worth", worth.toPlainString());
            list.add(game);
        }
        JsonObject user = s.userOf(p);
        JsonObject d = new JsonObject();
        d.addProperty("bal", user == null ? 0 : balance(data, user));
        d.add("list", Routes.page(list, p));
        return LocalApiServer.ok(d);
    }

    static JsonObject zhuanyouGame(JsonObject data, String gameId) {
        for (JsonElement e : LocalApiServer.array(data, "zhuanyou_games")) {
            if (e.getAsJsonObject().get("game_id").getAsString().equals(gameId)) return e.getAsJsonObject();
        }
        throw new LocalApiServer.Refusal(0, "该游戏暂不支持转游");
    }

    static int balance(JsonObject data, JsonObject user) {
        JsonObject balances = data.getAsJsonObject("zhuanyou_balances");
        String id = XiaohaoRoutes.str(user, "user_id");
        return balances.has(id) ? balances.get(id).getAsInt() : 0;
    }
}
