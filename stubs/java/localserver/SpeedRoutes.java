// Stand-in for the app's backend (not to be had here): the games that can be sped up and the
// accelerator's API (speed config, line list, reports).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * The speed-up game list, and the accelerator's calls (stubs/server/speed.json). These speak the
 * accelerator's envelope: a JSON body {data: Base64(JSON)} and an answer {code: "200", data:
 * Base64(JSON)}. The speed config says whether the version the app has is the latest and, if not,
 * hands out the tunnel config; the line list gives the lines by type and region; reports are kept
 * under speed_reports. The tunnel the lines lead to is the accelerator's, which can't be had here.
 */
final class SpeedRoutes {

    private SpeedRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();
        JsonObject speed = data.getAsJsonObject("speed");

        s.route("api/game/speedUpList", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement g : LocalApiServer.array(data, "games")) {
                JsonObject game = g.getAsJsonObject();
                if (game.has("speed_up") && game.get("speed_up").getAsInt() == 1
                        && GameListRoutes.inSize(data, game, p.get("sizeId"))) list.add(game);
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        s.route("api/vpn/speedConfig", p -> {
            String version = body(p).has("version") ? body(p).get("version").getAsString() : "";
            JsonObject d = new JsonObject();
            boolean latest = speed.get("version").getAsString().equals(version);
            d.addProperty("latest", latest);
            if (!latest) {
                JsonObject group = new JsonObject();
                group.add("version", speed.get("version"));
                group.addProperty("gameText", speed.get("tunnel").toString());
                d.add("socksGroup", group);
            }
            return answer(d);
        });

        s.route("api/vpn/lineList", p -> {
            JsonObject d = new JsonObject();
            d.add("publicTestIp", speed.get("public_test_ip"));
            d.add("lineList", speed.get("lines"));
            return answer(d);
        });

        s.route("api/vpn/report", p -> {
            LocalApiServer.array(data, "speed_reports").add(body(p));
            return answer(new JsonObject());
        });
    }

    /** The request's JSON, sent Base64-encoded under data. */
    static JsonObject body(Map<String, String> p) {
        String encoded = p.get("data");
        if (encoded == null || encoded.isEmpty()) return new JsonObject();
        String text = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    static JsonObject answer(JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", "ok");
        o.addProperty("data", Base64.getEncoder().encodeToString(d.toString().getBytes(StandardCharsets.UTF_8)));
        return o;
    }
}
