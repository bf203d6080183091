// Stand-in for the app's backend (not to be had here): the user's sub-accounts (xiaohao), their recycling and redeeming.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

/**
 * The signed-in user's sub-accounts of the games (stubs/server/xiaohao.json): listed, renamed,
 * grouped by game, their pay totals, recycled for gold and redeemed. A sub-account belongs to the
 * user whose user_id it carries; status 1 is the user's own, 2 recycled, 3 sold. The sub-accounts
 * and the pays on them are read by the rebate and trade areas as well.
 */
final class XiaohaoRoutes {

    static final int OWNED = 1;
    static final int RECYCLED = 2;
    static final int SOLD = 3;

    private XiaohaoRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // the user's sub-accounts: type 1 (choosing one, e.g. for a rebate) by the game title in
        // keyword, type 2 (recycling) all the user still owns, with the recycle page's texts
        s.route("api/xiaohao/allPayerList", p -> {
            JsonObject user = s.user(p);
            String keyword = p.get("keyword");
            JsonArray list = new JsonArray();
            for (JsonObject xh : owned(data, user)) {
                JsonObject game = Routes.game(data, str(xh, "game_id"));
                if (!UserRoutes.empty(keyword) && (game == null || !str(game, "title").contains(keyword))) continue;
                list.add(payerItem(data, xh));
            }
            JsonObject config = config(data);
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            d.addProperty("text1", str(config, "recycle_text"));
            d.addProperty("text2", "");
            d.addProperty("text3", "");
            return LocalApiServer.ok(d);
        });

        // what a sub-account was paid and what recycling it gives
        s.route("api/xiaohao/paySum", p -> {
            JsonObject xh = ownXiaohao(data, s.user(p), p.get("xhId"));
            JsonObject config = config(data);
            JsonObject d = new JsonObject();
            d.addProperty("pay_sum", xh.get("pay_sum").getAsFloat());
            d.addProperty("recycle_ptb", 0);
            d.addProperty("recycle_gold", recycleGold(data, xh));
            d.addProperty("fee_rate", config.get("trade_fee_rate").getAsDouble());
            d.addProperty("min_fee_ptb", config.get("trade_min_fee_ptb").getAsInt());
            d.addProperty("text1", "");
            return LocalApiServer.ok(d);
        });

        // recycling: the sub-account leaves the user, who gets its recycle gold; kept for redeeming
        s.route("api/xiaohao/recycle", p -> {
            JsonObject user = s.user(p);
            JsonObject xh = ownXiaohao(data, user, p.get("xhId"));
            Routes.required(p, "roleName", "请填写角色名");
            int gold = recycleGold(data, xh);
            xh.addProperty("status", RECYCLED);
            user.addProperty("gold", user.get("gold").getAsInt() + gold);
            JsonArray recycles = LocalApiServer.array(data, "xiaohao_recycles");
            JsonObject r = new JsonObject();
            r.addProperty("id", 8001 + recycles.size());
            r.addProperty("user_id", str(user, "user_id"));
            r.addProperty("xh_id", xh.get("id").getAsInt());
            r.addProperty("nickname", str(xh, "nickname"));
            r.addProperty("pay_sum", xh.get("pay_sum").getAsFloat());
            r.addProperty("recycle_gold", gold);
            r.addProperty("redeem_price", gold / 10f);
            r.addProperty("redeem_price_gold", (float) gold);
            r.addProperty("status", 1);
            r.addProperty("role_name", p.get("roleName"));
            r.addProperty("update_time", System.currentTimeMillis() / 1000);
            recycles.add(r);
            return LocalApiServer.ok("回收成功，获得" + gold + "金币");
        });

