package com.ym.butler.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the server stand-in: 电商 emall/*.
 *
 * State under "emall": the catalogue (goods with their spec values and spec combinations "gspe",
 * stock, coupons that apply, points a unit may use "jifen_max", points given "jifen_give", stock
 * per pick-up site "sites"), home ads and popups, topics ("specials", by name), coupons and the
 * coupons users hold, reviews, orders, and per user ("members", by uid) the points, the wallet,
 * the withdrawal account, sign-in days and the day's task progress, plus the points log, invited
 * friends and invitation payouts. Pick-up and service sites are the shared "shops". Rules: 100
 * points = ¥1; a coupon needs its goods and its threshold; an order takes the stock, the coupon and
 * the points, and a cancel gives them back; confirming receipt credits the gift points; payment
 * itself goes through index/pay/commonpay (PayApi), which finds the orders here by order_sn.
 */
final class EMallApi {

    private static final String[] STATUS_TXT = {"待付款", "待发货", "待收货", "待评价", "已完成", "已取消"};
    private static final String[] SHIPPING_NAMES = {"", "快递包邮", "网点自提", "送货上门"};
    private static final int CANCELLED = 5;

    private final JsonObject state;

    private EMallApi(JsonObject state) {
        this.state = state;
    }

    static void register(HarborServer server) {
        EMallApi api = new EMallApi(server.state);
        server.on("emall/index/index", api::index);
        server.on("emall/index/closepop", api::closePopup);
        server.on("emall/index/special", api::special);
        server.on("emall/index/goodsdetail", api::goodsDetail);
        server.on("emall/index/couponget", api::getCoupon);
        server.on("emall/indexa/app2wxinfo", api::bindWechat);
        server.on("emall/index/couponlist", api::myCoupons);
        server.on("emall/index/payorder", api::payOrder);
        server.on("emall/index/listorder", api::listOrders);
        server.on("emall/index/orderdetail", api::orderDetail);
        server.on("emall/index/ordermanager", api::orderManager);
        server.on("emall/indexa/task", api::tasks);
        server.on("emall/indexa/completetask", api::completeTask);
        server.on("emall/indexa/sign", api::sign);
        server.on("emall/indexa/jifenlog", api::pointsLog);
        server.on("emall/indexa/shareinfo", api::shareInfo);
        server.on("emall/indexa/locationinfo", api::nearSites);
        server.on("emall/index/walletcash", api::wallet);
    }

    // ------------------------------------------------------------------ home and topics

