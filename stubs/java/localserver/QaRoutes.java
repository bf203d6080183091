// Stand-in for the app's backend (not to be had here): players' questions about a game and their answers.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A game's questions and answers (stubs/server/questions.json, the list "questions", each with its
 * "answers"): the game's questions newest first, one question's answers, asking (pid 0) and
 * answering (pid: the question), and the user's own questions (type 1) and answers (type 2).
 */
final class QaRoutes {

    private QaRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();
        JsonArray questions = LocalApiServer.array(data, "questions");

        s.route("api/game/gameQaList", p -> {
            String gameId = Routes.required(p, "game_id", "游戏不存在");
            JsonArray list = new JsonArray();
            int answers = 0;
            for (int i = questions.size() - 1; i >= 0; i--) {
                JsonObject q = questions.get(i).getAsJsonObject();
                if (!gameId.equals(q.get("game_id").getAsString())) continue;
                list.add(shown(data, q, s.userOf(p)));
                answers += LocalApiServer.array(q, "answers").size();
            }
            JsonObject d = new JsonObject();
            d.addProperty("question_total", list.size());
            d.addProperty("answer_total", answers);
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        s.route("api/game/gameQaDetail", p -> {
            JsonObject q = BrowseRoutes.byId(questions, p.get("pid"));
            if (q == null) return LocalApiServer.error(0, "问题不存在");
            JsonArray answers = new JsonArray();
            for (JsonElement a : LocalApiServer.array(q, "answers")) answers.add(answer(data, a.getAsJsonObject()));
            JsonObject d = new JsonObject();
            d.addProperty("answer_total", answers.size());
            d.add("answers", Routes.page(answers, p));
            return LocalApiServer.ok(d);
        });

        // a question about the game (pid empty or 0), or an answer to question pid
        s.route("api/game/addGameQA", p -> {
            JsonObject user = s.user(p);
            String content = Routes.required(p, "content", "请输入内容").trim();
            if (content.isEmpty()) return LocalApiServer.error(0, "请输入内容");
            String pid = p.get("pid");
            if (UserRoutes.empty(pid) || "0".equals(pid) || "null".equals(pid)) {
                JsonObject game = Routes.game(data, p.get("game_id"));
                if (game == null) return LocalApiServer.error(0, "游戏不存在");
                JsonObject q = new JsonObject();
                q.addProperty("id", CommentRoutes.nextId(questions));
                q.add("game_id", game.get("id"));
                q.add("user_id", user.get("user_id"));
                q.addProperty("content", content);
                q.addProperty("create_time", System.currentTimeMillis() / 1000);
                q.add("answers", new JsonArray());
                questions.add(q);
                return LocalApiServer.ok("提问成功");
            }
            JsonObject q = BrowseRoutes.byId(questions, pid);
            if (q == null) return LocalApiServer.error(0, "问题不存在");
            JsonObject a = new JsonObject();
            a.add("user_id", user.get("user_id"));
            a.addProperty("content", content);
            a.addProperty("create_time", System.currentTimeMillis() / 1000);
            LocalApiServer.array(q, "answers").add(a);
            return LocalApiServer.ok("回答成功");
        });

        // the user's questions (type 1) or the questions the user answered (type 2)
        s.route("api/game/myGameQa", p -> {
            JsonObject user = s.user(p);
            boolean answered = "2".equals(p.get("type"));
            JsonArray list = new JsonArray();
            for (int i = questions.size() - 1; i >= 0; i--) {
                JsonObject q = questions.get(i).getAsJsonObject();
                boolean mine = answered ? answeredBy(q, user) : q.get("user_id").equals(user.get("user_id"));
                if (mine) list.add(shown(data, q, user));
            }
            JsonObject d = new JsonObject();
            d.addProperty("question_total", list.size());
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });
    }

    static boolean answeredBy(JsonObject q, JsonObject user) {
        for (JsonElement a : LocalApiServer.array(q, "answers")) {
            if (a.getAsJsonObject().get("user_id").equals(user.get("user_id"))) return true;
        }
        return false;
    }

    /** A question as the lists read it: its game's title and icon, the answers, whether it is the viewer's. */
    static JsonObject shown(JsonObject data, JsonObject q, JsonObject viewer) {
        JsonObject d = new JsonObject();
        d.add("id", q.get("id"));
        d.add("game_id", q.get("game_id"));
        d.add("content", q.get("content"));
        d.add("create_time", q.get("create_time"));
        d.addProperty("self", viewer != null && q.get("user_id").equals(viewer.get("user_id")));
        JsonObject game = Routes.game(data, q.get("game_id").getAsString());
        if (game != null) {
            d.add("game_name", game.get("title"));
            if (game.has("titlepic")) d.add("titlepic", game.get("titlepic"));
            d.add("totaldown", game.get("totaldown"));
        }
        JsonArray answers = new JsonArray();
        for (JsonElement a : LocalApiServer.array(q, "answers")) answers.add(answer(data, a.getAsJsonObject()));
        JsonObject answer = new JsonObject();
        answer.addProperty("answer_total", answers.size());
        answer.add("answers", answers);
        d.add("answer", answer);
        return d;
    }

    static JsonObject answer(JsonObject data, JsonObject a) {
        JsonObject d = new JsonObject();
        d.add("content", a.get("content"));
        d.add("create_time", a.get("create_time"));
        d.addProperty("status", 1);
        d.add("user_info", CommentRoutes.author(data, a.get("user_id").getAsString()));
        return d;
    }
}
