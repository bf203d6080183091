// Stand-in for the app's backend (not to be had here): the game-account market (xiaohao trades) and cheap picks (jianlou).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Map;

/**
 * The market of sub-accounts (stubs/server/trade.json): trades put on sale by their owners (a
 * sub-account of xiaohao.json, status 3 on sale, 4 taken down, 5 cancelled, 7 sold), orders on them
 * (status 0 unpaid until the payment page is paid, 1 paid, 2 cancelled), bargains (offers under the
 * price), and the cheap picks, recycled accounts sold on (jianlou) with orders of their own. A new
 * order's pay_url is the cashier page of the pay service, which the app's web page hands to the
 * Alipay SDK; no payment comes back here, so orders stay unpaid.
 */
final class TradeRoutes {

    private static final java.util.Random RANDOM = new java.util.Random();

    static final String CASHIER = "https://mclient.alipay.com/cashier/mobilepay.htm?out_trade_no=";

    private TradeRoutes() {
    }

    static void install(LocalApiServer s) {
        JsonObject data = s.data();

        // a code sent by mail to the address given (the trade forms give the user's bound phone):
        // kept for the check that uses it, named in the log (no mail goes out)
        s.route("api/mail/send", p -> {
            String to = Routes.required(p, "email", "请输入邮箱");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.smsCodes.put(to, code);
            System.out.println("[stand-in] mail code for " + to + ": " + code);
            return LocalApiServer.ok("验证码已发送");
        });

        // the sale form's price rule
        s.route("api/xiaohao/tradeIndex", p -> {
            JsonObject config = XiaohaoRoutes.config(data);
            JsonObject d = new JsonObject();
            d.addProperty("trade_pay_percentage", config.get("trade_pay_percentage").getAsInt());
            d.addProperty("trade_price_text", XiaohaoRoutes.str(config, "trade_price_text"));
            return LocalApiServer.ok(d);
        });

        // trades on sale (isDone 0) or sold (1), of one game (gameId) if given, newest first;
        // tradeId leaves that trade out (the detail's "more of this game")
        s.route("api/xiaohao/tradeList", p -> {
            int wanted = "1".equals(p.get("isDone")) ? 7 : 3;
            String gameId = p.get("gameId");
            JsonArray list = new JsonArray();
            JsonArray all = LocalApiServer.array(data, "xh_trades");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject t = all.get(i).getAsJsonObject();
                if (t.get("status").getAsInt() != wanted) continue;
                if (!empty(gameId) && !"0".equals(gameId) && !gameId.equals(XiaohaoRoutes.str(t, "game_id"))) continue;
                if (!empty(p.get("tradeId")) && p.get("tradeId").equals(XiaohaoRoutes.str(t, "id"))) continue;
                list.add(tradeItem(data, t));
            }
            return LocalApiServer.ok(XiaohaoRoutes.listData(Routes.page(list, p)));
        });

        s.route("api/xiaohao/tradeItem", p -> {
            JsonObject t = trade(data, p.get("tradeId"));
            JsonObject d = new JsonObject();
            d.add("trade", tradeItem(data, t));
            d.add("bargain_list", bargains(data, t, null, s.userOf(p)));
            d.add("trade_list", new JsonArray());
            d.add("jl_list", new JsonArray());
            d.add("servers", new JsonArray());
            d.addProperty("info_detail", XiaohaoRoutes.str(t, "desc"));
            return LocalApiServer.ok(d);
        });

        s.route("api/xiaohao/tradeStatus", p -> {
            JsonObject d = new JsonObject();
            d.add("status_info", tradeStatus(trade(data, p.get("tradeId")).get("status").getAsInt()));
            return LocalApiServer.ok(d);
        });

