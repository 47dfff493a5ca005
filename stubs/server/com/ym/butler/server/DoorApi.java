package com.ym.butler.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Endpoints of the server stand-in: 上门服务 rescue/indexc/*.
 *
 * State block "door": seq (order number counter), reasons (cancel reasons), orders (each with
 * order_sn, uid, eid, storeid, ename, lon, lat, address, voiceurl, status, addtime, time, tel,
 * techname, tech_lon/tech_lat where a technician has it, order_money, pay_status, score, problem,
 * wctime, cancelmsg). Status: -1 cancelled, 0 waiting for a technician, 1 accepted, 2 arrived,
 * 3 to pay, 9 done (score 0: to rate). There is no technician side here: an order booked through
 * techorder stays waiting until it is cancelled.
 */
final class DoorApi {

    private DoorApi() {
    }

    static void register(HarborServer server) {
        JsonObject state = server.state;

        // book: eid, storeid (the shop), lon, lat (bd09ll), voiceurl (uploaded voice note or ""), address
        server.on("rescue/indexc/techorder", form -> {
            JsonObject user = user(state, form);
            JsonObject shop = Endpoints.find(state.getAsJsonArray("shops"), "id", form.get("storeid"));
            if (shop == null || !shop.get("eid").getAsString().equals(form.get("eid"))) {
                throw new HarborServer.ApiError(10, "请先选择店铺");
            }
            double lon = number(form.get("lon"));
            double lat = number(form.get("lat"));
            String address = form.get("address") == null ? "" : form.get("address").trim();
            if (address.isEmpty()) {
                throw new HarborServer.ApiError(0, "请选择服务地址");
            }
            String voice = form.get("voiceurl") == null ? "" : form.get("voiceurl").trim();
            if (!voice.isEmpty() && !voice.startsWith("http")) {
                throw new HarborServer.ApiError(0, "语音地址有误");
            }
            for (JsonElement e : orders(state)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("uid").getAsString().equals(user.get("uid").getAsString()) && o.get("status").getAsInt() == 0) {
                    throw new HarborServer.ApiError(0, "您已有等待接单的服务订单");
                }
            }
            JsonObject door = state.getAsJsonObject("door");
            int seq = door.get("seq").getAsInt() + 1;
            door.addProperty("seq", seq);
            Date now = new Date();
            String sn = "SM" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%03d", seq);
            JsonObject order = new JsonObject();
            order.addProperty("order_sn", sn);
            order.add("uid", user.get("uid"));
            order.add("eid", shop.get("eid"));
            order.add("storeid", shop.get("id"));
            order.add("ename", shop.get("name"));
            order.add("tel", shop.get("tel"));
            order.addProperty("lon", String.valueOf(lon));
            order.addProperty("lat", String.valueOf(lat));
            order.addProperty("address", address);
            order.addProperty("voiceurl", voice);
            order.addProperty("status", 0);
            order.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
            order.addProperty("time", String.valueOf(now.getTime() / 1000));
            order.addProperty("techname", "");
            order.addProperty("order_money", "0");
            order.addProperty("pay_status", 0);
            order.addProperty("score", 0);
            order.addProperty("problem", "");
            order.addProperty("wctime", "");
            order.addProperty("cancelmsg", "");
            orders(state).add(order);
            return sn;
        });

        server.on("rescue/indexc/order", form -> {
            JsonObject o = order(state, form);
            int status = o.get("status").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("status", status);
            data.addProperty("coordinate", o.get("lon").getAsString() + "," + o.get("lat").getAsString());
            data.add("time", o.get("time"));
            data.add("xdtime", o.get("addtime"));
            data.add("tel", o.get("tel"));
            data.add("address", o.get("address"));
            data.add("money", o.get("order_money"));
            data.addProperty("toptxt", status == 1 ? "技师" + o.get("techname").getAsString() + "正在赶来"
                    : status == 2 ? "技师" + o.get("techname").getAsString() + "已到达服务地址" : "");
            data.add("problem", o.get("problem"));
            data.add("techname", o.get("techname"));
            data.add("wctime", o.get("wctime"));
            data.add("score", o.get("score"));
            if (o.has("tech_lon") && (status == 1 || status == 2 || status == 9)) {
                JsonObject shop = Endpoints.find(state.getAsJsonArray("shops"), "id", o.get("storeid").getAsString());
                String[] from = shop.get("coordinate").getAsString().split(",");
                data.add("way", route(number(from[0]), number(from[1]), o));
                data.add("nowway", route(o.get("tech_lon").getAsDouble(), o.get("tech_lat").getAsDouble(), o));
            } else {
                data.add("way", new JsonObject());
                data.add("nowway", new JsonObject());
            }
            return data;
        });

