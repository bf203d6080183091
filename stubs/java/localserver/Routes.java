// Stand-in for the app's backend (not to be had here): the areas of endpoints and their shared helpers.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The endpoints that the local API server answers, installed area by area (one class and one data
 * file in stubs/server an area), each worked out from the data and the request's parameters. An
 * endpoint not installed answers -1, which the app keeps silent.
 */
final class Routes {

    static final int PAGE_SIZE = 10;

    private Routes() {
    }

    static void install(LocalApiServer s) {
        StartRoutes.install(s);
        GameRoutes.install(s);
        UserRoutes.install(s);
        BrowseRoutes.install(s);
        LibraryRoutes.install(s);
        MiniGameRoutes.install(s);
        CloudRoutes.install(s);
        SpeedRoutes.install(s);
        AccountRoutes.install(s);
        MessageRoutes.install(s);
        MyGameRoutes.install(s);
        CommentRoutes.install(s);
        QaRoutes.install(s);
        RecommendRoutes.install(s);
        VideoRoutes.install(s);
        DynamicRoutes.install(s);
        UpRoutes.install(s);
        NewsRoutes.install(s);
        GameDetailRoutes.install(s);
        DownloadRoutes.install(s);
        PayRoutes.install(s);
        XiaohaoRoutes.install(s);
        RebateRoutes.install(s);
        ZhuanyouRoutes.install(s);
        TradeRoutes.install(s);
        OpeningRoutes.install(s);
        WelfareRoutes.install(s);
        GoldRoutes.install(s);
        GiftRoutes.install(s);
        CouponRoutes.install(s);
        OrderRoutes.install(s);
        BtDetailRoutes.install(s);
        GameListRoutes.install(s);
        SettingsRoutes.install(s);
        ServiceRoutes.install(s);
        StartupRoutes.install(s);
        PromoRoutes.install(s);
        ShellRoutes.install(s);
    }

    static JsonObject game(JsonObject data, String id) {
        if (id == null) return null;
        for (JsonElement g : LocalApiServer.array(data, "games")) {
            if (id.equals(g.getAsJsonObject().get("id").getAsString())) return g.getAsJsonObject();
        }
        return null;
    }

    /** One page of a list; the page size is the request's listRows, else PAGE_SIZE. */
    static JsonArray page(JsonArray all, Map<String, String> p) {
        return page(all, p, PAGE_SIZE);
    }

    /** One page of a list; the page size is the request's listRows, else size; a page below 1 is the first. */
    static JsonArray page(JsonArray all, Map<String, String> p, int size) {
        size = intParam(p, "listRows", size);
        int page = Math.max(1, intParam(p, "page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    /** The user as the app sees it: everything but the password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject d = user.deepCopy();
        d.remove("password");
        return d;
    }

    static int intParam(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** A parameter the request must carry, else the refusal with msg. */
    static String required(Map<String, String> p, String key, String msg) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new LocalApiServer.Refusal(0, msg);
        return v;
    }
}
