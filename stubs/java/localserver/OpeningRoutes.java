// Stand-in for the app's backend (not to be had here): starter ("opening") accounts sold for platform coin.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Starter accounts of a game (stubs/server/opening.json): their categories and areas, the ones on
 * sale (status 1), the purchase, paid in the user's platform coin ("ptb" of the user's record, less
 * the bound part "ptb_fake", ten coins a yuan), which gives the user the account as a sub-account
 * and writes the purchase in the record; too little coin is refused.
 */
final class OpeningRoutes {

    private OpeningRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        s.route("api/xiaohao/getOpeningAccountCate", p -> {
            JsonObject d = new JsonObject();
            for (JsonElement e : LocalApiServer.array(data, "opening_cates")) {
                JsonObject c = e.getAsJsonObject();
                if (!XiaohaoRoutes.str(c, "game_id").equals(p.get("game_id"))) continue;
                d = c.deepCopy();
                d.remove("game_id");
                // how many on sale each category (top level by cate, the sub level by sub_cate) holds
                for (String level : new String[] {"cate", "sub_cate"}) {
                    for (JsonElement cate : d.getAsJsonArray(level)) {
                        int n = 0;
                        for (JsonObject a : onSale(data, p.get("game_id"))) {
                            if (a.get(level).getAsInt() == cate.getAsJsonObject().get("id").getAsInt()) n++;
                        }
                        cate.getAsJsonObject().addProperty("cate_count", String.valueOf(n));
                    }
                }
            }
            return LocalApiServer.ok(d);
        });

        // the game's starter accounts on sale, by category (cate, sub_cate) and area if given
        s.route("api/xiaohao/getOpeningAccount", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : onSale(data, p.get("game_id"))) {
                if (!UserRoutes.empty(p.get("cate")) && !p.get("cate").equals(XiaohaoRoutes.str(a, "cate"))) continue;
                if (!UserRoutes.empty(p.get("sub_cate")) && !p.get("sub_cate").equals(XiaohaoRoutes.str(a, "sub_cate"))) continue;
                if (!UserRoutes.empty(p.get("area")) && !p.get("area").equals(XiaohaoRoutes.str(a, "area_text"))) continue;
                list.add(item(data, a));
            }
            return LocalApiServer.ok(Routes.page(list, p));
        });

        s.route("api/xiaohao/purchaseOpeningAccount", p -> {
            JsonObject user = s.user(p);
            JsonObject a = null;
            for (JsonElement e : LocalApiServer.array(data, "opening_accounts")) {
                if (XiaohaoRoutes.str(e.getAsJsonObject(), "id").equals(p.get("id"))) a = e.getAsJsonObject();
            }
            if (a == null || a.get("status").getAsInt() != 1) throw new LocalApiServer.Refusal(0, "该开局号已售出");
            BigDecimal cost = a.get("current_price").getAsBigDecimal().multiply(BigDecimal.TEN);
            BigDecimal ptb = coin(user, "ptb");
            if (ptb.subtract(coin(user, "ptb_fake")).compareTo(cost) < 0) throw new LocalApiServer.Refusal(0, "平台币不足");
            user.addProperty("ptb", ptb.subtract(cost).stripTrailingZeros().toPlainString());
            a.addProperty("status", 2);
            // the account becomes one of the user's sub-accounts of the game
            JsonArray xiaohaos = LocalApiServer.array(data, "xiaohaos");
            JsonObject xh = new JsonObject();
            xh.addProperty("id", 3501 + xiaohaos.size());
            xh.addProperty("user_id", XiaohaoRoutes.str(user, "user_id"));
            xh.addProperty("game_id", XiaohaoRoutes.str(a, "game_id"));
            xh.addProperty("nickname", XiaohaoRoutes.str(a, "role_name"));
            xh.addProperty("pay_sum", 0);
            xh.addProperty("status", XiaohaoRoutes.OWNED);
            xh.addProperty("create_time", System.currentTimeMillis() / 1000);
            xiaohaos.add(xh);
            JsonObject game = Routes.game(data, XiaohaoRoutes.str(a, "game_id"));
            JsonArray logs = LocalApiServer.array(data, "opening_logs");
            JsonObject log = new JsonObject();
            log.addProperty("id", 4001 + logs.size());
            log.addProperty("oa_id", a.get("id").getAsInt());
            log.addProperty("order_id", "OA" + (4001 + logs.size()));
            log.addProperty("mem_id", XiaohaoRoutes.str(user, "user_id"));
            log.addProperty("game_id", a.get("game_id").getAsInt());
            log.addProperty("game_name", XiaohaoRoutes.str(game, "title"));
            log.addProperty("game_icon", XiaohaoRoutes.str(game, "titlepic"));
            log.addProperty("role_name", XiaohaoRoutes.str(a, "role_name"));
            log.addProperty("area_text", XiaohaoRoutes.str(a, "area_text"));
            log.addProperty("amount", cost.stripTrailingZeros().toPlainString());
            log.addProperty("create_time", System.currentTimeMillis() / 1000);
            logs.add(log);
            JsonObject answer = LocalApiServer.ok(game.deepCopy());
            answer.addProperty("msg", "购买成功，开局号「" + XiaohaoRoutes.str(a, "role_name") + "」已转入您的小号");
            return answer;
        });

        // the user's purchases, of one game (id) if given, newest first
        s.route("api/xiaohao/getOpeningAccountLog", p -> {
            JsonObject user = s.user(p);
            JsonArray list = new JsonArray();
            JsonArray all = LocalApiServer.array(data, "opening_logs");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject log = all.get(i).getAsJsonObject();
                if (!XiaohaoRoutes.str(log, "mem_id").equals(XiaohaoRoutes.str(user, "user_id"))) continue;
                if (!UserRoutes.empty(p.get("id")) && !p.get("id").equals(XiaohaoRoutes.str(log, "game_id"))) continue;
                list.add(log);
            }
            return LocalApiServer.ok(Routes.page(list, p));
        });
    }

    static BigDecimal coin(JsonObject user, String key) {
        try {
            return user.has(key) ? user.get(key).getAsBigDecimal() : BigDecimal.ZERO;
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static java.util.List<JsonObject> onSale(JsonObject data, String gameId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : LocalApiServer.array(data, "opening_accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("status").getAsInt() == 1 && XiaohaoRoutes.str(a, "game_id").equals(gameId)) out.add(a);
        }
        return out;
    }

    static JsonObject item(JsonObject data, JsonObject a) {
        JsonObject game = Routes.game(data, XiaohaoRoutes.str(a, "game_id"));
        JsonObject item = a.deepCopy();
        item.addProperty("game_id", a.get("game_id").getAsInt());
        item.addProperty("game_name", XiaohaoRoutes.str(game, "title"));
        item.addProperty("game_icon", XiaohaoRoutes.str(game, "titlepic"));
        item.addProperty("img", XiaohaoRoutes.str(game, "titlepic"));
        item.addProperty("is_first", false);
        return item;
    }
}
