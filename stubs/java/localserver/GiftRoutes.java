// Stand-in for the app's backend (not to be had here): gift codes, 648 cards and the user's game sub-accounts.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Gift codes ("cards", here and in gamedetail.json, whose area lists a game's gifts): each gift has
 * the number of codes it had ("total") and a list of the codes not given yet; taking a gift for one
 * of the user's sub-accounts of its game gives the next code not given yet, and keeps it in the
 * user's "cards". The 648 cards are gifts marked is_648. The
 * sub-accounts ("xiaohaos", kept with the trade area's) are the user's accounts inside each game,
 * which gifts and coupons are taken for.
 */
final class GiftRoutes {

    private GiftRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // the games that have gifts, by title keyword
        s.route("api/card/cardList", p -> {
            String keyword = p.getOrDefault("keyword", "");
            JsonArray list = new JsonArray();
            for (JsonElement g : LocalApiServer.array(data, "games")) {
                JsonObject game = g.getAsJsonObject();
                if (!game.get("title").getAsString().contains(keyword)) continue;
                int n = 0;
                for (JsonElement c : LocalApiServer.array(data, "cards")) {
                    JsonObject card = c.getAsJsonObject();
                    if (card.get("game_id").equals(game.get("id")) && !card.has("is_648")) n++;
                }
                if (n == 0) continue;
                JsonObject row = game.deepCopy();
                row.addProperty("card_content", n + "款礼包可领取");
                list.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // one gift
        s.route("api/card/read", p -> {
            JsonObject card = cardOf(data, p.get("cardId"));
            return LocalApiServer.ok(card(data, card, s.userOf(p)));
        });

        // taking a gift for a sub-account of its game: the next unused code
        s.route("api/card/get", p -> {
            JsonObject user = s.user(p);
            JsonObject card = cardOf(data, p.get("cardId"));
            if (taken(user, card) != null) throw new LocalApiServer.Refusal(0, "您已领取过该礼包");
            if (card.has("endtime") && card.get("endtime").getAsLong() < System.currentTimeMillis() / 1000) {
                throw new LocalApiServer.Refusal(0, "礼包已过期");
            }
            JsonObject xh = null;
            if ("1".equals(p.get("autoXh"))) {
                for (JsonObject x : accounts(data, user, card.get("game_id").getAsString())) {
                    if (xh == null) xh = x;
                }
            } else {
                xh = account(data, user, p.get("xhId"));
            }
            if (xh == null || !xh.get("game_id").equals(card.get("game_id"))) {
                throw new LocalApiServer.Refusal(0, "请先进入游戏创建小号后再领取");
            }
            JsonArray codes = card.getAsJsonArray("codes");
            if (codes.size() == 0) throw new LocalApiServer.Refusal(0, "礼包已领完");
            String code = codes.remove(0).getAsString();
            JsonObject mine = new JsonObject();
            mine.addProperty("card_id", card.get("id").getAsString());
            mine.addProperty("cardpass", code);
            mine.addProperty("xh_id", xh.get("id").getAsString());
            mine.addProperty("time", System.currentTimeMillis() / 1000);
            LocalApiServer.array(user, "cards").add(mine);
            JsonObject answer = LocalApiServer.ok(card(data, card, user));
            answer.addProperty("msg", "领取成功");
            return answer;
        });

        // the gifts the user took, newest first, by title keyword; isDel 1 lists the recycled ones
        s.route("api/card/mine", p -> {
            JsonObject user = s.user(p);
            String name = p.getOrDefault("name", "");
            boolean recycled = "1".equals(p.get("isDel"));
            JsonArray all = new JsonArray();
            JsonArray mine = LocalApiServer.array(user, "cards");
            for (int i = mine.size() - 1; i >= 0; i--) {
                if (mine.get(i).getAsJsonObject().has("recycled") != recycled) continue;
                JsonObject card = cardOf(data, mine.get(i).getAsJsonObject().get("card_id").getAsString());
                if (card.get("title").getAsString().contains(name)) all.add(card(data, card, user));
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(all, p));
            return LocalApiServer.ok(d);
        });

        // the 648 cards, and the ones the user took
        s.route("api/card/get648CardList", p -> LocalApiServer.ok(cards648(data, s.userOf(p), false)));
        s.route("api/card/getMy648CardList", p -> LocalApiServer.ok(cards648(data, s.user(p), true)));

        // who took 648 cards lately
        s.route("api/card/getMemGet648CardLog", p -> {
            JsonArray log = new JsonArray();
            int n = 0;
            for (JsonElement u : LocalApiServer.array(data, "users")) {
                for (JsonElement m : LocalApiServer.array(u.getAsJsonObject(), "cards")) {
                    JsonObject card = cardOf(data, m.getAsJsonObject().get("card_id").getAsString());
                    if (!card.has("is_648")) continue;
                    n++;
                    JsonObject entry = new JsonObject();
                    entry.addProperty("game_title", Routes.game(data, card.get("game_id").getAsString()).get("title").getAsString());
                    entry.addProperty("nickname", u.getAsJsonObject().get("nickname").getAsString());
                    log.add(entry);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("num", String.valueOf(n));
            d.add("list", log);
            d.addProperty("rule_text", "每个游戏的648充值卡每位用户限领一张");
            d.add("configs", data.get("card648_configs"));   // the page's colours
            return LocalApiServer.ok(d);
        });

        // the user's sub-accounts in a gift's game, or in a game
        s.route("api/xiaohao/myListByCard", p -> {
            JsonObject card = cardOf(data, p.get("cardId"));
            return accountList(accounts(data, s.user(p), card.get("game_id").getAsString()));
        });
        s.route("api/xiaohao/myListByGameId", p -> accountList(accounts(data, s.user(p), p.get("gameId"))));
    }

    static JsonObject cardOf(JsonObject data, String id) {
        for (JsonElement c : LocalApiServer.array(data, "cards")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject();
        }
        throw new LocalApiServer.Refusal(0, "礼包不存在");
    }

    static JsonObject taken(JsonObject user, JsonObject card) {
        if (user == null) return null;
        for (JsonElement m : LocalApiServer.array(user, "cards")) {
            if (m.getAsJsonObject().get("card_id").equals(card.get("id"))) return m.getAsJsonObject();
        }
        return null;
    }

    /** The share of a gift's codes left, in percent of all it had ("total"), rounded up while any is left. */
    static int remain(JsonObject card) {
        return (card.getAsJsonArray("codes").size() * 100 + card.get("total").getAsInt() - 1) / card.get("total").getAsInt();
    }

    /** A gift as BeanCard reads it: the share of its codes left, the game, the code the user took. */
    static JsonObject card(JsonObject data, JsonObject card, JsonObject user) {
        JsonObject c = card.deepCopy();
        c.remove("codes");
        c.remove("game_id");
        c.addProperty("remain", remain(card));
        JsonObject game = Routes.game(data, card.get("game_id").getAsString());
        c.add("game", game);
        c.addProperty("game_title", game.get("title").getAsString());
        if (!c.has("classid")) c.addProperty("classid", "0");
        JsonObject mine = taken(user, card);
        if (mine != null) {
            c.addProperty("cardpass", mine.get("cardpass").getAsString());
            c.addProperty("xh_id", mine.get("xh_id").getAsString());
        }
        return c;
    }

    static JsonObject cards648(JsonObject data, JsonObject user, boolean mineOnly) {
        JsonArray list = new JsonArray();
        for (JsonElement c : LocalApiServer.array(data, "cards")) {
            JsonObject card = c.getAsJsonObject();
            if (!card.has("is_648")) continue;
            if (mineOnly && taken(user, card) == null) continue;
            list.add(card(data, card, user));
        }
        JsonObject d = new JsonObject();
        d.add(mineOnly ? "list" : "hot_data", list);   // the popular cards come as hot_data
        return d;
    }

    static java.util.List<JsonObject> accounts(JsonObject data, JsonObject user, String gameId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement x : LocalApiServer.array(data, "xiaohaos")) {
            JsonObject xh = x.getAsJsonObject();
            if (xh.get("user_id").equals(user.get("user_id")) && xh.get("game_id").getAsString().equals(gameId)) out.add(xh);
        }
        return out;
    }

    static JsonObject account(JsonObject data, JsonObject user, String xhId) {
        for (JsonElement x : LocalApiServer.array(data, "xiaohaos")) {
            JsonObject xh = x.getAsJsonObject();
            if (xh.get("id").getAsString().equals(xhId) && xh.get("user_id").equals(user.get("user_id"))) return xh;
        }
        return null;
    }

    static JsonObject accountList(java.util.List<JsonObject> accounts) {
        JsonArray list = new JsonArray();
        for (JsonObject xh : accounts) {
            JsonObject a = new JsonObject();
            a.addProperty("id", xh.get("id").getAsInt());
            a.addProperty("nickname", xh.get("nickname").getAsString());
            a.addProperty("rmb", xh.has("pay_sum") ? xh.get("pay_sum").getAsString() : "0");
            list.add(a);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("text", list.size() == 0 ? "请先进入游戏创建小号" : "");
        return LocalApiServer.ok(d);
    }
}
