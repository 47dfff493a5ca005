/*
 * Attaches the shop-mall handlers to the server by path; each reads its form map, filters the
 * shared shops, categories and goods arrays in state, and shapes reply rows, with the searches and
 * goods lists paged through Endpoints.page. The goods detail handler can switch to another spec
 * row of the same goods_id whose spec value ids match a comma list exactly, and it bumps
 * visit_count on a plain view, changing the shared goods row. The cart handler needs a uid for
 * everything but list; add and del change the cart array in place. Add keeps each row's num
 * between 1 and store_count, and gives a new row an id one above the largest in the cart.
 */
package com.ym.butler.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the server stand-in: 店铺商城：搜索店铺和商品、分类、商品列表、商品详情与规格、购物车.
 * The shop home (wechat/shopc/indexnew) is in Endpoints. Goods are the shared state.goods rows
 * (one row per spec: gspe_id); the cart is state.shopmall.cart, rows {id, uid, shopid, goods_id,
 * gspe_id, num}, which the shop-order endpoints read too.
 */
final class ShopApi {

    private ShopApi() {
    }

    static void register(HarborServer server) {
        JsonObject state = server.state;

        // 搜索店铺: shops whose name, region or remark holds the keyword (an empty one finds all).
        server.on("wechat/shopc/searchshop", form -> {
            String keyword = keyword(form);
            JsonArray rows = new JsonArray();
            for (JsonElement s : state.getAsJsonArray("shops")) {
                JsonObject shop = s.getAsJsonObject();
                if (!matches(keyword, shop, "name", "region", "remark")) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "name", "remark", "logo"}) {
                    row.add(key, shop.get(key));
                }
                JsonArray pictures = new JsonArray();
                for (JsonObject goods : goodsOf(state, shop.get("id").getAsInt())) {
                    JsonObject picture = new JsonObject();
                    picture.add("goods_img", goods.get("img"));
                    pictures.add(picture);
                }
                row.add("goods_list", pictures);
                rows.add(row);
            }
            return Endpoints.page(rows, form);
        });

        // 搜索商品: goods whose name holds the keyword, grouped by their shop.
        server.on("wechat/shopc/searchgoods", form -> {
            String keyword = keyword(form);
            JsonArray rows = new JsonArray();
            for (JsonElement s : state.getAsJsonArray("shops")) {
                JsonObject shop = s.getAsJsonObject();
                JsonArray found = new JsonArray();
                for (JsonObject goods : goodsOf(state, shop.get("id").getAsInt())) {
                    if (matches(keyword, goods, "goods_name")) {
                        JsonObject row = listRow(goods);
                        row.add("did", shop.get("id"));
                        found.add(row);
                    }
                }
                if (found.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.add("did", shop.get("id"));
                    group.add("dname", shop.get("name"));
                    group.add("dlogo", shop.get("logo"));
                    group.add("goods", found);
                    rows.add(group);
                }
            }
            return Endpoints.page(rows, form);
        });

        // 商品分类 of a shop: its categories, each without sub-categories.
        server.on("mall/shopc/cat", form -> {
            JsonObject shop = Endpoints.shop(state, form);
            JsonArray data = new JsonArray();
            for (JsonObject cat : categoriesOf(state, shop)) {
                JsonObject row = new JsonObject();
                row.add("cat_id", cat.get("id"));
                row.add("cat_name", cat.get("cat_name"));
                row.add("son_cat", new JsonArray());
                data.add(row);
            }
            return data;
        });

        // 商品列表 of a shop: by category (cat_id), keyword, recommended (is_recommend=1) or
        // points goods (is_score=1), a page (p) at a time; recommendcat are the shop's categories.
        server.on("mall/shopc/index", form -> {
            JsonObject shop = Endpoints.shop(state, form);
            String keyword = form.containsKey("keyword") ? form.get("keyword").trim() : "";
            String catId = form.containsKey("cat_id") ? form.get("cat_id").trim() : "";
            JsonArray rows = new JsonArray();
            for (JsonObject goods : goodsOf(state, shop.get("id").getAsInt())) {
                if (!catId.isEmpty() && !catId.equals(goods.get("cat_id").getAsString())
                        || !matches(keyword, goods, "goods_name")
                        || "1".equals(form.get("is_recommend")) && flag(goods, "is_recommend") != 1
                        || "1".equals(form.get("is_score")) && flag(goods, "is_score") != 1) {
                    continue;
                }
                rows.add(listRow(goods));
            }
            JsonArray cats = new JsonArray();
            for (JsonObject cat : categoriesOf(state, shop)) {
                JsonObject row = new JsonObject();
                row.add("cat_id", cat.get("id"));
                row.add("cat_name", cat.get("cat_name"));
                cats.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", Endpoints.page(rows, form));
            data.add("recommendcat", cats);
            return data;
        });

        // 商品详情 (and dopost=get_specs for the spec sheet): the spec row named by id, or with
        // speid_str ("1,4": one spec value id per spec name) the row of the same goods with exactly
        // those values. Each view of the goods page counts a visit.
        server.on("mall/shopc/goodsdetail", form -> {
            JsonObject goods = goodsById(state, form.get("id"));
            if (goods == null) {
                throw new HarborServer.ApiError(0, "商品不存在或已下架");
            }
            if (form.get("dopost") != null && !"get_specs".equals(form.get("dopost"))) {
                throw new HarborServer.ApiError(0, "未知操作");
            }
            String speIds = form.containsKey("speid_str") ? form.get("speid_str").trim() : "";
            if (!speIds.isEmpty()) {
                goods = bySpecs(state, goods, speIds);
            }
            if (form.get("dopost") == null) {
                goods.addProperty("visit_count", flag(goods, "visit_count") + 1);
            }
            JsonObject shop = Endpoints.find(state.getAsJsonArray("shops"), "id", goods.get("shopid").getAsString());
            List<JsonObject> shopGoods = goodsOf(state, goods.get("shopid").getAsInt());

            JsonObject data = new JsonObject();
            data.add("gspe_id", goods.get("gspe_id"));
            data.add("name", shop.get("name"));
            data.add("logo", shop.get("logo"));
            data.add("tel", shop.get("tel"));
            data.addProperty("storenum", shopGoods.size());
            data.addProperty("is_score", flag(goods, "is_score"));
            data.addProperty("score", flag(goods, "score"));
            data.addProperty("num", 1);
            JsonObject content = new JsonObject();
            content.add("goods_img_urls", goods.has("content") ? goods.get("content") : new JsonArray());
            data.add("content", content);

            JsonObject detail = new JsonObject();
            detail.add("goods_id", goods.get("goods_id"));
            detail.add("goods_name", goods.get("goods_name"));
            detail.add("goods_price", goods.get("dgoods_price"));
            detail.add("market_price", goods.get("dmarket_price"));
            detail.addProperty("store_count", flag(goods, "store_count"));
            JsonArray pictures = new JsonArray();
            if (!goods.get("img").getAsString().isEmpty()) {
                pictures.add(goods.get("img"));
            }
            detail.add("goods_img_url", pictures);
            data.add("goods", detail);

            JsonArray recommend = new JsonArray();
            for (JsonObject other : shopGoods) {
                if (flag(other, "is_recommend") == 1 && !other.get("gspe_id").equals(goods.get("gspe_id"))) {
                    JsonObject row = new JsonObject();
                    row.add("gspe_id", other.get("gspe_id"));
                    row.add("goods_name", other.get("goods_name"));
                    row.add("goods_img", other.get("img"));
                    row.add("dgoods_price", other.get("dgoods_price"));
                    recommend.add(row);
                }
            }
            data.add("recommend", recommend);
            data.add("spe_attr", specAttrs(state, goods));
            return data;
        });

        // 购物车 of the user in one shop: list, add (num more, or less when negative, of one spec
        // row), del and price (the cart rows of the goods ids in gids). A guest (no uid) has an
        // empty cart and must log in to change it.
        server.on("mall/shopc/gwc", form -> {
            String uid = form.get("uid") == null ? "" : form.get("uid");
            JsonObject shop = Endpoints.shop(state, form);
            int shopId = shop.get("id").getAsInt();
            JsonArray cart = state.getAsJsonObject("shopmall").getAsJsonArray("cart");
            String dopost = form.get("dopost") == null ? "" : form.get("dopost");
            if (uid.isEmpty() && !"list".equals(dopost)) {
                throw new HarborServer.ApiError(-1, "重新登陆");
            }
            switch (dopost) {
                case "list":
                    return cartList(state, shop, uid);
                case "add":
                    addToCart(state, cart, uid, shopId, form);
                    return new JsonObject();
                case "del": {
                    Set<String> gids = gids(form, true);
                    for (int i = cart.size() - 1; i >= 0; i--) {
                        JsonObject row = cart.get(i).getAsJsonObject();
                        if (mine(row, uid, shopId) && gids.contains(row.get("goods_id").getAsString())) {
                            cart.remove(i);
                        }
                    }
                    return new JsonObject();
                }
                case "price": {
                    Set<String> gids = gids(form, false);
                    double money = 0;
                    for (JsonElement r : cart) {
                        JsonObject row = r.getAsJsonObject();
                        if (mine(row, uid, shopId) && gids.contains(row.get("goods_id").getAsString())) {
                            JsonObject goods = goodsById(state, row.get("gspe_id").getAsString());
                            money += goods.get("dgoods_price").getAsDouble() * row.get("num").getAsInt();
                        }
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("money", Math.round(money * 100) / 100.0);
                    return data;
                }
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });
    }

    /** Adds form.num (negative: takes away) of a spec row to the cart, within 1..store_count. */
    private static void addToCart(JsonObject state, JsonArray cart, String uid, int shopId, Map<String, String> form) {
        JsonObject goods = goodsById(state, form.get("gspe_id"));
        if (goods == null || goods.get("shopid").getAsInt() != shopId
                || !goods.get("goods_id").getAsString().equals(form.get("goods_id"))) {
            throw new HarborServer.ApiError(0, "商品不存在或已下架");
        }
        int num;
        try {
            num = Integer.parseInt(form.get("num"));
        } catch (NumberFormatException | NullPointerException e) {
            throw new HarborServer.ApiError(0, "数量不正确");
        }
        JsonObject row = null;
        for (JsonElement r : cart) {
            JsonObject item = r.getAsJsonObject();
            if (mine(item, uid, shopId) && item.get("gspe_id").equals(goods.get("gspe_id"))) {
                row = item;
            }
        }
        int total = (row == null ? 0 : row.get("num").getAsInt()) + num;
        if (total < 1) {
            throw new HarborServer.ApiError(0, "商品数量已不能再减");
        }
        if (total > flag(goods, "store_count")) {
            throw new HarborServer.ApiError(0, "库存不足");
        }
        if (row == null) {
            int id = 0;
            for (JsonElement r : cart) {
                id = Math.max(id, r.getAsJsonObject().get("id").getAsInt());
            }
            row = new JsonObject();
            row.addProperty("id", id + 1);
            row.addProperty("uid", uid);
            row.addProperty("shopid", shopId);
            row.add("goods_id", goods.get("goods_id"));
            row.add("gspe_id", goods.get("gspe_id"));
            cart.add(row);
        }
        row.addProperty("num", total);
    }

    /** The cart list: the shop with its rows; goods_model carries the spec row id, as the cart screens send it back. */
    private static JsonObject cartList(JsonObject state, JsonObject shop, String uid) {
        int shopId = shop.get("id").getAsInt();
        JsonArray goodsRows = new JsonArray();
        int count = 0;
        for (JsonElement r : state.getAsJsonObject("shopmall").getAsJsonArray("cart")) {
            JsonObject row = r.getAsJsonObject();
            if (!mine(row, uid, shopId)) {
                continue;
            }
            JsonObject goods = goodsById(state, row.get("gspe_id").getAsString());
            JsonObject item = new JsonObject();
            item.add("goods_id", goods.get("goods_id"));
            item.add("goods_name", goods.get("goods_name"));
            item.addProperty("goods_color", specText(goods));
            item.add("goods_img", goods.get("img"));
            item.addProperty("goods_model", goods.get("gspe_id").getAsString());
            item.add("goods_price", goods.get("dgoods_price"));
            item.add("goods_number", row.get("num"));
            item.addProperty("status", flag(goods, "store_count") >= row.get("num").getAsInt() ? 1 : 0);
            goodsRows.add(item);
            count += row.get("num").getAsInt();
        }
        JsonArray list = new JsonArray();
        if (goodsRows.size() > 0) {
            JsonObject shopRow = new JsonObject();
            shopRow.add("shopname", shop.get("name"));
            JsonObject group = new JsonObject();
            group.add("shop", shopRow);
            group.add("goods", goodsRows);
            list.add(group);
        }
        JsonObject data = new JsonObject();
        data.addProperty("cartcount", count);
        data.add("list", list);
        return data;
    }

    /** The spec row of the same goods whose spec value ids are exactly the given ones. */
    private static JsonObject bySpecs(JsonObject state, JsonObject goods, String speIds) {
        Set<String> wanted = new HashSet<>(Arrays.asList(speIds.split(",")));
        for (JsonElement g : state.getAsJsonArray("goods")) {
            JsonObject other = g.getAsJsonObject();
            if (!other.get("goods_id").equals(goods.get("goods_id"))) {
                continue;
            }
            Set<String> ids = new HashSet<>();
            for (JsonElement spec : specsOf(other)) {
                ids.add(spec.getAsJsonObject().get("id").getAsString());
            }
            if (ids.equals(wanted)) {
                return other;
            }
        }
        throw new HarborServer.ApiError(0, "该规格暂无库存");
    }

    /**
     * spe_attr: the spec names of the goods with every value found on its spec rows; the values of
     * this row are selected, and a value's stock is that of the rows that have it.
     */
    private static JsonArray specAttrs(JsonObject state, JsonObject goods) {
        JsonArray attrs = new JsonArray();
        for (JsonElement g : state.getAsJsonArray("goods")) {
            JsonObject other = g.getAsJsonObject();
            if (!other.get("goods_id").equals(goods.get("goods_id"))) {
                continue;
            }
            for (JsonElement s : specsOf(other)) {
                JsonObject spec = s.getAsJsonObject();
                JsonObject attr = null;
                for (JsonElement a : attrs) {
                    if (a.getAsJsonObject().get("name").equals(spec.get("name"))) {
                        attr = a.getAsJsonObject();
                    }
                }
                if (attr == null) {
                    attr = new JsonObject();
                    attr.add("name", spec.get("name"));
                    attr.add("vals", new JsonArray());
                    attrs.add(attr);
                }
                JsonObject val = null;
                for (JsonElement v : attr.getAsJsonArray("vals")) {
                    if (v.getAsJsonObject().get("id").equals(spec.get("id"))) {
                        val = v.getAsJsonObject();
                    }
                }
                if (val == null) {
                    val = new JsonObject();
                    val.add("id", spec.get("id"));
                    val.add("val", spec.get("val"));
                    val.addProperty("store_count", 0);
                    val.addProperty("selected", 0);
                    attr.getAsJsonArray("vals").add(val);
                }
                val.addProperty("store_count", val.get("store_count").getAsInt() + flag(other, "store_count"));
                if (other == goods) {
                    val.addProperty("selected", 1);
                }
            }
        }
        return attrs;
    }

    private static JsonArray specsOf(JsonObject goods) {
        return goods.has("spec") ? goods.getAsJsonArray("spec") : new JsonArray();
    }

    /** The spec values of a row, e.g. "珍珠白" or "珍珠白,48V". */
    private static String specText(JsonObject goods) {
        StringBuilder text = new StringBuilder();
        for (JsonElement spec : specsOf(goods)) {
            text.append(text.length() > 0 ? "," : "").append(spec.getAsJsonObject().get("val").getAsString());
        }
        return text.toString();
    }

    /** A goods row as the lists show it. */
    private static JsonObject listRow(JsonObject goods) {
        JsonObject row = new JsonObject();
        row.add("gspe_id", goods.get("gspe_id"));
        row.add("goods_name", goods.get("goods_name"));
        row.add("goods_img", goods.get("img"));
        row.add("dgoods_price", goods.get("dgoods_price"));
        row.addProperty("dgoods_score", flag(goods, "score"));
        row.addProperty("visit_count", flag(goods, "visit_count"));
        return row;
    }

    private static List<JsonObject> goodsOf(JsonObject state, int shopId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement g : state.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("shopid").getAsInt() == shopId) {
                rows.add(g.getAsJsonObject());
            }
        }
        return rows;
    }

    private static List<JsonObject> categoriesOf(JsonObject state, JsonObject shop) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement c : state.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("shopid").equals(shop.get("id"))) {
                rows.add(c.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject goodsById(JsonObject state, String gspeId) {
        return Endpoints.find(state.getAsJsonArray("goods"), "gspe_id", gspeId);
    }

    private static boolean mine(JsonObject row, String uid, int shopId) {
        return row.get("uid").getAsString().equals(uid) && row.get("shopid").getAsInt() == shopId;
    }

    /** The goods ids of a comma list (gids); required ones may not be empty. */
    private static Set<String> gids(Map<String, String> form, boolean required) {
        Set<String> ids = new HashSet<>();
        for (String id : (form.get("gids") == null ? "" : form.get("gids")).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (required && ids.isEmpty()) {
            throw new HarborServer.ApiError(0, "请勾选购物车商品");
        }
        return ids;
    }

    private static String keyword(Map<String, String> form) {
        if (!form.containsKey("keyword")) {
            throw new HarborServer.ApiError(0, "缺少搜索关键词");
        }
        return form.get("keyword").trim();
    }

    private static boolean matches(String keyword, JsonObject row, String... keys) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String key : keys) {
            if (row.has(key) && row.get(key).getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** An optional number field of a row, 0 when absent. */
    private static int flag(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
