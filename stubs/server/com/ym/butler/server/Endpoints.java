package com.ym.butler.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** The endpoints of the server stand-in, each computed from the form fields and the state. */
final class Endpoints {

    private Endpoints() {
    }

    static void register(HarborServer server) {
        JsonObject state = server.state;
        AccountApi.register(server);
        ShopApi.register(server);
        ShopOrderApi.register(server);
        EMallApi.register(server);
        GuideApi.register(server);
        LeaseApi.register(server);
        MallRentApi.register(server);
        RentCarApi.register(server);
        DoorApi.register(server);
        WarrantyApi.register(server);
        PayApi.register(server);
        CertApi.register(server);

        server.on("index/indexc/getlastversion", form -> state.get("version"));

        server.on("index/indexc/userlogin", form -> {
            JsonObject user = find(state.getAsJsonArray("users"), "mobile", form.get("mobile"));
            if (user == null) {
                throw new HarborServer.ApiError(0, "该手机号未注册");
            }
            if (!user.get("password").getAsString().equals(form.get("password"))) {
                throw new HarborServer.ApiError(0, "账号或密码错误");
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"uid", "username", "mobile"}) {
                data.add(key, user.get(key));
            }
            return data;
        });

        server.on("wechat/shopc/indexnew", form -> {
            JsonObject shop = shop(state, form);
            JsonArray agreed = state.getAsJsonArray("agreed");
            String who = form.get("uid") + "@" + shop.get("id").getAsString();
            if ("agree".equals(form.get("dopost"))) {
                agreed.add(who);
                return new JsonObject();
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_show_xy", agreed.contains(new com.google.gson.JsonPrimitive(who)) ? 0 : 1);
            boolean recommends = false;
            for (JsonElement g : state.getAsJsonArray("goods")) {
                JsonObject row = g.getAsJsonObject();
                recommends |= row.get("shopid").equals(shop.get("id")) && row.has("is_recommend") && row.get("is_recommend").getAsInt() == 1;
            }
            data.addProperty("recommend_havegoods", recommends ? 1 : 0);
            data.addProperty("recommend_adimg", recommends ? "https://img.harbor.example/shops/" + shop.get("id") + "/recommend.png" : "");
            data.add("shop_info", shop);
            data.add("module_list", state.get("modules"));
            JsonArray cats = new JsonArray();
            for (JsonElement c : state.getAsJsonArray("categories")) {
                JsonObject cat = c.getAsJsonObject();
                if (cat.get("shopid").equals(shop.get("id"))) {
                    JsonObject item = new JsonObject();
                    item.add("cat_name", cat.get("cat_name"));
                    JsonArray goods = new JsonArray();
                    for (JsonElement g : state.getAsJsonArray("goods")) {
                        if (g.getAsJsonObject().get("cat_id").equals(cat.get("id"))) {
                            JsonObject row = g.getAsJsonObject().deepCopy();
                            row.add("cat_name", cat.get("cat_name"));
                            goods.add(row);
                        }
                    }
                    item.add("goods_list", goods);
                    cats.add(item);
                }
            }
            data.add("cat_list", cats);
            return data;
        });
    }

    /** One page (p, from 1) of rows as the app's paged lists read them. */
    static JsonObject page(JsonArray rows, Map<String, String> form) {
        int p = form.containsKey("p") ? Integer.parseInt(form.get("p")) : 1;
        int size = 10;
        JsonArray data = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(rows.size(), p * size); i++) {
            data.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("current_page", p);
        page.addProperty("last_page", Math.max(1, (rows.size() + size - 1) / size));
        page.add("data", data);
        return page;
    }

    /** The shop named by the form's shopid (or did); code 10 when there is none. */
    static JsonObject shop(JsonObject state, Map<String, String> form) {
        String id = form.containsKey("shopid") ? form.get("shopid") : form.get("did");
        JsonObject shop = find(state.getAsJsonArray("shops"), "id", id);
        if (shop == null) {
            throw new HarborServer.ApiError(10, "请先选择店铺");
        }
        return shop;
    }

    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            JsonElement v = row.getAsJsonObject().get(key);
            if (v != null && value != null && v.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }
}
