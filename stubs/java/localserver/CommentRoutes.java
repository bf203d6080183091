// Stand-in for the app's backend (not to be had here): comments on games, their replies, likes, drafts and ratings.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Comments (stubs/server/comments.json, the list "comments"): a game's comments (class 103, the
 * game's id in game_id), each comment's replies (reply_outer_id: the comment replied under), likes
 * (resource/support, once a user), the user's drafts (comment_drafts) and the players' ratings of
 * a game (ratings), which the game's rating is worked out from. What a request adds is kept for the
 * run.
 */
final class CommentRoutes {

    /** The class of a game's comments. */
    static final String CLASS_GAME = "103";
    /** Replies shown under a comment in a list; the rest are read with comment/replies. */
    static final int REPLIES_SHOWN = 3;

    private CommentRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();
        JsonArray comments = LocalApiServer.array(data, "comments");

        // a source's comments, a page at a time: newest first (order 1: oldest first), type 1 the
        // most liked first, type 2 only those with pictures
        java.util.function.Function<java.util.Map<String, String>, JsonObject> listed = p -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : comments) {
                JsonObject c = e.getAsJsonObject();
                if (isReply(c) || !of(c, p.get("classId"), p.get("sourceId"))) continue;
                if ("2".equals(p.get("type")) && LocalApiServer.array(c, "images").size() == 0) continue;
                list.add(c);
            }
            Comparator<JsonObject> byTime = Comparator.comparingLong(c -> c.get("create_time").getAsLong());
            list.sort("1".equals(p.get("order")) ? byTime : byTime.reversed());
            if ("1".equals(p.get("type"))) list.sort(Comparator.comparingInt((JsonObject c) -> c.get("support_count").getAsInt()).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : list) out.add(shown(data, c, s.userOf(p), true));
            JsonObject d = new JsonObject();
            d.addProperty("cmt_sum", list.size());
            d.add("comments", Routes.page(out, p));
            d.add("hots", new JsonArray());
            d.add("tops", new JsonArray());
            return LocalApiServer.ok(d);
        };
        s.route("api/comment/comments", listed);

        // a game's hot comments: its comments listed as type 1 (most liked first, newest first among
        // equals), a page at a time in hots; cmt_sum counts them all
        s.route("api/comment/hots", p -> {
            java.util.Map<String, String> q = new java.util.HashMap<>(p);
            q.put("classId", CLASS_GAME);
            q.put("type", "1");
            q.remove("order");
            JsonObject answer = listed.apply(q);
            JsonObject d = answer.getAsJsonObject("data");
            d.add("hots", d.remove("comments"));
            d.add("comments", new JsonArray());
            return answer;
        });

        // the user's own comments, newest first
        s.route("api/comment/mine", p -> {
            String me = s.user(p).get("user_id").getAsString();
            JsonArray out = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject c = comments.get(i).getAsJsonObject();
                if (me.equals(c.get("user_id").getAsString())) out.add(shown(data, c, s.user(p), false));
            }
            JsonObject d = new JsonObject();
            d.addProperty("cmt_sum", out.size());
            d.add("comments", Routes.page(out, p));
            return LocalApiServer.ok(d);
        });

        // one comment with its replies, a page at a time (order 1: newest first)
        s.route("api/comment/replies", p -> {
            JsonObject c = BrowseRoutes.byKey(comments, "comment_id", p.get("commentId"));
            if (c == null) return LocalApiServer.error(0, "评论不存在");
            List<JsonObject> replies = repliesOf(comments, c);
            if ("1".equals(p.get("order"))) java.util.Collections.reverse(replies);
            JsonArray out = new JsonArray();
            for (JsonObject r : replies) out.add(shown(data, r, s.userOf(p), false));
            JsonObject d = shown(data, c, s.userOf(p), false);
            d.add("replies", Routes.page(out, p));
            return LocalApiServer.ok(d);
        });

        // whether the user may comment on the game: signed in, and the game is one of ours
        s.route("api/comment/clickComment", p -> {
            s.user(p);
            if (Routes.game(data, p.get("sourceId")) == null) return LocalApiServer.error(0, "游戏不存在");
            return LocalApiServer.ok("ok");
        });

        // a comment (with the user's rating of the game), or a reply under replyOuterId
        s.route("api/comment/submit", p -> {
            JsonObject user = s.user(p);
            String content = Routes.required(p, "content", "请输入评论内容").trim();
            if (content.isEmpty()) return LocalApiServer.error(0, "请输入评论内容");
            String classId = UserRoutes.empty(p.get("classId")) || "null".equals(p.get("classId")) ? CLASS_GAME : p.get("classId");
            String sourceId = Routes.required(p, "sourceId", "评论对象不存在");
            if (CLASS_GAME.equals(classId) && Routes.game(data, sourceId) == null) return LocalApiServer.error(0, "游戏不存在");
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", String.valueOf(nextId(comments)));
            c.addProperty("class_id", Integer.parseInt(classId));
            c.addProperty("game_id", sourceId);
            c.add("user_id", user.get("user_id"));
            c.addProperty("content", content);
            c.addProperty("create_time", System.currentTimeMillis() / 1000);
            c.addProperty("support_count", 0);
            String outer = p.get("replyOuterId");
            if (!UserRoutes.empty(outer) && !"null".equals(outer) && !"0".equals(outer)) {
                JsonObject o = BrowseRoutes.byKey(comments, "comment_id", outer);
                if (o == null) return LocalApiServer.error(0, "评论不存在");
                c.addProperty("reply_outer_id", outer);
                String to = p.get("replyCommentId");
                if (!UserRoutes.empty(to) && !"null".equals(to)) c.addProperty("reply_comment_id", to);
            } else {
                c.addProperty("reply_outer_id", "0");
                int rating = Routes.intParam(p, "rating", 0);
                if (rating > 0 && CLASS_GAME.equals(classId)) {
                    c.addProperty("rating", rating);
                    rate(data, user, sourceId, rating);
                }
            }
            if (!UserRoutes.empty(p.get("images"))) c.add("images", JsonParser.parseString(p.get("images")));
            comments.add(c);
            return LocalApiServer.ok("评论成功");
        });

        // a like of a comment (class 2: of a post), once a user; answers the likes counted
        s.route("api/resource/support", p -> {
            JsonObject user = s.user(p);
            JsonObject item = "2".equals(p.get("classId"))
                    ? BrowseRoutes.byId(LocalApiServer.array(data, "dynamics"), p.get("sourceId"))
                    : BrowseRoutes.byKey(comments, "comment_id", p.get("sourceId"));
            if (item == null) return LocalApiServer.error(0, "内容不存在");
            JsonArray supporters = LocalApiServer.array(item, "supporters");
            if (supporters.contains(user.get("user_id"))) return LocalApiServer.error(0, "已经赞过了");
            supporters.add(user.get("user_id"));
            item.addProperty("support_count", item.get("support_count").getAsInt() + 1);
            JsonObject d = new JsonObject();
            d.add("count", item.get("support_count"));
            JsonObject o = LocalApiServer.ok(d);
            o.addProperty("msg", "点赞成功");
            return o;
        });

        // the user's rating of a game on its own
        s.route("api/user/ratingGame", p -> {
            String gameId = Routes.required(p, "gameId", "游戏不存在");
            if (Routes.game(data, gameId) == null) return LocalApiServer.error(0, "游戏不存在");
            int rating = Routes.intParam(p, "rating", 0);
            if (rating < 1 || rating > 5) return LocalApiServer.error(0, "请选择评分");
            JsonObject o = LocalApiServer.ok(rate(data, s.user(p), gameId, rating));
            o.addProperty("msg", "评分成功");
            return o;
        });

        // drafts of a comment, the user's for one source
        JsonArray drafts = LocalApiServer.array(data, "comment_drafts");
        s.route("api/comment/saveDraft", p -> {
            JsonObject user = s.user(p);
            String content = p.getOrDefault("content", "").trim();
            if (content.isEmpty() && UserRoutes.empty(p.get("imgs"))) return LocalApiServer.error(0, "草稿内容为空");
            JsonObject draft = new JsonObject();
            draft.addProperty("id", String.valueOf(nextId(drafts)));
            draft.add("user_id", user.get("user_id"));
            draft.addProperty("class_id", p.get("class_id"));
            draft.addProperty("source_id", p.get("source_id"));
            draft.addProperty("content", content);
            JsonArray imgs = new JsonArray();
            for (String img : p.getOrDefault("imgs", "").split(",")) if (!img.isEmpty()) imgs.add(img);
            draft.add("imgs", imgs);
            draft.addProperty("create_time", System.currentTimeMillis() / 1000);
            drafts.add(draft);
            return LocalApiServer.ok("已保存至草稿箱");
        });
        s.route("api/comment/getDraftList", p -> {
            String me = s.user(p).get("user_id").getAsString();
            JsonArray list = new JsonArray();
            for (int i = drafts.size() - 1; i >= 0; i--) {
                JsonObject d = drafts.get(i).getAsJsonObject();
                if (!me.equals(d.get("user_id").getAsString())
                        || !String.valueOf(p.get("class_id")).equals(d.get("class_id").getAsString())
                        || !String.valueOf(p.get("source_id")).equals(d.get("source_id").getAsString())) continue;
                JsonObject item = d.deepCopy();
                item.remove("user_id");
                list.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.addProperty("count", list.size());
            return LocalApiServer.ok(d);
        });
        s.route("api/comment/delDraft", p -> {
            String me = s.user(p).get("user_id").getAsString();
            int removed = 0;
            for (String id : p.getOrDefault("ids", p.getOrDefault("id", "")).split(",")) {
                JsonObject d = BrowseRoutes.byId(drafts, id.trim());
                if (d != null && me.equals(d.get("user_id").getAsString()) && drafts.remove(d)) removed++;
            }
            if (removed == 0) return LocalApiServer.error(0, "草稿不存在");
            return LocalApiServer.ok("删除成功");
        });

        // the ready-made comments offered on the post screen
        s.route("api/comment/getFastCommentList", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement t : LocalApiServer.array(data, "fast_comments")) {
                JsonObject item = new JsonObject();
                item.add("text", t);
                list.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return LocalApiServer.ok(d);
        });
        s.route("api/comment/quickList", p -> {
            JsonObject d = new JsonObject();
            d.add("list", LocalApiServer.array(data, "fast_comments"));
            return LocalApiServer.ok(d);
        });
    }

    static boolean isReply(JsonObject c) {
        return c.has("reply_outer_id") && !"0".equals(c.get("reply_outer_id").getAsString());
    }

    /** Whether the comment is on the source (an empty or "0" class asks for a game's comments). */
    static boolean of(JsonObject c, String classId, String sourceId) {
        String cls = UserRoutes.empty(classId) || "0".equals(classId) ? CLASS_GAME : classId;
        return cls.equals(c.get("class_id").getAsString()) && c.get("game_id").getAsString().equals(sourceId);
    }

    static List<JsonObject> repliesOf(JsonArray comments, JsonObject c) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonElement e : comments) {
            JsonObject r = e.getAsJsonObject();
            if (isReply(r) && r.get("reply_outer_id").getAsString().equals(c.get("comment_id").getAsString())) replies.add(r);
        }
        return replies;
    }

    /** A comment as the lists read it, for the viewer (is_like), with its first replies if asked. */
    static JsonObject shown(JsonObject data, JsonObject c, JsonObject viewer, boolean withReplies) {
        JsonObject d = new JsonObject();
        d.add("comment_id", c.get("comment_id"));
        d.add("class_id", c.get("class_id"));
        d.add("source_id", c.get("game_id"));
        d.add("content", c.get("content"));
        d.add("create_time", c.get("create_time"));
        d.add("support_count", c.get("support_count"));
        d.addProperty("is_like", viewer != null && LocalApiServer.array(c, "supporters").contains(viewer.get("user_id")) ? 1 : 0);
        d.add("user", author(data, c.get("user_id").getAsString()));
        if (c.has("model")) d.add("model", c.get("model"));
        // its pictures (the urls the app posted) as the lists read them, an empty list for none
        JsonArray images = new JsonArray();
        for (JsonElement url : LocalApiServer.array(c, "images")) {
            JsonObject photo = new JsonObject();
            photo.add("imgUrl", url);
            photo.add("thumbUrl", url);
            images.add(photo);
        }
        d.add("images", images);
        d.addProperty("reply_outer_id", isReply(c) ? c.get("reply_outer_id").getAsInt() : 0);
        if (c.has("reply_comment_id")) {
            d.add("reply_comment_id", c.get("reply_comment_id"));
            JsonObject to = BrowseRoutes.byKey(LocalApiServer.array(data, "comments"), "comment_id", c.get("reply_comment_id").getAsString());
            if (to != null) d.add("reply_user", author(data, to.get("user_id").getAsString()));
        }
        if (withReplies) {
            List<JsonObject> replies = repliesOf(LocalApiServer.array(data, "comments"), c);
            JsonArray first = new JsonArray();
            for (int i = 0; i < replies.size() && i < REPLIES_SHOWN; i++) first.add(shown(data, replies.get(i), viewer, false));
            d.add("replies", first);
            d.addProperty("reply_count", replies.size());
        }
        return d;
    }

    /** A user as others see them: id, nickname, avatar. */
    static JsonObject author(JsonObject data, String userId) {
        JsonObject user = UserRoutes.find(data, "user_id", userId);
        JsonObject d = new JsonObject();
        d.addProperty("user_id", userId);
        if (user != null) {
            d.add("nickname", user.get("nickname"));
            d.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
        }
        return d;
    }

    /**
     * The user's rating (1 to 5 stars) of the game, kept in "ratings"; the game's rating becomes
     * the players' average on the ten-point scale, with the share of each star. Answers it.
     */
    static JsonObject rate(JsonObject data, JsonObject user, String gameId, int stars) {
        JsonArray ratings = LocalApiServer.array(data, "ratings");
        JsonObject mine = null;
        for (JsonElement e : ratings) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("game_id").getAsString().equals(gameId) && r.get("user_id").equals(user.get("user_id"))) mine = r;
        }
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("game_id", gameId);
            mine.add("user_id", user.get("user_id"));
            ratings.add(mine);
        }
        mine.addProperty("rating", stars);
        int[] count = new int[6];
        int n = 0;
        int sum = 0;
        for (JsonElement e : ratings) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("game_id").getAsString().equals(gameId)) continue;
            count[r.get("rating").getAsInt()]++;
            sum += r.get("rating").getAsInt();
            n++;
        }
        JsonObject rating = new JsonObject();
        rating.addProperty("rating", Math.round(sum * 2f / n));
        rating.addProperty("user_num", String.valueOf(n));
        for (int i = 1; i <= 5; i++) rating.addProperty("percent" + i, count[i] * 100 / n);
        Routes.game(data, gameId).add("rating", rating);
        JsonObject d = rating.deepCopy();
        d.addProperty("my_rating", stars);
        return d;
    }

    /** One more than the largest id in the list ("comment_id", else "id"). */
    static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            JsonElement id = o.has("comment_id") ? o.get("comment_id") : o.get("id");
            try {
                max = Math.max(max, Integer.parseInt(id.getAsString()));
            } catch (RuntimeException ignored) {
            }
        }
        return max + 1;
    }
}
