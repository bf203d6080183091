// Stand-in for the app's backend (not to be had here): gold, the daily check-in, game sign-ins, the wheel, the shop, invites.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Random;

/**
 * The user's gold and what earns or spends it (stubs/server/gold.json): the daily check-in with its
 * calendar, make-up days and boxes, the gold record, the game sign-in activities and their prizes,
 * the lucky wheel, the gold shop's exchanges and the invite counts. What a user does is kept in the
 * user's record: "gold", "gold_record", "clock_in_dates", "game_sign_in", "dial_won", "dial_bless",
 * "exchanged" (a coupon bought stands in the user's "coupons").
 */
final class GoldRoutes {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final Random RANDOM = new Random();

    private GoldRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();
        JsonObject clockIn = data.getAsJsonObject("clock_in");

        // today's check-in: once a day
        s.route("api/user/clockIn", p -> {
            JsonObject user = s.user(p);
            JsonArray dates = LocalApiServer.array(user, "clock_in_dates");
            String today = LocalDate.now().format(DAY);
            if (dates.contains(new com.google.gson.JsonPrimitive(today))) {
                throw new LocalApiServer.Refusal(0, "今日已签到，明天再来吧");
            }
            dates.add(today);
            user.addProperty("clocked_in", true);
            int gold = clockIn.get("gold").getAsInt();
            addGold(user, gold, "每日签到");
            JsonObject d = clockInInfo(clockIn, user);
            d.addProperty("gold", user.get("gold").getAsInt());
            d.addProperty("clocked_in", true);
            d.addProperty("coupon", CouponRoutes.usable(user));
            d.addProperty("ptb", user.has("ptb") ? user.get("ptb").getAsString() : "0");
            JsonObject answer = LocalApiServer.ok(d);
            answer.add("points", points("每日签到", "金币", gold));
            return answer;
        });

        // the calendar of this month: days checked in, days that can be made up, the boxes
        s.route("api/user/activeSign", p -> {
            JsonObject answer = LocalApiServer.ok(clockInInfo(clockIn, s.user(p)));
            answer.addProperty("time", System.currentTimeMillis() / 1000);
            return answer;
        });

        // what making up a missed day costs
        s.route("api/user/repairDeductGold", p -> {
            JsonObject user = s.user(p);
            missedDay(clockIn, user, p.get("signDate"));
            JsonObject d = new JsonObject();
            d.addProperty("gold_num", clockIn.get("repair_gold").getAsString());
            return LocalApiServer.ok(d);
        });

        // making up a missed day this month, for gold
        s.route("api/user/repairSign", p -> {
            JsonObject user = s.user(p);
            LocalDate day = missedDay(clockIn, user, p.get("signDate"));
            spendGold(user, clockIn.get("repair_gold").getAsInt(), "补签");
            LocalApiServer.array(user, "clock_in_dates").add(day.format(DAY));
            LocalApiServer.array(user, "repaired_dates").add(day.format(DAY));
            JsonObject d = clockInInfo(clockIn, user);
            d.addProperty("gold_num", clockIn.get("repair_gold").getAsString());
            return LocalApiServer.ok(d);
        });

        // a box of the streak: once the streak reached its days, once
        s.route("api/user/getGoldBox", p -> {
            JsonObject user = s.user(p);
            JsonObject box = null;
            for (JsonElement b : clockIn.getAsJsonArray("boxes")) {
                if (b.getAsJsonObject().get("box_num").getAsString().equals(p.get("box_num"))) box = b.getAsJsonObject();
            }
            if (box == null) throw new LocalApiServer.Refusal(0, "宝箱不存在");
            int state = boxState(box, user);
            if (state == 0) throw new LocalApiServer.Refusal(0, "连续签到天数不足");
            if (state == 2) throw new LocalApiServer.Refusal(0, "已领取过该宝箱");
            LocalApiServer.array(user, "boxes_got").add(box.get("box_num").getAsString());
            int gold = box.get("gold").getAsInt();
            addGold(user, gold, "签到宝箱");
            JsonObject d = new JsonObject();
            d.addProperty("get_box", true);
            d.addProperty("need_share", false);
            d.addProperty("is_svip", isSvip(user));
            JsonObject answer = LocalApiServer.ok(d);
            answer.add("points", points("签到宝箱", "金币", gold));
            return answer;
        });

