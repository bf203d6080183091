// Stand-in for the app's backend (not to be had here): game coupons, taking them, the user's coupons.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Coupons of games (stubs/server/coupons.json), each with a number of places; a user takes a
 * coupon once, for one of the user's sub-accounts of its game. The coupons a user took are kept in
 * the user's record under "coupons", each a whole entry (id, game_id, title, money, reach_money,
 * expire_time in seconds, xh_id, xh_name, take_time, state: 0 usable, 2 used), so that coupons
 * given by other areas (a first-start gift) stand there the same way.
 */
final class CouponRoutes {

    private CouponRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // the coupon centre: games with coupons and what they add up to (type 1: the SVIP coupons)
        s.route("api/coupon/getSpecialOrderCouponList", p -> {
            boolean svip = "1".equals(p.get("type"));
            JsonArray list = new JsonArray();
            for (JsonElement g : LocalApiServer.array(data, "games")) {
                JsonObject game = g.getAsJsonObject();
                int count = 0;
                int sum = 0;
                for (JsonObject c : coupons(data, game.get("id").getAsString())) {
                    if (c.has("svip") != svip) continue;
                    count++;
                    sum += c.get("money").getAsInt();
                }
                if (count == 0) continue;
                JsonObject info = new JsonObject();
                info.addProperty("count", count);
                info.addProperty("sum_money", String.valueOf(sum));
                JsonObject row = new JsonObject();
                row.add("game_info", game);
                row.add("coupon_info", info);
                list.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // the games that have coupons, with how many and what they add up to
        s.route("api/coupon/gameCoupons", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement g : LocalApiServer.array(data, "games")) {
                java.util.List<JsonObject> cs = coupons(data, g.getAsJsonObject().get("id").getAsString());
                if (cs.isEmpty()) continue;
                int sum = 0;
                for (JsonObject c : cs) sum += c.get("money").getAsInt();
                JsonObject game = g.getAsJsonObject().deepCopy();
                game.addProperty("coupon_money", String.valueOf(sum));
                game.addProperty("coupon_total", cs.size());
                list.add(game);
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // one game's coupons, with whether the user took each
        s.route("api/coupon/coupon", p -> {
            JsonObject user = s.userOf(p);
            JsonArray list = new JsonArray();
            for (JsonObject c : coupons(data, p.get("gameId"))) list.add(coupon(data, c, user));
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.addProperty("empty_msg", "该游戏暂无代金券");
            return LocalApiServer.ok(d);
        });

        // taking one coupon for a sub-account
        s.route("api/coupon/take", p -> {
            JsonObject user = s.user(p);
            JsonObject coupon = null;
            for (JsonElement c : LocalApiServer.array(data, "coupons")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(p.get("couponId"))) coupon = c.getAsJsonObject();
            }
            if (coupon == null) throw new LocalApiServer.Refusal(0, "代金券不存在");
            take(data, user, coupon, p.get("xhId"));
            return LocalApiServer.ok("领取成功");
        });

        // taking every coupon of a game the user has not taken yet
        s.route("api/coupon/takeByGameId", p -> {
            JsonObject user = s.user(p);
            int n = 0;
            for (JsonObject c : coupons(data, p.get("gameId"))) {
                if (taken(user, c) || c.get("taken").getAsInt() >= c.get("total").getAsInt()) continue;
                take(data, user, c, p.get("xhId"));
                n++;
            }
            if (n == 0) throw new LocalApiServer.Refusal(0, "没有可领取的代金券");
            return LocalApiServer.ok("成功领取" + n + "张代金券");
        });

        // the user's coupons: state 0 usable, 1 expired, 2 used
        s.route("api/coupon/mine", p -> {
            JsonObject user = s.user(p);
            String state = p.getOrDefault("state", "0");
            long now = System.currentTimeMillis() / 1000;
            JsonArray list = new JsonArray();
            JsonArray mine = LocalApiServer.array(user, "coupons");
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject c = mine.get(i).getAsJsonObject();
                boolean expired = c.has("expire_time") && c.get("expire_time").getAsLong() < now;
                int st = c.has("state") && c.get("state").getAsInt() == 2 ? 2 : expired ? 1 : 0;
                if (!String.valueOf(st).equals(state)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("game_id", c.has("game_id") ? c.get("game_id").getAsString() : "");
                o.addProperty("title", c.get("title").getAsString());
                o.addProperty("money", c.get("money").getAsString());
                o.addProperty("reach_money", c.get("reach_money").getAsString());
                o.addProperty("expire_time", c.has("expire_time") ? c.get("expire_time").getAsString() : "");
                o.addProperty("period_title", c.has("expire_time") ? day(c.get("expire_time").getAsLong()) + "前有效" : "长期有效");
                o.addProperty("xh_name", c.has("xh_name") ? c.get("xh_name").getAsString() : "");
                o.addProperty("type", st);
                o.addProperty("get_status", true);
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("coupon_list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });
    }

    static java.util.List<JsonObject> coupons(JsonObject data, String gameId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement c : LocalApiServer.array(data, "coupons")) {
            if (c.getAsJsonObject().get("game_id").getAsString().equals(gameId)) out.add(c.getAsJsonObject());
        }
        return out;
    }

    /** How many of the user's coupons can be used now: not used (state 2), not expired. */
    static int usable(JsonObject user) {
        long now = System.currentTimeMillis() / 1000;
        int n = 0;
        for (JsonElement m : LocalApiServer.array(user, "coupons")) {
            JsonObject c = m.getAsJsonObject();
            if (!(c.has("state") && c.get("state").getAsInt() == 2) && (!c.has("expire_time") || c.get("expire_time").getAsLong() >= now)) n++;
        }
        return n;
    }

    static boolean taken(JsonObject user, JsonObject coupon) {
        if (user == null) return false;
        for (JsonElement m : LocalApiServer.array(user, "coupons")) {
            if (m.getAsJsonObject().get("id").getAsString().equals(coupon.get("id").getAsString())) return true;
        }
        return false;
    }

    /** Takes a coupon for the user's sub-account: once a user, while places are left. */
    static void take(JsonObject data, JsonObject user, JsonObject coupon, String xhId) {
        JsonObject xh = GiftRoutes.account(data, user, xhId);
        if (xh == null || !xh.get("game_id").getAsString().equals(coupon.get("game_id").getAsString())) {
            throw new LocalApiServer.Refusal(0, "请先进入游戏创建小号再领取代金券");
        }
        if (taken(user, coupon)) throw new LocalApiServer.Refusal(0, "您已领取过该代金券");
        if (coupon.get("taken").getAsInt() >= coupon.get("total").getAsInt()) throw new LocalApiServer.Refusal(0, "代金券已领完");
        if (coupon.has("svip") && !GoldRoutes.isSvip(user)) throw new LocalApiServer.Refusal(0, "SVIP专享代金券，开通SVIP后可领取");
        coupon.addProperty("taken", coupon.get("taken").getAsInt() + 1);
        long now = System.currentTimeMillis() / 1000;
        JsonObject mine = new JsonObject();
        mine.addProperty("id", coupon.get("id").getAsInt());
        mine.addProperty("game_id", coupon.get("game_id").getAsString());
        mine.addProperty("title", coupon.get("title").getAsString());
        mine.addProperty("money", coupon.get("money").getAsString());
        mine.addProperty("reach_money", coupon.get("reach_money").getAsString());
        mine.addProperty("expire_time", now + coupon.get("days").getAsLong() * 86400L);
        mine.addProperty("xh_id", xh.get("id").getAsString());
        mine.addProperty("xh_name", xh.get("nickname").getAsString());
        mine.addProperty("take_time", now);
        mine.addProperty("state", 0);
        LocalApiServer.array(user, "coupons").add(mine);
    }

    /** A game's coupon as BeanAllCoupon reads it. */
    static JsonObject coupon(JsonObject data, JsonObject c, JsonObject user) {
        JsonObject game = Routes.game(data, c.get("game_id").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("id").getAsInt());
        o.addProperty("game_id", c.get("game_id").getAsInt());
        o.addProperty("game_title", game.get("title").getAsString());
        o.addProperty("game_classid", game.get("classid").getAsString());
        o.addProperty("class_id", game.get("classid").getAsString());
        o.addProperty("title", c.get("title").getAsString());
        o.addProperty("money", c.get("money").getAsString());
        o.addProperty("reach_money", c.get("reach_money").getAsString());
        o.addProperty("period_title", "领取后" + c.get("days").getAsInt() + "天内有效");
        o.addProperty("remain_percent", 100 - c.get("taken").getAsInt() * 100 / c.get("total").getAsInt());
        o.addProperty("take_status", taken(user, c));
        o.addProperty("type", c.has("svip") ? 1 : 0);
        return o;
    }

    static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }
}
