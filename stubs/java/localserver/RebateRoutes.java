// Stand-in for the app's backend (not to be had here): rebate (fanli) applications.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Rebates (stubs/server/rebate.json): the games that take applications, what a user paid on a
 * sub-account of a game on a day (the pays of xiaohao.json), the application, which needs a pay on
 * that day, and the user's applications. An application starts under review (state 1).
 */
final class RebateRoutes {

    private RebateRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        s.route("api/rebate/gameList", p -> {
            String keyword = p.get("keyword");
            JsonArray list = new JsonArray();
            for (JsonElement e : LocalApiServer.array(data, "rebate_games")) {
                JsonObject game = Routes.game(data, e.getAsJsonObject().get("game_id").getAsString());
                if (game == null || !UserRoutes.empty(keyword) && !game.get("title").getAsString().contains(keyword)) continue;
                list.add(game);
            }
            return LocalApiServer.ok(XiaohaoRoutes.listData(Routes.page(list, p)));
        });

        // the day's pay on one of the user's sub-accounts of the game, with the game's rebate
        s.route("api/rebate/myDayPay", p -> {
            JsonObject user = s.user(p);
            JsonObject rebateGame = rebateGame(data, gameId(p));
            int sum = dayPay(data, user, gameId(p), p.get("xhId"), Routes.required(p, "date", "请选择日期"));
            if (sum <= 0) throw new LocalApiServer.Refusal(0, "该小号当日没有充值记录");
            JsonObject d = new JsonObject();
            d.addProperty("sum", sum + "元");
            d.addProperty("rebate_content", XiaohaoRoutes.str(rebateGame, "rebate_content"));
            return LocalApiServer.ok(d);
        });

        // an application from the rebate check screen
        s.route("api/rebate/submit", p -> {
            JsonObject user = s.user(p);
            String gameId = gameId(p);
            rebateGame(data, gameId);
            String date = Routes.required(p, "date", "请选择日期");
            int sum = dayPay(data, user, gameId, p.get("xhId"), date);
            if (sum <= 0) throw new LocalApiServer.Refusal(0, "该小号当日没有充值记录");
            Routes.required(p, "gameRoleName", "请输入角色名");
            record(data, user, gameId, p.get("xhId"), date, sum, p.get("gameArea"), p.get("gameRoleName"),
                    p.get("gameRoleId"), p.get("contact"), p.get("remark"));
            return LocalApiServer.ok("提交成功，请等待审核");
        });

        // a game's rebate activity: the form's texts and the user's sub-accounts of the game
        s.route("api/rebate/getRebateInfo", p -> {
            JsonObject user = s.user(p);
            JsonObject act = activity(data, p.get("act_id"));
            JsonObject game = Routes.game(data, act.get("game_id").getAsString());
            JsonArray xiaohaos = new JsonArray();
            for (JsonObject xh : XiaohaoRoutes.owned(data, user)) {
                if (!act.get("game_id").getAsString().equals(XiaohaoRoutes.str(xh, "game_id"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", xh.get("id").getAsInt());
                item.addProperty("xh_id", XiaohaoRoutes.str(xh, "id"));
                item.addProperty("nickname", XiaohaoRoutes.str(xh, "nickname"));
                item.addProperty("status", 1);
                xiaohaos.add(item);
            }
            JsonObject prompt = new JsonObject();
            prompt.addProperty("xh", "请选择游戏小号");
            prompt.addProperty("area", "请输入区服");
            prompt.addProperty("role_name", "请输入角色名");
            prompt.addProperty("role_id", "请输入角色ID");
            prompt.addProperty("pay_time", "请选择充值日期");
            prompt.addProperty("reward", "请输入奖励名称");
            prompt.addProperty("phone", "请输入联系方式");
            JsonObject textInfo = new JsonObject();
            textInfo.add("prompt", prompt);
            textInfo.addProperty("rule_description", "");
            JsonObject d = new JsonObject();
            d.addProperty("game_name", game == null ? "" : game.get("title").getAsString());
            d.addProperty("username", XiaohaoRoutes.str(user, "username"));
            d.add("xiaohao_list", xiaohaos);
            d.add("text_info", textInfo);
            d.add("activity", act);
            return LocalApiServer.ok(d);
        });

        s.route("api/rebate/getUserPaySum", p -> {
            JsonObject user = s.user(p);
            JsonObject act = activity(data, p.get("act_id"));
            JsonObject d = new JsonObject();
            d.addProperty("amount", dayPay(data, user, act.get("game_id").getAsString(), p.get("xh_id"), p.get("month")));
            return LocalApiServer.ok(d);
        });

        // an application from a game's rebate activity
        s.route("api/rebate/submitRebate", p -> {
            JsonObject user = s.user(p);
            JsonObject act = activity(data, p.get("act_id"));
            String gameId = act.get("game_id").getAsString();
            String date = p.get("date");
            int sum = UserRoutes.empty(date) ? 0 : dayPay(data, user, gameId, p.get("xh_id"), date);
            if (act.get("recharge_type").getAsInt() == 1 && sum <= 0) {
                throw new LocalApiServer.Refusal(0, "该小号当日没有充值记录");
            }
            Routes.required(p, "rolename", "请输入角色名");
            record(data, user, gameId, p.get("xh_id"), date, sum, p.get("rolearea"), p.get("rolename"),
                    p.get("role_id"), p.get("contact_info"), p.get("remarks"));
            return LocalApiServer.ok("提交成功");
        });

        // the user's applications, newest first
        s.route("api/rebate/mine", p -> {
            JsonObject user = s.user(p);
            JsonArray list = new JsonArray();
            JsonArray all = LocalApiServer.array(data, "rebates");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i).getAsJsonObject();
                if (!XiaohaoRoutes.str(r, "user_id").equals(XiaohaoRoutes.str(user, "user_id"))) continue;
                JsonObject item = r.deepCopy();
                item.remove("user_id");
                list.add(item);
            }
            return LocalApiServer.ok(XiaohaoRoutes.listData(Routes.page(list, p)));
        });
    }