        // the gold the user earned and spent, newest first
        s.route("api/user/goldRecord", p -> {
            JsonArray all = new JsonArray();
            JsonArray record = LocalApiServer.array(s.user(p), "gold_record");
            for (int i = record.size() - 1; i >= 0; i--) all.add(record.get(i));
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(all, p));
            return LocalApiServer.ok(d);
        });

        installGameSignIn(s, data);
        installDial(s, data);
        installExchange(s, data);
        installInvite(s, data);
    }

    /** The check-in state of the user this month, as JBeanClockIn.DataBean reads it. */
    static JsonObject clockInInfo(JsonObject clockIn, JsonObject user) {
        LocalDate today = LocalDate.now();
        JsonArray dates = LocalApiServer.array(user, "clock_in_dates");
        user.addProperty("clocked_in", dates.contains(new com.google.gson.JsonPrimitive(today.format(DAY))));
        JsonArray days = new JsonArray();
        JsonArray missed = new JsonArray();
        for (int d = 1; d <= today.getDayOfMonth(); d++) {
            String day = today.withDayOfMonth(d).format(DAY);
            if (dates.contains(new com.google.gson.JsonPrimitive(day))) days.add(String.valueOf(d));
            else if (d < today.getDayOfMonth()) missed.add(String.valueOf(d));
        }
        JsonArray boxes = new JsonArray();
        for (JsonElement b : clockIn.getAsJsonArray("boxes")) {
            JsonObject box = b.getAsJsonObject().deepCopy();
            box.addProperty("state", boxState(b.getAsJsonObject(), user));
            box.addProperty("need_share", 0);
            boxes.add(box);
        }
        JsonObject d = new JsonObject();
        d.add("clock_in_date", days);
        d.addProperty("continuous_day", streak(user));
        d.add("gold_box_list", boxes);
        d.add("repair_date", missed);
        d.addProperty("surplus_repair_num", repairsLeft(clockIn, user));
        d.addProperty("svip", isSvip(user));
        d.addProperty("svip_extra_gold", clockIn.get("svip_extra_gold").getAsString());
        d.addProperty("title", clockIn.get("title").getAsString());
        d.addProperty("text1", clockIn.get("text1").getAsString());
        return d;
    }

    /** Days checked in in a row, up to today (or yesterday, while today is still open). */
    static int streak(JsonObject user) {
        JsonArray dates = LocalApiServer.array(user, "clock_in_dates");
        LocalDate day = LocalDate.now();
        if (!dates.contains(new com.google.gson.JsonPrimitive(day.format(DAY)))) day = day.minusDays(1);
        int n = 0;
        while (dates.contains(new com.google.gson.JsonPrimitive(day.format(DAY)))) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    /** 0: the streak is short of the box's days, 1: it can be opened, 2: opened. */
    static int boxState(JsonObject box, JsonObject user) {
        if (LocalApiServer.array(user, "boxes_got").contains(box.get("box_num"))) return 2;
        return streak(user) >= box.get("box_num").getAsInt() ? 1 : 0;
    }

    static int repairsLeft(JsonObject clockIn, JsonObject user) {
        String month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-M-"));
        int used = 0;
        for (JsonElement d : LocalApiServer.array(user, "repaired_dates")) {
            if (d.getAsString().startsWith(month)) used++;
        }
        return Math.max(0, clockIn.get("repair_num").getAsInt() - used);
    }

    /** The day a make-up asks for: a day of this month before today not checked in, with make-ups left (else -14, SVIP). */
    static LocalDate missedDay(JsonObject clockIn, JsonObject user, String signDate) {
        LocalDate day;
        try {
            day = LocalDate.parse(signDate, DAY);
        } catch (RuntimeException e) {
            throw new LocalApiServer.Refusal(0, "日期错误");
        }
        LocalDate today = LocalDate.now();
        if (!day.isBefore(today) || day.getMonthValue() != today.getMonthValue() || day.getYear() != today.getYear()) {
            throw new LocalApiServer.Refusal(0, "只能补签本月之前的日子");
        }
        if (LocalApiServer.array(user, "clock_in_dates").contains(new com.google.gson.JsonPrimitive(day.format(DAY)))) {
            throw new LocalApiServer.Refusal(0, "这一天已签到");
        }
        if (repairsLeft(clockIn, user) == 0) {
            throw new LocalApiServer.Refusal(-14, "本月补签次数已用完，开通SVIP可继续补签");
        }
        return day;
    }

    static boolean isSvip(JsonObject user) {
        return user.has("is_svip") && user.get("is_svip").getAsBoolean();
    }

    static int gold(JsonObject user) {
        return user.has("gold") ? user.get("gold").getAsInt() : 0;
    }

    /** Adds gold to the user and writes it in the user's gold record. */
    static void addGold(JsonObject user, int num, String ruleName) {
        user.addProperty("gold", gold(user) + num);
        JsonObject entry = new JsonObject();
        entry.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        entry.addProperty("num", num);
        entry.addProperty("rule_name", ruleName);
        entry.addProperty("result", String.valueOf(gold(user)));
        entry.addProperty("order_id", "G" + System.nanoTime());
        LocalApiServer.array(user, "gold_record").add(entry);
    }

    /** Takes gold from the user, refused when the user has too little. */
    static void spendGold(JsonObject user, int num, String ruleName) {
        if (gold(user) < num) throw new LocalApiServer.Refusal(0, "金币不足");
        addGold(user, -num, ruleName);
    }

    /** The points list the app shows after a reward (ApiCallback.showPointsDialog). */
    static JsonArray points(String ruleName, String text, int num) {
        JsonObject point = new JsonObject();
        point.addProperty("rule_name", ruleName);
        point.addProperty("text", text);
        point.addProperty("num", "+" + num);
        JsonArray a = new JsonArray();
        a.add(point);
        return a;
    }

    // ---- game sign-in: the game signs the user in on each day played (reported by the game, not the app)

    static void installGameSignIn(LocalApiServer s, JsonObject data) {
        // the games that have a sign-in activity
        s.route("api/game_sign_in/getSignInList", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : LocalApiServer.array(data, "game_sign_in")) list.add(signInEntry(data, e.getAsJsonObject()));
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // one game's sign-in page: the game, the days signed, the prizes and whether each can be taken
        s.route("api/game_sign_in/index", p -> {
            JsonObject act = signInOf(data, "game_id", p.get("game_id"));
            JsonObject user = s.userOf(p);
            JsonObject d = new JsonObject();
            // the game as the page's header reads it: its main title is its title
            JsonObject game = Routes.game(data, act.get("game_id").getAsString()).deepCopy();
            game.add("main_title", game.get("title"));
            d.add("game_info", game);
            d.add("act_info", signInEntry(data, act));
            d.addProperty("rule_desc", act.get("rule_desc").getAsString());
            d.addProperty("head_desc", act.get("head_desc").getAsString());
            d.addProperty("bqcs", user == null ? 0 : act.get("days").getAsInt() - signedDays(user, act).size());
            JsonArray prizes = new JsonArray();
            for (JsonElement e : act.getAsJsonArray("prizes")) prizes.add(prize(act, e.getAsJsonObject(), user));
            d.add("prize_info", prizes);
            JsonArray log = new JsonArray();
            if (user != null) {
                for (JsonElement day : signedDays(user, act)) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("si_id", act.get("id").getAsInt());
                    entry.addProperty("day", day.getAsString());
                    log.add(entry);
                }
            }
            d.add("sign_in_log", log);
            return LocalApiServer.ok(d);
        });

        // a prize whose days are reached, once (type 1: the SVIP prize)
        s.route("api/game_sign_in/getSignInPrize", p -> {
            JsonObject user = s.user(p);
            for (JsonElement a : LocalApiServer.array(data, "game_sign_in")) {
                JsonObject act = a.getAsJsonObject();
                for (JsonElement e : act.getAsJsonArray("prizes")) {
                    JsonObject prize = e.getAsJsonObject();
                    if (!prize.get("id").getAsString().equals(p.get("id"))) continue;
                    if ("1".equals(p.get("type")) && !isSvip(user)) throw new LocalApiServer.Refusal(0, "开通SVIP后可领取");
                    int status = prize(act, prize, user).get("1".equals(p.get("type")) ? "vip_status" : "status").getAsInt();
                    if (status == 0) throw new LocalApiServer.Refusal(0, "签到天数不足");
                    if (status == 1) throw new LocalApiServer.Refusal(0, "已领取过该奖励");
                    LocalApiServer.array(user, "game_sign_in_taken").add(prize.get("id").getAsString() + ":" + p.get("type"));
                    int gold = "1".equals(p.get("type")) ? prize.get("vip_other_prize").getAsInt() : prize.get("gold").getAsInt();
                    addGold(user, gold, "游戏签到奖励");
                    return LocalApiServer.ok("领取成功，获得" + gold + "金币");
                }
            }
            throw new LocalApiServer.Refusal(0, "奖励不存在");
        });

        // making up a missed day of a game's sign-in, for the activity's gold
        s.route("api/game_sign_in/supplySign", p -> {
            JsonObject user = s.user(p);
            JsonObject act = signInOf(data, "game_id", p.get("game_id"));
            LocalDate day;
            try {
                day = LocalDate.parse(p.get("date"), DAY);
            } catch (RuntimeException e) {
                throw new LocalApiServer.Refusal(0, "日期错误");
            }
            if (!day.isBefore(LocalDate.now())) throw new LocalApiServer.Refusal(0, "只能补签今天之前的日子");
            if (signedDays(user, act).contains(new com.google.gson.JsonPrimitive(day.format(DAY)))) {
                throw new LocalApiServer.Refusal(0, "这一天已签到");
            }
            spendGold(user, act.get("repair_gold").getAsInt(), "游戏补签");
            signedDays(user, act).add(day.format(DAY));
            return LocalApiServer.ok("补签成功");
        });
    }

    static JsonObject signInOf(JsonObject data, String key, String value) {
        for (JsonElement e : LocalApiServer.array(data, "game_sign_in")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        throw new LocalApiServer.Refusal(0, "该游戏暂无签到活动");
    }

    /** The activity as BeanSignInList reads it: this week's window, the game's title and picture. */
    static JsonObject signInEntry(JsonObject data, JsonObject act) {
        JsonObject game = Routes.game(data, act.get("game_id").getAsString());
        JsonObject e = new JsonObject();
        e.addProperty("id", act.get("id").getAsString());
        e.addProperty("game_id", act.get("game_id").getAsString());
        long now = System.currentTimeMillis() / 1000;
        e.addProperty("start_time", now - 7 * 86400L);
        e.addProperty("end_time", now + act.get("days").getAsLong() * 86400L);
        e.addProperty("repair_gold", act.get("repair_gold").getAsInt());
        e.addProperty("game_title", game.get("title").getAsString());
        e.addProperty("game_classid", game.get("classid").getAsString());
        e.addProperty("game_titlepic", game.has("titlepic") ? game.get("titlepic").getAsString() : "");
        e.addProperty("game_subtitle", game.get("newstext").getAsString());
        e.addProperty("desc", act.get("desc").getAsString());
        return e;
    }

    /** The days the user signed in to the activity's game ("game_sign_in" of the user, by activity id). */
    static JsonArray signedDays(JsonObject user, JsonObject act) {
        if (!user.has("game_sign_in")) user.add("game_sign_in", new JsonObject());
        return LocalApiServer.array(user.getAsJsonObject("game_sign_in"), act.get("id").getAsString());
    }

    /** A prize with its state for the user: 0 days not reached, 2 can be taken, 1 taken. */
    static JsonObject prize(JsonObject act, JsonObject prize, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", prize.get("id").getAsInt());
        o.addProperty("si_id", act.get("id").getAsInt());
        o.addProperty("day", prize.get("day").getAsInt());
        o.addProperty("info", prize.get("info").getAsString());
        o.addProperty("vip_other_prize", prize.get("vip_other_prize").getAsInt());
        int days = user == null ? 0 : signedDays(user, act).size();
        JsonArray taken = user == null ? new JsonArray() : LocalApiServer.array(user, "game_sign_in_taken");
        int status = taken.contains(new com.google.gson.JsonPrimitive(prize.get("id").getAsString() + ":0")) ? 1
                : days >= prize.get("day").getAsInt() ? 2 : 0;
        int vipStatus = taken.contains(new com.google.gson.JsonPrimitive(prize.get("id").getAsString() + ":1")) ? 1
                : days >= prize.get("day").getAsInt() ? 2 : 0;
        o.addProperty("status", status);
        o.addProperty("button_text", status == 1 ? "已领取" : status == 2 ? "领取" : "未达成");
        o.addProperty("vip_status", vipStatus);
        o.addProperty("vip_button_text", vipStatus == 1 ? "已领取" : vipStatus == 2 ? "领取" : "未达成");
        return o;
    }

    // ---- the lucky wheel

    static void installDial(LocalApiServer s, JsonObject data) {
        JsonObject dial = data.getAsJsonObject("gold_dial");

        s.route("api/gold_dial/goldDialList", p -> {
            JsonObject user = s.userOf(p);
            JsonObject d = dialState(dial, user);
            JsonArray cells = new JsonArray();
            for (JsonElement e : dial.getAsJsonArray("prizes")) {
                JsonObject cell = e.getAsJsonObject().deepCopy();
                cell.remove("weight");
                cell.addProperty("goods_icon_url", "http://image.gamebox.test/dial/" + cell.get("id").getAsString() + ".png");
                cells.add(cell);
            }
            d.add("dial_list", cells);
            JsonArray max = new JsonArray();
            for (JsonElement u : LocalApiServer.array(data, "users")) {
                for (JsonElement w : LocalApiServer.array(u.getAsJsonObject(), "dial_won")) {
                    JsonObject m = new JsonObject();
                    m.addProperty("nickname", u.getAsJsonObject().get("nickname").getAsString());
                    m.addProperty("goods_name", w.getAsJsonObject().get("show_goods_name").getAsString());
                    max.add(m);
                }
            }
            d.add("max_reward", max);
            d.addProperty("one_gold", dial.get("one_gold").getAsString());
            d.addProperty("ten_gold", dial.get("ten_gold").getAsString());
            d.addProperty("text", dial.get("text").getAsString());
            d.addProperty("box_text", dial.get("box_text").getAsString());
            d.addProperty("box_content", dial.get("box_content").getAsString());
            return LocalApiServer.ok(d);
        });

        // type 1: one draw, 2: ten draws, 3: a free draw, 4: the bless box
        s.route("api/gold_dial/raffle", p -> {
            JsonObject user = s.user(p);
            String type = p.getOrDefault("type", "1");
            JsonObject d;
            if ("4".equals(type)) {
                if (blessOf(user) < dial.get("bless_num").getAsInt()) throw new LocalApiServer.Refusal(0, "祝福值未满");
                user.addProperty("dial_bless", blessOf(user) - dial.get("bless_num").getAsInt());
                addGold(user, dial.get("box_gold").getAsInt(), "祝福宝箱");
                d = dialState(dial, user);
                d.addProperty("message", "恭喜获得" + dial.get("box_gold").getAsInt() + "金币");
                return LocalApiServer.ok(d);
            }
            int draws = "2".equals(type) ? 10 : 1;
            if ("3".equals(type)) {
                if (user.has("dial_free") && user.get("dial_free").getAsInt() > 0) {
                    user.addProperty("dial_free", user.get("dial_free").getAsInt() - 1);
                } else {
                    throw new LocalApiServer.Refusal(0, "没有免费抽奖次数");
                }
            } else {
                spendGold(user, dial.get("2".equals(type) ? "ten_gold" : "one_gold").getAsInt(), "金币转盘");
            }
            JsonArray won = new JsonArray();
            for (int i = 0; i < draws; i++) {
                JsonObject prize = draw(dial.getAsJsonArray("prizes"));
                int gold = prize.get("award_gold_num").getAsInt();
                if (gold > 0) addGold(user, gold, "转盘奖励");
                JsonObject w = new JsonObject();
                w.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                w.addProperty("show_goods_name", prize.get("goods_name").getAsString());
                LocalApiServer.array(user, "dial_won").add(w);
                JsonObject item = prize.deepCopy();
                item.remove("weight");
                won.add(item);
            }
            user.addProperty("dial_bless", blessOf(user) + draws * dial.get("bless_per_draw").getAsInt());
            d = dialState(dial, user);
            d.add("list", won);
            d.addProperty("gold", gold(user));
            return LocalApiServer.ok(d);
        });

        // the user's prizes, newest first
        s.route("api/gold_dial/myWonList", p -> {
            JsonObject user = s.user(p);
            JsonArray list = new JsonArray();
            JsonArray won = LocalApiServer.array(user, "dial_won");
            for (int i = won.size() - 1; i >= 0; i--) list.add(won.get(i));
            JsonObject d = new JsonObject();
            d.addProperty("free_num", user.has("dial_free") ? user.get("dial_free").getAsInt() : 0);
            d.add("list", list);
            return LocalApiServer.ok(d);
        });
    }

    static int blessOf(JsonObject user) {
        return user.has("dial_bless") ? user.get("dial_bless").getAsInt() : 0;
    }

    static JsonObject dialState(JsonObject dial, JsonObject user) {
        JsonObject d = new JsonObject();
        int bless = user == null ? 0 : blessOf(user);
        d.addProperty("all_num", Math.min(bless, dial.get("bless_num").getAsInt()));
        d.addProperty("bless_num", dial.get("bless_num").getAsInt());
        d.addProperty("box_status", bless >= dial.get("bless_num").getAsInt() ? 1 : 0);
        d.addProperty("free_num", user != null && user.has("dial_free") ? user.get("dial_free").getAsInt() : 0);
        return d;
    }

    /** A prize drawn by the prizes' weights. */
    static JsonObject draw(JsonArray prizes) {
        int total = 0;
        for (JsonElement e : prizes) total += e.getAsJsonObject().get("weight").getAsInt();
        int r = RANDOM.nextInt(Math.max(total, 1));
        for (JsonElement e : prizes) {
            r -= e.getAsJsonObject().get("weight").getAsInt();
            if (r < 0) return e.getAsJsonObject();
        }
        return prizes.get(0).getAsJsonObject();
    }

    // ---- the gold shop (limited-time exchanges)

    static void installExchange(LocalApiServer s, JsonObject data) {
        s.route("api/gold_exchange/exchangeList", p -> {
            JsonObject user = s.userOf(p);
            JsonArray list = new JsonArray();
            for (JsonElement e : LocalApiServer.array(data, "gold_exchange")) {
                JsonObject slot = e.getAsJsonObject().deepCopy();
                for (JsonElement i : slot.getAsJsonArray("info")) {
                    JsonObject item = i.getAsJsonObject();
                    item.remove("codes");
                    item.remove("coupon");
                    item.addProperty("ex_status", exStatus(item, user));
                }
                slot.addProperty("view_type", 0);
                list.add(slot);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return LocalApiServer.ok(d);
        });

        // exchanges one item for its gold, while stock lasts and within the user's limit
        s.route("api/gold_exchange/raffle", p -> {
            JsonObject user = s.user(p);
            for (JsonElement e : LocalApiServer.array(data, "gold_exchange")) {
                for (JsonElement i : e.getAsJsonObject().getAsJsonArray("info")) {
                    JsonObject item = i.getAsJsonObject();
                    if (!item.get("id").getAsString().equals(p.get("ex_info_id"))) continue;
                    int status = exStatus(item, user);
                    if (status == 2) throw new LocalApiServer.Refusal(0, "来晚了，已被抢光");
                    if (status == 3) throw new LocalApiServer.Refusal(0, "已达兑换上限");
                    spendGold(user, item.get("use_gold_num").getAsInt(), "兑换" + item.get("goods_name").getAsString());
                    item.addProperty("rest_num", item.get("rest_num").getAsInt() - 1);
                    LocalApiServer.array(user, "exchanged").add(item.get("id").getAsString());
                    JsonObject d = new JsonObject();
                    d.addProperty("goods_name", item.get("goods_name").getAsString());
                    // goods that give a code (a gift's) hand over the next one, kept with the user; "type" carries it
                    if (item.has("codes")) {
                        String code = item.getAsJsonArray("codes").remove(0).getAsString();
                        LocalApiServer.array(user, "exchange_codes").add(code);
                        d.addProperty("type", code);
                    }
                    // coupon goods give the user that coupon, usable for its days (CouponRoutes' "coupons")
                    if (item.has("coupon")) {
                        JsonArray coupons = LocalApiServer.array(user, "coupons");
                        JsonObject c = item.getAsJsonObject("coupon").deepCopy();
                        long now = System.currentTimeMillis() / 1000;
                        c.addProperty("id", "gold" + item.get("id").getAsString() + "-" + (coupons.size() + 1));
                        c.addProperty("expire_time", now + c.remove("days").getAsLong() * 86400L);
                        c.addProperty("take_time", now);
                        c.addProperty("state", 0);
                        coupons.add(c);
                    }
                    return LocalApiServer.ok(d);
                }
            }
            throw new LocalApiServer.Refusal(0, "兑换物品不存在");
        });
    }

    /** 1: can be exchanged, 2: sold out, 3: the user's limit reached (max_ex_num is the stock in all, rest_num what is left of it). */
    static int exStatus(JsonObject item, JsonObject user) {
        if (user != null) {
            int n = 0;
            for (JsonElement x : LocalApiServer.array(user, "exchanged")) {
                if (x.getAsString().equals(item.get("id").getAsString())) n++;
            }
            if (n >= item.get("user_limit").getAsInt()) return 3;
        }
        return item.get("rest_num").getAsInt() <= 0 ? 2 : 1;
    }

    // ---- invites

    static void installInvite(LocalApiServer s, JsonObject data) {
        JsonObject invite = data.getAsJsonObject("invite");

        // the invite link and what the user's invites earned
        s.route("api/user/inviteCount", p -> {
            JsonObject user = s.user(p);
            int users = 0;
            int gold = 0;
            for (JsonObject i : invitees(data, user)) {
                users++;
                for (JsonElement r : i.getAsJsonArray("recharges")) {
                    gold += r.getAsJsonObject().get("money").getAsInt() * invite.get("gold_per_yuan").getAsInt();
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("gold_num", String.valueOf(gold));
            d.addProperty("user_num", String.valueOf(users));
            d.addProperty("rules", invite.get("rules").getAsString());
            d.addProperty("share_title", invite.get("share_title").getAsString());
            d.addProperty("share_text", invite.get("share_text").getAsString());
            d.addProperty("share_url", invite.get("share_url").getAsString());
            d.addProperty("share_icon", "");
            return LocalApiServer.ok(d);
        });

        // the rewards: one a recharge of an invited user
        s.route("api/user/inviteList", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject i : invitees(data, s.user(p))) {
                for (JsonElement r : i.getAsJsonArray("recharges")) {
                    JsonObject rec = r.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("create_time", rec.get("create_time").getAsString());
                    item.addProperty("money", rec.get("money").getAsString());
                    item.addProperty("order_id", rec.get("order_id").getAsString());
                    item.addProperty("payway", rec.get("payway").getAsString());
                    item.addProperty("ptb_cnt", String.valueOf(rec.get("money").getAsInt() * invite.get("gold_per_yuan").getAsInt()));
                    item.addProperty("remark", i.get("user_nickname").getAsString() + "充值");
                    item.addProperty("status", "已到账");
                    list.add(item);
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // the users the user invited
        s.route("api/user/inviteUsers", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject i : invitees(data, s.user(p))) {
                JsonObject item = new JsonObject();
                item.addProperty("user_nickname", i.get("user_nickname").getAsString());
                item.addProperty("create_time", i.get("create_time").getAsString());
                list.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });
    }

    static java.util.List<JsonObject> invitees(JsonObject data, JsonObject user) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : LocalApiServer.array(data, "invitees")) {
            if (e.getAsJsonObject().get("inviter_id").getAsString().equals(user.get("user_id").getAsString())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }
}
