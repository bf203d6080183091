// Stand-in for the app's backend (not to be had here): the welfare centre, bounty tasks, weekly welfare, trials, closed betas.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.IsoFields;

/**
 * The welfare centre tab and what it leads to (stubs/server/welfare.json): its sections, the
 * bounty tasks (taken, then rewarded once the game reports them done), the Mine tab's rows that
 * lead here ("my_modular", which the account area answers), taking the weekly welfare, the trial-play tasks and the closed-beta recruitment. What a user does
 * is kept in the user's record: "bounty_records", "week_welfare_taken", "trials", and the closed
 * beta's "members".
 */
final class WelfareRoutes {

    private WelfareRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // the welfare tab's sections; the game sign-ins and the bounty tasks are the user's
        s.route("cwb/index/welfareCenter", p -> {
            JsonObject user = s.userOf(p);
            JsonArray sections = new JsonArray();
            for (JsonElement e : LocalApiServer.array(data, "welfare_center")) {
                JsonObject section = e.getAsJsonObject().deepCopy();
                String with = section.has("with") ? section.remove("with").getAsString() : "";
                if (with.equals("welfare_actions")) {
                    section.add("tab_action_list", LocalApiServer.array(data, "welfare_actions"));
                } else if (with.equals("game_sign_in")) {
                    JsonArray list = new JsonArray();
                    for (JsonElement a : LocalApiServer.array(data, "game_sign_in")) {
                        list.add(GoldRoutes.signInEntry(data, a.getAsJsonObject()));
                    }
                    section.add("sign_in_list", list);
                } else if (with.equals("bounty_tasks")) {
                    JsonArray list = new JsonArray();
                    for (JsonElement t : LocalApiServer.array(data, "bounty_tasks")) {
                        list.add(bountyTask(data, t.getAsJsonObject(), user));
                    }
                    section.add("bounty_task_list", list);
                }
                sections.add(section);
            }
            return LocalApiServer.ok(sections);
        });

        // taking a bounty task: one record a task, while places are left
        s.route("api/bounty_task/getTask", p -> {
            JsonObject user = s.user(p);
            JsonObject task = byId(LocalApiServer.array(data, "bounty_tasks"), p.get("id"));
            if (task == null) throw new LocalApiServer.Refusal(0, "任务不存在");
            if (record(user, "task_id", task.get("id").getAsString()) != null) throw new LocalApiServer.Refusal(0, "已领取过该任务");
            if (task.get("residue").getAsInt() <= 0) throw new LocalApiServer.Refusal(0, "任务名额已满");
            task.addProperty("residue", String.valueOf(task.get("residue").getAsInt() - 1));
            JsonObject rec = new JsonObject();
            rec.addProperty("id", "R" + user.get("user_id").getAsString() + "-" + task.get("id").getAsString());
            rec.addProperty("task_id", task.get("id").getAsString());
            rec.addProperty("status", 1);
            rec.addProperty("taken", System.currentTimeMillis() / 1000);
            rec.addProperty("done", false);
            LocalApiServer.array(user, "bounty_records").add(rec);
            JsonObject d = new JsonObject();
            d.addProperty("id", rec.get("id").getAsString());
            d.addProperty("status", 1);
            return LocalApiServer.ok(d);
        });

        // the reward of a taken task, once its game reported it done ("done" of the record)
        s.route("api/bounty_task/getTaskReward", p -> {
            JsonObject user = s.user(p);
            JsonObject rec = record(user, "id", p.get("id"));
            if (rec == null) throw new LocalApiServer.Refusal(0, "请先领取任务");
            if (rec.get("status").getAsInt() == 2) throw new LocalApiServer.Refusal(0, "奖励已领取");
            if (!rec.get("done").getAsBoolean()) throw new LocalApiServer.Refusal(0, "任务还未完成，快去游戏里完成吧");
            JsonObject task = byId(LocalApiServer.array(data, "bounty_tasks"), rec.get("task_id").getAsString());
            rec.addProperty("status", 2);
            GoldRoutes.addGold(user, task.get("gold").getAsInt(), "赏金任务");
            JsonObject d = new JsonObject();
            d.addProperty("id", rec.get("id").getAsString());
            d.addProperty("status", 2);
            JsonObject answer = LocalApiServer.ok(d);
            answer.addProperty("msg", "领取成功，获得" + task.get("gold").getAsString() + "金币");
            return answer;
        });