    private Object index(Map<String, String> form) {
        JsonObject data = new JsonObject();
        data.add("ad", emall().get("ads"));
        JsonArray groupon = new JsonArray();
        JsonArray ride = new JsonArray();
        for (JsonElement e : emall().getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.has("activity")) {
                JsonObject row = new JsonObject();
                row.add("goods_id", g.get("goods_id"));
                row.add("goods_name", g.get("goods_name"));
                row.add("activity_img", g.getAsJsonObject("activity").get("img"));
                row.addProperty("activity_price", money(price(g)));
                row.addProperty("dgoods_price", money(basePrice(g)));
                row.add("goods_img_list", g.get("thumb"));
                row.add("sell_avatar_list", g.getAsJsonObject("activity").get("avatars"));
                row.add("sell_count", g.get("sell_count"));
                groupon.add(row);
            }
            if (g.has("ride") && g.get("ride").getAsBoolean()) {
                JsonObject row = new JsonObject();
                row.add("goods_id", g.get("goods_id"));
                row.addProperty("goods_img", firstImage(g));
                row.addProperty("end_price", money(endPrice(g)));
                ride.add(row);
            }
        }
        data.add("groupon_list", groupon);
        JsonObject rideArea = new JsonObject();
        rideArea.add("goods_list", ride);
        data.add("ride_area", rideArea);
        // the first popup this user has not closed
        JsonObject member = memberOrNull(form);
        for (JsonElement p : emall().getAsJsonArray("popups")) {
            if (member == null || !member.getAsJsonArray("closed_pops").contains(p.getAsJsonObject().get("id"))) {
                data.add("pop", p);
                break;
            }
        }
        return data;
    }

    private Object closePopup(Map<String, String> form) {
        JsonObject member = member(login(form));
        JsonObject pop = Endpoints.find(emall().getAsJsonArray("popups"), "id", form.get("id"));
        if (pop == null) {
            throw new HarborServer.ApiError(0, "弹窗不存在");
        }
        if (!member.getAsJsonArray("closed_pops").contains(pop.get("id"))) {
            member.getAsJsonArray("closed_pops").add(pop.get("id"));
        }
        return new JsonObject();
    }

    private Object special(Map<String, String> form) {
        JsonObject special = Endpoints.find(emall().getAsJsonArray("specials"), "name", form.get("name"));
        if (special == null) {
            throw new HarborServer.ApiError(0, "专题不存在");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : special.getAsJsonArray("goods")) {
            goods.add(goods(id.getAsString()));
        }
        String sort = form.get("sort") == null ? "" : form.get("sort");
        Comparator<JsonObject> order = null;
        if (sort.startsWith("price_")) {
            order = Comparator.comparing(this::endPrice);
        } else if (sort.startsWith("sell_")) {
            order = Comparator.comparingInt(g -> g.get("sell_count").getAsInt());
        } else if (sort.startsWith("comment_")) {
            order = Comparator.comparingInt(g -> comments(g.get("goods_id").getAsString(), false).size());
        } else if (!sort.isEmpty()) {
            throw new HarborServer.ApiError(0, "排序方式有误");
        }
        if (order != null) {
            goods.sort(sort.endsWith("_desc") ? order.reversed() : order);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject g : goods) {
            int stock = stock(g);
            int sold = g.get("sell_count").getAsInt();
            JsonObject row = new JsonObject();
            row.add("goods_id", g.get("goods_id"));
            row.addProperty("goods_img", firstImage(g));
            row.add("goods_name", g.get("goods_name"));
            row.add("spe_tag", special.get("tag"));
            row.addProperty("stock_tag", stock > 0 ? "仅剩" + stock + "件" : "已抢光");
            row.addProperty("sell_percent", (sold + stock == 0 ? 0 : sold * 100 / (sold + stock)) + "%");
            row.add("end_str", special.get("tag"));
            row.addProperty("end_price", money(endPrice(g)));
            row.addProperty("dgoods_price", money(basePrice(g)));
            rows.add(row);
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"title", "bgcolor", "banner_img", "description"}) {
            info.add(key, special.get(key));
        }
        JsonObject data = new JsonObject();
        data.add("special", info);
        data.add("ad_lists", special.get("ad_lists"));
        data.add("goods_list", rows);
        return data;
    }

    // ------------------------------------------------------------------ goods, reviews, coupons

    private Object goodsDetail(Map<String, String> form) {
        JsonObject g = goods(form.get("id"));
        String dopost = form.get("dopost") == null ? "" : form.get("dopost");
        if (dopost.equals("comment") || dopost.equals("comment_img")) {
            List<JsonObject> all = comments(g.get("goods_id").getAsString(), false);
            List<JsonObject> withImages = comments(g.get("goods_id").getAsString(), true);
            JsonArray rows = new JsonArray();
            for (JsonObject c : dopost.equals("comment") ? all : withImages) {
                rows.add(c);
            }
            JsonObject page = Endpoints.page(rows, form);
            page.addProperty("total_all", all.size());
            page.addProperty("total_img", withImages.size());
            return page;
        }
        if (!dopost.isEmpty()) {
            throw new HarborServer.ApiError(0, "未知操作");
        }
        JsonObject gspe = chosenSpec(g, form.get("speid_str"));
        JsonArray selected = gspe == null ? ids(form.get("speid_str")) : gspe.getAsJsonArray("ids");
        JsonObject data = new JsonObject();
        data.add("goods_name", g.get("goods_name"));
        data.add("thumb", g.get("thumb"));
        data.add("desc_imgs", g.get("desc_imgs"));
        data.addProperty("speid_str", join(selected));
        if (gspe != null) {
            data.add("gspe_id", gspe.get("gspe_id"));
            data.addProperty("gspe_money", money(specPrice(g, gspe)));
            data.add("store_count", gspe.get("store_count"));
        } else {
            data.addProperty("gspe_id", 0);
            data.addProperty("gspe_money", money(price(g)));
            data.addProperty("store_count", stock(g));
        }
        JsonArray attrs = new JsonArray();
        for (JsonElement a : g.getAsJsonArray("spe_attr")) {
            JsonObject attr = a.getAsJsonObject().deepCopy();
            for (JsonElement v : attr.getAsJsonArray("vals")) {
                JsonObject val = v.getAsJsonObject();
                val.addProperty("selected", selected.contains(val.get("id")) ? 1 : 0);
                val.addProperty("store_count", valueStock(g, val.get("id"), selected, attr));
            }
            attrs.add(attr);
        }
        data.add("spe_attr", attrs);
        JsonArray comments = new JsonArray();
        for (JsonObject c : comments(g.get("goods_id").getAsString(), false)) {
            if (comments.size() < 2) {
                comments.add(c);
            }
        }
        data.add("comments", comments);
        String uid = form.get("uid") == null ? "" : form.get("uid");
        JsonArray coupons = new JsonArray();
        for (JsonElement c : emall().getAsJsonArray("coupons")) {
            JsonObject coupon = c.getAsJsonObject();
            if (appliesTo(coupon, g)) {
                JsonObject row = new JsonObject();
                row.add("id", coupon.get("id"));
                row.add("cc_name", coupon.get("cc_name"));
                row.add("use_time_text", coupon.get("use_time_text"));
                row.addProperty("is_get", held(uid, coupon) != null ? 1 : 0);
                row.add("money", coupon.get("money"));
                row.add("zekou", coupon.get("zekou"));
                row.addProperty("condition_txt", conditionText(coupon));
                row.addProperty("use_txt", coupon.getAsJsonArray("goods").size() == 0 ? "全场通用" : "指定商品可用");
                row.addProperty("condition_text", "每人限领1张");
                coupons.add(row);
            }
        }
        data.add("coupon", coupons);
        return data;
    }

    private Object getCoupon(Map<String, String> form) {
        JsonObject user = login(form);
        JsonObject coupon = Endpoints.find(emall().getAsJsonArray("coupons"), "id", form.get("cid"));
        if (coupon == null) {
            throw new HarborServer.ApiError(0, "优惠券不存在");
        }
        JsonObject member = member(user);
        if (held(user.get("uid").getAsString(), coupon) != null) {
            throw new HarborServer.ApiError(0, "您已领取过该优惠券");
        }
        if (coupon.get("remain").getAsInt() <= 0) {
            throw new HarborServer.ApiError(0, "优惠券已领完");
        }
        if (coupon.has("need_wx") && coupon.get("need_wx").getAsBoolean() && !member.has("wx_openid")) {
            throw new HarborServer.ApiError(30011, "请先授权微信");
        }
        coupon.addProperty("remain", coupon.get("remain").getAsInt() - 1);
        JsonObject held = new JsonObject();
        held.addProperty("uid", user.get("uid").getAsString());
        held.add("cid", coupon.get("id"));
        held.addProperty("used", 0);
        emall().getAsJsonArray("user_coupons").add(held);
        JsonObject data = new JsonObject();
        data.addProperty("is_qywx", 0);
        data.addProperty("url", "");
        return data;
    }

    private Object bindWechat(Map<String, String> form) {
        JsonObject member = member(login(form));
        String openid = form.get("openid") == null ? "" : form.get("openid").trim();
        if (openid.isEmpty()) {
            throw new HarborServer.ApiError(0, "微信授权信息有误");
        }
        member.addProperty("wx_openid", openid);
        member.addProperty("wx_nickname", form.get("nickname") == null ? "" : form.get("nickname"));
        return new JsonObject();
    }

    private Object myCoupons(Map<String, String> form) {
        JsonObject user = login(form);
        String uid = user.get("uid").getAsString();
        String goodsId = form.get("goods_id") == null ? "0" : form.get("goods_id");
        JsonObject goods = "0".equals(goodsId) || goodsId.isEmpty() ? null : goods(goodsId);
        BigDecimal total = decimal(form.get("total_money"));
        JsonArray enable = new JsonArray();
        JsonArray used = new JsonArray();
        JsonArray disabled = new JsonArray();
        for (JsonElement h : emall().getAsJsonArray("user_coupons")) {
            JsonObject held = h.getAsJsonObject();
            if (!held.get("uid").getAsString().equals(uid)) {
                continue;
            }
            JsonObject coupon = Endpoints.find(emall().getAsJsonArray("coupons"), "id", held.get("cid").getAsString());
            JsonObject row = new JsonObject();
            row.add("cid", coupon.get("id"));
            row.add("cc_name", coupon.get("cc_name"));
            row.add("use_time_text", coupon.get("use_time_text"));
            row.addProperty("money", coupon.get("money").getAsBigDecimal().signum() == 0 ? "0" : money(coupon.get("money").getAsBigDecimal()));
            row.add("zekou", coupon.get("zekou"));
            row.addProperty("condition_text", conditionText(coupon));
            row.add("zhuanti", coupon.get("zhuanti"));
            if (held.get("used").getAsInt() == 1) {
                row.addProperty("condition_rule_text", "已使用");
                used.add(row);
            } else if (goods != null && !appliesTo(coupon, goods)) {
                row.addProperty("condition_rule_text", "该商品不可用");
                disabled.add(row);
            } else if (goods != null && total.compareTo(coupon.get("min_money").getAsBigDecimal()) < 0) {
                row.addProperty("condition_rule_text", "未满" + money(coupon.get("min_money").getAsBigDecimal()) + "元");
                disabled.add(row);
            } else {
                row.addProperty("condition_rule_text", coupon.getAsJsonArray("goods").size() == 0 ? "全场通用" : "指定商品可用");
                enable.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("enable_list", enable);
        data.add("used_list", used);
        data.add("disabled_list", disabled);
        return data;
    }

    // ------------------------------------------------------------------ creating an order

    private Object payOrder(Map<String, String> form) {
        String dopost = form.get("dopost") == null ? "" : form.get("dopost");
        JsonObject user = login(form);
        List<JsonObject[]> lines = lines(form.get("gids"), form.get("num"));
        switch (dopost) {
            case "order":
                return preview(user, lines, form);
            case "select_did":
                return sites(lines, form);
            case "pay":
                return submit(user, lines, form);
            default:
                throw new HarborServer.ApiError(0, "未知操作");
        }
    }

    /** The order preview: goods, delivery types, coupon, points and totals. */
    private JsonObject preview(JsonObject user, List<JsonObject[]> lines, Map<String, String> form) {
        Totals t = totals(user, lines, intOf(form.get("cid")));
        String uid = user.get("uid").getAsString();
        JsonArray types = new JsonArray();
        for (int type : shippingTypes(lines)) {
            JsonObject row = new JsonObject();
            row.addProperty("name", SHIPPING_NAMES[type]);
            row.addProperty("shipping_type", type);
            if (type == 1 || type == 3) {
                String addressId = form.get("address_id");
                JsonObject address = addressId == null || addressId.isEmpty()
                        ? AccountApi.defaultAddress(state, uid) : address(uid, addressId);
                row.add("shipping_address", address == null ? JsonNull.INSTANCE : address);
            }
            types.add(row);
        }
        JsonArray goods = new JsonArray();
        for (JsonObject[] line : lines) {
            goods.add(lineRow(line));
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("money", t.pay);
        summary.addProperty("goods_money", t.goods);
        summary.addProperty("couponmoney", t.coupon);
        summary.addProperty("jifen", t.points);
        summary.addProperty("jifen_money", t.pointsMoney);
        JsonObject data = new JsonObject();
        data.add("summary", summary);
        data.add("activity", t.activity == null ? JsonNull.INSTANCE : t.activity);
        data.add("shipping_type_list", types);
        data.add("door_fee", emall().get("door_fee"));
        data.add("shopname", emall().get("shopname"));
        data.add("goods", goods);
        data.addProperty("jifen_give", t.gift);
        return data;
    }

    /** Pick-up sites nearest first, each with its stock of the ordered goods. */
    private JsonObject sites(List<JsonObject[]> lines, Map<String, String> form) {
        if (!shippingTypes(lines).contains(2)) {
            throw new HarborServer.ApiError(0, "该商品不支持网点自提");
        }
        Double lat = coordinate(form.get("lat"));
        Double lng = coordinate(form.get("lng"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement s : state.getAsJsonArray("shops")) {
            JsonObject shop = s.getAsJsonObject();
            JsonObject row = site(shop);
            row.addProperty("distance", lat == null || lng == null ? 0 : Math.round(distance(lat, lng, shop)));
            JsonArray stock = new JsonArray();
            for (JsonObject[] line : lines) {
                JsonObject count = new JsonObject();
                count.add("goods_name", line[0].get("goods_name"));
                count.addProperty("store_count", siteStock(line[0], shop));
                stock.add(count);
            }
            row.add("store_count_list", stock);
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(r -> r.get("distance").getAsDouble()));
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        return Endpoints.page(all, form);
    }

    /** Creates the order (or points at the same unpaid one) and answers what the cashier needs. */
    private JsonObject submit(JsonObject user, List<JsonObject[]> lines, Map<String, String> form) {
        String uid = user.get("uid").getAsString();
        int type = intOf(form.get("shipping_type"));
        if (!shippingTypes(lines).contains(type)) {
            throw new HarborServer.ApiError(0, "请选择配送方式");
        }
        String gids = form.get("gids");
        for (JsonElement o : emall().getAsJsonArray("orders")) {
            JsonObject order = o.getAsJsonObject();
            if (order.get("uid").getAsString().equals(uid) && order.get("status").getAsInt() == 0
                    && order.get("gids").getAsString().equals(gids)) {
                JsonObject data = new JsonObject();
                data.add("exists_order_id", order.get("order_id"));
                return data;
            }
        }
        Totals t = totals(user, lines, intOf(form.get("cid")));
        JsonObject order = new JsonObject();
        BigDecimal shipping = BigDecimal.ZERO;
        if (type == 2) {
            JsonObject shop = Endpoints.find(state.getAsJsonArray("shops"), "id", form.get("address_id"));
            if (shop == null) {
                throw new HarborServer.ApiError(0, "请选择自提网点");
            }
            for (JsonObject[] line : lines) {
                if (siteStock(line[0], shop) < line[2].get("n").getAsInt()) {
                    throw new HarborServer.ApiError(0, "该网点" + line[0].get("goods_name").getAsString() + "库存不足");
                }
            }
            order.add("site_id", shop.get("id"));
        } else {
            if (form.get("address_id") == null || "0".equals(form.get("address_id"))) {
                throw new HarborServer.ApiError(0, "请选择收货地址");
            }
            order.add("address", address(uid, form.get("address_id")).deepCopy());
            if (type == 3) {
                if (coordinate(form.get("lat")) == null || coordinate(form.get("lng")) == null) {
                    throw new HarborServer.ApiError(0, "送货上门需要您的定位");
                }
                shipping = emall().get("door_fee").getAsBigDecimal();
            }
        }
        // the order takes the stock, the coupon and the points
        for (JsonObject[] line : lines) {
            JsonObject gspe = line[1];
            gspe.addProperty("store_count", gspe.get("store_count").getAsInt() - line[2].get("n").getAsInt());
        }
        if (t.held != null) {
            t.held.addProperty("used", 1);
        }
        JsonObject member = member(user);
        if (t.points > 0) {
            addPoints(member, uid, -t.points, "订单抵扣");
        }
        JsonObject seq = emall().getAsJsonObject("seq");
        int id = seq.get("order").getAsInt() + 1;
        seq.addProperty("order", id);
        BigDecimal total = new BigDecimal(t.pay).add(shipping);
        order.addProperty("order_id", id);
        order.addProperty("order_sn", "EM" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        order.addProperty("uid", uid);
        order.addProperty("gids", gids);
        order.addProperty("status", total.signum() == 0 ? 1 : 0);
        order.addProperty("pay_status", total.signum() == 0 ? 1 : 0);
        order.addProperty("shipping_type", type);
        order.addProperty("postscript", form.get("postscript") == null ? "" : form.get("postscript"));
        JsonArray goods = new JsonArray();
        for (JsonObject[] line : lines) {
            JsonObject row = lineRow(line);
            row.add("goods_id", line[0].get("goods_id"));
            row.add("gspe_id", line[1].get("gspe_id"));
            row.add("brand_name", line[0].get("brand_name"));
            row.addProperty("score", line[0].get("jifen_give").getAsInt() * line[2].get("n").getAsInt());
            row.addProperty("goods_status", 0);
            goods.add(row);
        }
        order.add("goods", goods);
        order.addProperty("goods_money", t.goods);
        order.addProperty("cid", t.held == null ? 0 : t.held.get("cid").getAsInt());
        order.addProperty("couponmoney", t.coupon);
        order.addProperty("jifen", t.points);
        order.addProperty("jifen_money", t.pointsMoney);
        order.addProperty("jifen_give", t.gift);
        order.addProperty("shipping_money", money(shipping));
        order.addProperty("order_money", money(total));
        order.addProperty("add_time", now());
        if (total.signum() == 0) {
            order.addProperty("pay_time", now());
        }
        emall().getAsJsonArray("orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("exists_order_id", 0);
        data.addProperty("totalmoney", total.doubleValue());
        data.addProperty("order_id", id);
        data.add("order_sn", order.get("order_sn"));
        data.addProperty("order_detail", title(order));
        data.add("order_money", order.get("order_money"));
        return data;
    }

    /** What the goods of an order cost, as the preview and the order reckon it. */
    private Totals totals(JsonObject user, List<JsonObject[]> lines, int cid) {
        Totals t = new Totals();
        BigDecimal goods = BigDecimal.ZERO;
        int maxPoints = 0;
        int gift = 0;
        for (JsonObject[] line : lines) {
            int num = line[2].get("n").getAsInt();
            if (num < 1) {
                throw new HarborServer.ApiError(0, "购买数量有误");
            }
            if (line[1].get("store_count").getAsInt() < num) {
                throw new HarborServer.ApiError(0, line[0].get("goods_name").getAsString() + "库存不足");
            }
            goods = goods.add(specPrice(line[0], line[1]).multiply(BigDecimal.valueOf(num)));
            maxPoints += line[0].get("jifen_max").getAsInt() * num;
            gift += line[0].get("jifen_give").getAsInt() * num;
            if (line[0].has("activity")) {
                t.activity = line[0].getAsJsonObject("activity");
            }
        }
        BigDecimal coupon = BigDecimal.ZERO;
        if (cid > 0) {
            if (t.activity != null) {
                throw new HarborServer.ApiError(0, "活动商品不可使用优惠券");
            }
            JsonObject c = Endpoints.find(emall().getAsJsonArray("coupons"), "id", String.valueOf(cid));
            JsonObject held = c == null ? null : held(user.get("uid").getAsString(), c);
            boolean fits = held != null && held.get("used").getAsInt() == 0
                    && goods.compareTo(c.get("min_money").getAsBigDecimal()) >= 0;
            for (JsonObject[] line : lines) {
                fits = fits && appliesTo(c, line[0]);
            }
            if (!fits) {
                throw new HarborServer.ApiError(0, "该优惠券不可用");
            }
            t.held = held;
            coupon = c.get("money").getAsBigDecimal().signum() > 0 ? c.get("money").getAsBigDecimal()
                    : goods.multiply(BigDecimal.ONE.subtract(c.get("zekou").getAsBigDecimal())).setScale(2, RoundingMode.HALF_UP);
            coupon = coupon.min(goods);
        }
        BigDecimal rest = goods.subtract(coupon);
        // 100 points = ¥1, up to what the goods allow and what is left to pay
        int points = Math.min(member(user).get("jifen").getAsInt(), maxPoints);
        points = Math.min(points, rest.multiply(BigDecimal.valueOf(100)).intValue());
        BigDecimal pointsMoney = BigDecimal.valueOf(points).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
        t.goods = goods.doubleValue();
        t.coupon = coupon.doubleValue();
        t.points = points;
        t.pointsMoney = pointsMoney.doubleValue();
        t.pay = rest.subtract(pointsMoney).doubleValue();
        t.gift = gift;
        return t;
    }

    private static final class Totals {
        double goods;
        double coupon;
        int points;
        double pointsMoney;
        double pay;
        int gift;
        JsonObject activity;
        JsonObject held;
    }

    /** The order lines of gids (spec ids, comma separated) and num: {goods, gspe, {"n": num}}. */
    private List<JsonObject[]> lines(String gids, String num) {
        if (gids == null || gids.trim().isEmpty()) {
            throw new HarborServer.ApiError(0, "请选择商品");
        }
        List<JsonObject[]> lines = new ArrayList<>();
        for (String gid : gids.split(",")) {
            JsonObject[] line = null;
            for (JsonElement e : emall().getAsJsonArray("goods")) {
                JsonObject gspe = Endpoints.find(e.getAsJsonObject().getAsJsonArray("gspe"), "gspe_id", gid.trim());
                if (gspe != null) {
                    JsonObject n = new JsonObject();
                    n.addProperty("n", intOf(num));
                    line = new JsonObject[]{e.getAsJsonObject(), gspe, n};
                }
            }
            if (line == null) {
                throw new HarborServer.ApiError(0, "商品规格不存在");
            }
            lines.add(line);
        }
        return lines;
    }

    private JsonObject lineRow(JsonObject[] line) {
        JsonObject row = new JsonObject();
        row.add("goods_name", line[0].get("goods_name"));
        row.addProperty("goods_price", money(specPrice(line[0], line[1])));
        row.addProperty("goods_color", specText(line[0], line[1]));
        row.addProperty("goods_number", line[2].get("n").getAsInt());
        row.addProperty("goods_img", firstImage(line[0]));
        return row;
    }

    /** The delivery types every ordered goods allows, in order. */
    private List<Integer> shippingTypes(List<JsonObject[]> lines) {
        List<Integer> types = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            boolean all = true;
            for (JsonObject[] line : lines) {
                all = all && line[0].getAsJsonArray("shipping").contains(new JsonPrimitive(type));
            }
            if (all) {
                types.add(type);
            }
        }
        return types;
    }

    // ------------------------------------------------------------------ my orders

    private Object listOrders(Map<String, String> form) {
        String uid = login(form).get("uid").getAsString();
        int status = form.get("order_status") == null || form.get("order_status").isEmpty() ? -1 : intOf(form.get("order_status"));
        String keyword = form.get("keyword") == null ? "" : form.get("keyword").trim();
        JsonArray rows = new JsonArray();
        JsonArray orders = emall().getAsJsonArray("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (!order.get("uid").getAsString().equals(uid) || (status >= 0 && order.get("status").getAsInt() != status)) {
                continue;
            }
            if (!keyword.isEmpty() && !matches(order, keyword)) {
                continue;
            }
            JsonObject head = new JsonObject();
            head.add("order_id", order.get("order_id"));
            head.addProperty("status", STATUS_TXT[order.get("status").getAsInt()]);
            head.add("money", order.get("order_money"));
            int count = 0;
            for (JsonElement g : order.getAsJsonArray("goods")) {
                count += g.getAsJsonObject().get("goods_number").getAsInt();
            }
            head.addProperty("totalnum", count);
            JsonObject shop = new JsonObject();
            shop.add("shopname", emall().get("shopname"));
            JsonObject row = new JsonObject();
            row.add("order", head);
            row.add("shop", shop);
            row.add("goods", order.get("goods"));
            rows.add(row);
        }
        return Endpoints.page(rows, form);
    }

    private static boolean matches(JsonObject order, String keyword) {
        if (order.get("order_sn").getAsString().contains(keyword)) {
            return true;
        }
        for (JsonElement g : order.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("goods_name").getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private Object orderDetail(Map<String, String> form) {
        JsonObject user = login(form);
        JsonObject order = order(user, form.get("order_id"));
        int status = order.get("status").getAsInt();
        int type = order.get("shipping_type").getAsInt();
        JsonObject data = new JsonObject();
        data.add("order_id", order.get("order_id"));
        data.add("order_sn", order.get("order_sn"));
        data.addProperty("order_status", status);
        data.addProperty("status_txt", STATUS_TXT[status]);
        data.addProperty("status_tip", statusTip(status, type));
        data.addProperty("shipping_type", type);
        data.addProperty("shipping_name", SHIPPING_NAMES[type]);
        if (type == 2) {
            JsonObject shop = Endpoints.find(state.getAsJsonArray("shops"), "id", order.get("site_id").getAsString());
            data.add("username", user.get("username"));
            data.add("tel", user.get("mobile"));
            data.addProperty("address", shop.get("region").getAsString() + shop.get("address").getAsString());
            data.add("shopname", shop.get("name"));
            data.add("shop_tel", shop.get("tel"));
            String[] lngLat = shop.get("coordinate").getAsString().split(",");
            data.addProperty("lng", lngLat[0]);
            data.addProperty("lat", lngLat[1]);
            data.addProperty("th_code", status >= 1 && status <= 4 ? String.format("%06d", order.get("order_id").getAsInt() * 37 % 1000000) : "");
        } else {
            JsonObject a = order.getAsJsonObject("address");
            data.add("username", a.get("username"));
            data.add("tel", a.get("tel"));
            data.addProperty("address", a.get("province").getAsString() + a.get("city").getAsString()
                    + a.get("county").getAsString() + a.get("address").getAsString());
            data.add("shopname", emall().get("shopname"));
            data.add("shop_tel", emall().get("tel"));
            data.addProperty("th_code", "");
        }
        data.addProperty("delivery_time", order.has("receive_time") ? order.get("receive_time").getAsString() : "");
        data.add("shipping_money", order.get("shipping_money"));
        data.addProperty("couponmoney", money(order.get("couponmoney").getAsBigDecimal()));
        data.addProperty("change_money", "0");
        data.add("totalmoney", order.get("order_money"));
        data.add("goods", order.get("goods"));
        JsonArray info = new JsonArray();
        info.add(pair("订单号", order.get("order_sn").getAsString()));
        info.add(pair("下单时间", order.get("add_time").getAsString()));
        if (order.has("pay_time")) {
            info.add(pair("付款时间", order.get("pay_time").getAsString()));
        }
        if (order.get("jifen").getAsInt() > 0) {
            info.add(pair("积分抵扣", order.get("jifen").getAsInt() + "积分"));
        }
        if (!order.get("postscript").getAsString().isEmpty()) {
            info.add(pair("订单备注", order.get("postscript").getAsString()));
        }
        data.add("order", info);
        JsonArray recommend = new JsonArray();
        for (JsonElement e : emall().getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!order.get("gids").getAsString().contains(String.valueOf(g.getAsJsonArray("gspe").get(0).getAsJsonObject().get("gspe_id")))) {
                JsonObject row = new JsonObject();
                row.add("goods_id", g.get("goods_id"));
                row.addProperty("dgoods_price", money(price(g)));
                row.add("goods_name", g.get("goods_name"));
                row.addProperty("goods_img", firstImage(g));
                recommend.add(row);
            }
        }
        data.add("recommend", recommend);
        return data;
    }

    private Object orderManager(Map<String, String> form) {
        // the refund screens are shared with the shop orders, which ShopOrderApi keeps
        Object shopRefund = ShopOrderApi.refund(state, form);
        if (shopRefund != null) {
            return shopRefund;
        }
        JsonObject user = login(form);
        String uid = user.get("uid").getAsString();
        JsonObject order = order(user, form.get("order_id"));
        int status = order.get("status").getAsInt();
        String dopost = form.get("dopost") == null ? "" : form.get("dopost");
        switch (dopost) {
            case "cancel": {
                need(status == 0, "只有待付款的订单可以取消");
                order.addProperty("status", CANCELLED);
                // the stock, the coupon and the points go back
                for (JsonElement g : order.getAsJsonArray("goods")) {
                    JsonObject row = g.getAsJsonObject();
                    JsonObject gspe = Endpoints.find(goods(row.get("goods_id").getAsString()).getAsJsonArray("gspe"),
                            "gspe_id", row.get("gspe_id").getAsString());
                    gspe.addProperty("store_count", gspe.get("store_count").getAsInt() + row.get("goods_number").getAsInt());
                }
                for (JsonElement h : emall().getAsJsonArray("user_coupons")) {
                    JsonObject held = h.getAsJsonObject();
                    if (held.get("uid").getAsString().equals(uid) && held.get("cid").getAsInt() == order.get("cid").getAsInt()) {
                        held.addProperty("used", 0);
                    }
                }
                if (order.get("jifen").getAsInt() > 0) {
                    addPoints(member(user), uid, order.get("jifen").getAsInt(), "取消订单退回");
                }
                return new JsonObject();
            }
            case "shouhuo":
                need(status == 2, "订单当前不能确认收货");
                order.addProperty("status", 3);
                order.addProperty("receive_time", now());
                if (order.get("jifen_give").getAsInt() > 0) {
                    addPoints(member(user), uid, order.get("jifen_give").getAsInt(), "购物赠送");
                }
                return new JsonObject();
            case "pay": {
                need(status == 0, "订单状态已变更，无需支付");
                JsonObject data = new JsonObject();
                data.add("order_sn", order.get("order_sn"));
                data.addProperty("order_detail", title(order));
                data.add("order_money", order.get("order_money"));
                return data;
            }
            case "kuaidi": {
                need(order.get("shipping_type").getAsInt() == 1 && order.has("kuaidi"), "暂无物流信息");
                JsonObject kuaidi = order.getAsJsonObject("kuaidi");
                JsonObject data = new JsonObject();
                data.add("com", kuaidi.get("com"));
                data.add("nu", kuaidi.get("nu"));
                data.add("data", kuaidi.get("traces"));
                return data;
            }
            case "comment": {
                need(status == 3, "该订单当前不能评价");
                String content = form.get("content") == null ? "" : form.get("content").trim();
                need(!content.isEmpty(), "请输入评价内容");
                int star = intOf(form.get("star_num"));
                need(star >= 1 && star <= 5, "请为商品评分");
                JsonArray images = new JsonArray();
                for (int i = 0; form.containsKey("images[" + i + "]"); i++) {
                    for (String url : form.get("images[" + i + "]").split(",")) {
                        if (!url.trim().isEmpty()) {
                            images.add(url.trim());
                        }
                    }
                }
                for (JsonElement g : order.getAsJsonArray("goods")) {
                    JsonObject comment = new JsonObject();
                    comment.add("goods_id", g.getAsJsonObject().get("goods_id"));
                    comment.add("avatar", user.get("avatar"));
                    comment.add("username", user.get("username"));
                    comment.addProperty("create_time", now());
                    comment.addProperty("content", content);
                    comment.addProperty("star_num", star);
                    comment.add("images", images);
                    emall().getAsJsonArray("comments").add(comment);
                }
                order.addProperty("status", 4);
                return new JsonObject();
            }
            case "apply":
            case "affirm": {
                need(status >= 1 && status <= 3, "该订单当前不能申请退款");
                JsonObject goods = refundGoods(order, form.get("goods_id"));
                BigDecimal paid = order.get("order_money").getAsBigDecimal();
                BigDecimal amount = goods == null ? paid : decimal(goods.get("goods_price").getAsString())
                        .multiply(goods.get("goods_number").getAsBigDecimal()).min(paid);
                if (dopost.equals("apply")) {
                    JsonObject shop = new JsonObject();
                    shop.add("shopname", emall().get("shopname"));
                    JsonObject row = goods != null ? goods : order.getAsJsonArray("goods").get(0).getAsJsonObject();
                    JsonObject summary = new JsonObject();
                    summary.addProperty("totalmoney", amount.doubleValue());
                    JsonObject data = new JsonObject();
                    data.add("shop", shop);
                    data.add("goods", row);
                    data.add("summary", summary);
                    return data;
                }
                BigDecimal asked = decimal(form.get("refund_amount"));
                need(asked.signum() > 0 && asked.compareTo(amount) <= 0, "退款金额有误");
                for (JsonElement g : order.getAsJsonArray("goods")) {
                    JsonObject row = g.getAsJsonObject();
                    if (goods == null || row == goods) {
                        need(row.get("goods_status").getAsInt() == 0, "已提交过退款申请");
                        row.addProperty("goods_status", 1);
                        row.addProperty("refund_amount", money(asked));
                    }
                }
                return new JsonObject();
            }
            default:
                throw new HarborServer.ApiError(0, "未知操作");
        }
    }

    private static JsonObject refundGoods(JsonObject order, String goodsId) {
        if (goodsId == null || goodsId.isEmpty()) {
            return null;
        }
        for (JsonElement g : order.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                return g.getAsJsonObject();
            }
        }
        throw new HarborServer.ApiError(0, "订单中没有该商品");
    }

    private static String statusTip(int status, int type) {
        switch (status) {
            case 0:
                return "请尽快完成支付，超时订单将自动取消";
            case 1:
                return type == 2 ? "商品备货中，到货后凭提货码到网点提货" : "商家正在备货，请耐心等待";
            case 2:
                return type == 2 ? "商品已到网点，请凭提货码提货" : "商品已发出，请注意查收";
            case 3:
                return "交易成功，快来评价一下吧";
            default:
                return "";
        }
    }

    // ------------------------------------------------------------------ sign-in, tasks, points

    private Object tasks(Map<String, String> form) {
        JsonObject user = login(form);
        JsonObject member = member(user);
        String uid = user.get("uid").getAsString();
        LocalDate today = LocalDate.now();
        JsonObject jifen = new JsonObject();
        jifen.add("total_jifen", member.get("jifen"));
        int todayPoints = 0;
        for (JsonElement l : emall().getAsJsonArray("jifen_log")) {
            JsonObject log = l.getAsJsonObject();
            if (log.get("uid").getAsString().equals(uid) && log.get("jifen").getAsInt() > 0
                    && log.get("change_time").getAsString().startsWith(today.toString())) {
                todayPoints += log.get("jifen").getAsInt();
            }
        }
        jifen.addProperty("today_jifen", todayPoints);

        // this week, Monday to Sunday; a day's points follow its place in the streak
        int todayPlace = signed(member, today) ? streak(member, today) : streak(member, today.minusDays(1)) + 1;
        JsonArray week = new JsonArray();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        for (int i = 0; i < 7; i++) {
            LocalDate day = monday.plusDays(i);
            boolean signed = signed(member, day);
            long ahead = day.toEpochDay() - today.toEpochDay();
            int place = signed ? streak(member, day) : ahead >= 0 ? todayPlace + (int) ahead : 1;
            JsonObject cell = new JsonObject();
            cell.addProperty("is_sign", signed ? 1 : 0);
            cell.addProperty("need_sign", signed ? 0 : ahead < 0 ? -1 : ahead == 0 ? 1 : 0);
            cell.addProperty("score", signScore(place));
            cell.addProperty("week_day", ahead == 0 ? "今天" : names[i]);
            week.add(cell);
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("sign_num", signed(member, today) ? streak(member, today) : streak(member, today.minusDays(1)));
        sign.add("sign", week);

        JsonArray taskRows = new JsonArray();
        int done = 0;
        for (JsonElement e : emall().getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            int id = task.get("task_id").getAsInt();
            int total = task.get("total_num").getAsInt();
            int yes = id == 1 ? (signed(member, today) ? 1 : 0) : taskCount(member, id);
            if (id == 1) {
                task.addProperty("score", signScore(todayPlace));
            }
            task.addProperty("yes_num", yes);
            task.addProperty("stat", yes >= total ? 2 : 1);
            if (yes >= total) {
                task.addProperty("button_txt", "已完成");
                done++;
            }
            taskRows.add(task);
        }
        JsonObject task = new JsonObject();
        task.addProperty("yes_num", done);
        task.addProperty("total_num", taskRows.size());
        task.add("task", taskRows);

        JsonArray goods = new JsonArray();
        for (JsonElement e : emall().getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            int max = g.get("jifen_max").getAsInt();
            if (max > 0) {
                JsonObject row = new JsonObject();
                row.add("goods_id", g.get("goods_id"));
                row.addProperty("goods_img", firstImage(g));
                row.add("goods_name", g.get("goods_name"));
                row.addProperty("jifen", max);
                row.addProperty("goods_price", money(price(g).subtract(BigDecimal.valueOf(max, 2))));
                row.addProperty("market_price", money(basePrice(g)));
                goods.add(row);
            }
        }
        JsonObject share = new JsonObject();
        share.add("fm", emall().get("share_img"));
        JsonObject data = new JsonObject();
        data.add("jifen", jifen);
        data.add("sign", sign);
        data.add("task", task);
        data.add("goods", goods);
        data.add("share", share);
        data.add("yqm", member.get("yqm"));
        return data;
    }

    private Object sign(Map<String, String> form) {
        JsonObject user = login(form);
        JsonObject member = member(user);
        LocalDate today = LocalDate.now();
        if (signed(member, today)) {
            throw new HarborServer.ApiError(0, "今天已经签到过了");
        }
        member.getAsJsonArray("signs").add(today.toString());
        int score = signScore(streak(member, today));
        addPoints(member, user.get("uid").getAsString(), score, "每日签到");
        JsonObject data = new JsonObject();
        data.addProperty("score", score);
        return data;
    }

    private Object completeTask(Map<String, String> form) {
        JsonObject user = login(form);
        JsonObject member = member(user);
        JsonObject task = Endpoints.find(emall().getAsJsonArray("tasks"), "task_id", form.get("task_id"));
        if (task == null || task.get("task_id").getAsInt() == 1) {
            throw new HarborServer.ApiError(0, "任务不存在");
        }
        JsonObject goods = goods(form.get("goods_id"));
        if (task.has("goods_id") && !task.get("goods_id").equals(goods.get("goods_id"))) {
            throw new HarborServer.ApiError(0, "不是该任务的商品");
        }
        int id = task.get("task_id").getAsInt();
        if (taskCount(member, id) >= task.get("total_num").getAsInt()) {
            throw new HarborServer.ApiError(0, "今日任务已完成");
        }
        JsonObject day = member.getAsJsonObject("task_log");
        String key = LocalDate.now() + ":" + id;
        day.addProperty(key, taskCount(member, id) + 1);
        addPoints(member, user.get("uid").getAsString(), task.get("score").getAsInt(), task.get("task_name").getAsString());
        return new JsonObject();
    }

    private Object pointsLog(Map<String, String> form) {
        String uid = login(form).get("uid").getAsString();
        int flag = intOf(form.get("flag"));
        JsonArray rows = new JsonArray();
        JsonArray log = emall().getAsJsonArray("jifen_log");
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject row = log.get(i).getAsJsonObject();
            int points = row.get("jifen").getAsInt();
            if (row.get("uid").getAsString().equals(uid) && (flag == 0 || flag == 1 && points > 0 || flag == 2 && points < 0)) {
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("jifen_list", Endpoints.page(rows, form));
        return data;
    }

    // ------------------------------------------------------------------ inviting friends

    private Object shareInfo(Map<String, String> form) {
        JsonObject user = login(form);
        String uid = user.get("uid").getAsString();
        String dopost = form.get("dopost") == null ? "" : form.get("dopost");
        switch (dopost) {
            case "info": {
                JsonObject data = new JsonObject();
                data.add("yqm", member(user).get("yqm"));
                return data;
            }
            case "log": {
                int flag = intOf(form.get("flag"));
                JsonArray rows = new JsonArray();
                for (JsonElement e : emall().getAsJsonArray("invites")) {
                    JsonObject row = e.getAsJsonObject();
                    if (row.get("uid").getAsString().equals(uid) && (flag == 0 || row.get("status").getAsInt() == flag)) {
                        rows.add(row);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("list", Endpoints.page(rows, form));
                return data;
            }
            case "remit": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : emall().getAsJsonArray("remits")) {
                    if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                        rows.add(e);
                    }
                }
                return Endpoints.page(rows, form);
            }
            default:
                throw new HarborServer.ApiError(0, "未知操作");
        }
    }

    // ------------------------------------------------------------------ service sites

    private Object nearSites(Map<String, String> form) {
        Double lat = coordinate(form.get("latitude"));
        Double lng = coordinate(form.get("longitude"));
        if (lat == null || lng == null) {
            throw new HarborServer.ApiError(0, "定位失败，请稍后重试");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement s : state.getAsJsonArray("shops")) {
            JsonObject shop = s.getAsJsonObject();
            double metres = distance(lat, lng, shop);
            if (metres > emall().get("near_km").getAsDouble() * 1000) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", shop.get("id"));
            row.add("name", shop.get("name"));
            row.add("tel", shop.get("tel"));
            row.addProperty("address", shop.get("region").getAsString() + shop.get("address").getAsString());
            row.add("coordinate", shop.get("coordinate"));
            row.addProperty("metres", metres);
            row.addProperty("juli_str", metres < 1000 ? Math.round(metres) + "m"
                    : BigDecimal.valueOf(metres / 1000).setScale(1, RoundingMode.HALF_UP) + "km");
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(r -> r.get("metres").getAsDouble()));
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            row.remove("metres");
            data.add(row);
        }
        return data;
    }

    // ------------------------------------------------------------------ the wallet

    private Object wallet(Map<String, String> form) {
        JsonObject user = login(form);
        JsonObject member = member(user);
        String dopost = form.get("dopost") == null ? "" : form.get("dopost");
        JsonObject walletRules = emall().getAsJsonObject("wallet");
        switch (dopost) {
            case "": {
                JsonObject data = new JsonObject();
                data.add("money", member.get("money"));
                data.add("cash_bank", member.get("cash_bank"));
                return data;
            }
            case "sxf": {
                JsonObject data = new JsonObject();
                data.add("online_cash_enable", walletRules.get("online_cash_enable"));
                data.add("sxf", walletRules.get("sxf"));
                data.add("tips", walletRules.get("tips"));
                return data;
            }
            case "cash": {
                BigDecimal amount = decimal(form.get("money"));
                BigDecimal balance = member.get("money").getAsBigDecimal();
                if (member.get("cash_bank").isJsonNull()) {
                    throw new HarborServer.ApiError(0, "请先设置提现账号");
                }
                if (amount.compareTo(walletRules.get("min_money").getAsBigDecimal()) < 0) {
                    throw new HarborServer.ApiError(0, "单笔提现不能少于" + money(walletRules.get("min_money").getAsBigDecimal()) + "元");
                }
                if (amount.compareTo(balance) > 0) {
                    throw new HarborServer.ApiError(0, "提现金额不能大于账号余额");
                }
                member.addProperty("money", balance.subtract(amount).doubleValue());
                JsonObject cash = new JsonObject();
                cash.addProperty("uid", user.get("uid").getAsString());
                cash.addProperty("money", money(amount));
                cash.addProperty("fee", money(amount.multiply(walletRules.get("sxf").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP)));
                cash.addProperty("create_time", now());
                cash.add("account", member.get("cash_bank").deepCopy());
                emall().getAsJsonArray("cash_log").add(cash);
                return new JsonObject();
            }
            case "account": {
                int type = intOf(form.get("type"));
                String name = form.get("user_name") == null ? "" : form.get("user_name").trim();
                String card = form.get("card_num") == null ? "" : form.get("card_num").trim();
                String bank = form.get("back_name") == null ? "" : form.get("back_name").trim();
                if (type != 0 && type != 1) {
                    throw new HarborServer.ApiError(0, "请选择账号类型");
                }
                need(!name.isEmpty(), "请输入姓名");
                need(!card.isEmpty(), "请输入账号");
                if (type == 0) {
                    need(card.matches("\\d{12,19}"), "银行卡号有误");
                    need(!bank.isEmpty(), "请输入开户行");
                }
                JsonObject account = new JsonObject();
                account.addProperty("type", type);
                account.addProperty("user_name", name);
                account.addProperty("card_num", card);
                account.addProperty("back_name", type == 0 ? bank : "");
                member.add("cash_bank", account);
                return new JsonObject();
            }
            default:
                throw new HarborServer.ApiError(0, "未知操作");
        }
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject emall() {
        return state.getAsJsonObject("emall");
    }

    private JsonObject login(Map<String, String> form) {
        JsonObject user = Endpoints.find(state.getAsJsonArray("users"), "uid", form.get("uid"));
        if (user == null) {
            throw new HarborServer.ApiError(-1, "登录已失效，请重新登陆");
        }
        return user;
    }

    private JsonObject memberOrNull(Map<String, String> form) {
        JsonObject user = Endpoints.find(state.getAsJsonArray("users"), "uid", form.get("uid"));
        return user == null ? null : member(user);
    }

    /** The user's e-mall record, made on first use. */
    private JsonObject member(JsonObject user) {
        JsonObject members = emall().getAsJsonObject("members");
        String uid = user.get("uid").getAsString();
        if (!members.has(uid)) {
            JsonObject m = new JsonObject();
            m.addProperty("jifen", 0);
            m.addProperty("money", 0);
            m.addProperty("yqm", "HB" + String.format("%04d", Integer.parseInt(uid.replaceAll("\\D", "0")) * 7919 % 10000));
            m.add("cash_bank", JsonNull.INSTANCE);
            m.add("signs", new JsonArray());
            m.add("task_log", new JsonObject());
            m.add("closed_pops", new JsonArray());
            members.add(uid, m);
        }
        return members.getAsJsonObject(uid);
    }

    private void addPoints(JsonObject member, String uid, int points, String desc) {
        member.addProperty("jifen", member.get("jifen").getAsInt() + points);
        JsonObject log = new JsonObject();
        log.addProperty("uid", uid);
        log.addProperty("change_desc", desc);
        log.addProperty("change_time", now());
        log.addProperty("jifen", points);
        emall().getAsJsonArray("jifen_log").add(log);
    }

    private static boolean signed(JsonObject member, LocalDate day) {
        return member.getAsJsonArray("signs").contains(new JsonPrimitive(day.toString()));
    }

    /** Days signed in a row up to and including day. */
    private static int streak(JsonObject member, LocalDate day) {
        int n = 0;
        while (signed(member, day.minusDays(n))) {
            n++;
        }
        return n;
    }

    /** The points of the nth day of a streak; the scale repeats weekly. */
    private int signScore(int nth) {
        JsonArray scores = emall().getAsJsonArray("sign_scores");
        return scores.get(Math.max(0, nth - 1) % scores.size()).getAsInt();
    }

    private static int taskCount(JsonObject member, int taskId) {
        JsonElement n = member.getAsJsonObject("task_log").get(LocalDate.now() + ":" + taskId);
        return n == null ? 0 : n.getAsInt();
    }

    private JsonObject goods(String id) {
        JsonObject g = Endpoints.find(emall().getAsJsonArray("goods"), "goods_id", id);
        if (g == null) {
            throw new HarborServer.ApiError(0, "商品不存在或已下架");
        }
        return g;
    }

    private JsonObject order(JsonObject user, String orderId) {
        JsonObject order = Endpoints.find(emall().getAsJsonArray("orders"), "order_id", orderId);
        if (order == null || !order.get("uid").getAsString().equals(user.get("uid").getAsString())) {
            throw new HarborServer.ApiError(0, "订单不存在");
        }
        return order;
    }

    private JsonObject address(String uid, String id) {
        for (JsonElement a : state.getAsJsonObject("account").getAsJsonArray("addresses")) {
            JsonObject row = a.getAsJsonObject();
            if (row.get("id").getAsString().equals(id) && row.get("uid").getAsString().equals(uid)) {
                return row;
            }
        }
        throw new HarborServer.ApiError(0, "收货地址不存在");
    }

    private List<JsonObject> comments(String goodsId, boolean withImages) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray all = emall().getAsJsonArray("comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (c.get("goods_id").getAsString().equals(goodsId) && (!withImages || c.getAsJsonArray("images").size() > 0)) {
                rows.add(c);
            }
        }
        return rows;
    }

    private static boolean appliesTo(JsonObject coupon, JsonObject goods) {
        JsonArray only = coupon.getAsJsonArray("goods");
        return !goods.has("activity") && (only.size() == 0 || only.contains(goods.get("goods_id")));
    }

    /** The user's copy of a coupon, or null when the user has not received it. */
    private JsonObject held(String uid, JsonObject coupon) {
        for (JsonElement h : emall().getAsJsonArray("user_coupons")) {
            JsonObject held = h.getAsJsonObject();
            if (held.get("uid").getAsString().equals(uid) && held.get("cid").equals(coupon.get("id"))) {
                return held;
            }
        }
        return null;
    }

    private static String conditionText(JsonObject coupon) {
        BigDecimal min = coupon.get("min_money").getAsBigDecimal();
        return min.signum() == 0 ? "无门槛" : "满" + money(min) + "元可用";
    }

    /** The spec combination speid_str names (all values chosen), or the first one when it is empty. */
    private static JsonObject chosenSpec(JsonObject g, String speidStr) {
        JsonArray chosen = ids(speidStr);
        JsonArray all = g.getAsJsonArray("gspe");
        if (chosen.size() == 0) {
            return all.get(0).getAsJsonObject();
        }
        for (JsonElement v : chosen) {
            boolean known = false;
            for (JsonElement a : g.getAsJsonArray("spe_attr")) {
                known = known || Endpoints.find(a.getAsJsonObject().getAsJsonArray("vals"), "id", v.getAsString()) != null;
            }
            if (!known) {
                throw new HarborServer.ApiError(0, "商品规格不存在");
            }
        }
        for (JsonElement e : all) {
            JsonArray ids = e.getAsJsonObject().getAsJsonArray("ids");
            boolean same = ids.size() == chosen.size();
            for (JsonElement v : chosen) {
                same = same && ids.contains(v);
            }
            if (same) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The stock of a value: of the combinations with it and the other attributes' chosen values. */
    private static int valueStock(JsonObject g, JsonElement valueId, JsonArray selected, JsonObject attr) {
        int stock = 0;
        for (JsonElement e : g.getAsJsonArray("gspe")) {
            JsonObject gspe = e.getAsJsonObject();
            JsonArray ids = gspe.getAsJsonArray("ids");
            boolean fits = ids.contains(valueId);
            for (JsonElement s : selected) {
                boolean ofThisAttr = Endpoints.find(attr.getAsJsonArray("vals"), "id", s.getAsString()) != null;
                fits = fits && (ofThisAttr || ids.contains(s));
            }
            if (fits) {
                stock += gspe.get("store_count").getAsInt();
            }
        }
        return stock;
    }

    private static String specText(JsonObject g, JsonObject gspe) {
        StringBuilder text = new StringBuilder();
        for (JsonElement a : g.getAsJsonArray("spe_attr")) {
            for (JsonElement v : a.getAsJsonObject().getAsJsonArray("vals")) {
                if (gspe.getAsJsonArray("ids").contains(v.getAsJsonObject().get("id"))) {
                    text.append(text.length() > 0 ? " " : "").append(v.getAsJsonObject().get("val").getAsString());
                }
            }
        }
        return text.toString();
    }

    private static int stock(JsonObject g) {
        int stock = 0;
        for (JsonElement e : g.getAsJsonArray("gspe")) {
            stock += e.getAsJsonObject().get("store_count").getAsInt();
        }
        return stock;
    }

    private static int siteStock(JsonObject g, JsonObject shop) {
        JsonElement n = g.getAsJsonObject("sites").get(shop.get("id").getAsString());
        return n == null ? 0 : n.getAsInt();
    }

    /** The price of the cheapest combination, or the activity price. */
    private static BigDecimal price(JsonObject g) {
        if (g.has("activity")) {
            return g.getAsJsonObject("activity").get("price").getAsBigDecimal();
        }
        return basePrice(g);
    }

    private static BigDecimal basePrice(JsonObject g) {
        BigDecimal min = null;
        for (JsonElement e : g.getAsJsonArray("gspe")) {
            BigDecimal p = e.getAsJsonObject().get("money").getAsBigDecimal();
            min = min == null || p.compareTo(min) < 0 ? p : min;
        }
        return min;
    }

    private static BigDecimal specPrice(JsonObject g, JsonObject gspe) {
        return g.has("activity") ? price(g) : gspe.get("money").getAsBigDecimal();
    }

    /** The price after the best amount coupon that applies without a threshold above it. */
    private BigDecimal endPrice(JsonObject g) {
        BigDecimal price = price(g);
        BigDecimal best = price;
        for (JsonElement c : emall().getAsJsonArray("coupons")) {
            JsonObject coupon = c.getAsJsonObject();
            if (appliesTo(coupon, g) && price.compareTo(coupon.get("min_money").getAsBigDecimal()) >= 0) {
                BigDecimal off = coupon.get("money").getAsBigDecimal().signum() > 0 ? coupon.get("money").getAsBigDecimal()
                        : price.multiply(BigDecimal.ONE.subtract(coupon.get("zekou").getAsBigDecimal()));
                best = best.min(price.subtract(off).max(BigDecimal.ZERO));
            }
        }
        return best;
    }

    private static String firstImage(JsonObject g) {
        JsonArray thumb = g.getAsJsonArray("thumb");
        return thumb.size() == 0 ? "" : thumb.get(0).getAsString();
    }

    private static String title(JsonObject order) {
        JsonArray goods = order.getAsJsonArray("goods");
        String first = goods.get(0).getAsJsonObject().get("goods_name").getAsString();
        return goods.size() > 1 ? first + "等" + goods.size() + "件商品" : first;
    }

    private static JsonObject site(JsonObject shop) {
        String region = shop.get("region").getAsString();
        int split = region.indexOf('市') + 1;
        JsonObject row = new JsonObject();
        row.add("id", shop.get("id"));
        row.add("name", shop.get("name"));
        row.add("tel", shop.get("tel"));
        row.add("logo", shop.get("logo"));
        row.addProperty("province", "");
        row.addProperty("city", region.substring(0, split));
        row.addProperty("county", region.substring(split));
        row.add("address", shop.get("address"));
        row.add("coordinate", shop.get("coordinate"));
        return row;
    }

    /** Metres from (lat, lng) to a shop's "lng,lat" coordinate (great-circle distance). */
    private static double distance(double lat, double lng, JsonObject shop) {
        String[] lngLat = shop.get("coordinate").getAsString().split(",");
        double lat2 = Math.toRadians(Double.parseDouble(lngLat[1]));
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(lngLat[0]) - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static JsonObject pair(String n, String v) {
        JsonObject row = new JsonObject();
        row.addProperty("n", n);
        row.addProperty("v", v);
        return row;
    }

    private static void need(boolean condition, String msg) {
        if (!condition) {
            throw new HarborServer.ApiError(0, msg);
        }
    }

    private static JsonArray ids(String list) {
        JsonArray ids = new JsonArray();
        if (list != null) {
            for (String id : list.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(intOf(id.trim()));
                }
            }
        }
        return ids;
    }

    private static String join(JsonArray ids) {
        StringBuilder out = new StringBuilder();
        for (JsonElement id : ids) {
            out.append(out.length() > 0 ? "," : "").append(id.getAsString());
        }
        return out.toString();
    }

    private static int intOf(String value) {
        try {
            return value == null || value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new HarborServer.ApiError(0, "参数有误");
        }
    }

    private static BigDecimal decimal(String value) {
        try {
            return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw new HarborServer.ApiError(0, "金额格式有误");
        }
    }

    /** A coordinate from the form, or null when it is missing, not a number or 0. */
    private static Double coordinate(String value) {
        try {
            double d = Double.parseDouble(value == null ? "" : value.trim());
            return d == 0 ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
