// Stand-in for the app's backend (not to be had here): the user's rented cloud phones.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Cloud hang-up (stubs/server/cloud.json): the signed-in user's cloud phones, one phone's state,
 * its name, the games a phone can run and the ones it ran, and the loading of a game onto a phone
 * (which binds the game and hands out the phone's stream ticket). The stream itself is the cloud
 * phone service's, which can't be had here.
 */
final class CloudRoutes {

    private CloudRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();
        JsonObject cloud = data.getAsJsonObject("cloud");

        s.route("api/cloud_mounted/list", p -> {
            JsonObject user = s.user(p);
            JsonArray list = new JsonArray();
            for (JsonElement d : LocalApiServer.array(data, "cloud_devices")) {
                if (owns(user, d.getAsJsonObject())) list.add(shown(data, d.getAsJsonObject()));
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.addProperty("count", list.size());
            d.addProperty("available_devices", list.size() > 0 ? 1 : 0);
            for (String key : new String[] {"pay_url", "quit_tip", "text1", "text2"}) d.add(key, cloud.get(key));
            return LocalApiServer.ok(d);
        });

        s.route("api/cloud_mounted/equipDetail", p -> {
            JsonObject d = new JsonObject();
            d.add("info", shown(data, device(s, data, p)));
            return LocalApiServer.ok(d);
        });

        s.route("api/cloud_mounted/updateName", p -> {
            JsonObject device = device(s, data, p);
            device.addProperty("title", Routes.required(p, "title", "请输入名称"));
            return LocalApiServer.ok("修改成功");
        });

        // is_self 0: the games a cloud phone can run; 1: the ones this phone ran; by keyword
        s.route("api/cloud_mounted/chooseGame", p -> {
            JsonArray ids = "1".equals(p.get("is_self"))
                    ? LocalApiServer.array(device(s, data, p), "records") : LocalApiServer.array(cloud, "games");
            String key = p.getOrDefault("keyword", "");
            JsonArray list = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject game = Routes.game(data, id.getAsString());
                if (game != null && game.get("title").getAsString().contains(key)) list.add(game);
            }
            JsonObject d = new JsonObject();
            d.add("list", Routes.page(list, p));
            return LocalApiServer.ok(d);
        });

        // loading a game on the phone: it is bound to the phone and the phone's stream ticket given
        s.route("api/cloud_mounted/loadPage", p -> {
            JsonObject device = device(s, data, p);
            String gameId = Routes.required(p, "app_id", "请选择游戏");
            if (Routes.game(data, gameId) == null || !LocalApiServer.array(cloud, "games").contains(new JsonPrimitive(gameId))) {
                return LocalApiServer.error(0, "该游戏暂不支持云挂机");
            }
            device.addProperty("game", gameId);
            JsonArray records = LocalApiServer.array(device, "records");
            if (!records.contains(new JsonPrimitive(gameId))) records.add(gameId);
            JsonObject d = new JsonObject();
            d.add("info", shown(data, device));
            d.add("loading_config_list", new JsonArray());
            return LocalApiServer.ok(d);
        });
    }

    static boolean owns(JsonObject user, JsonObject device) {
        return user.get("username").getAsString().equals(device.get("owner").getAsString());
    }

    /** The signed-in user's phone named by equip_id; another user's phone is not found. */
    static JsonObject device(LocalApiServer s, JsonObject data, Map<String, String> p) {
        JsonObject user = s.user(p);
        String id = Routes.required(p, "equip_id", "请选择云设备");
        for (JsonElement d : LocalApiServer.array(data, "cloud_devices")) {
            JsonObject device = d.getAsJsonObject();
            if (id.equals(device.get("id").getAsString()) && owns(user, device)) return device;
        }
        throw new LocalApiServer.Refusal(0, "云设备不存在");
    }

    /** A phone as the app reads it: its bound game in full, no owner or records. */
    static JsonObject shown(JsonObject data, JsonObject device) {
        JsonObject d = device.deepCopy();
        d.remove("owner");
        d.remove("records");
        JsonElement game = d.get("game");
        d.add("game", game == null || game.isJsonNull() ? JsonNull.INSTANCE : Routes.game(data, game.getAsString()));
        return d;
    }
}
