/*
 * Serves the mallrent rental endpoints from one shared JSON state object: register binds each path
 * to a handler that checks the user with login, looks up the shop, goods or order, and then
 * answers or changes that state in place. A request's spec ids and period go through selection,
 * which checks them against the goods and prices them. The order total is the rent plus the
 * service pack, plus the deposit unless credit waives it. Placing an order takes one unit from the
 * stock of each chosen spec value, closing it gives that unit back, and every status change
 * appends a log entry. Bills are created unpaid, and the end of term, the overdue days and the
 * overtime bill are recomputed from the current clock on each call.
 */
package com.ym.butler.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the server stand-in: 商城租车 mallrent/*.
 *
 * State (seed key "mallrent"): goods (per shop; spe_attr groups whose values carry a day price and
 * a stock, cycle_date rental periods in days; credit_free = the deposit is waived for a certified
 * user), orders (order_status -1 closed, 0 to pay, 1 paid, 2 to pick up, 3 renting, 4 exit rent
 * applied, 5 deposit release applied, 6 goods return applied, 7 returned, 8 done, 10 closed at the
 * end of term), each with its bills (the order rent, renewals, overtime rent; paid or not) and its
 * log, notices (the rental notices shown before ordering) and reasons (goods-return reasons).
 * Times in the seed are given as days before now (*_days_ago) and become epoch seconds on first use.
 * Renting needs the real-name and face certification of CertApi (code 10001 otherwise). Paying
 * hands out the pay parameters of the bill; a bill turns paid only when the payment platform
 * reports it, which doesn't happen here.
 */
final class MallRentApi {

    private static final long DAY = 86400;
    /** How long an unpaid order waits for its payment before it may be closed. */
    private static final long PAY_WINDOW = 15 * 60;
    private static final String[] STATUS_TXT = {"已关闭", "待付款", "待发货", "待提货", "租赁中", "退租中",
            "断押中", "退货中", "已退货", "已完成", "", "已到期关闭"};

    private MallRentApi() {
    }

