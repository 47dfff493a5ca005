package com.ym.butler.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Endpoints of the server stand-in: 保修卡 warranty/*.
 *
 * State block "warranty": seq (card id counter), models (battery models a shop sells: did, type_name,
 * changereturnrule1-3 in months, rule texts, packs = the cell codes of each pack sold) and cards
 * (id, uid, did, model, buy_date, imgs, qrcodes = the cells registered, status 1 live / -1
 * cancelled, apply_status 0 / 1 after-sales request sent, after_remark, dd_time). A cell already on
 * a live card can't be registered again. A card is under warranty (保修中) until buy_date plus the
 * longest of its model's rules.
 */
final class WarrantyApi {

    private WarrantyApi() {
    }

    static void register(HarborServer server) {
        JsonObject state = server.state;

        server.on("warranty/index/index", form -> {
            String uid = user(state, form);
            JsonArray rows = new JsonArray();
            JsonArray cards = block(state).getAsJsonArray("cards");
            for (int i = cards.size() - 1; i >= 0; i--) {
                JsonObject card = cards.get(i).getAsJsonObject();
                if (!card.get("uid").getAsString().equals(uid) || card.get("status").getAsInt() != 1) {
                    continue;
                }
                JsonObject model = model(state, card.get("model").getAsInt());
                JsonObject row = new JsonObject();
                row.add("id", card.get("id"));
                row.add("type_name", model.get("type_name"));
                row.addProperty("status_txt", statusText(card, model));
                row.addProperty("qrcode_count", card.getAsJsonArray("qrcodes").size());
                row.add("update_time", card.get("buy_date"));
                row.addProperty("baoxiuqi", "保修期至" + day(end(card, model)));
                row.add("apply_status", card.get("apply_status"));
                row.addProperty("tip_txt", card.get("apply_status").getAsInt() == 1 ? "售后申请已提交，等待门店处理"
                        : "如需取消保修卡，请点击取消");
                rows.add(row);
            }
            return Endpoints.page(rows, form);
        });

        server.on("warranty/index/warranty", form -> {
            String uid = user(state, form);
            String dopost = form.get("dopost") == null ? "" : form.get("dopost");
            switch (dopost) {
                case "getdept": {
                    JsonObject shop = Endpoints.find(state.getAsJsonArray("shops"), "id", trim(form.get("did")));
                    if (shop == null) {
                        throw new HarborServer.ApiError(0, "店铺不存在");
                    }
                    JsonObject data = new JsonObject();
                    data.add("id", shop.get("id"));
                    data.add("name", shop.get("name"));
                    return data;
                }
                case "getrule": {
                    String did = shop(state, form).get("id").getAsString();
                    String code = trim(form.get("qrcode"));
                    if (code.isEmpty()) {
                        throw new HarborServer.ApiError(0, "请输入编码");
                    }
                    for (JsonElement m : block(state).getAsJsonArray("models")) {
                        JsonObject model = m.getAsJsonObject();
                        for (JsonElement p : model.getAsJsonArray("packs")) {
                            if (model.get("did").getAsString().equals(did) && contains(p.getAsJsonArray(), code)) {
                                JsonObject data = new JsonObject();
                                for (String key : new String[]{"type_name", "changereturnrule1", "changereturnrule2", "changereturnrule3"}) {
                                    data.add(key, model.get(key));
                                }
                                JsonArray list = new JsonArray();
                                for (JsonElement c : p.getAsJsonArray()) {
                                    JsonObject row = new JsonObject();
                                    row.addProperty("id", codeId(model, c.getAsString()));
                                    row.add("qrcode", c);
                                    row.addProperty("is_enable", registered(state, c.getAsString()) ? 0 : 1);
                                    row.addProperty("is_selected", 0);
                                    list.add(row);
                                }
                                data.add("qrcode_list", list);
                                return data;
                            }
                        }
                    }
                    throw new HarborServer.ApiError(0, "该编码不属于本店产品");
                }
                case "manager":
                    return add(state, uid, form);
                case "info": {
                    JsonObject card = card(state, uid, form);
                    JsonObject model = model(state, card.get("model").getAsInt());
                    JsonObject rule = new JsonObject();
                    rule.add("type_name", model.get("type_name"));
                    for (int i = 1; i <= 3; i++) {
                        rule.addProperty("rule" + i + "_text", model.get("rule" + i).getAsString() + "：购买后"
                                + model.get("changereturnrule" + i).getAsInt() + "个月内");
                    }
                    long left = (end(card, model).getTime() - today().getTime()) / 86400000L;
                    rule.addProperty("surplus_day", Math.max(0, left));
                    JsonObject data = new JsonObject();
                    data.add("tel", shopOf(state, card).get("tel"));
                    data.addProperty("status_txt", statusText(card, model));
                    data.add("apply_status", card.get("apply_status"));
                    data.add("rule", rule);
                    data.add("qrcode_list", codes(card));
                    return data;
                }
                case "shouhou": {
                    JsonObject card = card(state, uid, form);
                    JsonObject model = model(state, card.get("model").getAsInt());
                    if (!end(card, model).after(today())) {
                        throw new HarborServer.ApiError(0, "保修卡已过保修期");
                    }
                    if (card.get("apply_status").getAsInt() == 1) {
                        throw new HarborServer.ApiError(0, "售后申请已提交，请等待门店处理");
                    }
                    if ("save".equals(form.get("flag"))) {
                        String remark = trim(form.get("after_remark"));
                        if (remark.isEmpty()) {
                            throw new HarborServer.ApiError(0, "请填写故障描述");
                        }
                        card.addProperty("apply_status", 1);
                        card.addProperty("after_remark", remark);
                        card.addProperty("dd_time", trim(form.get("dd_time")));
                        return new JsonObject();
                    }
                    JsonObject shop = shopOf(state, card);
                    JsonObject dept = new JsonObject();
                    dept.addProperty("dept_address", shop.get("region").getAsString() + shop.get("address").getAsString());
                    dept.add("tel", shop.get("tel"));
                    dept.add("coordinate", shop.get("coordinate"));
                    JsonObject data = new JsonObject();
                    data.add("department", dept);
                    data.add("qrcode_list", codes(card));
                    return data;
                }
                case "cancel": {
                    JsonObject card = card(state, uid, form);
                    if (card.get("apply_status").getAsInt() == 1) {
                        throw new HarborServer.ApiError(0, "售后处理中，不能取消");
                    }
                    card.addProperty("status", -1);
                    return new JsonObject();
                }
                default:
                    throw new HarborServer.ApiError(0, "参数错误");
            }
        });
    }

