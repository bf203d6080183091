// Stand-in for the app's backend (not to be had here): settings, about, the app's own updates and account deletion.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * The home-page switch of a user (user/changeOpenIndex), the about page of a package, the app's
 * releases (update/check offers the newest published release past the asking version; its file
 * is served under update/, made from its size), the download and install reports (update_log),
 * and the deletion of an account (user/cancelTip, user/cancelUser with the SMS code sent to the
 * user's phone): the user leaves the user list and every session of theirs ends
 * (stubs/server/settings.json).
 */
final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // "0" opens the user's home page, "1" closes it
        s.route("api/user/changeOpenIndex", p -> {
            JsonObject user = s.user(p);
            String status = Routes.required(p, "status", "参数错误");
            if (!"0".equals(status) && !"1".equals(status)) return LocalApiServer.error(0, "参数错误");
            user.addProperty("open_index", Integer.parseInt(status));
            return LocalApiServer.ok("设置成功");
        });

        // the about texts kept for the asking package, else the default ones
        s.route("api/common/aboutUs", p -> {
            JsonObject about = null;
            for (JsonElement e : LocalApiServer.array(data, "about_us")) {
                JsonObject a = e.getAsJsonObject();
                if (!a.has("package_name") && about == null
                        || a.has("package_name") && a.get("package_name").getAsString().equals(p.get("packageName"))) {
                    about = a;
                }
            }
            if (about == null) return LocalApiServer.error(0, "暂无内容");
            JsonObject d = about.deepCopy();
            d.remove("package_name");
            return LocalApiServer.ok(d);
        });

        // the newest published release past the asking version; else the asking version itself
        s.route("api/update/check", p -> {
            int asking = Routes.intParam(p, "versionCode", 0);
            JsonObject newest = null;
            for (JsonElement e : LocalApiServer.array(data, "app_releases")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("published").getAsBoolean() && r.get("version_code").getAsInt() > asking
                        && (newest == null || r.get("version_code").getAsInt() > newest.get("version_code").getAsInt())) {
                    newest = r;
                }
            }
            if (newest == null) {
                JsonObject current = new JsonObject();
                current.addProperty("version_code", asking);
                JsonObject o = LocalApiServer.ok(current);
                o.addProperty("msg", "当前已是最新版本");
                return o;
            }
            JsonObject d = newest.deepCopy();
            d.remove("published");
            d.remove("size");
            JsonObject o = LocalApiServer.ok(d);
            o.addProperty("msg", "发现新版本" + newest.get("version_name").getAsString());
            return o;
        });
        s.route("api/update/logDownload", p -> log(data, "download", p));
        s.route("api/update/logInstall", p -> log(data, "install", p));
        s.raw("update/", ex -> serveRelease(s, data, ex));

        // what the user gives up by deleting the account
        s.route("api/user/cancelTip", p -> {
            JsonObject user = s.user(p);
            JsonObject d = new JsonObject();
            d.addProperty("tip", String.format(data.get("cancel_tip").getAsString(), user.get("username").getAsString(),
                    user.has("gold") ? user.get("gold").getAsInt() : 0, user.has("ptb") ? user.get("ptb").getAsString() : "0"));
            return LocalApiServer.ok(d);
        });

        // with the SMS code sent to the user's phone: the account is deleted and signed out everywhere
        s.route("api/user/cancelUser", p -> {
            JsonObject user = s.user(p);
            if (!user.has("mobile") || user.get("mobile").isJsonNull()) return LocalApiServer.error(0, "请先绑定手机号");
            UserRoutes.checkCode(s, user.get("mobile").getAsString(), p.get("code"));
            LocalApiServer.array(data, "users").remove(user);
            s.endSessions(user);
            return LocalApiServer.ok("注销成功");
        });
    }

    static JsonObject release(JsonObject data, String id) {
        for (JsonElement e : LocalApiServer.array(data, "app_releases")) {
            if (e.getAsJsonObject().get("update_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject log(JsonObject data, String event, Map<String, String> p) {
        if (release(data, p.get("updateId")) == null) return LocalApiServer.error(0, "版本不存在");
        JsonObject entry = new JsonObject();
        entry.addProperty("update_id", p.get("updateId"));
        entry.addProperty("event", event);
        entry.addProperty("uuid", p.get("uuid"));
        LocalApiServer.array(data, "update_log").add(entry);
        return LocalApiServer.ok("ok");
    }

    /** A release's file, named by its url's path; as many bytes as its size says. */
    static void serveRelease(LocalApiServer s, JsonObject data, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject file = null;
        synchronized (s) {
            for (JsonElement e : LocalApiServer.array(data, "app_releases")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("published").getAsBoolean() && r.get("url").getAsString().endsWith(path)) file = r;
            }
        }
        if (file == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        int size = file.get("size").getAsInt();
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, size);
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = 0; i < size; i++) out.write(path.hashCode() + i * 7);
        }
    }
}
