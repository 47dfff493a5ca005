/*
 * Registers handlers on the HarborServer, one per request path, that read and change the shared
 * JSON state tree directly, so every change is seen by later requests. An order goes through three
 * steps of payorder: "order" saves a draft for the user, built from a direct buy or from ticked
 * cart rows; "num" changes a quantity in that draft and in its cart row; "pay" takes the matching
 * draft, gives it the next id, fixes its prices, stores it unpaid and removes its rows from the
 * cart. The ordermanager path then cancels the order, confirms receipt or shows the pay info
 * again, while refund is called from another handler and returns null for orders it does not own.
 * Totals are rounded to cents and sent as two-decimal strings, and every failure is thrown as an
 * ApiError with code 0 and a message for the user.
 */
package com.ym.butler.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the server stand-in: shop orders, refunds, followed shops, dynamics, footprints, points.
 * State under "shoporders": orders (order_id, order_sn, uid, shopid, order_status, address, goods lines),
 * drafts (the order being created, one per user), follows, material (shop profile extras), posts
 * (dynamics with zans and comments), tracks (footprints) and points (score records).
 * Order status: 0 待付款, 1 待发货, 2 待收货, 4 已完成, -1 已取消.
 */
final class ShopOrderApi {

    private static final String[] DELIVERY = {"快递配送", "到店自提"};

    private ShopOrderApi() {
    }

