// Stand-in for the app's backend (not to be had here): the user's orders and recharge records.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Orders of paid games and the recharge records (stubs/server/orders.json), each belonging to a
 * user by user_id. Status 1 waits for payment, 2 is paid; closing an unpaid order marks it closed;
 * deleting takes it out of the user's list.
 */
final class OrderRoutes {

    private OrderRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // the user's orders: status 0 all, 1 unpaid, 2 paid; keyword in the game's title
        s.route("api/order/index", p -> {
            JsonObject user = s.user(p);
            String status = p.getOrDefault("status", "0");
            String keyword = p.get("keyword") == null ? "" : p.get("keyword");
            JsonArray list = new JsonArray();
            for (JsonElement e : LocalApiServer.array(data, "orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("user_id").equals(user.get("user_id")) || o.has("deleted")) continue;
                boolean closed = o.get("closed").getAsInt() == 1;
                if ("1".equals(status) && (closed || o.get("status").getAsInt() != 1)) continue;
                if ("2".equals(status) && (closed || o.get("status").getAsInt() != 2)) continue;
                JsonObject game = Routes.game(data, o.get("game_id").getAsString());
                if (!game.get("title").getAsString().contains(keyword)) continue;
                JsonObject row = o.deepCopy();
                row.remove("user_id");
                row.addProperty("title", game.get("title").getAsString());
                row.addProperty("subtitle", game.get("newstext").getAsString());
                row.addProperty("titlepic", game.has("titlepic") ? game.get("titlepic").getAsString() : "");
                row.addProperty("class_id", game.get("classid").getAsString());
                row.addProperty("create_time", o.get("create_time").getAsString());
                row.addProperty("pay_url", o.get("status").getAsInt() == 1 ? "http://u.gamebox.test/pay/" + o.get("order_id").getAsString() : "");
                list.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // closing an unpaid order
        s.route("api/order/close", p -> {
            JsonObject order = order(data, s.user(p), p.get("orderId"));
            if (order.get("closed").getAsInt() == 1) throw new LocalApiServer.Refusal(0, "订单已关闭");
            if (order.get("status").getAsInt() != 1) throw new LocalApiServer.Refusal(0, "已支付的订单不能取消");
            order.addProperty("closed", 1);
            order.addProperty("update_time", System.currentTimeMillis() / 1000);
            return LocalApiServer.ok("订单已取消");
        });

        // deleting a closed or paid order from the user's list
        s.route("api/order/delOrder", p -> {
            JsonObject order = order(data, s.user(p), p.get("orderId"));
            if (order.get("closed").getAsInt() != 1 && order.get("status").getAsInt() == 1) {
                throw new LocalApiServer.Refusal(0, "待支付的订单请先取消");
            }
            order.addProperty("deleted", true);
            return LocalApiServer.ok("删除成功");
        });

        // the user's recharges, newest first
        s.route("api/user/payRecord", p -> {
            JsonObject user = s.user(p);
            JsonArray list = new JsonArray();
            for (JsonElement e : LocalApiServer.array(data, "pay_records")) {
                JsonObject r = e.getAsJsonObject();
                if (!r.get("user_id").equals(user.get("user_id"))) continue;
                JsonObject row = r.deepCopy();
                row.remove("user_id");
                list.add(row);
            }
            return LocalApiServer.ok(Routes.page(list, p));
        });
    }

    static JsonObject order(JsonObject data, JsonObject user, String orderId) {
        for (JsonElement e : LocalApiServer.array(data, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("order_id").getAsString().equals(orderId) && o.get("user_id").equals(user.get("user_id")) && !o.has("deleted")) {
                return o;
            }
        }
        throw new LocalApiServer.Refusal(0, "订单不存在");
    }
}
