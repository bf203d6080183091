// Stand-in for the app's backend (not to be had here): customer service's feedback records.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The feedback the signed-in user has sent to customer service, with the service's replies, a
 * page at a time, newest first; cmt_sum is how many there are (stubs/server/service.json).
 */
final class ServiceRoutes {

    private ServiceRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        s.route("web/feedback/inform", p -> {
            String userId = s.user(p).get("user_id").getAsString();
            JsonArray mine = new JsonArray();
            for (JsonElement e : LocalApiServer.array(data, "feedback")) {
                JsonObject f = e.getAsJsonObject();
                if (userId.equals(f.get("user_id").getAsString())) mine.add(f);
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) newestFirst.add(mine.get(i));
            JsonObject d = new JsonObject();
            d.addProperty("cmt_sum", mine.size());
            d.add("feedback_list", Routes.page(newestFirst, p));
            return LocalApiServer.ok(d);
        });
    }
}