        // an order on a trade on sale, at its price, unpaid, with the page to pay it on
        s.route("api/xiaohao/createOrder", p -> {
            JsonObject user = s.user(p);
            JsonObject t = trade(data, p.get("ssId"));
            if (t.get("status").getAsInt() != 3) throw new LocalApiServer.Refusal(0, "该商品已下架");
            if (XiaohaoRoutes.str(t, "mem_id").equals(XiaohaoRoutes.str(user, "user_id"))) {
                throw new LocalApiServer.Refusal(0, "不能购买自己出售的小号");
            }
            JsonArray orders = LocalApiServer.array(data, "xh_orders");
            JsonObject o = new JsonObject();
            String orderId = "XH" + (20001 + orders.size());
            o.addProperty("order_id", orderId);
            o.addProperty("user_id", XiaohaoRoutes.str(user, "user_id"));
            o.addProperty("ss_id", XiaohaoRoutes.str(t, "id"));
            o.addProperty("rmb", price(t).toPlainString());
            o.addProperty("status", 0);
            o.addProperty("create_time", System.currentTimeMillis() / 1000);
            orders.add(o);
            JsonObject d = new JsonObject();
            d.addProperty("pay_url", CASHIER + orderId);
            return LocalApiServer.ok(d);
        });

        // the page to pay an unpaid order of the user's on (orderType 201 trade orders, 202 cheap picks)
        s.route("api/xiaohao/payUrl", p -> {
            JsonObject user = s.user(p);
            String key = "202".equals(p.get("orderType")) ? "jianlou_orders" : "xh_orders";
            JsonObject o = order(data, key, user, p.get("orderId"));
            if (o.get("status").getAsInt() != 0) throw new LocalApiServer.Refusal(0, "订单不是待支付状态");
            JsonObject d = new JsonObject();
            d.addProperty("pay_url", CASHIER + p.get("orderId"));
            return LocalApiServer.ok(d);
        });

        // the user's trade orders, all (-1) or of one status, newest first
        s.route("api/xiaohao/myOrderList", p -> {
            JsonObject user = s.user(p);
            JsonArray list = new JsonArray();
            for (JsonObject o : mine(data, "xh_orders", user, p.get("status"))) {
                list.add(orderItem(data, o, trade(data, XiaohaoRoutes.str(o, "ss_id"))));
            }
            return LocalApiServer.ok(XiaohaoRoutes.listData(Routes.page(list, p)));
        });

        // the buyer cancels an unpaid order (status 2)
        s.route("api/xiaohao/changeOrderStatus", p -> {
            JsonObject o = order(data, "xh_orders", s.user(p), p.get("orderId"));
            return changeOrder(o, p.get("status"));
        });

        // whether the user may offer on the trade: not their own, on sale, no offer of theirs pending
        s.route("api/xiaohao/checkBargain", p -> {
            JsonObject user = s.user(p);
            checkBargain(data, user, trade(data, p.get("tradeId")));
            return LocalApiServer.ok("可以议价");
        });

        s.route("api/xiaohao/submitBargain", p -> {
            JsonObject user = s.user(p);
            JsonObject t = trade(data, p.get("tradeId"));
            checkBargain(data, user, t);
            BigDecimal amount;
            try {
                amount = new BigDecimal(Routes.required(p, "amount", "请输入议价金额"));
            } catch (NumberFormatException e) {
                throw new LocalApiServer.Refusal(0, "请输入正确的金额");
            }
            if (amount.signum() <= 0 || amount.compareTo(price(t)) >= 0) {
                throw new LocalApiServer.Refusal(0, "议价金额需低于售价");
            }
            JsonArray all = LocalApiServer.array(data, "xh_bargains");
            JsonObject b = new JsonObject();
            b.addProperty("id", String.valueOf(9001 + all.size()));
            b.addProperty("trade_id", XiaohaoRoutes.str(t, "id"));
            b.addProperty("user_id", XiaohaoRoutes.str(user, "user_id"));
            b.addProperty("nickname", XiaohaoRoutes.str(user, "nickname"));
            b.addProperty("amount", amount.toPlainString());
            b.addProperty("status", 0);
            all.add(b);
            return LocalApiServer.ok("议价已提交，等待卖家回应");
        });

