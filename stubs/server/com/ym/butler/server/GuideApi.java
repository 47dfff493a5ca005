/*
 * Registers handlers on the given server, one per request path; each reads the request's form map
 * and reads or changes the shared state object in place. Because of that, changes such as bound
 * codes, authorisation, balance and new withdrawals carry over to later requests. A user's account
 * record is created the first time that user calls any handler that looks up the account. Calls
 * must come in a set order: a promoter code must be bound before Pinduoduo authorisation or
 * invitation sharing, authorisation must come before a goods share link, and a withdrawal needs a
 * bound Alipay account plus an SMS code, which is used up once accepted. Goods lists are filtered
 * and sorted, reduced to the fields the app needs, given a per-user earnings hint, and then split
 * into pages.
 */
package com.ym.butler.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Endpoints of the server stand-in: 导购 guide/* and index/indexc/promoter. Pinduoduo
 * goods, specials and categories come from the "guide" key of seed.json; each user's guide account
 * (own invitation code, bound promoter code, Pinduoduo authorisation, balance, Alipay account, SMS
 * code sent) lives under guide.members by uid, with the user's orders, friends and withdrawals.
 */
final class GuideApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private GuideApi() {
    }

    static void register(HarborServer server) {
        JsonObject state = server.state;

        server.on("guide/indexpdd/index", form -> {
            JsonObject guide = guide(state);
            JsonObject member = member(state, form);
            JsonObject data = new JsonObject();
            data.add("ad_center", guide.get("ads"));
            data.add("goods_list", Endpoints.page(rows(goods(state, g -> true), member), form));
            return data;
        });

        server.on("guide/indexpdd/goodslist", form -> {
            String catId = text(form, "cat_id");
            String keyword = text(form, "keyword");
            boolean withCoupon = "1".equals(form.get("with_coupon"));
            List<JsonObject> list = goods(state, g -> (catId.isEmpty() || catId.equals(g.get("cat_id").getAsString()))
                    && (keyword.isEmpty() || g.get("goods_name").getAsString().contains(keyword))
                    && (!withCoupon || g.get("has_coupon").getAsInt() == 1));
            String sort = text(form, "sort");
            if (sort.startsWith("price_")) {
                list.sort(Comparator.comparingDouble(g -> g.get("end_price").getAsDouble()));
            } else if (sort.startsWith("sale_")) {
                list.sort(Comparator.comparingInt(g -> g.get("sales").getAsInt()));
            }
            if (sort.endsWith("_desc")) {
                java.util.Collections.reverse(list);
            }
            JsonObject data = new JsonObject();
            // The whole list offers the top categories; one category has no sub-categories here.
            JsonArray subCat = new JsonArray();
            if (catId.isEmpty()) {
                for (JsonElement c : guide(state).getAsJsonArray("cats")) {
                    JsonObject cat = new JsonObject();
                    cat.add("cat_name", c.getAsJsonObject().get("cat_name"));
                    cat.add("icon_url", c.getAsJsonObject().get("icon_url"));
                    subCat.add(cat);
                }
            }
            data.add("sub_cat", subCat);
            data.add("goods_list", Endpoints.page(rows(list, member(state, form)), form));
            return data;
        });

        server.on("guide/indexpdd/special", form -> {
            String name = text(form, "name");
            JsonObject special = Endpoints.find(guide(state).getAsJsonArray("specials"), "name", name);
            List<JsonObject> list;
            JsonObject head = new JsonObject();
            if (special != null) {
                JsonArray ids = special.getAsJsonArray("goods");
                list = goods(state, g -> ids.contains(g.get("goods_id")));
                head.add("title", special.get("title"));
                head.add("banner_img", special.get("banner_img"));
            } else {
                // A category's name opens that category as a special of its own.
                JsonObject cat = Endpoints.find(guide(state).getAsJsonArray("cats"), "cat_name", name);
                if (cat == null) {
                    throw new HarborServer.ApiError(0, "专题不存在");
                }
                list = goods(state, g -> g.get("cat_id").equals(cat.get("cat_id")));
                head.add("title", cat.get("cat_name"));
                head.addProperty("banner_img", "");
            }
            JsonObject data = new JsonObject();
            data.add("special", head);
            data.add("goods_list", Endpoints.page(rows(list, member(state, form)), form));
            return data;
        });

        server.on("guide/indexpdd/ranklist", form -> {
            String catId = text(form, "cat_id");
            // 0 实时榜 ranks by the sales of the last hour, 1 今日榜 by today's sales.
            String key = "1".equals(form.get("isday")) ? "today_sales" : "hour_sales";
            List<JsonObject> list = goods(state, g -> catId.isEmpty() || catId.equals(g.get("cat_id").getAsString()));
            list.sort(Comparator.comparingInt((JsonObject g) -> g.get(key).getAsInt()).reversed());
            JsonObject data = new JsonObject();
            data.add("cat_list", guide(state).get("cats"));
            data.add("goods_list", Endpoints.page(rows(list, member(state, form)), form));
            return data;
        });

        server.on("guide/indexpdd/searchpage", form -> {
            JsonArray hot = new JsonArray();
            for (JsonElement word : guide(state).getAsJsonArray("hot_search")) {
                JsonObject item = new JsonObject();
                item.add("keyword", word);
                hot.add(item);
            }
            // 猜你喜欢: the best sellers first.
            List<JsonObject> list = goods(state, g -> true);
            list.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
            JsonObject data = new JsonObject();
            data.add("hot_search", hot);
            data.add("goods_list", Endpoints.page(rows(list, member(state, form)), form));
            return data;
        });

        server.on("guide/indexpdd/detail", form -> {
            JsonObject goods = goodsById(state, form.get("goods_id"));
            JsonObject member = member(state, form);
            JsonObject like = new JsonObject();
            like.add("data", rows(goods(state, g -> g.get("cat_id").equals(goods.get("cat_id"))
                    && !g.get("goods_id").equals(goods.get("goods_id"))), member));
            JsonObject data = new JsonObject();
            data.add("goods", bean(goods, member));
            data.add("like_list", like);
            return data;
        });

        server.on("guide/index/findgoods", form -> {
            // The copied text names a goods when it holds the goods' name, id or link.
            String str = text(form, "str").trim();
            JsonObject member = member(state, form);
            JsonObject data = new JsonObject();
            for (JsonObject g : goods(state, g -> true)) {
                if (!str.isEmpty() && (str.contains(g.get("goods_name").getAsString())
                        || str.contains(guide(state).getAsJsonObject("pdd").get("web").getAsString() + g.get("goods_id").getAsString())
                        || str.equals(g.get("goods_id").getAsString()))) {
                    data.addProperty("is_exist", 1);
                    data.add("goods", bean(g, member));
                    return data;
                }
            }
            data.addProperty("is_exist", 0);
            return data;
        });

        server.on("guide/ext/pdd", form -> {
            JsonObject member = loggedIn(state, form);
            if (member.get("code").getAsString().isEmpty()) {
                throw new HarborServer.ApiError(30002, "请先填写邀请码");
            }
            member.addProperty("pdd", 1);
            return new JsonObject();
        });

        server.on("guide/indexpdd/shareinfo", form -> {
            JsonObject member = loggedIn(state, form);
            JsonObject goods = goodsById(state, form.get("goods_id"));
            if (member.get("pdd").getAsInt() != 1) {
                throw new HarborServer.ApiError(0, "请先授权拼多多");
            }
            JsonObject pdd = guide(state).getAsJsonObject("pdd");
            String id = goods.get("goods_id").getAsString();
            String shortUrl = pdd.get("web").getAsString() + id;
            JsonObject data = new JsonObject();
            data.addProperty("schema_url", pdd.get("schema").getAsString() + id);
            data.addProperty("short_url", shortUrl);
            data.addProperty("share_txt", goods.get("goods_name").getAsString()
                    + "\n【原价】￥" + goods.get("goods_price").getAsString()
                    + "\n【券后价】￥" + goods.get("end_price").getAsString()
                    + "\n【下单链接】" + shortUrl);
            data.add("yqm", member.get("yqm"));
            data.addProperty("ewm", "");
            return data;
        });

        server.on("index/indexc/promoter", form -> {
            JsonObject member = loggedIn(state, form);
            String code = text(form, "code").trim();
            if (code.isEmpty()) {
                throw new HarborServer.ApiError(0, "请输入邀请码");
            }
            if (!member.get("code").getAsString().isEmpty()) {
                throw new HarborServer.ApiError(0, "您已绑定过邀请码");
            }
            if (code.equalsIgnoreCase(member.get("yqm").getAsString())) {
                throw new HarborServer.ApiError(0, "不能填写自己的邀请码");
            }
            boolean known = guide(state).getAsJsonArray("promoters").contains(new JsonPrimitive(code));
            for (Map.Entry<String, JsonElement> other : guide(state).getAsJsonObject("members").entrySet()) {
                known |= other.getValue().getAsJsonObject().get("yqm").getAsString().equals(code);
            }
            if (!known) {
                throw new HarborServer.ApiError(0, "邀请码不存在");
            }
            member.addProperty("code", code);
            return new JsonObject();
        });

        server.on("guide/user/shouyi", form -> {
            JsonObject member = loggedIn(state, form);
            LocalDate today = LocalDate.now();
            Predicate<LocalDate> range;
            switch (text(form, "flag")) {
                case "0":
                    range = today::equals;
                    break;
                case "1":
                    range = today.minusDays(1)::equals;
                    break;
                case "2":
                    range = d -> YearMonth.from(d).equals(YearMonth.from(today));
                    break;
                case "3":
                    range = d -> YearMonth.from(d).equals(YearMonth.from(today).minusMonths(1));
                    break;
                default:
                    throw new HarborServer.ApiError(0, "参数错误");
            }
            int count = 0;
            double estimate = 0;
            double settled = 0;
            for (JsonObject order : mine(guide(state).getAsJsonArray("orders"), form)) {
                int status = order.get("status").getAsInt();
                if (status == 3 || !range.test(today.minusDays(order.get("days_ago").getAsInt()))) {
                    continue;
                }
                count++;
                estimate += order.get("commission_fee").getAsDouble();
                if (status == 2) {
                    settled += order.get("commission_fee").getAsDouble();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("money", money(member.get("money").getAsDouble()));
            data.addProperty("order_num", String.valueOf(count));
            data.addProperty("estimate_money", money(estimate));
            data.addProperty("settle_money", money(settled));
            return data;
        });

        server.on("guide/user/listorder", form -> {
            loggedIn(state, form);
            String[] statusText = {"", "待结算", "已结算", "已失效"};
            int flag = number(form, "flag");
            if (flag < 1 || flag > 4) {
                throw new HarborServer.ApiError(0, "参数错误");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject order : mine(guide(state).getAsJsonArray("orders"), form)) {
                int status = order.get("status").getAsInt();
                if (flag != 1 && status != flag - 1) {
                    continue;
                }
                JsonObject goods = goodsById(state, order.get("goods_id").getAsString());
                JsonObject row = new JsonObject();
                row.add("order_sn", order.get("order_sn"));
                row.addProperty("order_status", statusText[status]);
                row.addProperty("xd_time", LocalDate.now().minusDays(order.get("days_ago").getAsInt()).format(DAY)
                        + " " + order.get("time").getAsString());
                row.addProperty("platform_img", logo(goods));
                row.add("goods_img", goods.get("goods_img"));
                row.add("goods_title", goods.get("goods_name"));
                row.add("pay_price", order.get("pay_price"));
                row.add("commission_fee", order.get("commission_fee"));
                rows.add(row);
            }
            return Endpoints.page(rows, form);
        });

        server.on("guide/user/haoyou", form -> {
            loggedIn(state, form);
            int tab = number(form, "tab");
            if (tab < 1 || tab > 3) {
                throw new HarborServer.ApiError(0, "参数错误");
            }
            List<JsonObject> direct = friendsOf(state, form.get("uid"));
            List<JsonObject> indirect = new ArrayList<>();
            for (JsonObject friend : direct) {
                indirect.addAll(friendsOf(state, friend.get("kid").getAsString()));
            }
            List<JsonObject> list = new ArrayList<>(tab == 2 ? indirect : direct);
            if (tab == 3) {
                list.addAll(indirect);
                list.removeIf(f -> f.get("elite").getAsInt() != 1);
            }
            // The header counts the whole network (every tab shows the same one); search, filters
            // and sorting only shape the list.
            List<JsonObject> network = new ArrayList<>(direct);
            network.addAll(indirect);
            JsonObject top = new JsonObject();
            top.addProperty("friend_num", String.valueOf(network.size()));
            top.addProperty("today_num", String.valueOf(network.stream().filter(f -> f.get("reg_days_ago").getAsInt() == 0).count()));
            top.addProperty("yesterday_num", String.valueOf(network.stream().filter(f -> f.get("reg_days_ago").getAsInt() == 1).count()));
            top.addProperty("yes_auth", String.valueOf(network.stream().filter(f -> f.get("is_auth").getAsInt() == 1).count()));
            top.addProperty("no_auth", String.valueOf(network.stream().filter(f -> f.get("is_auth").getAsInt() != 1).count()));

            String keyword = text(form, "keyword");
            String auth = text(form, "is_auth");
            String valid = text(form, "is_valid");
            list.removeIf(f -> !keyword.isEmpty() && !f.get("username").getAsString().contains(keyword)
                    && !f.get("kid").getAsString().equals(keyword));
            list.removeIf(f -> ("1".equals(auth) && f.get("is_auth").getAsInt() != 1) || ("2".equals(auth) && f.get("is_auth").getAsInt() == 1));
            list.removeIf(f -> ("1".equals(valid) && f.get("is_shoudan").getAsInt() != 1) || ("2".equals(valid) && f.get("is_shoudan").getAsInt() == 1));
            // zc 注册时间, yj 佣金, hy 活跃 (last login), td 今日直属, mn 本月直属: "up" or "down".
            sortBy(list, text(form, "zc"), Comparator.comparingInt((JsonObject f) -> -f.get("reg_days_ago").getAsInt()));
            sortBy(list, text(form, "yj"), Comparator.comparingDouble((JsonObject f) -> f.get("yongjin").getAsDouble()));
            sortBy(list, text(form, "hy"), Comparator.comparingInt((JsonObject f) -> -f.get("login_days_ago").getAsInt()));
            sortBy(list, text(form, "td"), Comparator.comparingInt((JsonObject f) -> f.get("todaynum").getAsInt()));
            sortBy(list, text(form, "mn"), Comparator.comparingInt((JsonObject f) -> f.get("monthnum").getAsInt()));

            JsonObject data = new JsonObject();
            data.add("top", top);
            data.addProperty("bottom", "直属好友" + direct.size() + "人，间接人脉" + indirect.size() + "人");
            data.add("list", Endpoints.page(friendRows(list), form));
            return data;
        });

        server.on("guide/user/listinvite", form -> {
            loggedIn(state, form);
            String userId = text(form, "user_id");
            boolean inNetwork = false;
            for (JsonObject friend : friendsOf(state, form.get("uid"))) {
                inNetwork |= friend.get("kid").getAsString().equals(userId);
                for (JsonObject second : friendsOf(state, friend.get("kid").getAsString())) {
                    inNetwork |= second.get("kid").getAsString().equals(userId);
                }
            }
            if (!inNetwork) {
                throw new HarborServer.ApiError(0, "好友不存在");
            }
            return Endpoints.page(friendRows(friendsOf(state, userId)), form);
        });

        server.on("guide/user/share", form -> {
            JsonObject member = loggedIn(state, form);
            if (member.get("code").getAsString().isEmpty()) {
                throw new HarborServer.ApiError(30002, "请先填写邀请码");
            }
            JsonObject invite = guide(state).getAsJsonObject("invite");
            String yqm = member.get("yqm").getAsString();
            JsonObject data = new JsonObject();
            data.add("bg_list", invite.get("bg_list"));
            data.addProperty("yqm", yqm);
            data.addProperty("ewm", "");
            data.add("share_title", invite.get("title"));
            data.addProperty("share_txt", invite.get("txt").getAsString() + yqm);
            data.addProperty("share_url", invite.get("url").getAsString() + yqm);
            return data;
        });

        server.on("guide/user/withdraw", form -> {
            JsonObject member = loggedIn(state, form);
            String dopost = text(form, "dopost");
            boolean bound = !member.get("alipay_account").getAsString().isEmpty();
            switch (dopost) {
                case "": {
                    unbound(bound);
                    JsonObject data = new JsonObject();
                    data.add("alipay_account", member.get("alipay_account"));
                    data.add("money", member.get("money"));
                    return data;
                }
                case "sendsms": {
                    // Without a number the code goes to the account's own phone, for a bound
                    // Alipay account only. The code is the phone's last 6 digits.
                    String mobile = text(form, "mobile");
                    if (mobile.isEmpty()) {
                        unbound(bound);
                        mobile = Endpoints.find(state.getAsJsonArray("users"), "uid", form.get("uid")).get("mobile").getAsString();
                    } else if (!mobile.matches("1\\d{10}")) {
                        throw new HarborServer.ApiError(0, "请输入正确的手机号");
                    }
                    JsonObject sms = new JsonObject();
                    sms.addProperty("mobile", mobile);
                    sms.addProperty("code", mobile.substring(mobile.length() - 6));
                    member.add("sms", sms);
                    return new JsonObject();
                }
                case "band_alipay": {
                    if (text(form, "alipay_name").trim().isEmpty() || text(form, "alipay_account").trim().isEmpty()) {
                        throw new HarborServer.ApiError(0, "请输入支付宝账户信息");
                    }
                    checkSms(member, form);
                    member.addProperty("alipay_name", form.get("alipay_name").trim());
                    member.addProperty("alipay_account", form.get("alipay_account").trim());
                    return new JsonObject();
                }
                case "cash": {
                    unbound(bound);
                    double amount;
                    try {
                        amount = Double.parseDouble(text(form, "withdraw_money"));
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                    if (amount <= 0) {
                        throw new HarborServer.ApiError(0, "请输入正确的提现金额");
                    }
                    if (amount > member.get("money").getAsDouble() + 1e-9) {
                        throw new HarborServer.ApiError(0, "可提现金额不足");
                    }
                    checkSms(member, form);
                    member.addProperty("money", Math.round((member.get("money").getAsDouble() - amount) * 100) / 100.0);
                    JsonObject row = new JsonObject();
                    row.add("uid", new JsonPrimitive(form.get("uid")));
                    row.addProperty("price", money(amount));
                    row.addProperty("status", 0);
                    row.addProperty("status_tip", "提现中");
                    row.addProperty("remark", "提现至支付宝" + member.get("alipay_account").getAsString());
                    row.addProperty("create_time", LocalDateTime.now().format(TIME));
                    JsonArray withdrawals = new JsonArray();
                    withdrawals.add(row);
                    withdrawals.addAll(guide(state).getAsJsonArray("withdrawals"));
                    guide(state).add("withdrawals", withdrawals);
                    return new JsonObject();
                }
                case "list": {
                    // 1 全部, 2 提现中, 3 完成.
                    int flag = number(form, "flag");
                    if (flag < 1 || flag > 3) {
                        throw new HarborServer.ApiError(0, "参数错误");
                    }
                    JsonArray rows = new JsonArray();
                    for (JsonObject w : mine(guide(state).getAsJsonArray("withdrawals"), form)) {
                        if (flag != 1 && w.get("status").getAsInt() != flag - 2) {
                            continue;
                        }
                        JsonObject row = new JsonObject();
                        for (String key : new String[]{"price", "status", "status_tip", "remark"}) {
                            row.add(key, w.get(key));
                        }
                        row.addProperty("create_time", w.has("create_time") ? w.get("create_time").getAsString()
                                : LocalDate.now().minusDays(w.get("days_ago").getAsInt()).format(DAY) + " " + w.get("time").getAsString());
                        rows.add(row);
                    }
                    return Endpoints.page(rows, form);
                }
                default:
                    throw new HarborServer.ApiError(0, "参数错误");
            }
        });
    }

    private static JsonObject guide(JsonObject state) {
        return state.getAsJsonObject("guide");
    }

    private static String text(Map<String, String> form, String key) {
        return form.get(key) == null ? "" : form.get(key);
    }

    private static int number(Map<String, String> form, String key) {
        try {
            return Integer.parseInt(text(form, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** The guide account of the form's uid (made on first use for a new user), or null when logged out. */
    private static JsonObject member(JsonObject state, Map<String, String> form) {
        String uid = form.get("uid");
        if (Endpoints.find(state.getAsJsonArray("users"), "uid", uid) == null) {
            return null;
        }
        JsonObject members = guide(state).getAsJsonObject("members");
        if (!members.has(uid)) {
            JsonObject member = new JsonObject();
            member.addProperty("yqm", "HB" + uid);
            member.addProperty("code", "");
            member.addProperty("pdd", 0);
            member.addProperty("money", 0.0);
            member.addProperty("alipay_name", "");
            member.addProperty("alipay_account", "");
            members.add(uid, member);
        }
        return members.getAsJsonObject(uid);
    }

    /** The member, or -1 "重新登陆", which the app answers with its login screen. */
    private static JsonObject loggedIn(JsonObject state, Map<String, String> form) {
        JsonObject member = member(state, form);
        if (member == null) {
            throw new HarborServer.ApiError(-1, "登录已失效，请重新登陆");
        }
        return member;
    }

    private static void unbound(boolean bound) {
        if (!bound) {
            throw new HarborServer.ApiError(30001, "请先绑定支付宝");
        }
    }

    /** The code must be the one last sent to this account; it is used up. */
    private static void checkSms(JsonObject member, Map<String, String> form) {
        if (!member.has("sms")) {
            throw new HarborServer.ApiError(0, "请先获取验证码");
        }
        if (!member.getAsJsonObject("sms").get("code").getAsString().equals(text(form, "code").trim())) {
            throw new HarborServer.ApiError(0, "验证码错误");
        }
        member.remove("sms");
    }

    private static List<JsonObject> goods(JsonObject state, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement g : guide(state).getAsJsonArray("goods")) {
            if (test.test(g.getAsJsonObject())) {
                list.add(g.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject goodsById(JsonObject state, String id) {
        JsonObject goods = Endpoints.find(guide(state).getAsJsonArray("goods"), "goods_id", id);
        if (goods == null) {
            throw new HarborServer.ApiError(0, "商品不存在或已下架");
        }
        return goods;
    }

    /** The rows of a uid's own orders or withdrawals. */
    private static List<JsonObject> mine(JsonArray rows, Map<String, String> form) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get("uid").getAsString().equals(form.get("uid"))) {
                list.add(row.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * 赚: what sharing or buying earns this user. 2 before login (the text is shown as it is), 5
     * until a promoter's invitation code is bound, 4 until Pinduoduo is authorised, else 1.
     */
    private static JsonObject zhuan(JsonObject goods, JsonObject member) {
        JsonObject zhuan = new JsonObject();
        int type = member == null ? 2 : member.get("code").getAsString().isEmpty() ? 5 : member.get("pdd").getAsInt() != 1 ? 4 : 1;
        zhuan.addProperty("show_type", type);
        zhuan.addProperty("show_txt", type == 2 ? "登录后可见" : goods.get("commission").getAsString());
        return zhuan;
    }

    private static final String[] ROW_KEYS = {"goods_id", "goods_name", "goods_img", "shop_name",
            "goods_price", "end_price", "has_coupon", "coupon_money", "sales_tip"};
    private static final String[] BEAN_KEYS = {"goods_imgs", "detail_imgs", "coupon_start_time", "coupon_end_time",
            "provcity", "shop_img", "desc_txt", "serv_txt", "lgst_txt"};

    private static JsonArray rows(List<JsonObject> list, JsonObject member) {
        JsonArray rows = new JsonArray();
        for (JsonObject goods : list) {
            JsonObject row = new JsonObject();
            for (String key : ROW_KEYS) {
                row.add(key, goods.get(key));
            }
            row.addProperty("platform_img", logo(goods));
            row.add("zhuan_info", zhuan(goods, member));
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject bean(JsonObject goods, JsonObject member) {
        JsonObject bean = new JsonObject();
        for (String key : ROW_KEYS) {
            bean.add(key, goods.get(key));
        }
        for (String key : BEAN_KEYS) {
            bean.add(key, goods.get(key));
        }
        bean.addProperty("platform_img", logo(goods));
        bean.add("zhuan_info", zhuan(goods, member));
        return bean;
    }

    /** The platform logo's URL: platform_img is a path that this stand-in serves. */
    private static String logo(JsonObject goods) {
        return HarborServer.url(goods.get("platform_img").getAsString());
    }

    private static List<JsonObject> friendsOf(JsonObject state, String parent) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement f : guide(state).getAsJsonArray("friends")) {
            if (f.getAsJsonObject().get("parent").getAsString().equals(parent)) {
                list.add(f.getAsJsonObject());
            }
        }
        return list;
    }

    private static void sortBy(List<JsonObject> list, String order, Comparator<JsonObject> ascending) {
        if ("up".equals(order)) {
            list.sort(ascending);
        } else if ("down".equals(order)) {
            list.sort(ascending.reversed());
        }
    }

    private static JsonArray friendRows(List<JsonObject> list) {
        JsonArray rows = new JsonArray();
        for (JsonObject f : list) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"kid", "avatar", "username", "is_auth", "is_shoudan", "todaynum", "monthnum", "yongjin"}) {
                row.add(key, f.get(key));
            }
            row.addProperty("reg_time", LocalDate.now().minusDays(f.get("reg_days_ago").getAsInt()).format(DAY));
            row.addProperty("last_login_time", LocalDate.now().minusDays(f.get("login_days_ago").getAsInt()).format(DAY));
            rows.add(row);
        }
        return rows;
    }
}
