// Stand-in for the app's backend (not to be had here): game downloads, their files and updates.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Map;

/**
 * The download check, the download reports (kept in download_log) and the update check of
 * installed games (stubs/server/downloads.json); and the games' files: each one the package the
 * build made for its game (target/games, from the game's package name and version); a path the
 * data names no file for answers 404. A file with a rate is sent at that many bytes a second, as
 * over a slow line; a Range request gets the rest of the file.
 */
final class DownloadRoutes {

    /** Where the build puts the games' packages (src/build/android-res.sh), one a game: ID.apk. */
    static final File PACKAGES = new File("target/games");

    private DownloadRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // may the game be downloaded: it has a download address
        s.route("api/game/checkDown", p -> {
            JsonObject game = Routes.game(data, p.get("gameId"));
            if (game == null) return LocalApiServer.error(0, "游戏不存在");
            if (!game.has("down_a")) return LocalApiServer.error(0, "该游戏暂无下载");
            return LocalApiServer.ok("ok");
        });

        s.route("api/game/downloadAdded", p -> log(data, "added", p));
        s.route("api/game/downloadDone", p -> log(data, "done", p));

        // of the installed packages (gameJson), the games with a newer version
        s.route("api/game/upgrade", p -> {
            JsonArray list = new JsonArray();
            JsonArray installed = com.google.gson.JsonParser.parseString(p.getOrDefault("gameJson", "[]")).getAsJsonArray();
            for (JsonElement e : installed) {
                JsonObject apk = e.getAsJsonObject();
                for (JsonElement g : LocalApiServer.array(data, "games")) {
                    JsonObject game = g.getAsJsonObject();
                    if (game.has("package_name") && game.has("version")
                            && game.get("package_name").getAsString().equals(apk.get("packageName").getAsString())
                            && newer(game.get("version").getAsString(), apk.has("versionName") ? apk.get("versionName").getAsString() : "0")) {
                        list.add(game);
                    }
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return LocalApiServer.ok(d);
        });

        s.raw("down/", ex -> serveFile(s, data, ex));
    }

    static JsonObject log(JsonObject data, String what, Map<String, String> p) {
        JsonObject game = Routes.game(data, p.get("gameId"));
        if (game == null) return LocalApiServer.error(0, "游戏不存在");
        JsonObject entry = new JsonObject();
        entry.addProperty("game_id", p.get("gameId"));
        entry.addProperty("event", what);
        entry.addProperty("type", p.get("type"));
        LocalApiServer.array(data, "download_log").add(entry);
        return LocalApiServer.ok("ok");
    }

    /** Whether version a is past version b, number by number ("2.1.0" after "1.9"). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = number(x, i), n = number(y, i);
            if (m != n) return m > n;
        }
        return false;
    }

    static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void serveFile(LocalApiServer s, JsonObject data, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        JsonObject file = null;
        synchronized (s) {
            for (JsonElement f : LocalApiServer.array(data, "files")) {
                if (f.getAsJsonObject().get("path").getAsString().equals(path)) file = f.getAsJsonObject();
            }
        }
        File apk = file == null ? null : new File(PACKAGES, file.get("game_id").getAsString() + ".apk");
        if (apk == null || !apk.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(apk.toPath());
        int size = bytes.length;
        int rate = file.has("rate") ? file.get("rate").getAsInt() : 0;
        int from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            from = Math.min(size, Integer.parseInt(range.substring(6, range.length() - 1)));
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if (from > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
            ex.sendResponseHeaders(206, size - from);
        } else {
            ex.sendResponseHeaders(200, size);
        }
        int chunk = rate > 0 ? Math.max(1, rate / 10) : 8192;
        try (OutputStream out = ex.getResponseBody()) {
            for (int at = from; at < size; ) {
                int n = Math.min(chunk, size - at);
                out.write(bytes, at, n);
                out.flush();
                at += n;
                if (rate > 0) sleep(100);
            }
        } catch (IOException e) {
            // the app stopped reading (paused or removed)
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
