/*
 * Answers the app's lease (mrent) requests from one shared JSON state. register binds each path to
 * a handler that first checks the uid through login, then reads the form and reads or changes the
 * "leasing" objects in place, so every change is seen by later calls. An order changes status only
 * through these handlers. placeOrder creates it and lowers stock; cancelling puts the stock back.
 * The deposit and rent payments, or a bank loan approved by apply and paid through bankDue and
 * bankPay, move it on to pick-up. Overdue fees are worked out on each read from end_time,
 * yq_paid_until and today, never stored. Failures are thrown as HarborServer.ApiError with a code
 * and a message.
 */
package com.ym.butler.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the server stand-in: 信用租 mrent/*.
 *
 * State (seed key "leasing"): shops (the lease side of a shared shop: its score before any review),
 * goods (lease goods of a shop: specs whose values have a stock and a monthly surcharge, rental
 * cycles in months, the monthly rent, the deposit and a service pack), orders (with their payments
 * "zd" and their log), loans (bank rent loans: periods, monthly payment, repayments), audits (loan
 * applications), comments (shop reviews with likes and replies), complaints, reasons (why an order
 * is cancelled), agreements and seq. Dates in the seed may be relative to the day the state is
 * read ("-40d", "+50d"), so the seed keeps its shape whatever the day.
 *
 * Order status (as the app reads order_status): 0 deposit to pay, 6 rent to pay, 2 to pick up,
 * 8 cancel requested, 3 renting, 4 exit requested, 1 cancelled, 7 cancelled and refunded,
 * 10 completed. The shop's side (hand-over, approving requests) is not part of the app.
 *
 * There is no payment platform here: a WeChat or Alipay payment is taken as made when its pay
 * data is issued. Bank-card payments (loans and repayments) are confirmed with the SMS code that
 * rentcar/index/bank sends. Real-name certification, the lease phone, bank cards, SMS codes and
 * emergency contacts are CertApi's.
 */