        server.on("rescue/indexc/listorder", form -> {
            String uid = user(state, form).get("uid").getAsString();
            JsonArray rows = new JsonArray();
            JsonArray all = orders(state);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (!o.get("uid").getAsString().equals(uid)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String key : new String[]{"order_sn", "addtime", "address", "ename", "techname", "status", "score"}) {
                    row.add(key, o.get(key));
                }
                int status = o.get("status").getAsInt();
                row.addProperty("statxt", statusText(status));
                row.addProperty("status_txt", status == -1 ? "已取消" : status == 9
                        ? (o.get("score").getAsInt() > 0 ? "已评价" : "去评价") : statusText(status));
                rows.add(row);
            }
            return Endpoints.page(rows, form);
        });

        // without dopost: the reasons to choose from; dopost=save with cancelmsg: cancels
        server.on("rescue/indexc/cancelorder", form -> {
            JsonObject o = order(state, form);
            int status = o.get("status").getAsInt();
            if (status != 0 && status != 1) {
                throw new HarborServer.ApiError(0, status == -1 ? "订单已取消" : "技师已到达，订单不能取消");
            }
            JsonArray reasons = state.getAsJsonObject("door").getAsJsonArray("reasons");
            String dopost = form.get("dopost") == null ? "" : form.get("dopost");
            if (dopost.isEmpty()) {
                JsonArray data = new JsonArray();
                for (JsonElement r : reasons) {
                    JsonObject row = new JsonObject();
                    row.add("value", r);
                    row.addProperty("checked", false);
                    data.add(row);
                }
                return data;
            }
            if (!"save".equals(dopost)) {
                throw new HarborServer.ApiError(0, "参数错误");
            }
            String msg = form.get("cancelmsg") == null ? "" : form.get("cancelmsg").trim();
            if (msg.isEmpty()) {
                throw new HarborServer.ApiError(0, "请选择取消原因");
            }
            o.addProperty("status", -1);
            o.addProperty("cancelmsg", msg);
            return new JsonObject();
        });

        server.on("rescue/indexc/appraise", form -> {
            JsonObject o = order(state, form);
            if (o.get("status").getAsInt() != 9) {
                throw new HarborServer.ApiError(0, "服务尚未完成，暂不能评价");
            }
            if (o.get("score").getAsInt() > 0) {
                throw new HarborServer.ApiError(0, "订单已评价");
            }
            int score;
            try {
                score = Integer.parseInt(form.get("score"));
            } catch (NumberFormatException | NullPointerException e) {
                score = 0;
            }
            if (score < 1 || score > 5) {
                throw new HarborServer.ApiError(0, "请选择评分");
            }
            o.addProperty("score", score);
            return new JsonObject();
        });

        // the cashier's order info (type 401); the payment itself goes through index/pay/commonpay
        server.on("rescue/indexc/ordermanager", form -> {
            JsonObject o = order(state, form);
            if (!"pay".equals(form.get("dopost"))) {
                throw new HarborServer.ApiError(0, "参数错误");
            }
            if (o.get("status").getAsInt() != 3 || o.get("pay_status").getAsInt() == 1) {
                throw new HarborServer.ApiError(0, "订单当前无需支付");
            }
            JsonObject data = new JsonObject();
            data.add("order_sn", o.get("order_sn"));
            data.addProperty("order_detail", "上门服务费用（" + o.get("ename").getAsString() + "）");
            data.add("order_money", o.get("order_money"));
            return data;
        });

        server.on("rescue/indexc/my", form -> {
            JsonObject user = user(state, form);
            int jy = 0;
            for (JsonElement e : orders(state)) {
                JsonObject o = e.getAsJsonObject();
                int status = o.get("status").getAsInt();
                if (o.get("uid").equals(user.get("uid")) && status >= 0 && status <= 3) {
                    jy = status == 3 ? Math.max(jy, 2) : Math.max(jy, 1);
                }
            }
            JsonObject data = new JsonObject();
            data.add("avatar", user.get("avatar"));
            data.add("username", user.get("username"));
            data.add("mobile", user.get("mobile"));
            data.addProperty("jyorder", jy);
            return data;
        });
    }

    private static String statusText(int status) {
        switch (status) {
            case -1:
                return "已取消";
            case 0:
                return "待接单";
            case 1:
                return "已接单";
            case 2:
                return "已到达";
            case 3:
                return "待付款";
            default:
                return "已完成";
        }
    }

    /** A route from (lon, lat) to the order's place as the app reads it: result.routes[0] with its steps and duration (s). */
    private static JsonObject route(double lon, double lat, JsonObject order) {
        double toLon = order.get("lon").getAsDouble();
        double toLat = order.get("lat").getAsDouble();
        JsonObject step = new JsonObject();
        step.addProperty("path", lon + "," + lat + ";" + (lon + toLon) / 2 + "," + lat + ";" + toLon + "," + toLat);
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject r = new JsonObject();
        // at 20 km/h, about 111 km a degree
        double km = Math.hypot(toLon - lon, toLat - lat) * 111;
        r.addProperty("duration", (int) Math.round(km / 20 * 3600));
        r.add("steps", steps);
        JsonArray routes = new JsonArray();
        routes.add(r);
        JsonObject result = new JsonObject();
        result.add("routes", routes);
        JsonObject way = new JsonObject();
        way.add("result", result);
        return way;
    }

    private static JsonArray orders(JsonObject state) {
        return state.getAsJsonObject("door").getAsJsonArray("orders");
    }

    private static JsonObject user(JsonObject state, Map<String, String> form) {
        JsonObject user = Endpoints.find(state.getAsJsonArray("users"), "uid", form.get("uid"));
        if (user == null) {
            throw new HarborServer.ApiError(-1, "登录已失效，请重新登陆");
        }
        return user;
    }

    /** The caller's order that order_sn names. */
    private static JsonObject order(JsonObject state, Map<String, String> form) {
        String uid = user(state, form).get("uid").getAsString();
        JsonObject o = Endpoints.find(orders(state), "order_sn", form.get("order_sn"));
        if (o == null || !o.get("uid").getAsString().equals(uid)) {
            throw new HarborServer.ApiError(0, "订单不存在");
        }
        return o;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            throw new HarborServer.ApiError(0, "经纬度不能为空");
        }
    }
}