    /** manager: did, buy_date (yyyy-MM-dd), imgs (upload ids), qrcode, qrcode_json [{qrcode, is_selected, id}]. */
    private static Object add(JsonObject state, String uid, Map<String, String> form) {
        String did = shop(state, form).get("id").getAsString();
        Date buy;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            buy = f.parse(trim(form.get("buy_date")));
        } catch (ParseException e) {
            throw new HarborServer.ApiError(0, "请选择购买日期");
        }
        if (buy.after(today())) {
            throw new HarborServer.ApiError(0, "购买日期不能晚于今天");
        }
        JsonArray picked;
        try {
            picked = JsonParser.parseString(trim(form.get("qrcode_json"))).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new HarborServer.ApiError(0, "请先查询产品编码");
        }
        JsonObject model = null;
        JsonArray pack = null;
        for (JsonElement m : block(state).getAsJsonArray("models")) {
            for (JsonElement p : m.getAsJsonObject().getAsJsonArray("packs")) {
                if (m.getAsJsonObject().get("did").getAsString().equals(did) && contains(p.getAsJsonArray(), trim(form.get("qrcode")))) {
                    model = m.getAsJsonObject();
                    pack = p.getAsJsonArray();
                }
            }
        }
        if (model == null) {
            throw new HarborServer.ApiError(0, "该编码不属于本店产品");
        }
        JsonArray codes = new JsonArray();
        for (JsonElement e : picked) {
            JsonObject row = e.getAsJsonObject();
            if (row.has("is_selected") && row.get("is_selected").getAsInt() == 1) {
                String code = row.get("qrcode").getAsString();
                if (!contains(pack, code)) {
                    throw new HarborServer.ApiError(0, "编码" + code + "不属于该产品");
                }
                if (registered(state, code)) {
                    throw new HarborServer.ApiError(0, "编码" + code + "已登记保修卡");
                }
                codes.add(code);
            }
        }
        if (codes.size() == 0) {
            throw new HarborServer.ApiError(0, "请选择要登记的电池");
        }
        JsonObject block = block(state);
        int id = block.get("seq").getAsInt() + 1;
        block.addProperty("seq", id);
        JsonObject card = new JsonObject();
        card.addProperty("id", id);
        card.addProperty("uid", uid);
        card.addProperty("did", Integer.parseInt(did));
        card.add("model", model.get("id"));
        card.addProperty("buy_date", day(buy));
        card.addProperty("imgs", trim(form.get("imgs")));
        card.add("qrcodes", codes);
        card.addProperty("status", 1);
        card.addProperty("apply_status", 0);
        block.getAsJsonArray("cards").add(card);
        return new JsonObject();
    }

    private static String statusText(JsonObject card, JsonObject model) {
        if (!end(card, model).after(today())) {
            return "已过保";
        }
        return card.get("apply_status").getAsInt() == 1 ? "保修中（售后处理中）" : "保修中";
    }

    /** The day the warranty ends: buy_date plus the longest rule. */
    private static Date end(JsonObject card, JsonObject model) {
        int months = 0;
        for (int i = 1; i <= 3; i++) {
            months = Math.max(months, model.get("changereturnrule" + i).getAsInt());
        }
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(card.get("buy_date").getAsString()));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    private static Date today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private static JsonArray codes(JsonObject card) {
        JsonArray list = new JsonArray();
        for (JsonElement c : card.getAsJsonArray("qrcodes")) {
            JsonObject row = new JsonObject();
            row.add("qrcode", c);
            list.add(row);
        }
        return list;
    }

    private static int codeId(JsonObject model, String code) {
        int n = 0;
        for (JsonElement p : model.getAsJsonArray("packs")) {
            for (JsonElement c : p.getAsJsonArray()) {
                n++;
                if (c.getAsString().equals(code)) {
                    return model.get("id").getAsInt() * 1000 + n;
                }
            }
        }
        return 0;
    }

    private static boolean registered(JsonObject state, String code) {
        for (JsonElement e : block(state).getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (card.get("status").getAsInt() == 1 && contains(card.getAsJsonArray("qrcodes"), code)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject block(JsonObject state) {
        return state.getAsJsonObject("warranty");
    }

    private static JsonObject model(JsonObject state, int id) {
        return Endpoints.find(block(state).getAsJsonArray("models"), "id", String.valueOf(id));
    }

    private static JsonObject shopOf(JsonObject state, JsonObject card) {
        return Endpoints.find(state.getAsJsonArray("shops"), "id", card.get("did").getAsString());
    }

    /** The shop that did names; the add form can't go on without one. */
    private static JsonObject shop(JsonObject state, Map<String, String> form) {
        JsonObject shop = Endpoints.find(state.getAsJsonArray("shops"), "id", trim(form.get("did")));
        if (shop == null) {
            throw new HarborServer.ApiError(0, "请先输入店铺编号");
        }
        return shop;
    }

    /** The caller's live card that id names. */
    private static JsonObject card(JsonObject state, String uid, Map<String, String> form) {
        JsonObject card = Endpoints.find(block(state).getAsJsonArray("cards"), "id", form.get("id"));
        if (card == null || !card.get("uid").getAsString().equals(uid) || card.get("status").getAsInt() != 1) {
            throw new HarborServer.ApiError(0, "保修卡不存在");
        }
        return card;
    }

    private static String user(JsonObject state, Map<String, String> form) {
        if (Endpoints.find(state.getAsJsonArray("users"), "uid", form.get("uid")) == null) {
            throw new HarborServer.ApiError(-1, "登录已失效，请重新登陆");
        }
        return form.get("uid");
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }
}