    /** The game of the request: its gameId, else its appId (the app sends one of the two). */
    static String gameId(Map<String, String> p) {
        return UserRoutes.empty(p.get("gameId")) ? p.get("appId") : p.get("gameId");
    }

    static JsonObject rebateGame(JsonObject data, String gameId) {
        for (JsonElement e : LocalApiServer.array(data, "rebate_games")) {
            if (e.getAsJsonObject().get("game_id").getAsString().equals(gameId)) return e.getAsJsonObject();
        }
        throw new LocalApiServer.Refusal(0, "该游戏暂不支持返利申请");
    }

    static JsonObject activity(JsonObject data, String id) {
        for (JsonElement e : LocalApiServer.array(data, "rebate_activities")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new LocalApiServer.Refusal(0, "活动不存在");
    }

    /** What the user paid on that day on the sub-account, which must be theirs and of the game. */
    static int dayPay(JsonObject data, JsonObject user, String gameId, String xhId, String date) {
        JsonObject xh = XiaohaoRoutes.ownXiaohao(data, user, xhId);
        if (!XiaohaoRoutes.str(xh, "game_id").equals(gameId)) throw new LocalApiServer.Refusal(0, "该小号不属于此游戏");
        return XiaohaoRoutes.paidOn(data, xhId, date);
    }

    static void record(JsonObject data, JsonObject user, String gameId, String xhId, String date, int sum,
                       String area, String roleName, String roleId, String contact, String remark) {
        JsonObject game = Routes.game(data, gameId);
        JsonObject xh = XiaohaoRoutes.xiaohao(data, xhId);
        JsonArray rebates = LocalApiServer.array(data, "rebates");
        JsonObject r = new JsonObject();
        r.addProperty("id", 6001 + rebates.size());
        r.addProperty("user_id", XiaohaoRoutes.str(user, "user_id"));
        r.add("game", game.deepCopy());
        r.addProperty("title", game.get("title").getAsString());
        r.addProperty("titlepic", XiaohaoRoutes.str(game, "titlepic"));
        r.addProperty("xh_id", xhId);
        r.addProperty("xiao_hao_nick_name", XiaohaoRoutes.str(xh, "nickname"));
        r.addProperty("pay_date", date);
        r.addProperty("amount", sum);
        r.addProperty("sum", sum + "元");
        r.addProperty("game_area", area);
        r.addProperty("game_role_name", roleName);
        r.addProperty("game_role_id", roleId);
        r.addProperty("contact", contact);
        r.addProperty("user_remark", remark);
        r.addProperty("state", 1);
        r.addProperty("status_str", "审核中");
        r.addProperty("status_color", "#ff8a00");
        r.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        rebates.add(r);
    }
}
