// Stand-in for the app's backend (not to be had here): buying a paid game.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;

/**
 * A paid game's price and pay ways, its orders (kept in game_orders) and their state
 * (stubs/server/pay.json). An order paid in platform coin ("ptb", the price times the pay way's
 * exchange rate) is paid at once from the user's coin, or refused (-33) when they have too little;
 * an order for another pay way waits for that service, which can't be had here: it stays unpaid.
 * A game bought is kept in the user's bought_games.
 */
final class PayRoutes {

    private PayRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        s.route("api/game/buyGameInfo", p -> {
            JsonObject game = paidGame(data, p.get("game_id"));
            JsonObject d = new JsonObject();
            d.add("game", game);
            d.addProperty("buy_amount", price(game).toPlainString());
            d.addProperty("payway_more", LocalApiServer.array(data, "pay_ways").size() > 1 ? 1 : 0);
            d.add("payway_list", LocalApiServer.array(data, "pay_ways"));
            return LocalApiServer.ok(d);
        });

        s.route("api/game/createBuyGameOrder", p -> {
            JsonObject user = s.user(p);
            JsonObject game = paidGame(data, p.get("game_id"));
            JsonObject way = payWay(data, p.get("payWay"));
            String gameId = game.get("id").getAsString();
            if (LocalApiServer.array(user, "bought_games").contains(new JsonPrimitive(gameId))) {
                return LocalApiServer.error(0, "您已购买该游戏");
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_id", "G" + (100001 + LocalApiServer.array(data, "game_orders").size()));
            order.addProperty("mem_id", user.get("user_id").getAsString());
            order.addProperty("game_id", gameId);
            order.addProperty("payway", way.get("key").getAsString());
            order.addProperty("amount", price(game).toPlainString());
            order.addProperty("create_time", System.currentTimeMillis() / 1000);
            order.addProperty("status", 0);
            if ("ptb".equals(way.get("key").getAsString())) {
                BigDecimal cost = price(game).multiply(way.getAsJsonObject("exchange_rate_info").get("exchange_rate").getAsBigDecimal());
                BigDecimal have = user.has("ptb") ? user.get("ptb").getAsBigDecimal() : BigDecimal.ZERO;
                if (have.compareTo(cost) < 0) return LocalApiServer.error(-33, "平台币不足");
                user.addProperty("ptb", have.subtract(cost));
                order.addProperty("status", 1);
                order.addProperty("pay_time", System.currentTimeMillis() / 1000);
                LocalApiServer.array(user, "bought_games").add(gameId);
            }
            LocalApiServer.array(data, "game_orders").add(order);
            JsonObject d = new JsonObject();
            d.addProperty("orderType", 1);
            d.addProperty("orderId", order.get("order_id").getAsString());
            d.add("orderInfo", order);
            return LocalApiServer.ok(d);
        });

        // how to pay an order: Alipay's cashier page (which the Alipay stand-in answers unpaid);
        // an order paid in coin needs no page
        s.route("pay/api/getPayUrl", p -> {
            JsonObject order = order(data, p.get("orderId"));
            JsonObject d = new JsonObject();
            if ("zfb".equals(order.get("payway").getAsString()) && order.get("status").getAsInt() == 0) {
                d.addProperty("html", "<form id=\"pay\" method=\"get\" action=\"https://mclient.alipay.com/cashier/mobilepay.htm\">"
                        + "<input type=\"hidden\" name=\"out_trade_no\" value=\"" + order.get("order_id").getAsString() + "\"/>"
                        + "<input type=\"hidden\" name=\"total_amount\" value=\"" + order.get("amount").getAsString() + "\"/>"
                        + "</form><script>document.getElementById('pay').submit();</script>");
            }
            return LocalApiServer.ok(d);
        });

        // a paid order answers 1; an unpaid one is refused
        s.route("web/game_pay/getOrderStatus", p -> {
            JsonObject order = order(data, p.get("order_id"));
            if (order.get("status").getAsInt() != 1) return LocalApiServer.error(0, "订单未支付");
            return LocalApiServer.ok("支付成功");
        });
    }

    static JsonObject paidGame(JsonObject data, String id) {
        JsonObject game = Routes.game(data, id);
        if (game == null) throw new LocalApiServer.Refusal(0, "游戏不存在");
        if (!game.has("need_pay") || !game.get("need_pay").getAsBoolean()) throw new LocalApiServer.Refusal(0, "该游戏无需购买");
        return game;
    }

    static BigDecimal price(JsonObject game) {
        return game.getAsJsonObject("buy_info").get("buy_amount").getAsBigDecimal();
    }

    static JsonObject payWay(JsonObject data, String key) {
        for (JsonElement w : LocalApiServer.array(data, "pay_ways")) {
            if (w.getAsJsonObject().get("key").getAsString().equals(key)) return w.getAsJsonObject();
        }
        throw new LocalApiServer.Refusal(0, "不支持的支付方式");
    }

    static JsonObject order(JsonObject data, String orderId) {
        for (JsonElement o : LocalApiServer.array(data, "game_orders")) {
            if (o.getAsJsonObject().get("order_id").getAsString().equals(orderId)) return o.getAsJsonObject();
        }
        throw new LocalApiServer.Refusal(0, "订单不存在");
    }

    /** Whether the signed-in user of the request has bought the game. */
    static boolean bought(LocalApiServer s, java.util.Map<String, String> p, String gameId) {
        JsonObject user = s.userOf(p);
        return user != null && LocalApiServer.array(user, "bought_games").contains(new JsonPrimitive(gameId));
    }
}