final class LeaseApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Order statuses still running (the order list's first section). */
    private static final int[] RUNNING = {0, 2, 3, 4, 6, 8};
    /** Huabei instalments offered and the customer's fee rate of each. */
    private static final int[] HB_NUMS = {3, 6, 12};
    private static final String[] HB_RATES = {"0.023", "0.045", "0.075"};
    /** The most a rent loan may lend. */
    private static final BigDecimal LOAN_LIMIT = new BigDecimal("5000");

    private LeaseApi() {
    }

    static void register(HarborServer server) {
        JsonObject state = server.state;

        server.on("mrent/index/index", form -> {
            String uid = login(state, form);
            JsonObject shop = Endpoints.shop(state, form);
            int shopId = shop.get("id").getAsInt();
            JsonObject data = new JsonObject();
            boolean certified = CertApi.certified(state, uid);
            data.addProperty("is_auth", certified ? 1 : 0);
            data.addProperty("true_name", certified ? certName(state, uid) : "");
            data.addProperty("avatar", str(Endpoints.find(state.getAsJsonArray("users"), "uid", uid), "avatar"));
            data.add("deptinfo", dept(state, shop));
            JsonObject bill = null;
            for (JsonElement l : lease(state).getAsJsonArray("loans")) {
                JsonObject loan = l.getAsJsonObject();
                JsonObject order = orderOf(state, loan);
                if (bill == null && loan.get("uid").getAsString().equals(uid) && order.get("shopid").getAsInt() == shopId
                        && loanStatus(loan) != 2) {
                    bill = new JsonObject();
                    bill.add("order_sn", loan.get("order_sn"));
                    bill.addProperty("title", "第" + (paidPeriods(loan) + 1) + "期还款");
                    bill.addProperty("money", loan.get("yuegong").getAsString());
                    bill.addProperty("hk_time", nextDue(loan).format(DAY));
                }
            }
            data.add("order_sub", bill == null ? new JsonObject() : bill);
            JsonArray orders = new JsonArray();
            for (JsonObject order : orders(state, uid, shopId)) {
                if (running(order)) {
                    JsonObject row = new JsonObject();
                    row.add("order_id", order.get("order_id"));
                    row.add("order_sn", order.get("order_sn"));
                    row.add("goods_name", order.get("goods_name"));
                    row.add("order_status", order.get("status"));
                    row.addProperty("order_status_tip", statusText(order));
                    row.addProperty("tip", "月租金");
                    row.addProperty("tip_two", "￥" + order.get("monthly").getAsString());
                    row.addProperty("daoqi_time", order.has("end_time") ? "到期：" + day(order.get("end_time")).format(DAY) : "");
                    BigDecimal fee = overdueFee(order);
                    row.addProperty("is_chaoshi", overdueDays(order) > 0 ? 1 : 0);
                    JsonObject yuqi = new JsonObject();
                    yuqi.addProperty("is_due_pay", fee.signum() > 0 ? 1 : 0);
                    yuqi.add("order_sn", order.get("order_sn"));
                    yuqi.addProperty("order_title", "超时租金");
                    yuqi.addProperty("yq_money", money(fee));
                    row.add("yuqi", yuqi);
                    orders.add(row);
                }
            }
            data.add("order_list", orders);
            JsonArray goods = new JsonArray();
            for (JsonElement g : lease(state).getAsJsonArray("goods")) {
                JsonObject item = g.getAsJsonObject();
                if (item.get("shopid").getAsInt() == shopId) {
                    JsonObject row = new JsonObject();
                    row.add("id", item.get("id"));
                    row.add("goods_name", item.get("goods_name"));
                    row.add("goods_img", item.get("goods_img"));
                    row.add("money", item.get("monthly"));
                    goods.add(row);
                }
            }
            data.add("goods", goods);
            return data;
        });

        // the lease phone that the real-name screen fills in
        server.on("mrent/index/my", form -> {
            String uid = login(state, form);
            JsonObject data = new JsonObject();
            data.addProperty("mobile", CertApi.mobile(state, uid));
            data.addProperty("is_auth", CertApi.certified(state, uid) ? 1 : 0);
            return data;
        });

        // "" the goods with the first values in stock chosen; get_specs the values speid_str and cycle_id name
        server.on("mrent/index/goodsinfo", form -> {
            login(state, form);
            JsonObject goods = goods(state, form);
            boolean chosen = "get_specs".equals(value(form, "dopost"));
            List<Integer> ids = ids(value(form, "speid_str"));
            JsonArray specs = new JsonArray();
            List<JsonObject> picked = new ArrayList<>();
            for (JsonElement s : goods.getAsJsonArray("specs")) {
                JsonObject spec = s.getAsJsonObject();
                JsonArray vals = new JsonArray();
                JsonObject pick = null;
                for (JsonElement v : spec.getAsJsonArray("vals")) {
                    JsonObject val = v.getAsJsonObject();
                    boolean selected = chosen ? ids.contains(val.get("id").getAsInt())
                            : pick == null && val.get("store_count").getAsInt() > 0;
                    if (selected && pick == null) {
                        pick = val;
                    }
                    JsonObject row = new JsonObject();
                    row.add("id", val.get("id"));
                    row.add("val", val.get("val"));
                    row.add("store_count", val.get("store_count"));
                    row.addProperty("selected", selected && pick == val ? 1 : 0);
                    vals.add(row);
                }
                if (pick != null) {
                    picked.add(pick);
                }
                JsonObject row = new JsonObject();
                row.add("name", spec.get("name"));
                row.add("vals", vals);
                specs.add(row);
            }
            String cycleId = chosen ? value(form, "cycle_id") : goods.getAsJsonArray("cycles").get(0).getAsJsonObject().get("id").getAsString();
            JsonArray cycles = new JsonArray();
            for (JsonElement c : goods.getAsJsonArray("cycles")) {
                JsonObject row = new JsonObject();
                row.add("id", c.getAsJsonObject().get("id"));
                row.add("val", c.getAsJsonObject().get("val"));
                row.addProperty("selected", c.getAsJsonObject().get("id").getAsString().equals(cycleId) ? 1 : 0);
                cycles.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("goods_name", goods.get("goods_name"));
            data.addProperty("yajin_money", goods.get("yajin").getAsString());
            data.addProperty("zujin_txt", "￥" + goods.get("monthly").getAsString() + "/月起");
            data.addProperty("gspe_money", "￥" + money(monthly(goods, picked)) + "/月");
            data.addProperty("store_count", String.valueOf(stock(goods, picked)));
            StringBuilder speids = new StringBuilder();
            for (JsonObject val : picked) {
                speids.append(speids.length() == 0 ? "" : ",").append(val.get("id").getAsInt());
            }
            data.addProperty("speid_str", speids.toString());
            data.add("tel", Endpoints.shop(state, form).get("tel"));
            data.add("thumb", goods.get("thumb"));
            data.add("desc_imgs", goods.get("desc_imgs"));
            JsonArray comments = new JsonArray();
            for (JsonElement c : lease(state).getAsJsonArray("comments")) {
                JsonObject comment = c.getAsJsonObject();
                if (goods.get("id").getAsString().equals(str(comment, "goods_id"))) {
                    JsonObject row = new JsonObject();
                    row.add("avatar", comment.get("avatar"));
                    row.add("username", comment.get("username"));
                    row.add("content", comment.get("content"));
                    comments.add(row);
                }
            }
            data.add("comment", comments);
            data.add("spe_attr", specs);
            data.add("cycle_date", cycles);
            return data;
        });

        server.on("mrent/index/order", form -> {
            String uid = login(state, form);
            switch (value(form, "dopost")) {
                case "info":
                    return orderInfo(state, form);
                case "xd":
                    return placeOrder(state, uid, form);
                case "pay_yajin": {
                    JsonObject order = order(state, uid, form);
                    requireStatus(order, 0);
                    boolean free = order.get("is_zmxy").getAsInt() == 1;
                    String payment = order.get("pay_type").getAsInt() == 1 ? "微信支付" : "支付宝";
                    JsonObject data = new JsonObject();
                    data.add("sign_data", signData(order.get("pay_type").getAsInt() == 1 ? 3 : 2, order.get("order_sn").getAsString(),
                            free ? "0.00" : order.get("yajin").getAsString(), free ? "信用免押" : "租赁押金"));
                    order.addProperty("yajin_pay_flag", free ? 3 : 1);
                    if (!free) {
                        payment(order, "押金", order.get("yajin").getAsString(), payment, null);
                    }
                    order.addProperty("status", 6);
                    log(order, free ? "信用免押" : "支付押金", free ? "押金由信用免除" : payment + "支付押金￥" + order.get("yajin").getAsString());
                    return data;
                }
                case "zujin_info": {
                    JsonObject order = order(state, uid, form);
                    requireStatus(order, 6);
                    JsonObject data = new JsonObject();
                    data.addProperty("zujin", order.get("zujin").getAsString());
                    data.addProperty("daikuan", order.get("zujin").getAsString());
                    data.add("payment_list", payments(new BigDecimal(order.get("zujin").getAsString()), order.get("months").getAsInt()));
                    return data;
                }
                case "pay_zujin": {
                    JsonObject order = order(state, uid, form);
                    requireStatus(order, 6);
                    requireLeaseReady(state, uid);
                    BigDecimal amount = new BigDecimal(order.get("zujin").getAsString());
                    int payType = intValue(form, "pay_type");
                    if (payType == 5) {
                        return apply(state, uid, order, "rent", amount, order.get("months").getAsInt(), 0);
                    }
                    JsonObject data = new JsonObject();
                    data.add("sign_data", signData(payType, order.get("order_sn").getAsString(), hbTotal(payType, amount, form), "租金"));
                    payment(order, "租金", money(amount), paymentName(payType, form), null);
                    pickUp(order);
                    log(order, "支付租金", paymentName(payType, form) + "支付租金￥" + money(amount));
                    return data;
                }
                case "loansearch": {
                    JsonObject audit = audit(state, uid, form);
                    JsonObject data = new JsonObject();
                    data.add("audit_id", audit.get("audit_id"));
                    data.add("audit_stat", audit.get("stat"));
                    data.addProperty("mobile", CertApi.mobile(state, uid));
                    return data;
                }
                case "jx_init": {
                    JsonObject order = order(state, uid, form);
                    JsonObject due = bankDue(state, uid, order, form);
                    JsonObject card = CertApi.defaultBank(state, uid);
                    JsonObject data = new JsonObject();
                    data.add("pay_name", due.get("title"));
                    data.add("pay_money", due.get("money"));
                    data.addProperty("is_bank", card == null ? 0 : 1);
                    JsonObject bank = new JsonObject();
                    bank.addProperty("back_name", card == null ? "" : card.get("back_name").getAsString());
                    bank.addProperty("card_num", card == null ? "" : card.get("all_card_num").getAsString());
                    bank.addProperty("yltel", card == null ? "" : card.get("yltel").getAsString());
                    data.add("bank", bank);
                    return data;
                }
                case "jx_pay":
                    return bankPay(state, uid, form);
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });

        // p pages the completed orders; the running ones come whole
        server.on("mrent/index/orderlist", form -> {
            String uid = login(state, form);
            JsonObject shop = Endpoints.shop(state, form);
            JsonArray running = new JsonArray();
            JsonArray done = new JsonArray();
            for (JsonObject order : orders(state, uid, shop.get("id").getAsInt())) {
                JsonObject row = new JsonObject();
                row.add("order_id", order.get("order_id"));
                row.add("order_sn", order.get("order_sn"));
                row.add("goods_name", order.get("goods_name"));
                row.add("goods_image", order.get("goods_img"));
                row.add("spe_str", order.get("spe_str"));
                row.add("zuqi", order.get("cycle_str"));
                row.addProperty("order_txt", statusText(order));
                row.add("create_time", order.get("create_time"));
                (running(order) ? running : done).add(row);
            }
            JsonObject data = new JsonObject();
            data.add("jxz", running);
            data.add("ywc", Endpoints.page(done, form));
            return data;
        });

        server.on("mrent/index/orderinfo", form -> {
            String uid = login(state, form);
            JsonObject order = order(state, uid, form);
            if ("order_log".equals(value(form, "dopost"))) {
                JsonArray logs = new JsonArray();
                JsonArray all = order.getAsJsonArray("log");
                for (int i = all.size() - 1; i >= 0; i--) {
                    logs.add(all.get(i));
                }
                JsonObject data = new JsonObject();
                data.add("log", logs);
                return data;
            }
            return orderDetail(state, order);
        });

        server.on("mrent/index/orderopt", form -> {
            String uid = login(state, form);
            String dopost = value(form, "dopost");
            String flag = value(form, "flag");
            JsonObject order = order(state, uid, form);
            switch (dopost) {
                case "zd_list": {
                    JsonObject data = new JsonObject();
                    data.add("zd", payments(state, order));
                    return data;
                }
                case "cancel_order":
                    requireStatus(order, 0, 6);
                    restock(state, order);
                    order.addProperty("status", 1);
                    log(order, "取消订单", order.get("yajin_pay_flag").getAsInt() == 1 ? "押金将原路退还" : "订单已取消");
                    return new JsonObject();
                case "order_qxtd":
                    requireStatus(order, 8);
                    order.addProperty("status", 2);
                    log(order, "取消退单申请", "");
                    return new JsonObject();
                case "order_qxtz":
                    requireStatus(order, 4);
                    order.addProperty("status", 3);
                    log(order, "取消退租申请", "");
                    return new JsonObject();
                case "order_sqtd": {
                    requireStatus(order, 2);
                    if ("tijiao".equals(flag)) {
                        JsonObject reason = Endpoints.find(lease(state).getAsJsonArray("reasons"), "id", value(form, "remark_id"));
                        if (reason == null) {
                            throw new HarborServer.ApiError(0, "请选择退单原因");
                        }
                        order.addProperty("status", 8);
                        String remark = value(form, "remark");
                        log(order, "申请退单", reason.get("msg").getAsString() + (remark.isEmpty() ? "" : "：" + remark));
                        return new JsonObject();
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("yajin_money", order.get("yajin_pay_flag").getAsInt() == 1 ? order.get("yajin").getAsString() : "0.00");
                    data.addProperty("zujin_money", order.get("zujin").getAsString());
                    data.add("tuizu_tip", lease(state).getAsJsonArray("reasons"));
                    return data;
                }
                case "xt_init": {
                    requireStatus(order, 3);
                    if (!"tuizu".equals(flag) && !"xuzu".equals(flag)) {
                        throw new HarborServer.ApiError(0, "未知操作");
                    }
                    JsonObject loan = activeLoan(state, order);
                    if (loan != null && loanStatus(loan) == 4) {
                        throw new HarborServer.ApiError(50002, "您有账单未支付，请先支付");
                    }
                    JsonObject data = new JsonObject();
                    BigDecimal fee = overdueFee(order);
                    data.addProperty("yq_pay", fee.signum() > 0 ? 1 : 0);
                    if (fee.signum() > 0) {
                        data.add("pay", overdue(order, fee, true));
                    }
                    return data;
                }
                case "chaoshiPay": {
                    BigDecimal fee = overdueFee(order);
                    if (fee.signum() <= 0) {
                        throw new HarborServer.ApiError(0, "该订单没有待支付的超时费用");
                    }
                    return payOverdue(order, fee, intValue(form, "pay_type"));
                }
                case "order_sqtz": {
                    requireStatus(order, 3);
                    BigDecimal fee = overdueFee(order);
                    if ("tijiao".equals(flag) && !value(form, "pay_type").isEmpty()) {
                        // the cashier paying the overdue fee of an exit
                        if (fee.signum() <= 0) {
                            throw new HarborServer.ApiError(0, "该订单没有待支付的超时费用");
                        }
                        return payOverdue(order, fee, intValue(form, "pay_type"));
                    }
                    if ("tijiao".equals(flag)) {
                        if (fee.signum() > 0) {
                            throw new HarborServer.ApiError(0, "请先支付超时费用");
                        }
                        order.addProperty("status", 4);
                        log(order, "申请退租", "请将商品归还至门店");
                        return new JsonObject();
                    }
                    JsonObject shop = Endpoints.find(state.getAsJsonArray("shops"), "id", order.get("shopid").getAsString());
                    JsonObject dept = new JsonObject();
                    dept.add("name", shop.get("name"));
                    dept.add("tel", shop.get("tel"));
                    dept.addProperty("address", str(shop, "region") + str(shop, "address"));
                    dept.add("coordinate", shop.get("coordinate"));
                    JsonObject data = new JsonObject();
                    data.add("dept", dept);
                    data.add("yq", overdue(order, fee, false));
                    return data;
                }
                case "xuzu":
                    return renewal(state, uid, order, form);
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });

        // mydk the current loan (or none), info the loan receipt_id names, list the settled loans, hk_history the repayments of loan id
        server.on("mrent/index/jxbank", form -> {
            String uid = login(state, form);
            switch (value(form, "dopost")) {
                case "mydk":
                case "info": {
                    JsonObject loan = null;
                    for (JsonElement l : lease(state).getAsJsonArray("loans")) {
                        JsonObject row = l.getAsJsonObject();
                        if (row.get("uid").getAsString().equals(uid) && ("info".equals(value(form, "dopost"))
                                ? row.get("receipt_id").getAsString().equals(value(form, "receipt_id")) : loanStatus(row) != 2)) {
                            loan = row;
                        }
                    }
                    if (loan == null && "info".equals(value(form, "dopost"))) {
                        throw new HarborServer.ApiError(0, "贷款不存在");
                    }
                    JsonObject data = loan == null ? new JsonObject() : loanRow(state, loan);
                    JsonObject card = CertApi.defaultBank(state, uid);
                    if (card != null) {
                        JsonObject bank = new JsonObject();
                        bank.add("back_name", card.get("back_name"));
                        bank.add("card_num", card.get("all_card_num"));
                        bank.add("bankimage", card.get("bankimage"));
                        data.add("bank", bank);
                    }
                    data.addProperty("bank_num", String.valueOf(banks(state, uid).size()));
                    return data;
                }
                case "list": {
                    JsonArray rows = new JsonArray();
                    for (JsonElement l : lease(state).getAsJsonArray("loans")) {
                        JsonObject loan = l.getAsJsonObject();
                        if (loan.get("uid").getAsString().equals(uid) && loanStatus(loan) == 2) {
                            rows.add(loanRow(state, loan));
                        }
                    }
                    return rows;
                }
                case "hk_history": {
                    JsonObject loan = Endpoints.find(lease(state).getAsJsonArray("loans"), "id", value(form, "id"));
                    if (loan == null || !loan.get("uid").getAsString().equals(uid)) {
                        throw new HarborServer.ApiError(0, "贷款不存在");
                    }
                    BigDecimal total = BigDecimal.ZERO;
                    JsonArray list = new JsonArray();
                    for (JsonElement r : loan.getAsJsonArray("repayments")) {
                        JsonObject repay = r.getAsJsonObject();
                        total = total.add(new BigDecimal(repay.get("money").getAsString()));
                        JsonObject row = new JsonObject();
                        row.addProperty("qishu", "第" + repay.get("qishu").getAsInt() + "期");
                        row.add("money", repay.get("money"));
                        row.addProperty("date", day(repay.get("date")).format(DAY));
                        row.add("benjin", repay.get("money"));
                        row.addProperty("lixi", "0.00");
                        row.addProperty("faxi", "0.00");
                        row.add("fangshi", repay.get("fangshi"));
                        list.add(row);
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("money", money(total));
                    data.add("list", list);
                    return data;
                }
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });

        server.on("mrent/comment/shopinfo", form -> {
            String uid = login(state, form);
            JsonObject shop = Endpoints.shop(state, form);
            JsonArray comments = lease(state).getAsJsonArray("comments");
            switch (value(form, "dopost")) {
                case "info": {
                    JsonObject data = new JsonObject();
                    data.add("name", shop.get("name"));
                    data.add("logo", shop.get("logo"));
                    data.add("tel", shop.get("tel"));
                    data.addProperty("region", str(shop, "region") + str(shop, "address"));
                    data.add("coordinate", shop.get("coordinate"));
                    data.addProperty("star_nums", score(state, shop));
                    return data;
                }
                case "comment_list": {
                    boolean photos = "1".equals(value(form, "tab"));
                    JsonArray all = new JsonArray();
                    JsonArray withImages = new JsonArray();
                    for (int i = comments.size() - 1; i >= 0; i--) {
                        JsonObject comment = comments.get(i).getAsJsonObject();
                        if (comment.get("shopid").getAsInt() == shop.get("id").getAsInt()) {
                            JsonObject row = commentRow(comment, uid);
                            all.add(row);
                            if (comment.getAsJsonArray("images").size() > 0) {
                                withImages.add(row);
                            }
                        }
                    }
                    JsonObject data = Endpoints.page(photos ? withImages : all, form);
                    JsonArray tabs = new JsonArray();
                    for (JsonArray rows : new JsonArray[]{all, withImages}) {
                        JsonObject tab = new JsonObject();
                        tab.addProperty("count", String.valueOf(rows.size()));
                        tabs.add(tab);
                    }
                    data.add("tab_list", tabs);
                    return data;
                }
                case "comment_like":
                case "comment_dislike": {
                    JsonObject comment = comment(comments, shop, form);
                    String mine = "comment_like".equals(value(form, "dopost")) ? "likes" : "dislikes";
                    String other = "likes".equals(mine) ? "dislikes" : "likes";
                    JsonPrimitive me = new JsonPrimitive(uid);
                    if (!comment.getAsJsonArray(mine).remove(me)) {
                        comment.getAsJsonArray(mine).add(me);
                        comment.getAsJsonArray(other).remove(me);
                    }
                    return commentRow(comment, uid);
                }
                case "comment_reply": {
                    JsonObject comment = comment(comments, shop, form);
                    String content = value(form, "content");
                    if (content.isEmpty()) {
                        throw new HarborServer.ApiError(0, "请输入回复内容");
                    }
                    JsonObject reply = new JsonObject();
                    reply.add("username", Endpoints.find(state.getAsJsonArray("users"), "uid", uid).get("username"));
                    reply.addProperty("content", content);
                    comment.getAsJsonArray("replies").add(reply);
                    return comment.getAsJsonArray("replies");
                }
                case "comment_add": {
                    JsonObject order = reviewable(state, uid, value(form, "order_id"));
                    JsonObject data = new JsonObject();
                    data.add("goods_img", order.get("goods_img"));
                    data.add("goods_name", order.get("goods_name"));
                    data.add("spe_str", order.get("spe_str"));
                    return data;
                }
                case "comment_add_save": {
                    String content = value(form, "content");
                    if (content.isEmpty()) {
                        throw new HarborServer.ApiError(0, "请输入评价内容");
                    }
                    float stars = value(form, "star_num").isEmpty() ? 0 : Float.parseFloat(value(form, "star_num"));
                    if (stars < 1 || stars > 5) {
                        throw new HarborServer.ApiError(0, "请为门店评分");
                    }
                    String orderId = value(form, "order_id");
                    JsonObject order = orderId.isEmpty() ? null : reviewable(state, uid, orderId);
                    JsonObject user = Endpoints.find(state.getAsJsonArray("users"), "uid", uid);
                    JsonObject comment = new JsonObject();
                    comment.addProperty("id", next(state));
                    comment.add("shopid", shop.get("id"));
                    comment.addProperty("uid", uid);
                    comment.add("username", user.get("username"));
                    comment.add("avatar", user.get("avatar"));
                    comment.addProperty("order_id", order == null ? 0 : order.get("order_id").getAsInt());
                    comment.addProperty("goods_id", order == null ? "" : order.get("goods_id").getAsString());
                    comment.addProperty("goods_name", order == null ? "" : order.get("goods_name").getAsString());
                    comment.addProperty("star_num", stars);
                    comment.addProperty("content", content);
                    comment.add("images", images(value(form, "images")));
                    comment.add("likes", new JsonArray());
                    comment.add("dislikes", new JsonArray());
                    comment.add("replies", new JsonArray());
                    comment.addProperty("create_time", LocalDateTime.now().format(TIME));
                    comments.add(comment);
                    if (order != null) {
                        order.addProperty("reviewed", true);
                    }
                    return new JsonObject();
                }
                case "tousu": {
                    String content = value(form, "content");
                    String remark = value(form, "remark");
                    if (content.isEmpty()) {
                        throw new HarborServer.ApiError(0, "请输入投诉内容");
                    }
                    if (remark.isEmpty()) {
                        throw new HarborServer.ApiError(0, "请输入投诉诉求");
                    }
                    JsonObject complaint = new JsonObject();
                    complaint.addProperty("id", next(state));
                    complaint.addProperty("uid", uid);
                    complaint.add("shopid", shop.get("id"));
                    complaint.addProperty("content", content);
                    complaint.addProperty("remark", remark);
                    complaint.add("images", images(value(form, "images")));
                    complaint.addProperty("create_time", LocalDateTime.now().format(TIME));
                    lease(state).getAsJsonArray("complaints").add(complaint);
                    JsonObject data = new JsonObject();
                    data.addProperty("msg", "投诉已提交，我们会尽快处理");
                    return data;
                }
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });

        // an agreement by its alias (sign) or, for the loan contracts, its file index (getfile)
        server.on("mrent/comment/getdeal", form -> {
            login(state, form);
            String alias = value(form, "getfile").isEmpty() ? value(form, "alias") : value(form, "getfile");
            JsonObject agreements = lease(state).getAsJsonObject("agreements");
            if (!agreements.has(alias)) {
                throw new HarborServer.ApiError(0, "协议不存在");
            }
            StringBuilder url = new StringBuilder(System.getProperty("harbor.api.url", "http://127.0.0.1/"))
                    .append("mrent/deal/").append(alias).append(".html");
            String sep = "?";
            for (String key : new String[]{"order_sn", "order_id", "date_id", "plan_id"}) {
                if (!value(form, key).isEmpty()) {
                    url.append(sep).append(key).append('=').append(value(form, key));
                    sep = "&";
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", url.toString());
            data.add("title", agreements.get(alias));
            return data;
        });
    }

    // ----------------------------------------------------------------- orders

    /** The order summary of goods id with the values speid_str and the cycle cycle_id. */
    private static JsonObject orderInfo(JsonObject state, Map<String, String> form) {
        JsonObject goods = goods(state, form);
        JsonObject shop = Endpoints.shop(state, form);
        List<JsonObject> picked = picked(goods, form);
        JsonObject cycle = cycle(goods, form);
        BigDecimal monthly = monthly(goods, picked);
        BigDecimal rent = monthly.multiply(new BigDecimal(cycle.get("months").getAsInt()));
        BigDecimal deposit = new BigDecimal(goods.get("yajin").getAsString());
        BigDecimal service = new BigDecimal(goods.get("init_money").getAsString());
        JsonObject dept = new JsonObject();
        dept.add("name", shop.get("name"));
        dept.addProperty("thumb", str(shop, "logo"));
        JsonObject row = new JsonObject();
        row.add("goods_name", goods.get("goods_name"));
        row.add("goods_img", goods.get("goods_img"));
        row.addProperty("spe_str", specText(picked));
        row.add("cycle_str", cycle.get("val"));
        row.addProperty("spe_money", "￥" + money(monthly) + "/月");
        row.addProperty("zujin_money", "￥" + money(rent));
        row.addProperty("yajin_money", "￥" + money(deposit));
        row.add("init_name", goods.get("init_name"));
        row.addProperty("init_money", money(service));
        row.addProperty("init_money_s", "￥" + money(service));
        JsonObject data = new JsonObject();
        data.add("dept", dept);
        data.add("goods", row);
        data.addProperty("shfs", "到店自提");
        data.addProperty("total_money", "￥" + money(deposit.add(service)));
        return data;
    }

    /** xd: a new order (deposit to pay) of the chosen values and cycle; their stock goes down. */
    private static JsonObject placeOrder(JsonObject state, String uid, Map<String, String> form) {
        JsonObject goods = goods(state, form);
        List<JsonObject> picked = picked(goods, form);
        JsonObject cycle = cycle(goods, form);
        int payType = intValue(form, "pay_type");
        boolean free = "1".equals(value(form, "is_zmxy"));
        if (!free && payType != 1 && payType != 2) {
            throw new HarborServer.ApiError(0, "请选择支付方式");
        }
        BigDecimal monthly = monthly(goods, picked);
        int months = cycle.get("months").getAsInt();
        int seq = next(state);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", String.valueOf(seq));
        order.addProperty("order_sn", "ZL" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + seq);
        order.addProperty("uid", uid);
        order.add("shopid", goods.get("shopid"));
        order.add("goods_id", goods.get("id"));
        order.add("goods_name", goods.get("goods_name"));
        order.add("goods_img", goods.get("goods_img"));
        StringBuilder speids = new StringBuilder();
        for (JsonObject val : picked) {
            speids.append(speids.length() == 0 ? "" : ",").append(val.get("id").getAsInt());
            val.addProperty("store_count", val.get("store_count").getAsInt() - 1);
        }
        order.addProperty("speid_str", speids.toString());
        order.addProperty("spe_str", specText(picked));
        order.add("cycle_id", cycle.get("id"));
        order.add("cycle_str", cycle.get("val"));
        order.addProperty("months", months);
        order.addProperty("monthly", money(monthly));
        order.addProperty("zujin", money(monthly.multiply(new BigDecimal(months))));
        order.addProperty("total_zujin", money(monthly.multiply(new BigDecimal(months))));
        order.add("yajin", goods.get("yajin"));
        order.addProperty("yajin_pay_flag", 0);
        order.addProperty("is_zmxy", free ? 1 : 0);
        order.addProperty("pay_type", free ? 2 : payType);
        order.addProperty("postscript", value(form, "postscript"));
        order.addProperty("status", 0);
        order.addProperty("create_time", LocalDateTime.now().format(TIME));
        order.add("zd", new JsonArray());
        order.add("log", new JsonArray());
        log(order, "提交订单", goods.get("goods_name").getAsString() + " " + specText(picked) + " " + cycle.get("val").getAsString());
        lease(state).getAsJsonArray("orders").add(order);
        JsonObject data = new JsonObject();
        data.add("order_sn", order.get("order_sn"));
        return data;
    }

    private static JsonObject orderDetail(JsonObject state, JsonObject order) {
        int status = order.get("status").getAsInt();
        JsonObject shop = Endpoints.find(state.getAsJsonArray("shops"), "id", order.get("shopid").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("order_status", status);
        data.addProperty("order_txt", statusText(order));
        data.addProperty("order_tip", statusTip(order));
        data.addProperty("thcode", status == 2 ? System.getProperty("harbor.api.url", "http://127.0.0.1/")
                + "mrent/thcode/" + order.get("order_sn").getAsString() + ".png" : "");
        data.add("tel", shop.get("tel"));
        data.addProperty("is_tx_button", status == 3 ? 1 : 0);
        data.addProperty("is_xuzu", status == 3 ? 1 : 0);
        data.addProperty("is_chaoshi", overdueDays(order) > 0 ? 1 : 0);
        data.addProperty("dq_time", order.has("end_time") ? day(order.get("end_time")).format(DAY) : "");
        data.addProperty("yajin_money", order.get("yajin").getAsString());
        data.add("yajin_pay_flag", order.get("yajin_pay_flag"));
        data.add("total_zujin", order.get("total_zujin"));
        JsonObject dept = new JsonObject();
        dept.add("name", shop.get("name"));
        dept.addProperty("thumb", str(shop, "logo"));
        data.add("dept", dept);
        JsonObject goods = new JsonObject();
        goods.add("gspe_id", order.get("goods_id"));
        goods.add("goods_name", order.get("goods_name"));
        goods.add("goods_img", order.get("goods_img"));
        goods.add("spe_str", order.get("spe_str"));
        goods.add("zujin_zuqi", order.get("cycle_str"));
        goods.add("zujin_money", order.get("monthly"));
        goods.add("create_time", order.get("create_time"));
        data.add("goods", goods);
        BigDecimal fee = overdueFee(order);
        if (fee.signum() > 0) {
            data.add("yuqi", overdue(order, fee, false));
        }
        data.add("zd", payments(state, order));
        return data;
    }

    /** xuzu: the renewal periods; flag get_payment_list their price and payments; flag pay renews. */
    private static JsonObject renewal(JsonObject state, String uid, JsonObject order, Map<String, String> form) {
        requireStatus(order, 3);
        JsonObject goods = Endpoints.find(lease(state).getAsJsonArray("goods"), "id", order.get("goods_id").getAsString());
        JsonArray cycles = goods.getAsJsonArray("cycles");
        String flag = value(form, "flag");
        if (flag.isEmpty()) {
            JsonObject data = new JsonObject();
            JsonObject row = new JsonObject();
            row.add("goods_name", order.get("goods_name"));
            row.add("goods_img", order.get("goods_img"));
            row.add("spe_str", order.get("spe_str"));
            data.add("goods", row);
            JsonArray arr = new JsonArray();
            for (int i = 0; i < cycles.size(); i++) {
                JsonObject cycle = cycles.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("date_id", cycle.get("id"));
                item.add("date_name", cycle.get("val"));
                item.addProperty("date_tip", "续租至" + day(order.get("end_time")).plusMonths(cycle.get("months").getAsInt()).format(DAY));
                item.addProperty("date_money", money(new BigDecimal(order.get("monthly").getAsString()).multiply(new BigDecimal(cycle.get("months").getAsInt()))));
                item.addProperty("checked", i == 0 ? 1 : 0);
                arr.add(item);
            }
            data.add("cycle_arr", arr);
            data.add("date_id", cycles.get(0).getAsJsonObject().get("id"));
            return data;
        }
        JsonObject cycle = Endpoints.find(cycles, "id", value(form, "date_id"));
        if (cycle == null) {
            throw new HarborServer.ApiError(0, "请选择续租租期");
        }
        int months = cycle.get("months").getAsInt();
        BigDecimal amount = new BigDecimal(order.get("monthly").getAsString()).multiply(new BigDecimal(months));
        if ("get_payment_list".equals(flag)) {
            JsonObject data = new JsonObject();
            data.addProperty("zujin", money(amount));
            data.addProperty("daikuan", money(amount));
            data.add("payment_list", payments(amount, months));
            return data;
        }
        if (!"pay".equals(flag)) {
            throw new HarborServer.ApiError(0, "未知操作");
        }
        if (overdueFee(order).signum() > 0) {
            throw new HarborServer.ApiError(0, "您有超时费用未支付，请先支付");
        }
        int payType = intValue(form, "pay_type");
        if (payType == 5) {
            requireLeaseReady(state, uid);
            return apply(state, uid, order, "renew", amount, months, cycle.get("id").getAsInt());
        }
        JsonObject data = new JsonObject();
        data.add("sign_data", signData(payType, order.get("order_sn").getAsString(), hbTotal(payType, amount, form), "续租租金"));
        renew(order, months, amount);
        payment(order, "续租租金", money(amount), paymentName(payType, form), null);
        log(order, "续租", paymentName(payType, form) + "支付续租租金￥" + money(amount) + "，" + cycle.get("val").getAsString());
        return data;
    }

    private static void renew(JsonObject order, int months, BigDecimal amount) {
        order.addProperty("end_time", day(order.get("end_time")).plusMonths(months).format(DAY));
        order.addProperty("total_zujin", money(new BigDecimal(order.get("total_zujin").getAsString()).add(amount)));
    }

    /** Rent paid: the goods wait at the shop (start and end of the lease counted from today). */
    private static void pickUp(JsonObject order) {
        order.addProperty("status", 2);
        order.addProperty("start_time", LocalDate.now().format(DAY));
        order.addProperty("end_time", LocalDate.now().plusMonths(order.get("months").getAsInt()).format(DAY));
    }

    private static void restock(JsonObject state, JsonObject order) {
        JsonObject goods = Endpoints.find(lease(state).getAsJsonArray("goods"), "id", order.get("goods_id").getAsString());
        List<Integer> ids = ids(order.get("speid_str").getAsString());
        for (JsonElement s : goods.getAsJsonArray("specs")) {
            for (JsonElement v : s.getAsJsonObject().getAsJsonArray("vals")) {
                JsonObject val = v.getAsJsonObject();
                if (ids.contains(val.get("id").getAsInt())) {
                    val.addProperty("store_count", val.get("store_count").getAsInt() + 1);
                }
            }
        }
    }

    // ------------------------------------------------------------ loans, bank pay

    /**
     * A rent loan application (pay_type 5): approved (0) when the amount is within the limit and
     * the default bank card's reserved phone is the lease phone the bank checks with the name and
     * ID number; 7 ("三要素") when the phones differ; 3 when there is no card or too much is asked.
     */
    private static JsonObject apply(JsonObject state, String uid, JsonObject order, String kind, BigDecimal amount, int months, int dateId) {
        JsonObject card = CertApi.defaultBank(state, uid);
        int stat;
        if (card == null || amount.compareTo(LOAN_LIMIT) > 0) {
            stat = 3;
        } else if (!card.get("yltel").getAsString().equals(CertApi.mobile(state, uid))) {
            stat = 7;
        } else {
            stat = 0;
        }
        JsonObject audit = new JsonObject();
        audit.addProperty("audit_id", next(state));
        audit.addProperty("uid", uid);
        audit.add("order_sn", order.get("order_sn"));
        audit.addProperty("kind", kind);
        audit.addProperty("amount", money(amount));
        audit.addProperty("months", months);
        audit.addProperty("date_id", dateId);
        audit.addProperty("stat", stat);
        audit.addProperty("used", false);
        lease(state).getAsJsonArray("audits").add(audit);
        log(order, "申请租金贷款", "嘉银普惠贷￥" + money(amount) + (stat == 0 ? "，审核通过" : "，审核未通过"));
        JsonObject data = new JsonObject();
        data.add("audit_id", audit.get("audit_id"));
        return data;
    }

    /**
     * What jx_init/jx_pay pay by card: is_zhifu 1 the next period of the order's loan, is_xuzu 1
     * the approved renewal loan, otherwise the approved rent loan. title, money, and the loan or
     * audit it comes from.
     */
    private static JsonObject bankDue(JsonObject state, String uid, JsonObject order, Map<String, String> form) {
        JsonObject due = new JsonObject();
        if ("1".equals(value(form, "is_zhifu"))) {
            JsonObject loan = activeLoan(state, order);
            if (loan == null) {
                throw new HarborServer.ApiError(0, "该订单没有待还账单");
            }
            due.addProperty("title", "第" + (paidPeriods(loan) + 1) + "期还款");
            due.add("money", loan.get("yuegong"));
            due.add("loan", loan);
            return due;
        }
        String kind = "1".equals(value(form, "is_xuzu")) ? "renew" : "rent";
        JsonObject audit = null;
        for (JsonElement a : lease(state).getAsJsonArray("audits")) {
            JsonObject row = a.getAsJsonObject();
            if (row.get("order_sn").equals(order.get("order_sn")) && kind.equals(row.get("kind").getAsString())
                    && row.get("stat").getAsInt() == 0 && !row.get("used").getAsBoolean()) {
                audit = row;
            }
        }
        if (audit == null) {
            throw new HarborServer.ApiError(0, "没有待支付的贷款账单");
        }
        due.addProperty("title", "renew".equals(kind) ? "续租租金" : "总租金");
        due.add("money", audit.get("amount"));
        due.add("audit", audit);
        return due;
    }

    /** jx_pay: pays what jx_init showed with the default card, confirmed by the SMS code sent for it. */
    private static JsonObject bankPay(JsonObject state, String uid, Map<String, String> form) {
        JsonObject order = order(state, uid, form);
        JsonObject due = bankDue(state, uid, order, form);
        JsonObject card = CertApi.defaultBank(state, uid);
        if (card == null) {
            throw new HarborServer.ApiError(0, "请先添加银行卡");
        }
        JsonObject sms = CertApi.useSms(state, uid, value(form, "sms_id"), value(form, "verify_code"));
        if (!"bank2".equals(sms.get("purpose").getAsString()) || !card.get("all_card_num").getAsString().equals(sms.get("card_num").getAsString())) {
            throw new HarborServer.ApiError(0, "验证码与银行卡不符");
        }
        String way = card.get("back_name").getAsString() + "(" + card.get("card_num").getAsString() + ")";
        if (due.has("loan")) {
            JsonObject loan = due.getAsJsonObject("loan");
            int qishu = paidPeriods(loan) + 1;
            JsonObject repay = new JsonObject();
            repay.addProperty("qishu", qishu);
            repay.add("money", loan.get("yuegong"));
            repay.addProperty("date", LocalDate.now().format(DAY));
            repay.addProperty("fangshi", "银行卡 " + way);
            loan.getAsJsonArray("repayments").add(repay);
            payment(order, "第" + qishu + "期还款", loan.get("yuegong").getAsString(), "银行卡", loan);
            log(order, "贷款还款", "第" + qishu + "期￥" + loan.get("yuegong").getAsString() + (loanStatus(loan) == 2 ? "，贷款已结清" : ""));
            return new JsonObject();
        }
        JsonObject audit = due.getAsJsonObject("audit");
        audit.addProperty("used", true);
        BigDecimal amount = new BigDecimal(audit.get("amount").getAsString());
        int months = audit.get("months").getAsInt();
        int seq = next(state);
        JsonObject loan = new JsonObject();
        loan.addProperty("id", String.valueOf(seq));
        loan.addProperty("receipt_id", "JX" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + seq);
        loan.addProperty("uid", uid);
        loan.add("order_sn", order.get("order_sn"));
        loan.add("order_id", order.get("order_id"));
        loan.add("date_id", "renew".equals(audit.get("kind").getAsString()) ? audit.get("date_id") : order.get("cycle_id"));
        loan.addProperty("loan_amount", money(amount));
        loan.addProperty("periods", months);
        loan.addProperty("yuegong", money(amount.divide(new BigDecimal(months), 2, RoundingMode.HALF_UP)));
        loan.addProperty("start", LocalDate.now().format(DAY));
        loan.add("repayments", new JsonArray());
        lease(state).getAsJsonArray("loans").add(loan);
        if ("renew".equals(audit.get("kind").getAsString())) {
            renew(order, months, amount);
            payment(order, "续租租金", money(amount), "嘉银普惠贷", loan);
            log(order, "续租", "嘉银普惠贷支付续租租金￥" + money(amount));
        } else {
            payment(order, "租金", money(amount), "嘉银普惠贷", loan);
            pickUp(order);
            log(order, "支付租金", "嘉银普惠贷放款￥" + money(amount) + "，请到门店取货");
        }
        return new JsonObject();
    }

    /** 10001 unless certified, 10005 without emergency contacts: both needed before rent is paid. */
    private static void requireLeaseReady(JsonObject state, String uid) {
        CertApi.requireCertified(state, uid);
        JsonObject user = state.getAsJsonObject("cert").getAsJsonObject("users").getAsJsonObject(uid);
        if (user == null || !user.has("contacts") || user.getAsJsonArray("contacts").size() == 0) {
            throw new HarborServer.ApiError(10005, "请先添加紧急联系人");
        }
    }

    private static JsonObject audit(JsonObject state, String uid, Map<String, String> form) {
        JsonObject audit = Endpoints.find(lease(state).getAsJsonArray("audits"), "audit_id", value(form, "audit_id"));
        if (audit == null || !audit.get("uid").getAsString().equals(uid)
                || !value(form, "order_sn").isEmpty() && !audit.get("order_sn").getAsString().equals(value(form, "order_sn"))) {
            throw new HarborServer.ApiError(0, "贷款申请不存在");
        }
        return audit;
    }

    /** The loan of an order that is not paid off yet. */
    private static JsonObject activeLoan(JsonObject state, JsonObject order) {
        for (JsonElement l : lease(state).getAsJsonArray("loans")) {
            JsonObject loan = l.getAsJsonObject();
            if (loan.get("order_sn").equals(order.get("order_sn")) && loanStatus(loan) != 2) {
                return loan;
            }
        }
        return null;
    }

    private static int paidPeriods(JsonObject loan) {
        return loan.getAsJsonArray("repayments").size();
    }

    /** The due day of the next period: a month after the loan, then monthly. */
    private static LocalDate nextDue(JsonObject loan) {
        return day(loan.get("start")).plusMonths(paidPeriods(loan) + 1);
    }

    /** 2 paid off, 4 a period past its due day, 1 repaying. */
    private static int loanStatus(JsonObject loan) {
        if (paidPeriods(loan) >= loan.get("periods").getAsInt()) {
            return 2;
        }
        return nextDue(loan).isBefore(LocalDate.now()) ? 4 : 1;
    }

    private static String loanStatusText(JsonObject loan) {
        switch (loanStatus(loan)) {
            case 2:
                return "已结清";
            case 4:
                return "已逾期";
            default:
                return "还款中";
        }
    }

    private static JsonObject loanRow(JsonObject state, JsonObject loan) {
        JsonObject row = new JsonObject();
        row.addProperty("id", loan.get("id").getAsString());
        row.addProperty("order_id", loan.get("order_id").getAsString());
        row.add("order_sn", loan.get("order_sn"));
        row.addProperty("date_id", loan.get("date_id").getAsString());
        row.add("receipt_id", loan.get("receipt_id"));
        row.add("yuegong", loan.get("yuegong"));
        row.add("loan_amount", loan.get("loan_amount"));
        JsonArray repays = loan.getAsJsonArray("repayments");
        row.addProperty("last_pay_time", loanStatus(loan) == 2
                ? day(repays.get(repays.size() - 1).getAsJsonObject().get("date")).format(DAY) : nextDue(loan).format(DAY));
        row.addProperty("status", loanStatus(loan));
        row.addProperty("status_tip", loanStatusText(loan));
        return row;
    }

    // --------------------------------------------------------------- overdue

    /** Days past the end of a running lease whose fee is not paid yet. */
    private static long overdueDays(JsonObject order) {
        if (order.get("status").getAsInt() != 3 || !order.has("end_time")) {
            return 0;
        }
        LocalDate from = day(order.get("end_time"));
        if (order.has("yq_paid_until") && day(order.get("yq_paid_until")).isAfter(from)) {
            from = day(order.get("yq_paid_until"));
        }
        return Math.max(0, ChronoUnit.DAYS.between(from, LocalDate.now()));
    }

    /** The overdue fee: the daily rent (a month's rent over 30 days) for each day overdue. */
    private static BigDecimal overdueFee(JsonObject order) {
        return daily(order).multiply(new BigDecimal(overdueDays(order)));
    }

    private static BigDecimal daily(JsonObject order) {
        return new BigDecimal(order.get("monthly").getAsString()).divide(new BigDecimal(30), 2, RoundingMode.HALF_UP);
    }

    /** The overdue block: is_yq, order_sn, order_title, yq_money and yq_list (money a number for xt_init). */
    private static JsonObject overdue(JsonObject order, BigDecimal fee, boolean numbers) {
        JsonObject yq = new JsonObject();
        yq.addProperty("is_yq", fee.signum() > 0 ? 1 : 0);
        yq.add("order_sn", order.get("order_sn"));
        yq.addProperty("order_title", "超时租金");
        yq.addProperty("yq_money", money(fee));
        JsonArray list = new JsonArray();
        if (fee.signum() > 0) {
            JsonObject item = new JsonObject();
            item.addProperty("title", "超时租金（￥" + money(daily(order)) + "/天）");
            item.addProperty("day", String.valueOf(overdueDays(order)));
            if (numbers) {
                item.addProperty("money", fee);
            } else {
                item.addProperty("money", money(fee));
            }
            list.add(item);
        }
        yq.add("yq_list", list);
        return yq;
    }

    private static JsonObject payOverdue(JsonObject order, BigDecimal fee, int payType) {
        // the cashier sends WeChat as 1 and Alipay as 2
        if (payType != 1 && payType != 2) {
            throw new HarborServer.ApiError(0, "请选择支付方式");
        }
        String payment = payType == 1 ? "微信支付" : "支付宝";
        JsonObject data = new JsonObject();
        data.add("sign_data", signData(payType == 1 ? 3 : 2, order.get("order_sn").getAsString(), money(fee), "超时租金"));
        payment(order, "超时租金（" + overdueDays(order) + "天）", money(fee), payment, null);
        log(order, "支付超时费用", payment + "支付￥" + money(fee));
        order.addProperty("yq_paid_until", LocalDate.now().format(DAY));
        return data;
    }

    // -------------------------------------------------------------- payments

    /** The ways to pay an amount of rent over some months: the bank loan, Alipay, WeChat, Huabei. */
    private static JsonArray payments(BigDecimal amount, int months) {
        JsonArray list = new JsonArray();
        for (int id : new int[]{5, 2, 3, 7}) {
            JsonObject row = new JsonObject();
            row.addProperty("payment_id", id);
            row.addProperty("icon", "");
            row.addProperty("checked", id == 5 ? 1 : 0);
            JsonArray hb = new JsonArray();
            if (id == 5) {
                JsonObject txt = new JsonObject();
                txt.addProperty("tip", "嘉银普惠贷 " + months + "期免息");
                txt.addProperty("total_money", money(amount));
                txt.addProperty("yuegong", money(amount.divide(new BigDecimal(months), 2, RoundingMode.HALF_UP)));
                txt.addProperty("month", months + "期");
                row.add("payment_txt", txt);
            } else {
                row.addProperty("payment_txt", "");
            }
            if (id == 7) {
                for (int i = 0; i < HB_NUMS.length; i++) {
                    JsonObject fq = new JsonObject();
                    fq.addProperty("hb_fq_num", String.valueOf(HB_NUMS[i]));
                    fq.addProperty("hb_amount", money(amount.divide(new BigDecimal(HB_NUMS[i]), 2, RoundingMode.HALF_UP)));
                    fq.addProperty("sxf", money(amount.multiply(new BigDecimal(HB_RATES[i])).divide(new BigDecimal(HB_NUMS[i]), 2, RoundingMode.HALF_UP)));
                    fq.addProperty("checked", false);
                    hb.add(fq);
                }
            }
            row.add("fenqi_ext", hb);
            list.add(row);
        }
        return list;
    }

    /** The amount a payment of pay_type 2, 3 or 7 (Huabei, with its fee) charges. */
    private static String hbTotal(int payType, BigDecimal amount, Map<String, String> form) {
        if (payType == 7) {
            for (int i = 0; i < HB_NUMS.length; i++) {
                if (String.valueOf(HB_NUMS[i]).equals(value(form, "hb_fq_num"))) {
                    return money(amount.add(amount.multiply(new BigDecimal(HB_RATES[i]))).setScale(2, RoundingMode.HALF_UP));
                }
            }
            throw new HarborServer.ApiError(0, "请选择花呗分期期数");
        }
        if (payType != 2 && payType != 3) {
            throw new HarborServer.ApiError(0, "请选择支付方式");
        }
        return money(amount);
    }

    private static String paymentName(int payType, Map<String, String> form) {
        switch (payType) {
            case 3:
                return "微信支付";
            case 7:
                return "花呗分" + value(form, "hb_fq_num") + "期";
            default:
                return "支付宝";
        }
    }

    /** Pay data for WeChat (3: the PayReq fields) or Alipay (2, 7: the order string). */
    private static JsonElement signData(int payType, String orderSn, String amount, String subject) {
        long now = System.currentTimeMillis() / 1000;
        if (payType == 3) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx-harbor-stand-in");
            wx.addProperty("partnerid", "harbor");
            wx.addProperty("prepayid", "wx" + orderSn + now);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", Long.toHexString(now) + orderSn.hashCode());
            wx.addProperty("timestamp", now);
            wx.addProperty("sign", Integer.toHexString((orderSn + amount + now).hashCode()).toUpperCase());
            return wx;
        }
        return new JsonPrimitive("app_id=harbor-stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderSn
                + "&total_amount=" + amount + "&subject=" + subject + "&timestamp=" + now);
    }

    /** A payment of the order ("zd"), newest first; a loan's receipt number and state go with it. */
    private static void payment(JsonObject order, String remark, String amount, String way, JsonObject loan) {
        JsonObject row = new JsonObject();
        row.addProperty("remark", remark);
        row.addProperty("pay_money", "￥" + amount);
        row.addProperty("pay_time", LocalDateTime.now().format(TIME));
        row.addProperty("payment_name", way);
        if (loan != null) {
            row.add("receipt_id", loan.get("receipt_id"));
        }
        order.getAsJsonArray("zd").add(row);
    }

    private static JsonArray payments(JsonObject state, JsonObject order) {
        JsonArray rows = new JsonArray();
        JsonArray zd = order.getAsJsonArray("zd");
        for (int i = zd.size() - 1; i >= 0; i--) {
            JsonObject row = zd.get(i).getAsJsonObject().deepCopy();
            if (row.has("receipt_id")) {
                JsonObject ext = new JsonObject();
                JsonObject loan = Endpoints.find(lease(state).getAsJsonArray("loans"), "receipt_id", row.get("receipt_id").getAsString());
                ext.add("receipt_id", row.remove("receipt_id"));
                ext.addProperty("status", loan == null ? "" : loanStatusText(loan));
                row.add("ext", ext);
            }
            rows.add(row);
        }
        return rows;
    }

    // -------------------------------------------------------------- comments

    private static JsonObject commentRow(JsonObject comment, String uid) {
        JsonObject row = new JsonObject();
        row.add("id", comment.get("id"));
        row.add("avatar", comment.get("avatar"));
        row.add("username", comment.get("username"));
        row.add("order_id", comment.get("order_id"));
        row.add("star_num", comment.get("star_num"));
        row.add("content", comment.get("content"));
        row.add("goods_name", comment.get("goods_name"));
        JsonPrimitive me = new JsonPrimitive(uid);
        row.addProperty("like_num", comment.getAsJsonArray("likes").size());
        row.addProperty("dislike_num", comment.getAsJsonArray("dislikes").size());
        row.addProperty("is_like", comment.getAsJsonArray("likes").contains(me) ? 1 : 0);
        row.addProperty("is_dislike", comment.getAsJsonArray("dislikes").contains(me) ? 1 : 0);
        row.add("images_list", comment.get("images"));
        row.add("son_list", comment.get("replies"));
        row.add("create_time", comment.get("create_time"));
        return row;
    }

    private static JsonObject comment(JsonArray comments, JsonObject shop, Map<String, String> form) {
        JsonObject comment = Endpoints.find(comments, "id", value(form, "id"));
        if (comment == null || comment.get("shopid").getAsInt() != shop.get("id").getAsInt()) {
            throw new HarborServer.ApiError(0, "评价不存在");
        }
        return comment;
    }

    /** An order of the user that is completed and not reviewed yet. */
    private static JsonObject reviewable(JsonObject state, String uid, String orderId) {
        JsonObject order = Endpoints.find(lease(state).getAsJsonArray("orders"), "order_id", orderId);
        if (order == null || !order.get("uid").getAsString().equals(uid)) {
            throw new HarborServer.ApiError(0, "订单不存在");
        }
        if (order.get("status").getAsInt() != 10) {
            throw new HarborServer.ApiError(0, "订单完成后才能评价");
        }
        if (order.has("reviewed") && order.get("reviewed").getAsBoolean()) {
            throw new HarborServer.ApiError(0, "该订单已评价");
        }
        return order;
    }

    /** Upload ids joined with "," become their URLs (as the upload endpoint gave them). */
    private static JsonArray images(String ids) {
        JsonArray urls = new JsonArray();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                if (!id.trim().matches("\\d{1,9}")) {
                    throw new HarborServer.ApiError(0, "图片不存在，请重新上传");
                }
                urls.add(System.getProperty("harbor.api.url", "http://127.0.0.1/") + "upload/" + id.trim() + ".jpg");
            }
        }
        return urls;
    }

    /** The shop's score: the mean of its reviews' stars (one decimal), the seeded score before any. */
    private static float score(JsonObject state, JsonObject shop) {
        float sum = 0;
        int n = 0;
        for (JsonElement c : lease(state).getAsJsonArray("comments")) {
            if (c.getAsJsonObject().get("shopid").getAsInt() == shop.get("id").getAsInt()) {
                sum += c.getAsJsonObject().get("star_num").getAsFloat();
                n++;
            }
        }
        if (n == 0) {
            JsonObject lease = Endpoints.find(lease(state).getAsJsonArray("shops"), "shopid", shop.get("id").getAsString());
            return lease == null ? 5f : lease.get("score").getAsFloat();
        }
        return Math.round(sum / n * 10) / 10f;
    }

    // ---------------------------------------------------------------- lookups

    private static JsonObject lease(JsonObject state) {
        return state.getAsJsonObject("leasing");
    }

    /** The shop card of the lease index; open while the time of day is within its hours. */
    private static JsonObject dept(JsonObject state, JsonObject shop) {
        JsonObject dept = new JsonObject();
        dept.add("name", shop.get("name"));
        dept.addProperty("thumb", str(shop, "logo"));
        dept.add("tel", shop.get("tel"));
        dept.addProperty("address", str(shop, "region") + str(shop, "address"));
        dept.add("coordinate", shop.get("coordinate"));
        boolean open = false;
        String[] hours = str(shop, "times").split("-");
        if (hours.length == 2) {
            LocalTime now = LocalTime.now();
            open = !now.isBefore(LocalTime.parse(hours[0].trim())) && now.isBefore(LocalTime.parse(hours[1].trim()));
        }
        dept.addProperty("is_business_open", open ? 1 : 0);
        dept.addProperty("score", score(state, shop));
        return dept;
    }

    private static JsonObject goods(JsonObject state, Map<String, String> form) {
        JsonObject shop = Endpoints.shop(state, form);
        JsonObject goods = Endpoints.find(lease(state).getAsJsonArray("goods"), "id", value(form, "id"));
        if (goods == null || goods.get("shopid").getAsInt() != shop.get("id").getAsInt()) {
            throw new HarborServer.ApiError(0, "商品不存在");
        }
        return goods;
    }

    /** One value of each spec, as speid_str names them, each in stock. */
    private static List<JsonObject> picked(JsonObject goods, Map<String, String> form) {
        List<Integer> ids = ids(value(form, "speid_str"));
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement s : goods.getAsJsonArray("specs")) {
            JsonObject pick = null;
            for (JsonElement v : s.getAsJsonObject().getAsJsonArray("vals")) {
                if (ids.contains(v.getAsJsonObject().get("id").getAsInt())) {
                    if (pick != null) {
                        throw new HarborServer.ApiError(0, "请选择规格参数");
                    }
                    pick = v.getAsJsonObject();
                }
            }
            if (pick == null) {
                throw new HarborServer.ApiError(0, "请选择规格参数");
            }
            if (pick.get("store_count").getAsInt() < 1) {
                throw new HarborServer.ApiError(0, pick.get("val").getAsString() + "库存不足");
            }
            picked.add(pick);
        }
        if (picked.size() != ids.size()) {
            throw new HarborServer.ApiError(0, "请选择规格参数");
        }
        return picked;
    }

    private static JsonObject cycle(JsonObject goods, Map<String, String> form) {
        JsonObject cycle = Endpoints.find(goods.getAsJsonArray("cycles"), "id", value(form, "cycle_id"));
        if (cycle == null) {
            throw new HarborServer.ApiError(0, "请选择租期");
        }
        return cycle;
    }

    private static BigDecimal monthly(JsonObject goods, List<JsonObject> picked) {
        BigDecimal rent = new BigDecimal(goods.get("monthly").getAsString());
        for (JsonObject val : picked) {
            rent = rent.add(new BigDecimal(val.get("add").getAsString()));
        }
        return rent;
    }

    private static int stock(JsonObject goods, List<JsonObject> picked) {
        int stock = Integer.MAX_VALUE;
        for (JsonObject val : picked) {
            stock = Math.min(stock, val.get("store_count").getAsInt());
        }
        return picked.isEmpty() || picked.size() < goods.getAsJsonArray("specs").size() ? 0 : stock;
    }

    private static String specText(List<JsonObject> picked) {
        StringBuilder text = new StringBuilder();
        for (JsonObject val : picked) {
            text.append(text.length() == 0 ? "" : ",").append(val.get("val").getAsString());
        }
        return text.toString();
    }

    /** The user's order order_sn names. */
    private static JsonObject order(JsonObject state, String uid, Map<String, String> form) {
        JsonObject order = Endpoints.find(lease(state).getAsJsonArray("orders"), "order_sn", value(form, "order_sn"));
        if (order == null || !order.get("uid").getAsString().equals(uid)) {
            throw new HarborServer.ApiError(0, "订单不存在");
        }
        return order;
    }

    private static JsonObject orderOf(JsonObject state, JsonObject loan) {
        return Endpoints.find(lease(state).getAsJsonArray("orders"), "order_sn", loan.get("order_sn").getAsString());
    }

    /** The user's orders at a shop, newest first. */
    private static List<JsonObject> orders(JsonObject state, String uid, int shopId) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray all = lease(state).getAsJsonArray("orders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject order = all.get(i).getAsJsonObject();
            if (order.get("uid").getAsString().equals(uid) && order.get("shopid").getAsInt() == shopId) {
                rows.add(order);
            }
        }
        return rows;
    }

    private static boolean running(JsonObject order) {
        int status = order.get("status").getAsInt();
        for (int s : RUNNING) {
            if (s == status) {
                return true;
            }
        }
        return false;
    }

    private static void requireStatus(JsonObject order, int... statuses) {
        for (int s : statuses) {
            if (order.get("status").getAsInt() == s) {
                return;
            }
        }
        throw new HarborServer.ApiError(0, "订单当前状态为" + statusText(order) + "，不能进行此操作");
    }

    private static final Map<Integer, String[]> STATUS = new LinkedHashMap<>();

    static {
        STATUS.put(0, new String[]{"待付押金", "请尽快支付押金"});
        STATUS.put(1, new String[]{"已取消", "订单已取消"});
        STATUS.put(2, new String[]{"待取货", "请凭取货码到门店取货"});
        STATUS.put(3, new String[]{"租赁中", ""});
        STATUS.put(4, new String[]{"退租审核中", "请将商品归还至门店，等待商家确认"});
        STATUS.put(6, new String[]{"待付租金", "请尽快支付租金"});
        STATUS.put(7, new String[]{"已退单", "押金与租金已原路退还"});
        STATUS.put(8, new String[]{"退单审核中", "等待商家审核退单申请"});
        STATUS.put(10, new String[]{"已完成", "感谢您的使用"});
    }

    private static String statusText(JsonObject order) {
        if (overdueDays(order) > 0) {
            return "已超期";
        }
        return STATUS.get(order.get("status").getAsInt())[0];
    }

    private static String statusTip(JsonObject order) {
        if (overdueDays(order) > 0) {
            return "已超期" + overdueDays(order) + "天，请尽快支付超时费用并归还或续租";
        }
        if (order.get("status").getAsInt() == 3) {
            return "租期至" + day(order.get("end_time")).format(DAY);
        }
        return STATUS.get(order.get("status").getAsInt())[1];
    }

    private static void log(JsonObject order, String type, String remark) {
        JsonObject row = new JsonObject();
        row.addProperty("opt_type_text", type);
        row.addProperty("remark", remark);
        row.addProperty("create_time", LocalDateTime.now().format(TIME));
        row.add("images", new JsonArray());
        order.getAsJsonArray("log").add(row);
    }

    private static JsonArray banks(JsonObject state, String uid) {
        JsonObject user = state.getAsJsonObject("cert").getAsJsonObject("users").getAsJsonObject(uid);
        return user == null || !user.has("banks") ? new JsonArray() : user.getAsJsonArray("banks");
    }

    /** The certified name (the one submitted with the ID card). */
    private static String certName(JsonObject state, String uid) {
        JsonObject user = state.getAsJsonObject("cert").getAsJsonObject("users").getAsJsonObject(uid);
        return user.getAsJsonObject("auth").get("name").getAsString();
    }

    private static int next(JsonObject state) {
        int seq = lease(state).get("seq").getAsInt() + 1;
        lease(state).addProperty("seq", seq);
        return seq;
    }

    /** A day written absolutely (yyyy-MM-dd, or the day of yyyy-MM-dd HH:mm:ss) or relative to today (+3d, -40d). */
    private static LocalDate day(JsonElement value) {
        String text = value.getAsString();
        if (text.matches("[+-]\\d+d")) {
            return LocalDate.now().plusDays(Long.parseLong(text.substring(0, text.length() - 1)));
        }
        return LocalDate.parse(text.substring(0, 10), DAY);
    }

    private static List<Integer> ids(String csv) {
        List<Integer> ids = new ArrayList<>();
        for (String id : csv.split(",")) {
            if (!id.trim().isEmpty()) {
                if (!id.trim().matches("\\d{1,9}")) {
                    throw new HarborServer.ApiError(0, "请选择规格参数");
                }
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String str(JsonObject row, String key) {
        return row == null || !row.has(key) || row.get(key) instanceof JsonNull ? "" : row.get(key).getAsString();
    }

    private static String login(JsonObject state, Map<String, String> form) {
        String uid = form.get("uid");
        if (Endpoints.find(state.getAsJsonArray("users"), "uid", uid) == null) {
            throw new HarborServer.ApiError(-1, "登录已失效，请重新登陆");
        }
        return uid;
    }

    private static String value(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value.trim();
    }

    private static int intValue(Map<String, String> form, String key) {
        String value = value(form, key);
        return value.matches("-?\\d{1,9}") ? Integer.parseInt(value) : -1;
    }
}