        installWeekWelfare(s, data);
        installTrials(s, data);
        installClosedBeta(s, data);
    }

    static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject record(JsonObject user, String key, String value) {
        for (JsonElement e : LocalApiServer.array(user, "bounty_records")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A bounty task as BountyTaskBean reads it, with the user's record: 0 not taken, 1 running, 2 done, 3 expired. */
    static JsonObject bountyTask(JsonObject data, JsonObject task, JsonObject user) {
        JsonObject game = Routes.game(data, task.get("game_id").getAsString());
        JsonObject t = task.deepCopy();
        t.addProperty("game_title", game.get("title").getAsString());
        t.addProperty("game_subtitle", game.get("newstext").getAsString());
        t.addProperty("game_classid", game.get("classid").getAsString());
        t.addProperty("game_titlepic", game.has("titlepic") ? game.get("titlepic").getAsString() : "");
        JsonObject rec = user == null ? null : record(user, "task_id", task.get("id").getAsString());
        long limit = task.get("limited_time").getAsLong();
        if (rec == null) {
            t.addProperty("record_status", 0);
            t.addProperty("residue_time", limit);
        } else {
            long taken = rec.has("taken") ? rec.get("taken").getAsLong() : System.currentTimeMillis() / 1000;
            long left = Math.max(0, limit - (System.currentTimeMillis() / 1000 - taken));
            int status = rec.get("status").getAsInt();
            t.addProperty("record_status", status == 1 && left == 0 ? 3 : status);
            t.addProperty("record_id", rec.get("id").getAsString());
            t.addProperty("residue_time", left);
        }
        return t;
    }

    // ---- weekly welfare (its days and items are the browse area's, week_welfare): an item is taken once a week

    static void installWeekWelfare(LocalApiServer s, JsonObject data) {
        // taking an item's gold, once this week
        s.route("api/week_welfare/take", p -> {
            JsonObject user = s.user(p);
            for (JsonElement e : LocalApiServer.array(data, "week_welfare")) {
                for (JsonElement i : LocalApiServer.array(e.getAsJsonObject(), "items")) {
                    JsonObject item = i.getAsJsonObject();
                    if (!item.has("type") || !item.get("type").getAsString().equals(p.get("type"))) continue;
                    if (!item.has("action_code") || item.get("action_code").getAsInt() != 1) {
                        throw new LocalApiServer.Refusal(0, "该福利不可领取");
                    }
                    if (takenThisWeek(user).contains(item.get("type"))) throw new LocalApiServer.Refusal(0, "本周已领取过了");
                    takenThisWeek(user).add(item.get("type").getAsString());
                    GoldRoutes.addGold(user, item.get("gold").getAsInt(), item.get("title").getAsString());
                    return LocalApiServer.ok("领取成功，获得" + item.get("gold").getAsInt() + "金币");
                }
            }
            throw new LocalApiServer.Refusal(0, "福利不存在");
        });
    }

    /** The item types the user took this week (by ISO week). */
    static JsonArray takenThisWeek(JsonObject user) {
        LocalDate today = LocalDate.now();
        String week = today.get(IsoFields.WEEK_BASED_YEAR) + "-" + today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        if (!user.has("week_welfare_taken")) user.add("week_welfare_taken", new JsonObject());
        return LocalApiServer.array(user.getAsJsonObject("week_welfare_taken"), week);
    }

    // ---- trial play: take a task, play the game (its play time is reported by the game), take the reward

    static void installTrials(LocalApiServer s, JsonObject data) {
        s.route("api/trial_play/index", p -> {
            JsonObject user = s.userOf(p);
            JsonArray list = new JsonArray();
            int rewarded = 0;
            for (JsonElement e : LocalApiServer.array(data, "trial_plays")) {
                list.add(trial(data, e.getAsJsonObject(), user));
            }
            for (JsonElement u : LocalApiServer.array(data, "users")) {
                for (JsonElement t : LocalApiServer.array(u.getAsJsonObject(), "trials")) {
                    if (t.getAsJsonObject().get("rewarded").getAsBoolean()) rewarded++;
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            d.addProperty("reward_num", String.valueOf(rewarded));
            d.addProperty("rule_url", "http://u.gamebox.test/trial/rule.html");
            return LocalApiServer.ok(d);
        });

        s.route("api/trial_play/detail", p -> {
            JsonObject task = trialOf(data, p.get("trial_id"));
            return LocalApiServer.ok(trial(data, task, s.userOf(p)));
        });

        s.route("api/trial_play/take", p -> {
            JsonObject user = s.user(p);
            JsonObject task = trialOf(data, p.get("trial_id"));
            int status = trial(data, task, user).get("trial_status").getAsInt();
            if (status == 3) throw new LocalApiServer.Refusal(0, "人数已满");
            if (status != 0) throw new LocalApiServer.Refusal(0, "已领取过该任务");
            task.addProperty("taken", task.get("taken").getAsInt() + 1);
            JsonObject rec = new JsonObject();
            rec.addProperty("trial_id", task.get("id").getAsInt());
            rec.addProperty("played_minutes", 0);
            rec.addProperty("rewarded", false);
            LocalApiServer.array(user, "trials").add(rec);
            return LocalApiServer.ok("领取成功，快去试玩吧");
        });

        s.route("api/trial_play/takeReward", p -> {
            JsonObject user = s.user(p);
            JsonObject task = trialOf(data, p.get("trial_id"));
            int status = trial(data, task, user).get("trial_status").getAsInt();
            if (status == 2) throw new LocalApiServer.Refusal(0, "奖励已领取");
            if (status != 4) throw new LocalApiServer.Refusal(0, "试玩时长未达到要求");
            trialRecord(user, task).addProperty("rewarded", true);
            GoldRoutes.addGold(user, task.get("gold").getAsInt(), "试玩奖励");
            return LocalApiServer.ok("领取成功，获得" + task.get("task_reward").getAsString());
        });
    }

    static JsonObject trialOf(JsonObject data, String id) {
        for (JsonElement e : LocalApiServer.array(data, "trial_plays")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new LocalApiServer.Refusal(0, "任务不存在");
    }

    static JsonObject trialRecord(JsonObject user, JsonObject task) {
        for (JsonElement t : LocalApiServer.array(user, "trials")) {
            if (t.getAsJsonObject().get("trial_id").getAsInt() == task.get("id").getAsInt()) return t.getAsJsonObject();
        }
        return null;
    }

    /** A trial with the user's state: 0 not taken, 1 playing, 4 played long enough, 2 rewarded, 3 full. */
    static JsonObject trial(JsonObject data, JsonObject task, JsonObject user) {
        JsonObject game = Routes.game(data, task.get("game_id").getAsString());
        JsonObject t = new JsonObject();
        t.addProperty("id", task.get("id").getAsInt());
        t.addProperty("game_title", game.get("title").getAsString());
        t.addProperty("titlepic", game.has("titlepic") ? game.get("titlepic").getAsString() : "");
        t.addProperty("task_reward", task.get("task_reward").getAsString());
        t.addProperty("task_time", task.get("task_time").getAsString());
        JsonObject rec = user == null ? null : trialRecord(user, task);
        int status;
        if (rec == null) {
            status = task.get("taken").getAsInt() >= task.get("quota").getAsInt() ? 3 : 0;
        } else if (rec.get("rewarded").getAsBoolean()) {
            status = 2;
        } else {
            status = rec.get("played_minutes").getAsInt() >= task.get("minutes").getAsInt() ? 4 : 1;
        }
        t.addProperty("trial_status", status);
        return t;
    }

    // ---- closed beta: the games recruiting testers and who joined

    static void installClosedBeta(LocalApiServer s, JsonObject data) {
        JsonObject beta = data.getAsJsonObject("closed_beta");

        s.route("api/internal_test/getList", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : beta.getAsJsonArray("games")) {
                JsonObject game = Routes.game(data, id.getAsString());
                if (game != null) list.add(game);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return LocalApiServer.ok(d);
        });

        s.route("api/internal_test/getTestMemList", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement m : beta.getAsJsonArray("members")) {
                JsonObject member = new JsonObject();
                member.addProperty("nickname", m.getAsString());
                list.add(member);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return LocalApiServer.ok(d);
        });

        // joining a game's closed beta: the user becomes one of its members
        s.route("api/internal_test/participateTest", p -> {
            JsonObject user = s.user(p);
            if (!beta.getAsJsonArray("games").contains(new JsonPrimitive(String.valueOf(p.get("id"))))) {
                throw new LocalApiServer.Refusal(0, "该游戏没有内测");
            }
            JsonArray joined = LocalApiServer.array(user, "closed_beta");
            if (joined.contains(new JsonPrimitive(p.get("id")))) throw new LocalApiServer.Refusal(0, "已报名参与内测");
            joined.add(p.get("id"));
            beta.getAsJsonArray("members").add(user.get("nickname").getAsString());
            return LocalApiServer.ok("报名成功");
        });
    }
}