    static void register(HarborServer server) {
        JsonObject state = server.state;

        server.on("mallrent/index/index", form -> {
            String uid = login(state, form);
            JsonObject shop = Endpoints.shop(state, form);
            JsonObject data = new JsonObject();
            data.add("banner", mallrent(state).get("banners"));
            JsonArray goods = new JsonArray();
            for (JsonElement g : mallrent(state).getAsJsonArray("goods")) {
                JsonObject item = g.getAsJsonObject();
                if (!item.get("shopid").equals(shop.get("id"))) {
                    continue;
                }
                // the cheapest way in: the shortest period at the lowest spec price
                JsonObject cycle = item.getAsJsonArray("cycle_date").get(0).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("id", item.get("id"));
                row.add("goods_name", item.get("goods_name"));
                row.add("goods_img", item.get("goods_img"));
                row.addProperty("money", money(minDayMoney(item).multiply(BigDecimal.valueOf(cycle.get("days").getAsInt()))));
                row.add("day", cycle.get("days"));
                goods.add(row);
            }
            data.add("goods", goods);
            JsonArray orders = new JsonArray();
            for (JsonObject order : orders(state, uid, shop)) {
                int status = order.get("order_status").getAsInt();
                if (status != 2 && status != 3) {
                    continue;
                }
                JsonObject row = listRow(state, order);
                row.add("tel", shop.get("tel"));
                // this screen reads is_yq the other way round: 1 = still within the term
                row.addProperty("is_yq", overdueDays(order) > 0 ? 0 : 1);
                orders.add(row);
            }
            data.add("order", orders);
            return data;
        });

        server.on("mallrent/index/goodsinfo", form -> {
            login(state, form);
            JsonObject goods = goods(state, form);
            JsonObject shop = Endpoints.shop(state, form);
            boolean specs = "get_specs".equals(form.get("dopost"));
            if (!specs && form.containsKey("dopost")) {
                throw new HarborServer.ApiError(0, "未知操作");
            }
            Selection selection = specs ? selection(goods, form.get("speid_str"), form.get("cycle_id"), false) : new Selection();
            JsonObject data = new JsonObject();
            for (String key : new String[]{"goods_name", "thumb", "desc_imgs", "is_maiduan", "is_xuzu"}) {
                data.add(key, goods.get(key));
            }
            data.add("tel", shop.get("tel"));
            data.addProperty("zujin_txt", "￥" + money(minDayMoney(goods)) + "/天起");
            data.addProperty("yajin_money", "￥" + goods.get("yajin_money").getAsString()
                    + (goods.get("credit_free").getAsInt() == 1 ? "（信用免押）" : ""));
            data.addProperty("gspe_money", selection.complete(goods)
                    ? "￥" + money(selection.rent()) : "￥" + money(minDayMoney(goods)) + "/天起");
            data.addProperty("store_count", String.valueOf(selection.stock(goods)));
            data.addProperty("speid_str", selection.speIds());
            JsonArray attrs = new JsonArray();
            for (JsonElement a : goods.getAsJsonArray("spe_attr")) {
                JsonObject group = new JsonObject();
                group.add("name", a.getAsJsonObject().get("name"));
                JsonArray vals = new JsonArray();
                for (JsonElement v : a.getAsJsonObject().getAsJsonArray("vals")) {
                    JsonObject val = new JsonObject();
                    for (String key : new String[]{"id", "val", "store_count"}) {
                        val.add(key, v.getAsJsonObject().get(key));
                    }
                    val.addProperty("selected", selection.vals.contains(v.getAsJsonObject()) ? 1 : 0);
                    vals.add(val);
                }
                group.add("vals", vals);
                attrs.add(group);
            }
            data.add("spe_attr", attrs);
            JsonArray cycles = new JsonArray();
            for (JsonElement c : goods.getAsJsonArray("cycle_date")) {
                JsonObject cycle = new JsonObject();
                cycle.add("id", c.getAsJsonObject().get("id"));
                cycle.add("val", c.getAsJsonObject().get("val"));
                cycle.addProperty("selected", c.equals(selection.cycle) ? 1 : 0);
                cycles.add(cycle);
            }
            data.add("cycle_date", cycles);
            return data;
        });

        // the step before the order screen: renting needs the certification
        server.on("mallrent/index/nextstep", form -> {
            String uid = login(state, form);
            goods(state, form);
            CertApi.requireCertified(state, uid);
            return new JsonObject();
        });

        server.on("mallrent/index/order", form -> {
            String uid = login(state, form);
            JsonObject shop = Endpoints.shop(state, form);
            switch (value(form, "dopost")) {
                case "info": {
                    JsonObject goods = goods(state, form);
                    Selection selection = selection(goods, form.get("speid_str"), form.get("cycle_id"), true);
                    JsonObject data = new JsonObject();
                    data.add("dept", dept(shop));
                    JsonObject row = goodsRow(goods, selection);
                    boolean credit = goods.get("credit_free").getAsInt() == 1;
                    row.addProperty("credit_money", credit ? goods.get("yajin_money").getAsString() : "");
                    data.add("goods", row);
                    data.addProperty("total_money", "￥" + money(total(goods, selection)));
                    return data;
                }
                case "zulintip":
                    goods(state, form);
                    return mallrent(state).get("notices");
                case "xd": {
                    JsonObject goods = goods(state, form);
                    CertApi.requireCertified(state, uid);
                    Selection selection = selection(goods, form.get("speid_str"), form.get("cycle_id"), true);
                    if (selection.stock(goods) < 1) {
                        throw new HarborServer.ApiError(0, "该规格库存不足");
                    }
                    for (JsonObject val : selection.vals) {
                        val.addProperty("store_count", val.get("store_count").getAsInt() - 1);
                    }
                    long now = now();
                    JsonObject order = new JsonObject();
                    order.addProperty("order_id", nextSeq(state));
                    order.addProperty("order_sn", sn(state, "ZW"));
                    order.addProperty("uid", uid);
                    order.add("shopid", shop.get("id"));
                    order.add("goods_id", goods.get("id"));
                    order.addProperty("speid_str", selection.speIds());
                    order.add("cycle_id", selection.cycle.get("id"));
                    order.add("days", selection.cycle.get("days"));
                    order.addProperty("order_status", 0);
                    order.addProperty("created", now);
                    order.addProperty("thcode", "");
                    String money = money(total(goods, selection));
                    JsonArray bills = new JsonArray();
                    bills.add(bill(order.get("order_sn").getAsString(), "order", "商品租金", money));
                    order.add("bills", bills);
                    order.add("log", new JsonArray());
                    log(order, "create", "提交订单", "订单已提交，请在15分钟内完成支付");
                    mallrent(state).getAsJsonArray("orders").add(order);
                    JsonObject data = new JsonObject();
                    data.addProperty("order_title", goods.get("goods_name").getAsString() + " 租金");
                    data.add("order_sn", order.get("order_sn"));
                    data.addProperty("money", money);
                    return data;
                }
                case "pay": {
                    JsonObject order = order(state, uid, form);
                    if (order.get("order_status").getAsInt() != 0) {
                        throw new HarborServer.ApiError(0, "订单不是待付款状态");
                    }
                    JsonObject bill = bills(order, "order").get(0);
                    return payData(form, bill.get("sn").getAsString(), "商品租金", bill.get("money").getAsString());
                }
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });

        // in-progress orders (jxz) come whole on page 1; finished ones (ywc) are paged
        server.on("mallrent/index/orderlist", form -> {
            String uid = login(state, form);
            JsonObject shop = Endpoints.shop(state, form);
            JsonArray running = new JsonArray();
            JsonArray finished = new JsonArray();
            for (JsonObject order : orders(state, uid, shop)) {
                int status = order.get("order_status").getAsInt();
                if (status >= 0 && status <= 6) {
                    JsonObject row = listRow(state, order);
                    row.add("tel", shop.get("tel"));
                    row.addProperty("is_xuzu", renewable(state, order) ? 1 : 0);
                    row.addProperty("money", bills(order, "order").get(0).get("money").getAsString());
                    running.add(row);
                } else {
                    JsonObject row = new JsonObject();
                    JsonObject full = listRow(state, order);
                    for (String key : new String[]{"order_id", "order_sn", "goods_name", "order_status", "order_txt", "spe_str", "zuqi"}) {
                        row.add(key, full.get(key));
                    }
                    finished.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("jxz", Endpoints.page(running, form).get("current_page").getAsInt() == 1 ? running : new JsonArray());
            JsonObject ywc = Endpoints.page(finished, form);
            JsonObject page = new JsonObject();
            page.add("last_page", ywc.get("last_page"));
            page.add("data", ywc.get("data"));
            data.add("ywc", page);
            return data;
        });

        // no dopost: the order; order_log: its log; close_order: closes it once the time to pay is up
        server.on("mallrent/index/orderinfo", form -> {
            String uid = login(state, form);
            JsonObject order = order(state, uid, form);
            switch (value(form, "dopost")) {
                case "":
                    return orderInfo(state, order);
                case "close_order":
                    if (order.get("order_status").getAsInt() == 0) {
                        if (now() < epoch(order, "created") + PAY_WINDOW) {
                            throw new HarborServer.ApiError(0, "订单尚未超时");
                        }
                        close(state, order, "超时未支付，订单已关闭");
                    }
                    return orderLog(order);
                case "order_log":
                    return orderLog(order);
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });

        server.on("mallrent/index/orderopt", form -> {
            String uid = login(state, form);
            String dopost = value(form, "dopost");
            String flag = value(form, "flag");
            if ("pay".equals(flag) || "tijiao".equals(flag) && form.containsKey("pay_type")
                    || "order_pay".equals(dopost) || "yq_pay".equals(dopost) || "chaoshiPay".equals(dopost)) {
                return pay(state, uid, form);
            }
            JsonObject order = order(state, uid, form);
            int status = order.get("order_status").getAsInt();
            switch (dopost) {
                case "zd_list": {
                    JsonArray rows = new JsonArray();
                    for (JsonElement b : order.getAsJsonArray("bills")) {
                        JsonObject bill = b.getAsJsonObject();
                        if (bill.get("paid").getAsBoolean()) {
                            JsonObject row = new JsonObject();
                            row.add("title", bill.get("title"));
                            row.addProperty("pay_time", time(epoch(bill, "pay")));
                            row.addProperty("pay_money", "￥" + bill.get("money").getAsString());
                            rows.add(row);
                        }
                    }
                    return rows;
                }
                case "order_sqtd": {
                    if (status != 2) {
                        throw new HarborServer.ApiError(0, "当前订单不能申请退货");
                    }
                    if ("tijiao".equals(flag)) {
                        JsonObject reason = Endpoints.find(mallrent(state).getAsJsonArray("reasons"), "id", value(form, "remark_id"));
                        if (reason == null) {
                            throw new HarborServer.ApiError(0, "请选择退单原因");
                        }
                        order.addProperty("order_status", 6);
                        order.add("remark_id", reason.get("id"));
                        order.addProperty("remark", value(form, "remark"));
                        String remark = value(form, "remark");
                        log(order, "sqtd", "申请退货", reason.get("msg").getAsString() + (remark.isEmpty() ? "" : "：" + remark));
                        return new JsonObject();
                    }
                    JsonObject data = new JsonObject();
                    data.add("tel", shop(state, order).get("tel"));
                    JsonArray tips = new JsonArray();
                    for (JsonElement r : mallrent(state).getAsJsonArray("reasons")) {
                        JsonObject tip = r.getAsJsonObject().deepCopy();
                        tip.addProperty("checked", false);
                        tips.add(tip);
                    }
                    data.add("tuizu_tip", tips);
                    JsonArray refunds = new JsonArray();
                    for (JsonElement b : order.getAsJsonArray("bills")) {
                        if (b.getAsJsonObject().get("paid").getAsBoolean()) {
                            JsonObject row = new JsonObject();
                            row.add("title", b.getAsJsonObject().get("title"));
                            row.addProperty("money", "￥" + b.getAsJsonObject().get("money").getAsString());
                            refunds.add(row);
                        }
                    }
                    data.add("zd", refunds);
                    return data;
                }
                case "order_qxtz":
                    if (status != 4) {
                        throw new HarborServer.ApiError(0, "当前订单不能取消退租");
                    }
                    order.addProperty("order_status", 3);
                    order.remove("sqtz");
                    log(order, "qxtz", "取消退租", "已取消退租申请");
                    return new JsonObject();
                case "order_qxtd":
                    if (status != 6) {
                        throw new HarborServer.ApiError(0, "当前订单不能取消退货");
                    }
                    order.addProperty("order_status", 2);
                    log(order, "qxtd", "取消退货", "已取消退货申请");
                    return new JsonObject();
                case "xuzu": {
                    if (!renewable(state, order)) {
                        throw new HarborServer.ApiError(0, "当前订单不能续租");
                    }
                    JsonObject goods = goodsOf(state, order);
                    Selection selection = selection(goods, order.get("speid_str").getAsString(), order.get("cycle_id").getAsString(), true);
                    if ("create_zd".equals(flag)) {
                        JsonObject cycle = Endpoints.find(goods.getAsJsonArray("cycle_date"), "id", value(form, "date_id"));
                        if (cycle == null) {
                            throw new HarborServer.ApiError(0, "请选择续租时间");
                        }
                        // one renewal waits for its payment at a time: a new choice replaces it
                        for (JsonObject old : bills(order, "xuzu")) {
                            if (!old.get("paid").getAsBoolean()) {
                                order.getAsJsonArray("bills").remove(old);
                            }
                        }
                        String money = money(selection.dayMoney().multiply(BigDecimal.valueOf(cycle.get("days").getAsInt())));
                        JsonObject bill = bill(sn(state, "XZ"), "xuzu", "续租租金", money);
                        bill.add("date_id", cycle.get("id"));
                        bill.add("days", cycle.get("days"));
                        order.getAsJsonArray("bills").add(bill);
                        JsonObject data = new JsonObject();
                        data.addProperty("order_title", "续租租金（" + cycle.get("val").getAsString() + "）");
                        data.add("order_sn", bill.get("sn"));
                        data.addProperty("money", money);
                        return data;
                    }
                    JsonObject data = new JsonObject();
                    JsonObject row = new JsonObject();
                    row.add("goods_name", goods.get("goods_name"));
                    row.addProperty("spe_str", selection.speStr());
                    row.add("goods_img", goods.get("goods_img"));
                    data.add("goods", row);
                    JsonArray cycles = new JsonArray();
                    for (JsonElement c : goods.getAsJsonArray("cycle_date")) {
                        JsonObject cycle = c.getAsJsonObject();
                        JsonObject item = new JsonObject();
                        item.add("date_id", cycle.get("id"));
                        item.add("date_name", cycle.get("val"));
                        item.addProperty("date_tip", "续租至" + date(end(order) + cycle.get("days").getAsInt() * DAY));
                        item.addProperty("money", money(selection.dayMoney().multiply(BigDecimal.valueOf(cycle.get("days").getAsInt()))));
                        item.addProperty("checked", false);
                        cycles.add(item);
                    }
                    data.add("cycle_arr", cycles);
                    return data;
                }
                case "order_sqtz": {
                    if ("tijiao".equals(flag)) {
                        if (status != 3) {
                            throw new HarborServer.ApiError(0, "当前订单不能退租");
                        }
                        if (overdueDays(order) > 0) {
                            throw new HarborServer.ApiError(0, "请先支付超时租金");
                        }
                        order.addProperty("order_status", 4);
                        order.addProperty("sqtz", now());
                        log(order, "sqtz", "申请退租", "已申请退租，请到店归还商品");
                        return new JsonObject();
                    }
                    if (status != 3 && status != 4) {
                        throw new HarborServer.ApiError(0, "当前订单不能退租");
                    }
                    JsonObject data = new JsonObject();
                    data.add("dept", dept(shop(state, order)));
                    data.add("yq", overtime(state, order));
                    return data;
                }
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });
    }

    /** The pay parameters of an unpaid bill, by what the cashier pays (dopost) and its number. */
    private static Object pay(JsonObject state, String uid, Map<String, String> form) {
        String dopost = value(form, "dopost");
        String sn = value(form, "order_sn");
        JsonObject order = null;
        JsonObject bill = null;
        for (JsonObject o : orders(state, uid, null)) {
            for (JsonElement b : o.getAsJsonArray("bills")) {
                if (b.getAsJsonObject().get("sn").getAsString().equals(sn) && !sn.isEmpty()) {
                    order = o;
                    bill = b.getAsJsonObject();
                }
            }
        }
        if (order == null) {
            throw new HarborServer.ApiError(0, "账单不存在");
        }
        if (bill.get("paid").getAsBoolean()) {
            throw new HarborServer.ApiError(0, "该账单已支付");
        }
        int status = order.get("order_status").getAsInt();
        String type = bill.get("type").getAsString();
        boolean ok;
        switch (dopost) {
            case "order_pay":
                ok = "order".equals(type) && status == 0;
                break;
            case "xuzu":
                ok = "xuzu".equals(type) && status == 3;
                break;
            case "yq_pay":
                ok = "chaoshi".equals(type) && status == 3;
                break;
            case "chaoshiPay":
                ok = "chaoshi".equals(type) && status == 4;
                break;
            case "order_sqtz":
                // the overtime rent paid together with the exit-rent application
                ok = "chaoshi".equals(type) && status == 3 && "1".equals(value(form, "is_yq"));
                break;
            default:
                throw new HarborServer.ApiError(0, "未知操作");
        }
        if (!ok) {
            throw new HarborServer.ApiError(0, "订单状态已变更，请刷新");
        }
        Object data = payData(form, sn, bill.get("title").getAsString(), bill.get("money").getAsString());
        if ("order_sqtz".equals(dopost)) {
            JsonObject signed = new JsonObject();
            signed.add("sign_data", data instanceof JsonElement ? (JsonElement) data : new com.google.gson.JsonPrimitive((String) data));
            return signed;
        }
        return data;
    }

    /**
     * The parameters the app hands to the payment SDK: pay_type 2 (Alipay) the order string, 1
     * (WeChat) the request fields.
     */
    static Object payData(Map<String, String> form, String sn, String title, String money) {
        switch (value(form, "pay_type")) {
            case "2":
                // The app_id and the sign are fixed text here and are never computed from the
                // other fields. Alipay checks a signature made with the merchant's key over the
                // order string, so this string gets past the app's own handling but would be
                // refused by the real Alipay service.
                return "app_id=harbor&method=alipay.trade.app.pay&out_trade_no=" + sn + "&subject=" + title
                        + "&total_amount=" + money + "&sign=stand-in";
            case "1": {
                JsonObject wx = new JsonObject();
                // Every field except prepayid, noncestr and timestamp is fixed, and the sign is
                // never computed over the other fields as WeChat Pay requires. The prepay id is
                // just the bill number with a prefix, with no call to WeChat to get one. The nonce
                // is derived from the bill number's hash, so each request for the same bill
                // repeats it.
                wx.addProperty("appid", "wxharbor");
                wx.addProperty("partnerid", "1900000001");
                wx.addProperty("prepayid", "wx" + sn);
                wx.addProperty("package", "Sign=WXPay");
                wx.addProperty("noncestr", Long.toHexString(sn.hashCode() & 0xffffffffL));
                wx.addProperty("timestamp", now());
                wx.addProperty("sign", "stand-in");
                return wx;
            }
            default:
                throw new HarborServer.ApiError(0, "请选择支付方式");
        }
    }

    private static JsonObject orderInfo(JsonObject state, JsonObject order) {
        JsonObject goods = goodsOf(state, order);
        Selection selection = selection(goods, order.get("speid_str").getAsString(), order.get("cycle_id").getAsString(), true);
        int status = order.get("order_status").getAsInt();
        long overdue = overdueDays(order);
        JsonObject data = new JsonObject();
        data.addProperty("order_status", status);
        data.addProperty("order_txt", statusTxt(status));
        data.addProperty("order_tip", orderTip(order));
        JsonObject first = bills(order, "order").get(0);
        data.addProperty("order_money", first.get("money").getAsString());
        data.add("thcode", order.get("thcode"));
        data.addProperty("dq_time", status >= 3 ? date(end(order)) : "");
        data.addProperty("is_chaoshi", status == 3 && overdue > 0 ? 1 : 0);
        data.add("is_maiduan", goods.get("is_maiduan"));
        data.addProperty("is_xuzu", renewable(state, order) ? 1 : 0);
        data.addProperty("end_djs_time", status == 0 ? epoch(order, "created") + PAY_WINDOW : 0);
        data.addProperty("sqtz_time", order.has("sqtz") ? order.get("sqtz").getAsLong() : 0);
        data.add("dept", dept(shop(state, order)));
        JsonObject row = goodsRow(goods, selection);
        row.add("order_sn", order.get("order_sn"));
        row.addProperty("create_time", time(epoch(order, "created")));
        data.add("goods", row);
        // the newest bill
        JsonArray bills = order.getAsJsonArray("bills");
        JsonObject last = bills.get(bills.size() - 1).getAsJsonObject();
        JsonObject zd = new JsonObject();
        zd.addProperty("zdtitle", last.get("title").getAsString() + (last.get("paid").getAsBoolean() ? "（已支付）" : "（待支付）"));
        zd.addProperty("zdtime", last.get("paid").getAsBoolean() ? time(epoch(last, "pay")) : "");
        zd.addProperty("cycle_money", "￥" + last.get("money").getAsString());
        data.add("zd", zd);
        if (status == 3 && overdue > 0) {
            JsonObject yq = overtime(state, order);
            JsonObject yqZd = new JsonObject();
            yqZd.add("order_sn", yq.get("order_sn"));
            yqZd.add("money", yq.get("yq_money"));
            yqZd.addProperty("end_time", date(end(order)));
            data.add("yq_zd", yqZd);
            data.addProperty("due_money", "超时租金￥" + yq.get("yq_money").getAsString());
        } else {
            data.addProperty("due_money", "");
        }
        if (status == 4) {
            data.add("yq", overtime(state, order));
        }
        return data;
    }

    /** The overtime rent of an order past its term (a bill made on demand and kept up to date). */
    private static JsonObject overtime(JsonObject state, JsonObject order) {
        long days = overdueDays(order);
        JsonObject yq = new JsonObject();
        yq.addProperty("is_yq", days > 0 ? 1 : 0);
        yq.addProperty("order_title", "超时租金");
        if (days <= 0) {
            yq.addProperty("order_sn", "");
            yq.addProperty("yq_money", "0.00");
            return yq;
        }
        JsonObject goods = goodsOf(state, order);
        Selection selection = selection(goods, order.get("speid_str").getAsString(), order.get("cycle_id").getAsString(), true);
        String money = money(selection.dayMoney().multiply(BigDecimal.valueOf(days)));
        JsonObject bill = null;
        for (JsonObject b : bills(order, "chaoshi")) {
            if (!b.get("paid").getAsBoolean()) {
                bill = b;
            }
        }
        if (bill == null) {
            bill = bill(sn(state, "CS"), "chaoshi", "超时租金", money);
            order.getAsJsonArray("bills").add(bill);
        }
        bill.addProperty("money", money);
        yq.add("order_sn", bill.get("sn"));
        yq.addProperty("yq_money", money);
        return yq;
    }

    private static JsonObject orderLog(JsonObject order) {
        JsonObject data = new JsonObject();
        data.add("order_sn", order.get("order_sn"));
        JsonArray rows = new JsonArray();
        JsonArray log = order.getAsJsonArray("log");
        // newest first
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject entry = log.get(i).getAsJsonObject();
            long at = epoch(entry, "time");
            JsonObject row = new JsonObject();
            row.add("opt_type", entry.get("opt_type"));
            row.add("opt_type_text", entry.get("opt_type_text"));
            row.add("remark", entry.get("remark"));
            row.addProperty("time_one", new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(at * 1000)));
            row.addProperty("time_two", new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(at * 1000)));
            row.add("images", new JsonArray());
            rows.add(row);
        }
        data.add("log", rows);
        return data;
    }

    private static void close(JsonObject state, JsonObject order, String remark) {
        order.addProperty("order_status", -1);
        // the reserved stock goes back
        JsonObject goods = goodsOf(state, order);
        Selection selection = selection(goods, order.get("speid_str").getAsString(), order.get("cycle_id").getAsString(), true);
        for (JsonObject val : selection.vals) {
            val.addProperty("store_count", val.get("store_count").getAsInt() + 1);
        }
        log(order, "close", "订单关闭", remark);
    }

    /** The fields the index and the order list show for an order. */
    private static JsonObject listRow(JsonObject state, JsonObject order) {
        JsonObject goods = goodsOf(state, order);
        Selection selection = selection(goods, order.get("speid_str").getAsString(), order.get("cycle_id").getAsString(), true);
        int status = order.get("order_status").getAsInt();
        long overdue = overdueDays(order);
        JsonObject row = new JsonObject();
        row.add("order_id", order.get("order_id"));
        row.add("order_sn", order.get("order_sn"));
        row.add("goods_name", goods.get("goods_name"));
        row.addProperty("order_status", status);
        row.addProperty("order_txt", statusTxt(status));
        row.addProperty("spe_str", selection.speStr());
        row.addProperty("zuqi", order.get("days").getAsInt() + "天");
        row.addProperty("dq_time", status >= 3 ? date(end(order)) : "");
        row.addProperty("is_yq", overdue > 0 ? 1 : 0);
        row.addProperty("yq_tip", overdue > 0 ? "已超期" + overdue + "天" : "");
        row.add("thcode", order.get("thcode"));
        return row;
    }

    private static JsonObject goodsRow(JsonObject goods, Selection selection) {
        JsonObject row = new JsonObject();
        row.add("goods_name", goods.get("goods_name"));
        row.add("goods_img", goods.get("goods_img"));
        row.addProperty("cycle_str", selection.cycle.get("val").getAsString());
        row.addProperty("spe_str", selection.speStr());
        row.addProperty("spe_money", "￥" + money(selection.rent()));
        row.addProperty("yajin_money", "￥" + goods.get("yajin_money").getAsString());
        row.add("init_name", goods.get("init_name"));
        row.addProperty("init_money", "￥" + goods.get("init_money").getAsString());
        row.addProperty("init_money_s", new BigDecimal(goods.get("init_money").getAsString()).floatValue());
        return row;
    }

    /** Rent for the period, the service pack, and the deposit unless credit waives it. */
    private static BigDecimal total(JsonObject goods, Selection selection) {
        BigDecimal total = selection.rent().add(new BigDecimal(goods.get("init_money").getAsString()));
        if (goods.get("credit_free").getAsInt() != 1) {
            total = total.add(new BigDecimal(goods.get("yajin_money").getAsString()));
        }
        return total;
    }

    private static String orderTip(JsonObject order) {
        int status = order.get("order_status").getAsInt();
        switch (status) {
            case -1:
                return "订单已关闭";
            case 0:
                return "请在15分钟内完成支付，超时订单将自动关闭";
            case 2:
                return "请凭提货码到店提货";
            case 3: {
                long overdue = overdueDays(order);
                return overdue > 0 ? "已超期" + overdue + "天，请尽快续租或退租" : "租期至" + date(end(order));
            }
            case 4:
                return "已申请退租，请尽快到店归还商品";
            case 6:
                return "退货申请处理中";
            case 8:
                return "订单已完成";
            default:
                return statusTxt(status);
        }
    }

    private static String statusTxt(int status) {
        return status >= -1 && status <= 10 ? STATUS_TXT[status + 1] : "";
    }

    /** A renting order can be renewed when the goods allow it. */
    private static boolean renewable(JsonObject state, JsonObject order) {
        return order.get("order_status").getAsInt() == 3 && goodsOf(state, order).get("is_xuzu").getAsInt() == 1;
    }

    /** The end of the term: the start of renting plus its days and the paid renewals. */
    private static long end(JsonObject order) {
        long days = order.get("days").getAsLong();
        for (JsonObject bill : bills(order, "xuzu")) {
            if (bill.get("paid").getAsBoolean()) {
                days += bill.get("days").getAsLong();
            }
        }
        return epoch(order, "start") + days * DAY;
    }

    /** Whole days past the end of the term while the goods are still out (status 3 and 4). */
    private static long overdueDays(JsonObject order) {
        int status = order.get("order_status").getAsInt();
        if (status != 3 && status != 4) {
            return 0;
        }
        long past = now() - end(order);
        // a day started past the term counts from its second day on: 5 days and some hours is 5
        return past <= 0 ? 0 : Math.max(1, past / DAY);
    }

    /** The spec values and the period a request names, checked against the goods. */
    private static final class Selection {
        final List<JsonObject> vals = new ArrayList<>();
        JsonObject cycle;

        boolean complete(JsonObject goods) {
            return cycle != null && vals.size() == goods.getAsJsonArray("spe_attr").size();
        }

        BigDecimal dayMoney() {
            BigDecimal day = BigDecimal.ZERO;
            for (JsonObject val : vals) {
                day = day.add(new BigDecimal(val.get("day_money").getAsString()));
            }
            return day;
        }

        BigDecimal rent() {
            return dayMoney().multiply(BigDecimal.valueOf(cycle.get("days").getAsInt()));
        }

        /** The stock of the chosen values; a group not chosen counts with its best value. */
        int stock(JsonObject goods) {
            int stock = Integer.MAX_VALUE;
            for (JsonElement a : goods.getAsJsonArray("spe_attr")) {
                int group = 0;
                for (JsonElement v : a.getAsJsonObject().getAsJsonArray("vals")) {
                    if (vals.contains(v.getAsJsonObject())) {
                        group = v.getAsJsonObject().get("store_count").getAsInt();
                        break;
                    }
                    group = Math.max(group, v.getAsJsonObject().get("store_count").getAsInt());
                }
                stock = Math.min(stock, group);
            }
            return stock == Integer.MAX_VALUE ? 0 : stock;
        }

        String speIds() {
            StringBuilder ids = new StringBuilder();
            for (JsonObject val : vals) {
                ids.append(ids.length() == 0 ? "" : ",").append(val.get("id").getAsString());
            }
            return ids.toString();
        }

        String speStr() {
            StringBuilder names = new StringBuilder();
            for (JsonObject val : vals) {
                names.append(names.length() == 0 ? "" : ",").append(val.get("val").getAsString());
            }
            return names.toString();
        }
    }

    private static Selection selection(JsonObject goods, String speIds, String cycleId, boolean complete) {
        Set<String> ids = new HashSet<>();
        if (speIds != null) {
            for (String id : speIds.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        Selection selection = new Selection();
        for (JsonElement a : goods.getAsJsonArray("spe_attr")) {
            JsonObject chosen = null;
            for (JsonElement v : a.getAsJsonObject().getAsJsonArray("vals")) {
                if (ids.remove(v.getAsJsonObject().get("id").getAsString())) {
                    if (chosen != null) {
                        throw new HarborServer.ApiError(0, "每项规格只能选择一个");
                    }
                    chosen = v.getAsJsonObject();
                }
            }
            if (chosen != null) {
                selection.vals.add(chosen);
            }
        }
        if (!ids.isEmpty()) {
            throw new HarborServer.ApiError(0, "规格不存在");
        }
        selection.cycle = Endpoints.find(goods.getAsJsonArray("cycle_date"), "id", cycleId);
        if (selection.cycle == null && cycleId != null && !cycleId.isEmpty() && !"0".equals(cycleId)) {
            throw new HarborServer.ApiError(0, "租期不存在");
        }
        if (complete && !selection.complete(goods)) {
            throw new HarborServer.ApiError(0, "请选择规格和租期");
        }
        return selection;
    }

    private static BigDecimal minDayMoney(JsonObject goods) {
        BigDecimal day = BigDecimal.ZERO;
        for (JsonElement a : goods.getAsJsonArray("spe_attr")) {
            BigDecimal min = null;
            for (JsonElement v : a.getAsJsonObject().getAsJsonArray("vals")) {
                BigDecimal m = new BigDecimal(v.getAsJsonObject().get("day_money").getAsString());
                min = min == null || m.compareTo(min) < 0 ? m : min;
            }
            day = day.add(min == null ? BigDecimal.ZERO : min);
        }
        return day;
    }

    static JsonObject dept(JsonObject shop) {
        JsonObject dept = new JsonObject();
        for (String key : new String[]{"name", "tel", "coordinate"}) {
            dept.add(key, shop.get(key));
        }
        dept.addProperty("address", shop.get("region").getAsString() + shop.get("address").getAsString());
        return dept;
    }

    private static JsonObject mallrent(JsonObject state) {
        return state.getAsJsonObject("mallrent");
    }

    /** The goods the form's id names, in the form's shop. */
    private static JsonObject goods(JsonObject state, Map<String, String> form) {
        JsonObject shop = Endpoints.shop(state, form);
        JsonObject goods = Endpoints.find(mallrent(state).getAsJsonArray("goods"), "id", form.get("id"));
        if (goods == null || !goods.get("shopid").equals(shop.get("id"))) {
            throw new HarborServer.ApiError(0, "商品不存在或已下架");
        }
        return goods;
    }

    private static JsonObject goodsOf(JsonObject state, JsonObject order) {
        return Endpoints.find(mallrent(state).getAsJsonArray("goods"), "id", order.get("goods_id").getAsString());
    }

    static JsonObject shop(JsonObject state, JsonObject order) {
        return Endpoints.find(state.getAsJsonArray("shops"), "id", order.get("shopid").getAsString());
    }

    /** The user's orders (in the shop, when one is given), newest first. */
    private static List<JsonObject> orders(JsonObject state, String uid, JsonObject shop) {
        return orders(mallrent(state).getAsJsonArray("orders"), uid, shop);
    }

    /** The user's orders of a module's orders (in the shop, when one is given), newest first. */
    static List<JsonObject> orders(JsonArray all, String uid, JsonObject shop) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement o : all) {
            JsonObject order = o.getAsJsonObject();
            if (order.get("uid").getAsString().equals(uid) && (shop == null || order.get("shopid").equals(shop.get("id")))) {
                rows.add(0, order);
            }
        }
        rows.sort((a, b) -> Long.compare(epoch(b, "created"), epoch(a, "created")));
        return rows;
    }

    /** The user's order the form's order_sn names. */
    private static JsonObject order(JsonObject state, String uid, Map<String, String> form) {
        return order(orders(state, uid, null), form);
    }

    /** The order of these the form's order_sn names. */
    static JsonObject order(List<JsonObject> orders, Map<String, String> form) {
        for (JsonObject order : orders) {
            if (order.get("order_sn").getAsString().equals(form.get("order_sn"))) {
                return order;
            }
        }
        throw new HarborServer.ApiError(0, "订单不存在");
    }

    private static List<JsonObject> bills(JsonObject order, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement b : order.getAsJsonArray("bills")) {
            if (b.getAsJsonObject().get("type").getAsString().equals(type)) {
                rows.add(b.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject bill(String sn, String type, String title, String money) {
        JsonObject bill = new JsonObject();
        bill.addProperty("sn", sn);
        bill.addProperty("type", type);
        bill.addProperty("title", title);
        bill.addProperty("money", money);
        bill.addProperty("paid", false);
        return bill;
    }

    private static void log(JsonObject order, String type, String text, String remark) {
        JsonObject entry = new JsonObject();
        entry.addProperty("opt_type", type);
        entry.addProperty("opt_type_text", text);
        entry.addProperty("remark", remark);
        entry.addProperty("time", now());
        order.getAsJsonArray("log").add(entry);
    }

    private static int nextSeq(JsonObject state) {
        int seq = mallrent(state).get("seq").getAsInt() + 1;
        mallrent(state).addProperty("seq", seq);
        return seq;
    }

    private static String sn(JsonObject state, String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format(Locale.ROOT, "%04d", nextSeq(state));
    }

    /**
     * A time of a state object in epoch seconds: key itself, or key + "_days_ago" of the seed,
     * fixed on first use.
     */
    static long epoch(JsonObject object, String key) {
        if (object.has(key)) {
            return object.get(key).getAsLong();
        }
        String ago = key + "_days_ago";
        if (!object.has(ago)) {
            return 0;
        }
        long at = now() - object.get(ago).getAsLong() * DAY;
        object.addProperty(key, at);
        return at;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long epoch) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(epoch * 1000));
    }

    static String time(long epoch) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(epoch * 1000));
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String login(JsonObject state, Map<String, String> form) {
        String uid = form.get("uid");
        if (Endpoints.find(state.getAsJsonArray("users"), "uid", uid) == null) {
            throw new HarborServer.ApiError(-1, "登录已失效，请重新登陆");
        }
        return uid;
    }

    static String value(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value.trim();
    }
}