        s.route("api/xiaohao/myRecycleList", p -> {
            JsonObject user = s.user(p);
            JsonArray list = new JsonArray();
            int goldSum = 0;
            for (JsonElement e : LocalApiServer.array(data, "xiaohao_recycles")) {
                JsonObject r = e.getAsJsonObject();
                if (!str(r, "user_id").equals(str(user, "user_id"))) continue;
                JsonObject item = r.deepCopy();
                item.add("game", gameOf(data, xiaohao(data, r.get("xh_id").getAsString())));
                list.add(item);
                goldSum += r.get("recycle_gold").getAsInt();
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            d.addProperty("recycle_count", list.size());
            d.addProperty("recycle_gold_sum", goldSum);
            d.addProperty("text1", str(config(data), "redeem_text"));
            return LocalApiServer.ok(d);
        });

        // redeeming a recycled sub-account back costs the gold it gave
        s.route("api/xiaohao/redeem", p -> {
            JsonObject user = s.user(p);
            JsonObject r = null;
            for (JsonElement e : LocalApiServer.array(data, "xiaohao_recycles")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsString().equals(p.get("recycleId")) && str(o, "user_id").equals(str(user, "user_id"))) r = o;
            }
            if (r == null) throw new LocalApiServer.Refusal(0, "回收记录不存在");
            if (r.get("status").getAsInt() != 1) throw new LocalApiServer.Refusal(0, "该小号不可赎回");
            int cost = r.get("redeem_price_gold").getAsInt();
            if (user.get("gold").getAsInt() < cost) throw new LocalApiServer.Refusal(0, "金币不足");
            user.addProperty("gold", user.get("gold").getAsInt() - cost);
            r.addProperty("status", 2);
            r.addProperty("update_time", System.currentTimeMillis() / 1000);
            xiaohao(data, r.get("xh_id").getAsString()).addProperty("status", OWNED);
            return LocalApiServer.ok("赎回成功");
        });

        // the user's sub-accounts, by nickname or game title in keyword, or of one game (appId)
        s.route("api/xiaohao/manage", p -> {
            JsonObject user = s.user(p);
            String keyword = p.get("keyword");
            String appId = p.get("appId");
            JsonArray list = new JsonArray();
            for (JsonObject xh : owned(data, user)) {
                if (!UserRoutes.empty(appId) && !appId.equals(str(xh, "game_id"))) continue;
                JsonObject item = manageItem(data, xh);
                if (!UserRoutes.empty(keyword) && !str(item, "nickname").contains(keyword)
                        && !str(item, "title").contains(keyword)) continue;
                list.add(item);
            }
            return LocalApiServer.ok(listData(Routes.page(list, p)));
        });

        s.route("api/xiaohao/changeNickName", p -> {
            JsonObject xh = ownXiaohao(data, s.user(p), p.get("xhId"));
            String nickname = Routes.required(p, "nickname", "请输入小号昵称");
            xh.addProperty("nickname", nickname);
            return LocalApiServer.ok("修改成功");
        });