    static void register(HarborServer server) {
        JsonObject state = server.state;

        server.on("mall/shopc/payorder", form -> {
            JsonObject shop = Endpoints.shop(state, form);
            String uid = user(state, form).get("uid").getAsString();
            switch (String.valueOf(form.get("dopost"))) {
                case "order":
                    return createDraft(state, shop, uid, form);
                case "num":
                    return changeNumber(state, uid, form);
                case "pay":
                    return placeOrder(state, shop, uid, form);
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });

        server.on("mall/shopc/listorder", form -> {
            String uid = user(state, form).get("uid").getAsString();
            String status = form.get("order_status");
            String keyword = form.containsKey("keyword") ? form.get("keyword").trim() : "";
            JsonArray rows = new JsonArray();
            JsonArray orders = data(state).getAsJsonArray("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (!order.get("uid").getAsString().equals(uid)
                        || (status != null && !status.isEmpty() && !"-1".equals(status)
                        && !order.get("order_status").getAsString().equals(status))
                        || (!keyword.isEmpty() && !matches(state, order, keyword))) {
                    continue;
                }
                rows.add(listRow(state, order));
            }
            return Endpoints.page(rows, form);
        });

        server.on("mall/shopc/orderdetail", form -> {
            JsonObject order = order(state, form);
            int status = order.get("order_status").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("order_status", status);
            data.addProperty("status_txt", statusText(status));
            data.addProperty("shopname", shopOf(state, order).get("name").getAsString());
            data.addProperty("totalmoney", money(total(state, order)));
            JsonArray goods = new JsonArray();
            for (JsonElement l : order.getAsJsonArray("goods")) {
                JsonObject line = l.getAsJsonObject();
                JsonObject row = goodsRow(state, line);
                row.add("goods_status", line.get("goods_status"));
                row.addProperty("is_tui", 0);
                goods.add(row);
            }
            data.add("goods", goods);
            JsonArray info = new JsonArray();
            info(info, "订单号", order.get("order_sn").getAsString());
            info(info, "下单时间", order.get("add_time").getAsString());
            info(info, "收货人", order.get("username").getAsString() + " " + order.get("tel").getAsString());
            info(info, "收货地址", address(order));
            info(info, "配送方式", order.get("delivery").getAsString());
            info(info, "订单备注", order.get("postscript").getAsString());
            data.add("order", info);
            JsonArray recommend = new JsonArray();
            for (JsonElement g : state.getAsJsonArray("goods")) {
                JsonObject goodsRow = g.getAsJsonObject();
                if (same(goodsRow.get("shopid"), order.get("shopid")) && !ordered(order, goodsRow)
                        && goodsRow.has("is_recommend") && goodsRow.get("is_recommend").getAsInt() == 1) {
                    JsonObject row = new JsonObject();
                    row.add("goods_name", goodsRow.get("goods_name"));
                    row.add("goods_img", goodsRow.get("img"));
                    row.add("dgoods_price", goodsRow.get("dgoods_price"));
                    recommend.add(row);
                }
            }
            data.add("recommend", recommend);
            return data;
        });

        server.on("mall/shopc/ordermanager", form -> {
            JsonObject order = order(state, form);
            int status = order.get("order_status").getAsInt();
            switch (String.valueOf(form.get("dopost"))) {
                case "cancel":
                    if (status != 0) {
                        throw new HarborServer.ApiError(0, "只有待付款的订单可以取消");
                    }
                    order.addProperty("order_status", -1);
                    return new JsonObject();
                case "shouhuo":
                    if (status != 2) {
                        throw new HarborServer.ApiError(0, "订单不是待收货状态");
                    }
                    order.addProperty("order_status", 4);
                    return new JsonObject();
                case "pay":
                    if (status != 0) {
                        throw new HarborServer.ApiError(0, "订单不是待付款状态");
                    }
                    return payInfo(state, order);
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });

        server.on("wechat/shopc/shopsort", form -> {
            String uid = user(state, form).get("uid").getAsString();
            String pinned = form.containsKey("shopid") ? form.get("shopid") : "";
            JsonArray rows = new JsonArray();
            for (JsonElement f : data(state).getAsJsonArray("follows")) {
                JsonObject follow = f.getAsJsonObject();
                JsonObject shop = Endpoints.find(state.getAsJsonArray("shops"), "id", follow.get("shopid").getAsString());
                if (shop == null || !follow.get("uid").getAsString().equals(uid)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("did", shop.get("id"));
                row.add("dname", shop.get("name"));
                row.add("dlogo", shop.get("logo"));
                JsonArray goods = new JsonArray();
                for (JsonObject g : shopGoods(state, shop)) {
                    JsonObject thumb = new JsonObject();
                    thumb.add("goods_img", g.get("img"));
                    goods.add(thumb);
                }
                row.addProperty("goods_num", goods.size());
                row.add("goods_list", goods);
                JsonArray modules = new JsonArray();
                for (JsonElement m : state.getAsJsonArray("modules")) {
                    JsonObject icon = new JsonObject();
                    icon.add("icon", m.getAsJsonObject().get("icon"));
                    modules.add(icon);
                }
                row.add("module_list", modules);
                if (shop.get("id").getAsString().equals(pinned)) {
                    JsonArray first = new JsonArray();
                    first.add(row);
                    first.addAll(rows);
                    rows = first;
                } else {
                    rows.add(row);
                }
            }
            return rows;
        });

        server.on("wechat/shopc/qrcodein", form -> {
            JsonObject shop = Endpoints.shop(state, form);
            JsonObject info = new JsonObject();
            info.add("name", shop.get("name"));
            info.add("logo", shop.get("logo"));
            JsonArray goods = new JsonArray();
            for (JsonObject g : shopGoods(state, shop)) {
                JsonObject row = new JsonObject();
                row.add("goods_name", g.get("goods_name"));
                row.add("goods_img", g.get("img"));
                row.add("dgoods_price", g.get("dgoods_price"));
                row.addProperty("visit_count", g.has("visit_count") ? g.get("visit_count").getAsInt() : 0);
                goods.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("shop_info", info);
            data.add("goods_list", goods);
            return data;
        });

        server.on("wechat/shopc/shopinfo", form -> {
            JsonObject shop = Endpoints.shop(state, form);
            JsonObject data = new JsonObject();
            data.add("name", shop.get("name"));
            data.add("tel", shop.get("tel"));
            data.addProperty("region", shop.get("region").getAsString() + shop.get("address").getAsString());
            data.add("logo", shop.get("logo"));
            JsonObject material = Endpoints.find(data(state).getAsJsonArray("material"), "shopid", shop.get("id").getAsString());
            if (material != null) {
                for (String key : new String[]{"addtime", "user_name", "business_licence", "is_cert", "is_buy", "is_online"}) {
                    data.add(key, material.get(key));
                }
            }
            return data;
        });

        server.on("wechat/dcirclec/index", form -> {
            JsonObject shop = Endpoints.shop(state, form);
            String uid = form.get("uid");
            JsonArray rows = new JsonArray();
            JsonArray posts = data(state).getAsJsonArray("posts");
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonObject post = posts.get(i).getAsJsonObject();
                if (!same(post.get("shopid"), shop.get("id"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "type", "title", "content", "add_time", "images"}) {
                    row.add(key, post.get(key));
                }
                row.add("dname", shop.get("name"));
                row.add("dlogo", shop.get("logo"));
                row.addProperty("is_zhan", liked(post, uid) ? 1 : 0);
                JsonArray zans = new JsonArray();
                for (JsonElement z : post.getAsJsonArray("zans")) {
                    JsonObject zan = new JsonObject();
                    zan.add("username", z.getAsJsonObject().get("username"));
                    zans.add(zan);
                }
                row.add("zhan_list", zans);
                JsonArray comments = new JsonArray();
                for (JsonElement c : post.getAsJsonArray("comments")) {
                    JsonObject comment = new JsonObject();
                    for (String key : new String[]{"id", "username", "content"}) {
                        comment.add(key, c.getAsJsonObject().get(key));
                    }
                    comments.add(comment);
                }
                row.add("comment_list", comments);
                rows.add(row);
            }
            return Endpoints.page(rows, form);
        });

        server.on("wechat/dcirclec/dianzan", form -> {
            JsonObject user = user(state, form);
            JsonObject post = post(state, form.get("id"));
            JsonArray zans = post.getAsJsonArray("zans");
            for (int i = 0; i < zans.size(); i++) {
                if (zans.get(i).getAsJsonObject().get("uid").getAsString().equals(user.get("uid").getAsString())) {
                    zans.remove(i);
                    return new JsonObject();
                }
            }
            JsonObject zan = new JsonObject();
            zan.add("uid", user.get("uid"));
            zan.add("username", user.get("username"));
            zans.add(zan);
            return new JsonObject();
        });

        server.on("wechat/dcirclec/comment", form -> {
            JsonObject user = user(state, form);
            JsonObject post = post(state, form.get("id"));
            String content = form.containsKey("content") ? form.get("content").trim() : "";
            if (content.isEmpty()) {
                throw new HarborServer.ApiError(0, "请输入评论内容");
            }
            JsonObject counter = data(state);
            int id = counter.get("next_comment_id").getAsInt();
            counter.addProperty("next_comment_id", id + 1);
            JsonObject comment = new JsonObject();
            comment.addProperty("id", id);
            comment.add("uid", user.get("uid"));
            comment.add("username", user.get("username"));
            comment.add("avatar", user.get("avatar"));
            comment.addProperty("content", content);
            comment.addProperty("add_time", now());
            post.getAsJsonArray("comments").add(comment);
            return new JsonObject();
        });

        server.on("wechat/dcirclec/commentdel", form -> {
            String uid = user(state, form).get("uid").getAsString();
            for (JsonElement p : data(state).getAsJsonArray("posts")) {
                JsonArray comments = p.getAsJsonObject().getAsJsonArray("comments");
                for (int i = 0; i < comments.size(); i++) {
                    JsonObject comment = comments.get(i).getAsJsonObject();
                    if (comment.get("id").getAsString().equals(form.get("id"))) {
                        if (!comment.get("uid").getAsString().equals(uid)) {
                            throw new HarborServer.ApiError(0, "只能删除自己的评论");
                        }
                        comments.remove(i);
                        return new JsonObject();
                    }
                }
            }
            throw new HarborServer.ApiError(0, "评论不存在");
        });

        server.on("wechat/dcirclec/detail", form -> {
            JsonObject post = post(state, form.get("id"));
            JsonObject shop = Endpoints.find(state.getAsJsonArray("shops"), "id", post.get("shopid").getAsString());
            post.addProperty("read_num", post.get("read_num").getAsInt() + 1);
            JsonObject detail = new JsonObject();
            detail.add("did", shop.get("id"));
            detail.add("dname", shop.get("name"));
            detail.add("dlogo", shop.get("logo"));
            for (String key : new String[]{"add_time", "share_num", "read_num", "images"}) {
                detail.add(key, post.get(key));
            }
            detail.addProperty("is_zhan", liked(post, form.get("uid")) ? 1 : 0);
            JsonArray comments = new JsonArray();
            JsonArray all = post.getAsJsonArray("comments");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject comment = new JsonObject();
                for (String key : new String[]{"username", "add_time", "content", "avatar"}) {
                    comment.add(key, all.get(i).getAsJsonObject().get(key));
                }
                comments.add(comment);
            }
            JsonObject data = new JsonObject();
            data.addProperty("zhan_count", post.getAsJsonArray("zans").size());
            data.add("detail", detail);
            data.add("comment_list", Endpoints.page(comments, form));
            return data;
        });

        server.on("wechat/my/tracklist", form -> {
            String uid = user(state, form).get("uid").getAsString();
            JsonArray tracks = data(state).getAsJsonArray("tracks");
            if ("del".equals(form.get("dopost"))) {
                for (int i = 0; i < tracks.size(); i++) {
                    JsonObject track = tracks.get(i).getAsJsonObject();
                    if (track.get("uid").getAsString().equals(uid) && track.get("id").getAsString().equals(form.get("id"))) {
                        tracks.remove(i);
                        return new JsonObject();
                    }
                }
                throw new HarborServer.ApiError(0, "足迹不存在");
            }
            if (!"list".equals(form.get("dopost"))) {
                throw new HarborServer.ApiError(0, "未知操作");
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement t : tracks) {
                if (t.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    mine.add(t.getAsJsonObject());
                }
            }
            mine.sort((a, b) -> b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
            JsonArray rows = new JsonArray();
            mine.forEach(rows::add);
            JsonObject page = Endpoints.page(rows, form);
            // One group per day, and in it one row per shop with the goods seen there.
            Map<String, Map<String, JsonObject>> days = new LinkedHashMap<>();
            for (JsonElement t : page.getAsJsonArray("data")) {
                JsonObject track = t.getAsJsonObject();
                String time = track.get("create_time").getAsString();
                JsonObject shop = Endpoints.find(state.getAsJsonArray("shops"), "id", track.get("shopid").getAsString());
                JsonObject goods = Endpoints.find(state.getAsJsonArray("goods"), "gspe_id", track.get("gspe_id").getAsString());
                if (shop == null || goods == null) {
                    continue;
                }
                JsonObject item = days.computeIfAbsent(time.substring(0, 10), k -> new LinkedHashMap<>())
                        .computeIfAbsent(shop.get("id").getAsString(), k -> {
                            JsonObject row = new JsonObject();
                            row.add("did", shop.get("id"));
                            row.add("name", shop.get("name"));
                            row.add("logo", shop.get("logo"));
                            row.addProperty("create_time", time);
                            row.add("visitgoods", new JsonArray());
                            return row;
                        });
                JsonObject seen = new JsonObject();
                seen.add("id", track.get("id"));
                seen.add("gspe_id", goods.get("gspe_id"));
                seen.add("goods_name", goods.get("goods_name"));
                seen.add("goods_price", goods.get("dgoods_price"));
                seen.add("goods_img", goods.get("img"));
                item.getAsJsonArray("visitgoods").add(seen);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Map<String, JsonObject>> day : days.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("time", day.getKey());
                JsonArray items = new JsonArray();
                day.getValue().values().forEach(items::add);
                group.add("items", items);
                list.add(group);
            }
            JsonObject data = new JsonObject();
            data.add("last_page", page.get("last_page"));
            data.add("list", list);
            return data;
        });

        server.on("wechat/my/score", form -> {
            String uid = user(state, form).get("uid").getAsString();
            JsonObject shop = Endpoints.shop(state, form);
            JsonArray rows = new JsonArray();
            int score = 0;
            JsonArray points = data(state).getAsJsonArray("points");
            for (int i = points.size() - 1; i >= 0; i--) {
                JsonObject record = points.get(i).getAsJsonObject();
                if (record.get("uid").getAsString().equals(uid) && same(record.get("shopid"), shop.get("id"))) {
                    score += record.get("score").getAsInt();
                    JsonObject row = new JsonObject();
                    row.add("change_desc", record.get("change_desc"));
                    row.add("score", record.get("score"));
                    row.add("time", record.get("time"));
                    rows.add(row);
                }
            }
            if ("list".equals(form.get("dopost"))) {
                return Endpoints.page(rows, form);
            }
            JsonObject data = new JsonObject();
            data.addProperty("score", score);
            return data;
        });
    }

    /**
     * The refund of one goods line of a shop order: the refund screens post it to the e-mall path
     * (emall/index/ordermanager, dopost apply/affirm), whose handler asks here first; null
     * when order_id names no shop order of the user's, so that handler answers for its own orders.
     */
    static Object refund(JsonObject state, Map<String, String> form) {
        JsonObject order = Endpoints.find(data(state).getAsJsonArray("orders"), "order_id", form.get("order_id"));
        if (order == null || !order.get("uid").getAsString().equals(form.get("uid"))) {
            return null;
        }
        JsonObject line = Endpoints.find(order.getAsJsonArray("goods"), "goods_id", form.get("goods_id"));
        if (line == null) {
            throw new HarborServer.ApiError(0, "订单中没有该商品");
        }
        double lineMoney = price(state, line) * line.get("goods_number").getAsInt();
        switch (String.valueOf(form.get("dopost"))) {
            case "apply":
                JsonObject shop = new JsonObject();
                shop.add("shopname", shopOf(state, order).get("name"));
                JsonObject goods = goodsRow(state, line);
                goods.addProperty("goods_price", price(state, line));
                goods.add("goods_status", line.get("goods_status"));
                JsonObject summary = new JsonObject();
                summary.addProperty("totalmoney", lineMoney);
                JsonObject data = new JsonObject();
                data.add("shop", shop);
                data.add("goods", goods);
                data.add("summary", summary);
                return data;
            case "affirm":
                int status = order.get("order_status").getAsInt();
                if (status != 2) {
                    throw new HarborServer.ApiError(0, "该订单当前不能申请退款");
                }
                if (line.get("goods_status").getAsInt() != 0) {
                    throw new HarborServer.ApiError(0, "该商品已申请退款");
                }
                double amount;
                try {
                    amount = Double.parseDouble(form.get("refund_amount"));
                } catch (RuntimeException e) {
                    throw new HarborServer.ApiError(0, "请输入退款金额");
                }
                if (amount <= 0 || amount > lineMoney + 0.001) {
                    throw new HarborServer.ApiError(0, "退款金额不能超过" + money(lineMoney) + "元");
                }
                line.addProperty("goods_status", 1);
                line.addProperty("refund_amount", money(amount));
                return new JsonObject();
            default:
                throw new HarborServer.ApiError(0, "未知操作");
        }
    }

    /** payorder [order]: the goods of a direct buy (cid -1) or of the ticked cart rows, kept as the user's draft. */
    private static JsonObject createDraft(JsonObject state, JsonObject shop, String uid, Map<String, String> form) {
        JsonArray lines = lines(state, shop, uid, form);
        JsonObject draft = new JsonObject();
        draft.addProperty("uid", uid);
        draft.add("shopid", shop.get("id"));
        draft.addProperty("gids", String.valueOf(form.get("gids")));
        draft.addProperty("order_sn", "SO" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + data(state).get("next_id").getAsInt());
        draft.add("goods", lines);
        JsonArray drafts = data(state).getAsJsonArray("drafts");
        for (int i = drafts.size() - 1; i >= 0; i--) {
            if (drafts.get(i).getAsJsonObject().get("uid").getAsString().equals(uid)) {
                drafts.remove(i);
            }
        }
        drafts.add(draft);

        JsonObject data = new JsonObject();
        data.addProperty("curr_order_sn", draft.get("order_sn").getAsString());
        data.add("shopname", shop.get("name"));
        JsonObject summary = new JsonObject();
        summary.addProperty("money", money(total(state, draft)));
        data.add("summary", summary);
        // The user's default address of the address book (the account's "addresses"), else the first.
        JsonObject account = state.getAsJsonObject("account");
        JsonObject address = null;
        for (JsonElement a : account != null && account.has("addresses") ? account.getAsJsonArray("addresses") : new JsonArray()) {
            JsonObject row = a.getAsJsonObject();
            if (row.get("uid").getAsString().equals(uid) && (address == null || row.has("is_default") && row.get("is_default").getAsInt() == 1)) {
                address = row;
            }
        }
        if (address != null) {
            JsonObject shipping = new JsonObject();
            for (String key : new String[]{"province", "city", "county", "address", "username", "tel"}) {
                shipping.add(key, address.get(key));
            }
            data.add("shipping_address", shipping);
        }
        JsonArray delivery = new JsonArray();
        for (String name : DELIVERY) {
            JsonObject row = new JsonObject();
            row.addProperty("name", name);
            delivery.add(row);
        }
        data.add("delivery", delivery);
        JsonArray goods = new JsonArray();
        for (JsonElement l : lines) {
            goods.add(goodsRow(state, l.getAsJsonObject()));
        }
        data.add("goods", goods);
        return data;
    }

    /** payorder [num]: a new quantity for one line of the draft (and of its cart row). */
    private static JsonObject changeNumber(JsonObject state, String uid, Map<String, String> form) {
        JsonObject draft = Endpoints.find(data(state).getAsJsonArray("drafts"), "uid", uid);
        JsonObject line = draft == null ? null : Endpoints.find(draft.getAsJsonArray("goods"), "rec_id", form.get("rec_id"));
        if (line == null || !line.get("goods_id").getAsString().equals(form.get("gid"))) {
            throw new HarborServer.ApiError(0, "商品不存在");
        }
        int num = number(form.get("num"));
        line.addProperty("goods_number", num);
        JsonObject cart = cart(state);
        if (line.has("cart_id") && cart != null) {
            JsonObject row = Endpoints.find(cart.getAsJsonArray("cart"), "id", line.get("cart_id").getAsString());
            if (row != null) {
                row.addProperty("num", num);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalmoney", total(state, draft));
        return data;
    }

    /** payorder [pay]: the order with its address, unpaid; answers the cashier's pay info. */
    private static JsonObject placeOrder(JsonObject state, JsonObject shop, String uid, Map<String, String> form) {
        for (String key : new String[]{"telNumber", "userName", "provinceName", "cityName", "detailInfo"}) {
            if (form.get(key) == null || form.get(key).trim().isEmpty()) {
                throw new HarborServer.ApiError(0, "请选择收货地址");
            }
        }
        String delivery = String.valueOf(form.get("delivery"));
        if (!Arrays.asList(DELIVERY).contains(delivery)) {
            throw new HarborServer.ApiError(0, "请选择配送方式");
        }
        JsonObject orders = data(state);
        JsonArray drafts = orders.getAsJsonArray("drafts");
        JsonObject draft = null;
        for (int i = 0; i < drafts.size(); i++) {
            JsonObject d = drafts.get(i).getAsJsonObject();
            if (d.get("uid").getAsString().equals(uid) && same(d.get("shopid"), shop.get("id"))
                    && d.get("gids").getAsString().equals(String.valueOf(form.get("gids")))) {
                draft = d;
                drafts.remove(i);
                break;
            }
        }
        int id = orders.get("next_id").getAsInt();
        orders.addProperty("next_id", id + 1);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", id);
        order.addProperty("order_sn", draft != null ? draft.get("order_sn").getAsString()
                : "SO" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + id);
        order.addProperty("uid", uid);
        order.add("shopid", shop.get("id"));
        order.addProperty("order_status", 0);
        order.addProperty("add_time", now());
        order.addProperty("username", form.get("userName"));
        order.addProperty("tel", form.get("telNumber"));
        order.addProperty("province", form.get("provinceName"));
        order.addProperty("city", form.get("cityName"));
        order.addProperty("county", form.getOrDefault("countyName", ""));
        order.addProperty("address", form.get("detailInfo"));
        order.addProperty("delivery", delivery);
        order.addProperty("postscript", form.getOrDefault("postscript", ""));
        order.add("goods", draft != null ? draft.get("goods") : lines(state, shop, uid, form));
        // Prices hold as they were when the order was placed.
        for (JsonElement l : order.getAsJsonArray("goods")) {
            l.getAsJsonObject().addProperty("goods_price", money(price(state, l.getAsJsonObject())));
        }
        order.addProperty("order_money", money(total(state, order)));
        orders.getAsJsonArray("orders").add(order);
        // Ordered cart rows leave the cart.
        JsonObject cart = cart(state);
        if (cart != null) {
            for (JsonElement l : order.getAsJsonArray("goods")) {
                JsonElement cartId = l.getAsJsonObject().remove("cart_id");
                JsonArray rows = cart.getAsJsonArray("cart");
                for (int i = rows.size() - 1; cartId != null && i >= 0; i--) {
                    if (rows.get(i).getAsJsonObject().get("id").getAsString().equals(cartId.getAsString())) {
                        rows.remove(i);
                    }
                }
            }
        }
        return payInfo(state, order);
    }

    /** The goods lines of an order: gids is one goods id with gspe_id and num for cid -1, else ids of the user's cart rows. */
    private static JsonArray lines(JsonObject state, JsonObject shop, String uid, Map<String, String> form) {
        JsonArray lines = new JsonArray();
        String gids = form.get("gids") == null ? "" : form.get("gids").trim();
        if (gids.isEmpty()) {
            throw new HarborServer.ApiError(0, "请选择商品");
        }
        if ("-1".equals(form.get("cid"))) {
            JsonObject goods = Endpoints.find(state.getAsJsonArray("goods"), "gspe_id", form.get("gspe_id"));
            if (goods == null || !goods.get("goods_id").getAsString().equals(gids) || !same(goods.get("shopid"), shop.get("id"))) {
                throw new HarborServer.ApiError(0, "商品不存在");
            }
            lines.add(line(1, goods, number(form.get("num"))));
            return lines;
        }
        // gids are goods ids, as the cart list shows them: every cart row of the user's in this shop for them.
        Set<String> wanted = new HashSet<>();
        for (String gid : gids.split(",")) {
            wanted.add(gid.trim());
        }
        Set<String> found = new HashSet<>();
        JsonObject cart = cart(state);
        for (JsonElement r : cart == null ? new JsonArray() : cart.getAsJsonArray("cart")) {
            JsonObject row = r.getAsJsonObject();
            if (row.get("uid").getAsString().equals(uid) && same(row.get("shopid"), shop.get("id"))
                    && wanted.contains(row.get("goods_id").getAsString())) {
                JsonObject goods = Endpoints.find(state.getAsJsonArray("goods"), "gspe_id", row.get("gspe_id").getAsString());
                JsonObject line = line(row.get("id").getAsInt(), goods, row.get("num").getAsInt());
                line.add("cart_id", row.get("id"));
                lines.add(line);
                found.add(row.get("goods_id").getAsString());
            }
        }
        if (!found.equals(wanted)) {
            throw new HarborServer.ApiError(0, "购物车中没有该商品");
        }
        return lines;
    }

    private static JsonObject line(int recId, JsonObject goods, int num) {
        JsonObject line = new JsonObject();
        line.addProperty("rec_id", recId);
        line.add("goods_id", goods.get("goods_id"));
        line.add("gspe_id", goods.get("gspe_id"));
        line.addProperty("goods_number", num);
        line.addProperty("goods_status", 0);
        return line;
    }

    /** A goods line as the order screens read it, priced from the goods. */
    private static JsonObject goodsRow(JsonObject state, JsonObject line) {
        JsonObject goods = Endpoints.find(state.getAsJsonArray("goods"), "gspe_id", line.get("gspe_id").getAsString());
        JsonObject row = new JsonObject();
        row.add("rec_id", line.get("rec_id"));
        row.add("goods_id", line.get("goods_id"));
        row.add("goods_name", goods.get("goods_name"));
        row.add("goods_img", goods.get("img"));
        row.addProperty("goods_price", money(price(state, line)));
        StringBuilder spec = new StringBuilder();
        for (JsonElement v : goods.has("spec") ? goods.getAsJsonArray("spec") : new JsonArray()) {
            spec.append(spec.length() > 0 ? "," : "").append(v.getAsJsonObject().get("val").getAsString());
        }
        row.addProperty("goods_color", spec.toString());
        row.add("goods_number", line.get("goods_number"));
        // Points goods cost their points (score) on top of the price.
        boolean points = goods.has("is_score") && goods.get("is_score").getAsInt() == 1;
        row.addProperty("score", points ? goods.get("score").getAsInt() : 0);
        return row;
    }

    private static JsonObject listRow(JsonObject state, JsonObject order) {
        JsonObject head = new JsonObject();
        head.add("order_id", order.get("order_id"));
        head.addProperty("status", statusText(order.get("order_status").getAsInt()));
        head.addProperty("money", money(total(state, order)));
        int count = 0;
        JsonArray goods = new JsonArray();
        for (JsonElement l : order.getAsJsonArray("goods")) {
            JsonObject row = goodsRow(state, l.getAsJsonObject());
            row.addProperty("brand_name", "");
            goods.add(row);
            count += l.getAsJsonObject().get("goods_number").getAsInt();
        }
        head.addProperty("totalnum", count);
        JsonObject shop = new JsonObject();
        shop.add("shopname", shopOf(state, order).get("name"));
        JsonObject row = new JsonObject();
        row.add("order", head);
        row.add("shop", shop);
        row.add("goods", goods);
        return row;
    }

    private static JsonObject payInfo(JsonObject state, JsonObject order) {
        JsonArray goods = order.getAsJsonArray("goods");
        String first = Endpoints.find(state.getAsJsonArray("goods"), "gspe_id",
                goods.get(0).getAsJsonObject().get("gspe_id").getAsString()).get("goods_name").getAsString();
        JsonObject data = new JsonObject();
        data.add("order_sn", order.get("order_sn"));
        data.addProperty("order_detail", goods.size() > 1 ? first + "等" + goods.size() + "件商品" : first);
        data.addProperty("order_money", money(total(state, order)));
        return data;
    }

    /** The user's order named by order_id. */
    private static JsonObject order(JsonObject state, Map<String, String> form) {
        String uid = user(state, form).get("uid").getAsString();
        JsonObject order = Endpoints.find(data(state).getAsJsonArray("orders"), "order_id", form.get("order_id"));
        if (order == null || !order.get("uid").getAsString().equals(uid)) {
            throw new HarborServer.ApiError(0, "订单不存在");
        }
        return order;
    }

    private static JsonObject post(JsonObject state, String id) {
        JsonObject post = Endpoints.find(data(state).getAsJsonArray("posts"), "id", id);
        if (post == null) {
            throw new HarborServer.ApiError(0, "动态不存在");
        }
        return post;
    }

    private static boolean liked(JsonObject post, String uid) {
        return Endpoints.find(post.getAsJsonArray("zans"), "uid", uid) != null;
    }

    /** The signed-in user the form's uid names. */
    private static JsonObject user(JsonObject state, Map<String, String> form) {
        JsonObject user = Endpoints.find(state.getAsJsonArray("users"), "uid", form.get("uid"));
        if (user == null) {
            throw new HarborServer.ApiError(0, "请先登录");
        }
        return user;
    }

    private static int number(String num) {
        try {
            int n = Integer.parseInt(num);
            if (n >= 1) {
                return n;
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new HarborServer.ApiError(0, "商品数量不能小于1");
    }

    private static boolean matches(JsonObject state, JsonObject order, String keyword) {
        if (order.get("order_sn").getAsString().contains(keyword)) {
            return true;
        }
        for (JsonElement l : order.getAsJsonArray("goods")) {
            if (goodsRow(state, l.getAsJsonObject()).get("goods_name").getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static boolean ordered(JsonObject order, JsonObject goods) {
        return Endpoints.find(order.getAsJsonArray("goods"), "gspe_id", goods.get("gspe_id").getAsString()) != null;
    }

    private static List<JsonObject> shopGoods(JsonObject state, JsonObject shop) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement g : state.getAsJsonArray("goods")) {
            if (same(g.getAsJsonObject().get("shopid"), shop.get("id"))) {
                rows.add(g.getAsJsonObject());
            }
        }
        return rows;
    }

    private static double price(JsonObject state, JsonObject line) {
        if (line.has("goods_price")) {
            return line.get("goods_price").getAsDouble();
        }
        return Endpoints.find(state.getAsJsonArray("goods"), "gspe_id", line.get("gspe_id").getAsString())
                .get("dgoods_price").getAsDouble();
    }

    private static double total(JsonObject state, JsonObject order) {
        double sum = 0;
        for (JsonElement l : order.getAsJsonArray("goods")) {
            sum += price(state, l.getAsJsonObject()) * l.getAsJsonObject().get("goods_number").getAsInt();
        }
        return Math.round(sum * 100) / 100.0;
    }

    private static String statusText(int status) {
        switch (status) {
            case 0:
                return "待付款";
            case 1:
                return "待发货";
            case 2:
                return "待收货";
            case 4:
                return "已完成";
            default:
                return "已取消";
        }
    }

    private static String address(JsonObject order) {
        String province = order.get("province").getAsString();
        String city = order.get("city").getAsString();
        return (province.equals(city) ? "" : province) + city + order.get("county").getAsString() + order.get("address").getAsString();
    }

    private static void info(JsonArray info, String name, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("n", name);
        row.addProperty("v", value);
        info.add(row);
    }

    private static JsonObject shopOf(JsonObject state, JsonObject order) {
        return Endpoints.find(state.getAsJsonArray("shops"), "id", order.get("shopid").getAsString());
    }

    private static JsonObject data(JsonObject state) {
        return state.getAsJsonObject("shoporders");
    }

    /** The shop mall's state (the cart helper's "shopmall" key), rows under "cart". */
    private static JsonObject cart(JsonObject state) {
        JsonObject mall = state.getAsJsonObject("shopmall");
        return mall != null && mall.has("cart") ? mall : null;
    }

    private static boolean same(JsonElement a, JsonElement b) {
        return a != null && b != null && a.getAsString().equals(b.getAsString());
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
