// Stand-in for the app's backend (not to be had here): the home screen's pop-ups and promotions.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The offers the home screen pops up on start (stubs/server/promo.json): the pop-up ad and the
 * pushed coupons, the new user's first coupons, the come-back gift of a returning user and the
 * birthday greeting. What a user takes is kept with the user (coupons, gold, taken gifts).
 */
final class PromoRoutes {

    private PromoRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // the pop-up ad and the pushed coupons, each marked taken when the user holds it
        s.route("api/index/adAndCoupon", p -> {
            JsonObject d = new JsonObject();
            d.add("coupon_list", pushCoupons(data, s.userOf(p)));
            if (data.has("pop_ad")) d.add("pop_ad", data.get("pop_ad"));
            return LocalApiServer.ok(d);
        });

        s.route("api/coupon/getPush", p -> {
            JsonObject d = new JsonObject();
            d.add("coupon_list", pushCoupons(data, s.userOf(p)));
            return LocalApiServer.ok(d);
        });

        // takes the pushed coupons the user doesn't hold yet
        s.route("api/coupon/push", p -> {
            JsonObject user = s.user(p);
            JsonArray taken = new JsonArray();
            for (JsonElement e : pushCoupons(data, user)) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("get_status").getAsBoolean()) continue;
                c.addProperty("get_status", true);
                LocalApiServer.array(user, "coupons").add(c);
                taken.add(c);
            }
            if (taken.size() == 0) return LocalApiServer.error(0, "优惠券已领取");
            JsonObject d = new JsonObject();
            d.add("coupon_list", taken);
            JsonObject answer = LocalApiServer.ok(d);
            answer.addProperty("msg", "成功领取" + taken.size() + "张优惠券");
            return answer;
        });

        // the new user's first coupons: whether they were taken, what they are, taking them
        s.route("api/coupon/isReceiveFirstC", p -> {
            JsonObject user = s.userOf(p);
            JsonObject d = new JsonObject();
            d.addProperty("is_receive", user != null && user.has("first_coupon_taken") && user.get("first_coupon_taken").getAsBoolean());
            return LocalApiServer.ok(d);
        });

        s.route("web/coupon/getFirstCouponAjax", p -> {
            JsonObject d = new JsonObject();
            d.add("coupon", LocalApiServer.array(data, "first_coupons"));
            return LocalApiServer.ok(d);
        });

        s.route("web/coupon/takeByFirstCoupon", p -> {
            JsonObject user = s.user(p);
            if (user.has("first_coupon_taken") && user.get("first_coupon_taken").getAsBoolean()) {
                return LocalApiServer.error(0, "新人优惠券已领取");
            }
            for (JsonElement c : LocalApiServer.array(data, "first_coupons")) LocalApiServer.array(user, "coupons").add(c.deepCopy());
            user.addProperty("first_coupon_taken", true);
            return LocalApiServer.ok("领取成功");
        });

        // a returning user's come-back gift
        s.route("api/user/isRegressionV1", p -> {
            JsonObject gift = regressionGift(data, s.user(p), null);
            JsonObject d = new JsonObject();
            d.addProperty("regression", gift != null);
            if (gift != null) {
                d.add("take_id", gift.get("take_id"));
                d.add("content", gift.get("content"));
            }
            return LocalApiServer.ok(d);
        });

        s.route("api/user/takeRegressionV1", p -> {
            JsonObject user = s.user(p);
            JsonObject gift = regressionGift(data, user, Routes.required(p, "take_id", "礼包不存在"));
            if (gift == null) return LocalApiServer.error(0, "礼包不存在或已领取");
            gift.addProperty("taken", true);
            int gold = gift.get("gold").getAsInt();
            user.addProperty("gold", user.get("gold").getAsInt() + gold);
            return LocalApiServer.ok("领取成功，获得" + gold + "金币");
        });

        // the birthday greeting on the user's birthday, until the user closes it for the year
        s.route("api/user/checkBirthday", p -> {
            JsonObject user = s.userOf(p);
            int year = LocalDate.now().getYear();
            JsonObject d = new JsonObject();
            if ("1".equals(p.get("is_close")) && user != null) user.addProperty("birthday_closed", year);
            boolean birthday = user != null && user.has("birthday") && !"1".equals(p.get("is_close"))
                    && user.get("birthday").getAsString().endsWith(String.format("-%02d-%02d",
                            LocalDate.now().getMonthValue(), LocalDate.now().getDayOfMonth()))
                    && !(user.has("birthday_closed") && user.get("birthday_closed").getAsInt() == year);
            d.addProperty("is_birth", birthday ? 1 : 0);
            if (birthday) d.addProperty("content", String.format(data.get("birthday_greeting").getAsString(), user.get("nickname").getAsString()));
            return LocalApiServer.ok(d);
        });
    }

    /** The pushed coupons, each a copy marked get_status when user (may be null) holds it. */
    static JsonArray pushCoupons(JsonObject data, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : LocalApiServer.array(data, "push_coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("get_status", user != null && holds(user, c.get("id").getAsString()));
            out.add(c);
        }
        return out;
    }

    static boolean holds(JsonObject user, String couponId) {
        if (!user.has("coupons")) return false;
        for (JsonElement c : user.getAsJsonArray("coupons")) {
            if (couponId.equals(c.getAsJsonObject().get("id").getAsString())) return true;
        }
        return false;
    }

    /** The user's untaken come-back gift (the one with takeId, when given), or null. */
    static JsonObject regressionGift(JsonObject data, JsonObject user, String takeId) {
        for (JsonElement e : LocalApiServer.array(data, "regression_gifts")) {
            JsonObject gift = e.getAsJsonObject();
            if (gift.get("user_id").getAsString().equals(user.get("user_id").getAsString())
                    && !gift.get("taken").getAsBoolean()
                    && (takeId == null || takeId.equals(gift.get("take_id").getAsString()))) {
                return gift;
            }
        }
        return null;
    }
}