        s.route("api/xiaohao/bargainList", p -> LocalApiServer.ok(
                XiaohaoRoutes.listData(bargains(data, trade(data, p.get("tradeId")), null, s.userOf(p)))));

        // the user's offers, grouped by trade
        s.route("api/xiaohao/myBargain", p -> {
            JsonObject user = s.user(p);
            Map<String, JsonArray> byTrade = new java.util.LinkedHashMap<>();
            JsonArray all = LocalApiServer.array(data, "xh_bargains");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject b = all.get(i).getAsJsonObject();
                if (!XiaohaoRoutes.str(b, "user_id").equals(XiaohaoRoutes.str(user, "user_id"))) continue;
                byTrade.computeIfAbsent(XiaohaoRoutes.str(b, "trade_id"), k -> new JsonArray()).add(bargainItem(data, b, user));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byTrade.entrySet()) {
                JsonObject t = trade(data, e.getKey());
                JsonObject game = XiaohaoRoutes.gameOf(data, XiaohaoRoutes.xiaohao(data, XiaohaoRoutes.str(t, "xh_id")));
                JsonObject item = new JsonObject();
                item.addProperty("trade_id", e.getKey());
                item.addProperty("title", XiaohaoRoutes.str(t, "title"));
                item.addProperty("main_title", XiaohaoRoutes.str(game, "title"));
                item.addProperty("subtitle", XiaohaoRoutes.str(t, "desc"));
                item.addProperty("title_pic", XiaohaoRoutes.str(game, "titlepic"));
                item.addProperty("game_area", XiaohaoRoutes.str(t, "game_area"));
                item.addProperty("xh_id", XiaohaoRoutes.str(t, "xh_id"));
                item.addProperty("trade_status", t.get("status").getAsInt());
                item.add("list", e.getValue());
                list.add(item);
            }
            return LocalApiServer.ok(XiaohaoRoutes.listData(Routes.page(list, p)));
        });

        // the seller picks an offer on their trade: it is appointed (status 1)
        s.route("api/xiaohao/appointUser", p -> {
            JsonObject user = s.user(p);
            ownTrade(data, user, p.get("tradeId"));
            JsonObject b = bargain(data, p.get("tradeId"), p.get("bargainId"));
            if (b.get("status").getAsInt() != 0) throw new LocalApiServer.Refusal(0, "该议价已处理");
            b.addProperty("status", 1);
            return LocalApiServer.ok("已指定该买家");
        });

        // the offer's maker withdraws a pending offer (status 2); the trade's seller takes an
        // appointment back (status 0 again)
        s.route("api/xiaohao/cancelBargain", p -> {
            JsonObject user = s.user(p);
            JsonObject t = trade(data, p.get("tradeId"));
            JsonObject b = bargain(data, p.get("tradeId"), p.get("bargainId"));
            String me = XiaohaoRoutes.str(user, "user_id");
            if (me.equals(XiaohaoRoutes.str(t, "mem_id")) && b.get("status").getAsInt() == 1) {
                b.addProperty("status", 0);
                return LocalApiServer.ok("已取消指定");
            }
            if (me.equals(XiaohaoRoutes.str(b, "user_id")) && b.get("status").getAsInt() == 0) {
                b.addProperty("status", 2);
                return LocalApiServer.ok("已取消议价");
            }
            throw new LocalApiServer.Refusal(0, "当前状态不可操作");
        });

        // a sub-account of the user's put on sale, at no less than the price rule and the minimum
        s.route("api/xiaohao/createTrade", p -> {
            JsonObject user = s.user(p);
            JsonObject xh = XiaohaoRoutes.ownXiaohao(data, user, p.get("xhId"));
            for (JsonElement e : LocalApiServer.array(data, "xh_trades")) {
                JsonObject t = e.getAsJsonObject();
                int st = t.get("status").getAsInt();
                if (XiaohaoRoutes.str(t, "xh_id").equals(XiaohaoRoutes.str(xh, "id")) && (st == 0 || st == 3 || st == 4)) {
                    throw new LocalApiServer.Refusal(0, "该小号已在出售中");
                }
            }
            BigDecimal price = checkPrice(data, xh, p.get("price"));
            String title = Routes.required(p, "title", "请输入标题");
            UserRoutes.checkCode(s, XiaohaoRoutes.str(user, "mobile"), p.get("smsCode"));
            JsonArray trades = LocalApiServer.array(data, "xh_trades");
            JsonObject t = new JsonObject();
            t.addProperty("id", 501 + trades.size());
            t.addProperty("xh_id", xh.get("id").getAsInt());
            t.addProperty("mem_id", XiaohaoRoutes.str(user, "user_id"));
            t.addProperty("game_id", XiaohaoRoutes.str(xh, "game_id"));
            t.addProperty("title", title);
            t.addProperty("desc", p.get("desc"));
            t.addProperty("game_area", p.get("gameArea"));
            t.addProperty("price", price);
            t.addProperty("status", 3);
            t.add("images", empty(p.get("images")) ? new JsonArray() : JsonParser.parseString(p.get("images")));
            t.addProperty("secret", p.get("secret"));
            t.addProperty("show_time", System.currentTimeMillis() / 1000);
            trades.add(t);
            return LocalApiServer.ok("提交成功，小号已上架");
        });

        // the user's own trades, all (-1) or of one status, newest first
        s.route("api/xiaohao/myTradeList", p -> {
            JsonObject user = s.user(p);
            JsonArray list = new JsonArray();
            JsonArray all = LocalApiServer.array(data, "xh_trades");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject t = all.get(i).getAsJsonObject();
                if (!XiaohaoRoutes.str(t, "mem_id").equals(XiaohaoRoutes.str(user, "user_id"))) continue;
                if (!matches(p.get("status"), t)) continue;
                list.add(tradeItem(data, t));
            }
            return LocalApiServer.ok(XiaohaoRoutes.listData(Routes.page(list, p)));
        });

        // a new price for a trade of the user's that is not on sale, confirmed by an SMS code
        s.route("api/xiaohao/editTradePrice", p -> {
            JsonObject user = s.user(p);
            JsonObject t = ownTrade(data, user, p.get("ssId"));
            if (t.get("status").getAsInt() == 3) throw new LocalApiServer.Refusal(0, "请先下架再修改价格");
            BigDecimal price = checkPrice(data, XiaohaoRoutes.xiaohao(data, XiaohaoRoutes.str(t, "xh_id")), p.get("price"));
            UserRoutes.checkCode(s, XiaohaoRoutes.str(user, "mobile"), p.get("smsCode"));
            t.addProperty("price", price);
            return LocalApiServer.ok("修改成功");
        });

        // the seller puts a trade on sale (3), takes it down (4) or cancels it (5)
        s.route("api/xiaohao/changeTradeStatus", p -> {
            JsonObject t = ownTrade(data, s.user(p), p.get("tradeId"));
            int from = t.get("status").getAsInt();
            int to = Routes.intParam(p, "status", -1);
            if (from == 7 || from == 5 || !(to == 3 && from == 4 || to == 4 && from == 3 || to == 5)) {
                throw new LocalApiServer.Refusal(0, "当前状态不可操作");
            }
            t.addProperty("status", to);
            return LocalApiServer.ok(to == 3 ? "上架成功" : to == 4 ? "下架成功" : "已取消出售");
        });

        // cheap picks on sale (isDone 0) or sold (1), of one game if given
        s.route("api/xiaohao/jianlouList", p -> {
            int wanted = "1".equals(p.get("isDone")) ? 2 : 1;
            String gameId = p.get("gameId");
            JsonArray list = new JsonArray();
            for (JsonElement e : LocalApiServer.array(data, "jianlou")) {
                JsonObject j = e.getAsJsonObject();
                if (j.get("status").getAsInt() != wanted) continue;
                if (!empty(gameId) && !"0".equals(gameId) && !gameId.equals(XiaohaoRoutes.str(j, "game_id"))) continue;
                if (!empty(p.get("recycleId")) && p.get("recycleId").equals(XiaohaoRoutes.str(j, "id"))) continue;
                list.add(pickItem(data, j));
            }
            return LocalApiServer.ok(XiaohaoRoutes.listData(Routes.page(list, p)));
        });

        // one pick, wrapped as the detail reads it (the pick under "recycle", with its texts and lists)
        s.route("api/xiaohao/jianlouItem", p -> {
            JsonObject item = pickItem(data, pick(data, p.get("recycleId")));
            JsonObject d = new JsonObject();
            d.add("recycle", item);
            for (String key : new String[] {"info_detail", "servers", "trade_list", "jl_list"}) d.add(key, item.get(key));
            return LocalApiServer.ok(d);
        });

        s.route("api/xiaohao/createOrderJL", p -> {
            JsonObject user = s.user(p);
            JsonObject j = pick(data, p.get("recycleId"));
            if (j.get("status").getAsInt() != 1) throw new LocalApiServer.Refusal(0, "该小号已售出");
            JsonArray orders = LocalApiServer.array(data, "jianlou_orders");
            JsonObject o = new JsonObject();
            String orderId = "JL" + (30001 + orders.size());
            o.addProperty("order_id", orderId);
            o.addProperty("user_id", XiaohaoRoutes.str(user, "user_id"));
            o.addProperty("recycle_id", XiaohaoRoutes.str(j, "id"));
            o.addProperty("rmb", XiaohaoRoutes.str(j, "rmb"));
            o.addProperty("status", 0);
            o.addProperty("create_time", System.currentTimeMillis() / 1000);
            orders.add(o);
            JsonObject d = new JsonObject();
            d.addProperty("pay_url", CASHIER + orderId);
            return LocalApiServer.ok(d);
        });

        s.route("api/xiaohao/myOrderListJL", p -> {
            JsonObject user = s.user(p);
            JsonArray list = new JsonArray();
            for (JsonObject o : mine(data, "jianlou_orders", user, p.get("status"))) {
                JsonObject j = pick(data, XiaohaoRoutes.str(o, "recycle_id"));
                JsonObject item = orderItem(data, o, null);
                item.add("game", gameOf(data, XiaohaoRoutes.str(j, "game_id")));
                item.addProperty("game_area", XiaohaoRoutes.str(j, "game_area"));
                item.addProperty("ss_id", XiaohaoRoutes.str(j, "id"));
                item.addProperty("xh_id", j.get("xh_id").getAsInt());
                list.add(item);
            }
            return LocalApiServer.ok(XiaohaoRoutes.listData(Routes.page(list, p)));
        });

        s.route("api/xiaohao/changeOrderStatusJL", p -> {
            JsonObject o = order(data, "jianlou_orders", s.user(p), p.get("orderId"));
            return changeOrder(o, p.get("status"));
        });
    }

    static boolean empty(String v) {
        return UserRoutes.empty(v);
    }

    static JsonObject trade(JsonObject data, String id) {
        for (JsonElement e : LocalApiServer.array(data, "xh_trades")) {
            if (XiaohaoRoutes.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new LocalApiServer.Refusal(0, "商品不存在");
    }

    static JsonObject ownTrade(JsonObject data, JsonObject user, String id) {
        JsonObject t = trade(data, id);
        if (!XiaohaoRoutes.str(t, "mem_id").equals(XiaohaoRoutes.str(user, "user_id"))) {
            throw new LocalApiServer.Refusal(0, "商品不存在");
        }
        return t;
    }

    static JsonObject bargain(JsonObject data, String tradeId, String id) {
        for (JsonElement e : LocalApiServer.array(data, "xh_bargains")) {
            JsonObject b = e.getAsJsonObject();
            if (XiaohaoRoutes.str(b, "id").equals(id) && XiaohaoRoutes.str(b, "trade_id").equals(tradeId)) return b;
        }
        throw new LocalApiServer.Refusal(0, "议价不存在");
    }

    static JsonObject pick(JsonObject data, String id) {
        for (JsonElement e : LocalApiServer.array(data, "jianlou")) {
            if (XiaohaoRoutes.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new LocalApiServer.Refusal(0, "小号不存在");
    }

    static JsonObject order(JsonObject data, String key, JsonObject user, String orderId) {
        for (JsonElement e : LocalApiServer.array(data, key)) {
            JsonObject o = e.getAsJsonObject();
            if (XiaohaoRoutes.str(o, "order_id").equals(orderId)
                    && XiaohaoRoutes.str(o, "user_id").equals(XiaohaoRoutes.str(user, "user_id"))) return o;
        }
        throw new LocalApiServer.Refusal(0, "订单不存在");
    }

    /** The user's orders under key of the status asked (-1 or none: all), newest first. */
    static java.util.List<JsonObject> mine(JsonObject data, String key, JsonObject user, String status) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        JsonArray all = LocalApiServer.array(data, key);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (XiaohaoRoutes.str(o, "user_id").equals(XiaohaoRoutes.str(user, "user_id")) && matches(status, o)) out.add(o);
        }
        return out;
    }

    static boolean matches(String status, JsonObject o) {
        return empty(status) || "-1".equals(status) || status.equals(XiaohaoRoutes.str(o, "status"));
    }

    static JsonObject changeOrder(JsonObject o, String status) {
        if (!"2".equals(status) || o.get("status").getAsInt() != 0) throw new LocalApiServer.Refusal(0, "当前状态不可操作");
        o.addProperty("status", 2);
        return LocalApiServer.ok("订单已取消");
    }

    static BigDecimal price(JsonObject t) {
        return t.get("price").getAsBigDecimal().stripTrailingZeros();
    }

    /** The price asked, at least the trade minimum and the share of the sub-account's pay total. */
    static BigDecimal checkPrice(JsonObject data, JsonObject xh, String value) {
        JsonObject config = XiaohaoRoutes.config(data);
        BigDecimal price;
        try {
            price = new BigDecimal(value);
        } catch (RuntimeException e) {
            throw new LocalApiServer.Refusal(0, "请输入出售价格");
        }
        BigDecimal share = xh.get("pay_sum").getAsBigDecimal()
                .multiply(config.get("trade_pay_percentage").getAsBigDecimal()).divide(BigDecimal.valueOf(100));
        if (price.compareTo(config.get("trade_min_price").getAsBigDecimal()) < 0 || price.compareTo(share) < 0) {
            throw new LocalApiServer.Refusal(0, XiaohaoRoutes.str(config, "trade_price_text"));
        }
        return price;
    }

    static void checkBargain(JsonObject data, JsonObject user, JsonObject t) {
        if (t.get("status").getAsInt() != 3) throw new LocalApiServer.Refusal(0, "该商品已下架");
        if (XiaohaoRoutes.str(t, "mem_id").equals(XiaohaoRoutes.str(user, "user_id"))) {
            throw new LocalApiServer.Refusal(0, "不能对自己的商品议价");
        }
        for (JsonElement e : LocalApiServer.array(data, "xh_bargains")) {
            JsonObject b = e.getAsJsonObject();
            if (XiaohaoRoutes.str(b, "trade_id").equals(XiaohaoRoutes.str(t, "id")) && b.get("status").getAsInt() == 0
                    && XiaohaoRoutes.str(b, "user_id").equals(XiaohaoRoutes.str(user, "user_id"))) {
                throw new LocalApiServer.Refusal(0, "您已有一个议价在等待卖家回应");
            }
        }
    }

    static String tradeStatusText(int status) {
        switch (status) {
            case 0: return "审核中";
            case 3: return "出售中";
            case 4: return "已下架";
            case 5: return "已取消";
            case 7: return "已出售";
            default: return "";
        }
    }

    static JsonObject tradeStatus(int status) {
        JsonObject st = XiaohaoRoutes.status(status == 3 ? "#ff8a00" : "#888888", tradeStatusText(status));
        st.addProperty("code_x", status);
        return st;
    }

    static JsonObject gameOf(JsonObject data, String gameId) {
        JsonObject game = Routes.game(data, gameId);
        return game == null ? new JsonObject() : game.deepCopy();
    }

    static JsonObject tradeItem(JsonObject data, JsonObject t) {
        JsonObject xh = XiaohaoRoutes.xiaohao(data, XiaohaoRoutes.str(t, "xh_id"));
        JsonObject item = new JsonObject();
        item.addProperty("id", t.get("id").getAsInt());
        item.addProperty("ss_id", t.get("id").getAsInt());
        item.addProperty("xh_id", t.get("xh_id").getAsInt());
        item.addProperty("mem_id", XiaohaoRoutes.str(t, "mem_id"));
        item.add("game", gameOf(data, XiaohaoRoutes.str(t, "game_id")));
        item.addProperty("title", XiaohaoRoutes.str(t, "title"));
        item.addProperty("desc", XiaohaoRoutes.str(t, "desc"));
        item.addProperty("game_area", XiaohaoRoutes.str(t, "game_area"));
        item.addProperty("price", t.get("price").getAsFloat());
        item.addProperty("gain_ptb", String.valueOf(t.get("price").getAsBigDecimal().multiply(BigDecimal.TEN).intValue()));
        item.addProperty("gold_num", t.get("price").getAsBigDecimal().multiply(BigDecimal.TEN).intValue());
        item.addProperty("status", t.get("status").getAsInt());
        item.add("status_info", tradeStatus(t.get("status").getAsInt()));
        item.add("images", t.get("images"));
        item.addProperty("pay_sum", xh == null ? "" : XiaohaoRoutes.str(xh, "pay_sum"));
        item.addProperty("xh_days", xh == null ? 0 : (int) XiaohaoRoutes.days(xh));
        item.addProperty("show_time", t.get("show_time").getAsLong());
        item.addProperty("secret", "");
        item.add("platforms", XiaohaoRoutes.platforms(xh));
        item.addProperty("polish_status", 0);
        item.addProperty("view_type", 0);
        return item;
    }

    /** An offer as BeanBargain reads it: the trade's seller (the viewer) may appoint it while none is appointed. */
    static JsonObject bargainItem(JsonObject data, JsonObject b, JsonObject viewer) {
        JsonObject t = trade(data, XiaohaoRoutes.str(b, "trade_id"));
        boolean seller = viewer != null && XiaohaoRoutes.str(t, "mem_id").equals(XiaohaoRoutes.str(viewer, "user_id"));
        boolean appointed = false;
        for (JsonElement e : LocalApiServer.array(data, "xh_bargains")) {
            JsonObject o = e.getAsJsonObject();
            if (XiaohaoRoutes.str(o, "trade_id").equals(XiaohaoRoutes.str(t, "id")) && o.get("status").getAsInt() == 1) appointed = true;
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", XiaohaoRoutes.str(b, "user_id"));
        user.addProperty("nickname", XiaohaoRoutes.str(b, "nickname"));
        JsonObject item = new JsonObject();
        item.addProperty("id", XiaohaoRoutes.str(b, "id"));
        item.addProperty("amount", XiaohaoRoutes.str(b, "amount"));
        item.addProperty("status", b.get("status").getAsInt());
        item.addProperty("show", seller);
        item.addProperty("appoint", seller && !appointed);
        item.add("user", user);
        return item;
    }

    /** The trade's offers, of one user if userId is given. */
    static JsonArray bargains(JsonObject data, JsonObject t, String userId, JsonObject viewer) {
        JsonArray list = new JsonArray();
        for (JsonElement e : LocalApiServer.array(data, "xh_bargains")) {
            JsonObject b = e.getAsJsonObject();
            if (!XiaohaoRoutes.str(b, "trade_id").equals(XiaohaoRoutes.str(t, "id"))) continue;
            if (userId != null && !userId.equals(XiaohaoRoutes.str(b, "user_id"))) continue;
            list.add(bargainItem(data, b, viewer));
        }
        return list;
    }

    static JsonObject orderItem(JsonObject data, JsonObject o, JsonObject t) {
        int status = o.get("status").getAsInt();
        JsonObject st = XiaohaoRoutes.status(status == 0 ? "#ff8a00" : "#888888",
                status == 0 ? "待支付" : status == 1 ? "已购买" : "已取消");
        st.addProperty("code_x", status);
        JsonObject item = new JsonObject();
        item.addProperty("order_id", XiaohaoRoutes.str(o, "order_id"));
        item.addProperty("rmb", XiaohaoRoutes.str(o, "rmb"));
        item.addProperty("status", status);
        item.add("status_info", st);
        item.addProperty("pay_time", 0);
        item.addProperty("countdown", status == 0 ? Math.max(0, o.get("create_time").getAsLong() + 900 - System.currentTimeMillis() / 1000) : 0);
        if (t != null) {
            item.addProperty("ss_id", XiaohaoRoutes.str(t, "id"));
            item.addProperty("xh_id", t.get("xh_id").getAsInt());
            item.addProperty("mem_id", XiaohaoRoutes.str(t, "mem_id"));
            item.add("game", gameOf(data, XiaohaoRoutes.str(t, "game_id")));
            item.addProperty("game_area", XiaohaoRoutes.str(t, "game_area"));
            JsonObject snap = new JsonObject();
            snap.addProperty("trade_id", t.get("id").getAsInt());
            snap.addProperty("title", XiaohaoRoutes.str(t, "title"));
            snap.addProperty("desc", XiaohaoRoutes.str(t, "desc"));
            snap.addProperty("game_area", XiaohaoRoutes.str(t, "game_area"));
            snap.addProperty("price", XiaohaoRoutes.str(o, "rmb"));
            snap.add("images", t.get("images"));
            item.add("trade_snapshot", snap);
        }
        item.add("platforms", XiaohaoRoutes.platforms(t == null ? null : XiaohaoRoutes.xiaohao(data, XiaohaoRoutes.str(t, "xh_id"))));
        return item;
    }

    static JsonObject pickItem(JsonObject data, JsonObject j) {
        JsonObject item = new JsonObject();
        item.addProperty("id", j.get("id").getAsInt());
        item.addProperty("xh_id", j.get("xh_id").getAsInt());
        item.add("game", gameOf(data, XiaohaoRoutes.str(j, "game_id")));
        item.addProperty("game_area", XiaohaoRoutes.str(j, "game_area"));
        item.addProperty("rmb", XiaohaoRoutes.str(j, "rmb"));
        item.addProperty("pay_sum", XiaohaoRoutes.str(j, "pay_sum"));
        item.addProperty("xh_days", XiaohaoRoutes.str(j, "xh_days"));
        item.addProperty("update_time", XiaohaoRoutes.str(j, "update_time"));
        item.addProperty("info_detail", XiaohaoRoutes.str(j, "nickname"));
        int status = j.get("status").getAsInt();
        JsonObject st = XiaohaoRoutes.status(status == 1 ? "#ff8a00" : "#888888", status == 1 ? "出售中" : "已出售");
        st.addProperty("code", status);
        item.add("status_info_jl", st);
        item.add("platforms", XiaohaoRoutes.platforms(XiaohaoRoutes.xiaohao(data, XiaohaoRoutes.str(j, "xh_id"))));
        item.add("servers", new JsonArray());
        item.add("trade_list", new JsonArray());
        item.add("jl_list", new JsonArray());
        return item;
    }
}