        // the games the user has sub-accounts in: grouped for the management page (tfShow), or
        // to choose the game of a sale (by keyword)
        s.route("api/xiaohao/getGameList", p -> {
            JsonObject user = s.user(p);
            String keyword = p.get("keyword");
            Map<String, Integer> counts = new java.util.LinkedHashMap<>();
            for (JsonObject xh : owned(data, user)) counts.merge(str(xh, "game_id"), 1, Integer::sum);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject game = Routes.game(data, e.getKey());
                if (game == null || !UserRoutes.empty(keyword) && !str(game, "title").contains(keyword)) continue;
                JsonObject item = new JsonObject();
                if (p.containsKey("tfShow")) {
                    item.addProperty("id", e.getKey());
                    item.addProperty("app_id", e.getKey());
                    item.addProperty("title", str(game, "title"));
                    item.addProperty("titlepic", str(game, "titlepic"));
                    item.addProperty("game_name", str(game, "title"));
                    item.addProperty("game_icon", str(game, "titlepic"));
                } else {
                    item.addProperty("game_id", e.getKey());
                    item.addProperty("game_name", str(game, "title"));
                    item.addProperty("game_icon", str(game, "titlepic"));
                    item.addProperty("h5", false);
                }
                item.addProperty("xh_count", String.valueOf(e.getValue()));
                list.add(item);
            }
            JsonObject d = listData(Routes.page(list, p));
            d.add("play_from", new JsonArray());
            d.addProperty("text", "");
            return LocalApiServer.ok(d);
        });

        // the user's sub-accounts of one game (appId) that may be put on sale
        s.route("api/xiaohao/getXhList", p -> {
            JsonObject user = s.user(p);
            String appId = Routes.required(p, "appId", "请选择游戏");
            JsonArray list = new JsonArray();
            for (JsonObject xh : owned(data, user)) {
                if (!appId.equals(str(xh, "game_id"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", str(xh, "id"));
                item.addProperty("xh_id", str(xh, "id"));
                item.addProperty("nickname", str(xh, "nickname"));
                item.addProperty("pay_sum", str(xh, "pay_sum"));
                item.addProperty("xh_days", String.valueOf(days(xh)));
                item.add("status_info", status("#47a83a", "正常"));
                item.add("platforms", platforms(xh));
                list.add(item);
            }
            return LocalApiServer.ok(listData(Routes.page(list, p)));
        });
    }

    static JsonObject config(JsonObject data) {
        return data.getAsJsonObject("xh_config");
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static JsonObject listData(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    static JsonObject status(String color, String str) {
        JsonObject st = new JsonObject();
        st.addProperty("color", color);
        st.addProperty("str", str);
        return st;
    }

    static JsonObject xiaohao(JsonObject data, String id) {
        for (JsonElement e : LocalApiServer.array(data, "xiaohaos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The platforms the sub-account's roles are on (its "platforms"), as BeanPlatform reads them. */
    static JsonArray platforms(JsonObject xh) {
        JsonArray out = new JsonArray();
        for (JsonElement name : xh == null ? new JsonArray() : LocalApiServer.array(xh, "platforms")) {
            JsonObject o = new JsonObject();
            o.add("name", name);
            out.add(o);
        }
        return out;
    }

    /** The user's own sub-account of that id, else the refusal. */
    static JsonObject ownXiaohao(JsonObject data, JsonObject user, String id) {
        JsonObject xh = xiaohao(data, id);
        if (xh == null || !str(xh, "user_id").equals(str(user, "user_id")) || xh.get("status").getAsInt() != OWNED) {
            throw new LocalApiServer.Refusal(0, "小号不存在");
        }
        return xh;
    }

    static java.util.List<JsonObject> owned(JsonObject data, JsonObject user) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : LocalApiServer.array(data, "xiaohaos")) {
            JsonObject xh = e.getAsJsonObject();
            if (str(xh, "user_id").equals(str(user, "user_id")) && xh.get("status").getAsInt() == OWNED) out.add(xh);
        }
        return out;
    }

    /** What recycling gives, in gold: the pay total times the recycle rate, 10 gold a yuan. */
    static int recycleGold(JsonObject data, JsonObject xh) {
        return (int) Math.floor(xh.get("pay_sum").getAsDouble() * config(data).get("recycle_rate").getAsDouble() * 10);
    }

    static long days(JsonObject xh) {
        return Math.max(1, (System.currentTimeMillis() / 1000 - xh.get("create_time").getAsLong()) / 86400);
    }

    static JsonObject gameOf(JsonObject data, JsonObject xh) {
        JsonObject game = xh == null ? null : Routes.game(data, str(xh, "game_id"));
        return game == null ? new JsonObject() : game.deepCopy();
    }

    static JsonObject payerItem(JsonObject data, JsonObject xh) {
        JsonObject game = gameOf(data, xh);
        JsonObject item = new JsonObject();
        item.addProperty("id", xh.get("id").getAsInt());
        item.addProperty("nickname", str(xh, "nickname"));
        item.addProperty("game_name", str(game, "title"));
        item.addProperty("game_icon", str(game, "titlepic"));
        item.addProperty("title", str(game, "title"));
        item.addProperty("sub_title", "累计充值" + str(xh, "pay_sum") + "元");
        item.addProperty("pkg_name", str(game, "package_name"));
        item.addProperty("need_game_area", false);
        item.addProperty("view_type", 0);
        item.add("status_info", status("#47a83a", "正常"));
        return item;
    }

    static JsonObject manageItem(JsonObject data, JsonObject xh) {
        JsonObject game = gameOf(data, xh);
        JsonObject item = new JsonObject();
        item.addProperty("id", str(xh, "id"));
        item.addProperty("nickname", str(xh, "nickname"));
        item.addProperty("app_id", str(xh, "game_id"));
        item.addProperty("title", str(game, "title"));
        item.addProperty("titlepic", str(game, "titlepic"));
        item.addProperty("game_name", str(game, "title"));
        item.addProperty("game_icon", str(game, "titlepic"));
        item.addProperty("pay_sum", str(xh, "pay_sum"));
        item.addProperty("create_time", str(xh, "create_time"));
        item.addProperty("status", xh.get("status").getAsInt());
        item.addProperty("need_game_area", false);
        return item;
    }

    /** The pays made on a sub-account on a date ("2024-03-05" or "2024-03-5"), in yuan. */
    static int paidOn(JsonObject data, String xhId, String date) {
        LocalDate day = parseDate(date);
        int sum = 0;
        for (JsonElement e : LocalApiServer.array(data, "xiaohao_pays")) {
            JsonObject pay = e.getAsJsonObject();
            if (pay.get("xh_id").getAsString().equals(xhId)
                    && LocalDate.now().minusDays(pay.get("days_ago").getAsLong()).equals(day)) {
                sum += pay.get("amount").getAsInt();
            }
        }
        return sum;
    }

    static LocalDate parseDate(String date) {
        try {
            String[] ymd = date.split("-");
            return LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        } catch (RuntimeException e) {
            throw new LocalApiServer.Refusal(0, "请选择日期");
        }
    }
}
