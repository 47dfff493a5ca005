/*
 * Registers the rentcar endpoints on the server, each reading and changing the JSON state under
 * the rentcar key: packages listed by shop, and per-user orders that each carry a list of bills.
 * The xd step of index/order creates an order at status 1 with a first rent bill, plus a deposit
 * bill for a deposit lease; orderopt pay settles those by bank card with an SMS code and moves the
 * order to 2, while other orderopt actions move it between 2, 3, 4 and 6. While an order is at
 * status 3, each read of its rent bills appends a bill for every 30-day period that starts within
 * five days from now, so listings, settlements and dueNow all see bills created on read. Each call
 * works out a bill's state (due soon, paid, not yet due or overdue) from the current time. A
 * settlement adds up the overdue rent and, when a start-month offer ends early, the discount paid
 * back.
 */
package com.ym.butler.server;

import static com.ym.butler.server.MallRentApi.date;
import static com.ym.butler.server.MallRentApi.epoch;
import static com.ym.butler.server.MallRentApi.now;
import static com.ym.butler.server.MallRentApi.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of the server stand-in: 租车 rentcar/*, except the certification, bank
 * card, contact and phone paths of CertApi (attestation, bank, discern, my, upmobile, urgent),
 * whose state this class reads through CertApi's helpers.
 *
 * State (seed key "rentcar"): packages (per shop, with their lease types: 1 credit lease, the
 * deposit lent by the bank, with start-month options; 2 deposit lease), orders (order_status 1 to
 * pay, 2 awaiting pick-up, 3 renting, 4 end of lease applied, 5 done, 6 cancel applied, 10
 * closed), each with its bills (rent by period, due every 30 days from the start of renting; the
 * deposit; the insurance; the settlement when a lease ends early or late) and, once handed over,
 * its delivery record. A credit lease pays by bank card with an SMS code (CertApi's cards and
 * codes); a deposit lease pays through the cashier (index/pay/commonpay, PayApi, which charges
 * what {@link #dueNow} sums; nothing turns paid there). Times in the seed are days before now
 * (*_days_ago), fixed on first use.
 */
final class RentCarApi {

    private static final long DAY = 86400;
    /** A rent period lasts 30 days; its bill is due on its first day. */
    private static final int PERIOD_DAYS = 30;
    /** A bill shows as due this many days before its day. */
    private static final int DUE_AHEAD_DAYS = 5;

    private RentCarApi() {
    }

    static void register(HarborServer server) {
        JsonObject state = server.state;
        // what the cashier's commonpay (PayApi) charges for an order of this block
        PayApi.amountOf("rentcar", order -> MallRentApi.money(sum(dueNow(order))));

        server.on("rentcar/index/index", form -> {
            String uid = MallRentApi.login(state, form);
            JsonObject shop = Endpoints.shop(state, form);
            JsonArray packages = new JsonArray();
            for (JsonElement p : rentcar(state).getAsJsonArray("packages")) {
                JsonObject pack = p.getAsJsonObject();
                if (pack.get("shopid").equals(shop.get("id"))) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"package_id", "name", "rentmoney", "thumb"}) {
                        row.add(key, pack.get(key));
                    }
                    packages.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("banner", rentcar(state).get("banners"));
            data.add("packagelist", Endpoints.page(packages, form).get("data"));
            JsonArray renting = new JsonArray();
            for (JsonObject order : orders(state, uid, shop)) {
                int status = order.get("order_status").getAsInt();
                if (status >= 2 && status <= 4) {
                    JsonObject row = new JsonObject();
                    row.add("order_sn", order.get("order_sn"));
                    row.add("rent_type", order.get("loan_type"));
                    row.add("p_name", pack(state, order).get("name"));
                    row.addProperty("status_txt", statusTxt(order));
                    row.addProperty("end_time", status >= 3 ? date(epoch(order, "start") + contractDays(state, order) * DAY) : "");
                    JsonObject next = nextRent(order);
                    row.addProperty("end_pay_time", next == null ? "" : date(epoch(next, "due")));
                    row.addProperty("rent_num", next == null ? "" : next.get("period").getAsInt() + "/" + pack(state, order).get("rent_date").getAsInt());
                    row.addProperty("rent_money", next == null ? "" : next.get("money").getAsString());
                    row.addProperty("tip", tip(order));
                    row.addProperty("stat", stat(order));
                    renting.add(row);
                }
            }
            data.add("rent_date", renting);
            return data;
        });

        server.on("rentcar/index/goodsinfo", form -> {
            MallRentApi.login(state, form);
            JsonObject pack = pack(state, form);
            JsonObject data = new JsonObject();
            data.add("p_name", pack.get("name"));
            for (String key : new String[]{"sale_num", "rent_date", "rentmoney", "deposit_money", "loan_money", "thumb", "desc_imgs"}) {
                data.add(key, pack.get(key));
            }
            data.addProperty("no_trading", 0);
            JsonArray types = new JsonArray();
            for (JsonElement t : pack.getAsJsonArray("loan_type")) {
                JsonObject type = t.getAsJsonObject().deepCopy();
                JsonArray children = type.getAsJsonArray("childen");
                for (int i = 0; i < children.size(); i++) {
                    children.get(i).getAsJsonObject().addProperty("is_select", i == 0 ? 1 : 0);
                }
                types.add(type);
            }
            data.add("loan_type", types);
            return data;
        });

        // the check before an order: certification, then the credit audit of a credit lease
        server.on("rentcar/index/nextstep", form -> {
            String uid = MallRentApi.login(state, form);
            JsonObject pack = pack(state, form);
            int loanType = loanType(pack, form);
            CertApi.requireCertified(state, uid);
            JsonObject data = new JsonObject();
            data.addProperty("mobile", CertApi.mobile(state, uid));
            if (loanType == 1) {
                extension(pack, form);
                for (JsonObject order : orders(state, uid, null)) {
                    int status = order.get("order_status").getAsInt();
                    if (order.get("loan_type").getAsInt() == 1 && status >= 1 && status <= 4) {
                        data.addProperty("audit_stat", 3);
                        data.addProperty("audit_tip", "您已有一笔进行中的信用租订单，信用额度不足，可选择押金租赁");
                        return data;
                    }
                }
            }
            data.addProperty("audit_stat", 0);
            data.addProperty("audit_tip", "");
            return data;
        });

        server.on("rentcar/index/order", form -> {
            String uid = MallRentApi.login(state, form);
            String dopost = MallRentApi.value(form, "dopost");
            if ("pay".equals(dopost)) {
                // the cashier's pay info of a new deposit-lease order (type 101)
                JsonObject order = order(state, uid, form);
                if (order.get("order_status").getAsInt() != 1) {
                    throw new HarborServer.ApiError(0, "订单不是待支付状态");
                }
                return payInfo(order, pack(state, order).get("name").getAsString() + " 首期租金及押金", unpaid(order, "first"));
            }
            JsonObject shop = Endpoints.shop(state, form);
            JsonObject pack = pack(state, form);
            int loanType = loanType(pack, form);
            switch (dopost) {
                case "": {
                    // the agreements to read before the order
                    JsonObject data = new JsonObject();
                    data.addProperty("url", dealUrl("zuche-" + loanType));
                    JsonArray boxes = new JsonArray();
                    boxes.add(checkbox("我已阅读并同意《租赁协议》"));
                    if (loanType == 1) {
                        boxes.add(checkbox("我已阅读并同意《征信授权协议》及《" + rentcar(state).get("bank").getAsString() + "贷款合同》"));
                    }
                    data.add("checkbox", boxes);
                    return data;
                }
                case "info": {
                    JsonObject child = loanType == 1 ? extension(pack, form) : null;
                    JsonObject data = new JsonObject();
                    JsonObject dept = new JsonObject();
                    for (String key : new String[]{"name", "tel", "coordinate"}) {
                        dept.add(key, shop.get(key));
                    }
                    dept.addProperty("address", shop.get("region").getAsString() + shop.get("address").getAsString());
                    data.add("dept", dept);
                    JsonObject loan = new JsonObject();
                    loan.addProperty("type", loanType == 1 ? "信用租" : "押金租");
                    loan.add("rent_date", pack.get("rent_date"));
                    loan.add("deposit_money", pack.get("deposit_money"));
                    loan.add("bank", rentcar(state).get("bank"));
                    data.add("loan", loan);
                    JsonObject money = new JsonObject();
                    money.addProperty("deposit_money", loanType == 1 ? "0.00" : pack.get("deposit_money").getAsString());
                    money.addProperty("rentmoney", child != null ? child.get("rentmoney").getAsString() : pack.get("rentmoney").getAsString());
                    data.add("money", money);
                    JsonObject rent = new JsonObject();
                    rent.add("name", pack.get("name"));
                    rent.addProperty("thumb", pack.getAsJsonArray("thumb").size() > 0 ? pack.getAsJsonArray("thumb").get(0).getAsString() : "");
                    rent.add("rent_date", pack.get("rent_date"));
                    data.add("rent", rent);
                    return data;
                }
                case "getfile": {
                    JsonObject data = new JsonObject();
                    String index = MallRentApi.value(form, "file_index");
                    data.addProperty("url", dealUrl("zuche-" + loanType + (index.isEmpty() ? "" : "-" + index)));
                    return data;
                }
                case "xd": {
                    CertApi.requireCertified(state, uid);
                    JsonObject child = loanType == 1 ? extension(pack, form) : null;
                    JsonObject data = new JsonObject();
                    // two emergency contacts are needed before a car is rented
                    if (contacts(state, uid) < 2) {
                        data.addProperty("show_urgent", "1");
                        data.addProperty("money", "");
                        data.addProperty("order_sn", "");
                        return data;
                    }
                    JsonObject order = new JsonObject();
                    int id = nextSeq(state);
                    order.addProperty("order_id", id);
                    order.addProperty("order_sn", "ZC" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                            + String.format(Locale.ROOT, "%04d", id));
                    order.addProperty("uid", uid);
                    order.add("shopid", shop.get("id"));
                    order.add("package_id", pack.get("package_id"));
                    order.addProperty("loan_type", loanType);
                    order.addProperty("ext_id", child == null ? 0 : child.get("ext_id").getAsInt());
                    order.addProperty("ext_month", child == null ? 0 : child.get("start_months").getAsInt());
                    order.addProperty("order_status", 1);
                    order.addProperty("created", now());
                    order.addProperty("buy_ins", 0);
                    order.addProperty("is_comment", 0);
                    JsonArray bills = new JsonArray();
                    String rentMoney = child != null ? child.get("rentmoney").getAsString() : pack.get("rentmoney").getAsString();
                    JsonObject first = bill(state, "rent", rentMoney, now());
                    first.addProperty("period", 1);
                    bills.add(first);
                    if (loanType == 2) {
                        bills.add(bill(state, "deposit", pack.get("deposit_money").getAsString(), now()));
                    }
                    order.add("bills", bills);
                    rentcar(state).getAsJsonArray("orders").add(order);
                    data.addProperty("show_urgent", "0");
                    data.addProperty("money", MallRentApi.money(sum(unpaid(order, "first"))));
                    data.add("order_sn", order.get("order_sn"));
                    return data;
                }
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });

        // the agreements by alias (from the agreement viewer)
        server.on("rentcar/index/getdeal", form -> {
            MallRentApi.login(state, form);
            String alias = MallRentApi.value(form, "alias");
            if (alias.isEmpty()) {
                throw new HarborServer.ApiError(0, "协议不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", dealUrl(alias));
            return data;
        });

        // in-progress orders (jxz) whole on page 1; finished ones (ywc) paged
        server.on("rentcar/index/orderlist", form -> {
            String uid = MallRentApi.login(state, form);
            JsonObject shop = Endpoints.shop(state, form);
            JsonArray running = new JsonArray();
            JsonArray finished = new JsonArray();
            for (JsonObject order : orders(state, uid, shop)) {
                int status = order.get("order_status").getAsInt();
                JsonObject row = new JsonObject();
                row.add("order_id", order.get("order_id"));
                row.add("order_sn", order.get("order_sn"));
                row.add("name", pack(state, order).get("name"));
                row.addProperty("order_status", status);
                row.addProperty("order_txt", statusTxt(order));
                row.addProperty("rent_money", "￥" + rentMoney(state, order) + "/月");
                row.addProperty("rent_date", status >= 3 ? date(epoch(order, "start")) + "起租" : time(epoch(order, "created")) + "下单");
                row.addProperty("tip", tip(order));
                row.add("is_comment", order.get("is_comment"));
                row.addProperty("stat", stat(order));
                row.add("rent_type", order.get("loan_type"));
                (status == 5 || status == 10 ? finished : running).add(row);
            }
            JsonObject data = new JsonObject();
            data.add("jxz", Endpoints.page(running, form).get("current_page").getAsInt() == 1 ? running : new JsonArray());
            JsonObject page = Endpoints.page(finished, form);
            JsonObject ywc = new JsonObject();
            ywc.add("last_page", page.get("last_page"));
            ywc.add("data", page.get("data"));
            data.add("ywc", ywc);
            return data;
        });

        server.on("rentcar/index/orderinfo", form -> {
            String uid = MallRentApi.login(state, form);
            JsonObject order = order(state, uid, form);
            JsonObject pack = pack(state, order);
            int status = order.get("order_status").getAsInt();
            JsonObject data = new JsonObject();
            data.add("order_sn", order.get("order_sn"));
            data.add("package_id", order.get("package_id"));
            data.add("p_name", pack.get("name"));
            data.addProperty("order_status", status);
            data.addProperty("order_status_txt", statusTxt(order));
            data.addProperty("stat", stat(order));
            data.add("rent_type", order.get("loan_type"));
            data.addProperty("rent_type_txt", order.get("loan_type").getAsInt() == 1 ? "信用租（" + rentcar(state).get("bank").getAsString() + "授信）" : "押金租");
            data.add("rent_date", pack.get("rent_date"));
            data.add("ext_month", order.get("ext_month"));
            data.addProperty("rentmoney", rentMoney(state, order));
            data.addProperty("deposit_money", order.get("loan_type").getAsInt() == 1 ? "银行授信" : "￥" + pack.get("deposit_money").getAsString());
            data.addProperty("update_time", time(epoch(order, "created")));
            data.add("buy_ins", order.get("buy_ins"));
            data.add("dept", MallRentApi.dept(MallRentApi.shop(state, order)));
            JsonObject rent = new JsonObject();
            JsonObject next = nextRent(order);
            rent.addProperty("rent_money", next == null ? "" : "￥" + next.get("money").getAsString());
            rent.addProperty("rent_date", next == null ? "" : date(epoch(next, "due")));
            data.add("rent", rent);
            JsonObject insurance = new JsonObject();
            insurance.add("money", pack.get("insurance"));
            data.add("insurance", insurance);
            return data;
        });

        server.on("rentcar/index/orderopt", form -> {
            String uid = MallRentApi.login(state, form);
            JsonObject order = order(state, uid, form);
            int status = order.get("order_status").getAsInt();
            switch (MallRentApi.value(form, "dopost")) {
                case "listzujin": {
                    JsonArray rows = new JsonArray();
                    for (JsonObject bill : bills(order, "rent")) {
                        JsonObject row = new JsonObject();
                        row.add("id", bill.get("id"));
                        int stat = billStat(bill);
                        row.addProperty("status_txt", "第" + bill.get("period").getAsInt() + "期 " + BILL_STAT[stat]);
                        row.addProperty("start_time", date(epoch(bill, "due")));
                        row.addProperty("rent_money", "￥" + bill.get("money").getAsString());
                        row.addProperty("tip", stat == 3 ? "已逾期" + overdueDays(bill) + "天" : stat == 1 ? "已于" + date(epoch(bill, "pay")) + "支付" : "");
                        row.addProperty("stat", stat);
                        rows.add(row);
                    }
                    return rows;
                }
                case "zujininfo": {
                    JsonObject bill = rentBill(order, form.get("id"));
                    JsonObject data = new JsonObject();
                    data.addProperty("rent_money", bill.get("money").getAsString());
                    data.addProperty("sf_rent_money", bill.get("money").getAsString());
                    data.addProperty("rent_date", date(epoch(bill, "due")));
                    boolean paid = bill.get("paid").getAsBoolean();
                    data.addProperty("pay_date", paid ? time(epoch(bill, "pay")) : "");
                    // a credit lease's rent also repays the bank's deposit loan
                    data.addProperty("hd_stat", paid && order.get("loan_type").getAsInt() == 1 ? 1 : 0);
                    data.addProperty("tip", paid ? "已还款" : "待还款");
                    data.addProperty("date_num", bill.get("period").getAsInt() + "/" + pack(state, order).get("rent_date").getAsInt());
                    data.addProperty("hk_date", paid ? date(epoch(bill, "pay")) : "");
                    JsonObject repay = new JsonObject();
                    repay.add("benjin", bill.get("money"));
                    repay.addProperty("lixi", "0.00");
                    data.add("repay", repay);
                    return data;
                }
                case "xyinfo": {
                    JsonObject bill = rentBill(order, form.get("zdid"));
                    if (bill.get("paid").getAsBoolean()) {
                        throw new HarborServer.ApiError(0, "该期租金已支付");
                    }
                    JsonObject data = new JsonObject();
                    data.add("money", bill.get("money"));
                    return data;
                }
                case "pay": {
                    // the first rent of a credit lease, by bank card
                    if (status != 1 || order.get("loan_type").getAsInt() != 1) {
                        throw new HarborServer.ApiError(0, "订单不是待支付状态");
                    }
                    payByCard(state, uid, form, unpaid(order, "first"));
                    order.addProperty("order_status", 2);
                    return new JsonObject();
                }
                case "zdPay": {
                    JsonObject bill = rentBill(order, form.get("zdid"));
                    if (bill.get("paid").getAsBoolean()) {
                        throw new HarborServer.ApiError(0, "该期租金已支付");
                    }
                    if (status != 3 && status != 4) {
                        throw new HarborServer.ApiError(0, "订单不在租赁中");
                    }
                    if (form.containsKey("sms_id") || form.containsKey("verify_code")) {
                        List<JsonObject> one = new ArrayList<>();
                        one.add(bill);
                        payByCard(state, uid, form, one);
                        return new JsonObject();
                    }
                    List<JsonObject> one = new ArrayList<>();
                    one.add(bill);
                    return payInfo(order, "第" + bill.get("period").getAsInt() + "期租金", one);
                }
                case "buyInsurance": {
                    if (order.get("buy_ins").getAsInt() == 1) {
                        throw new HarborServer.ApiError(0, "已购买保险");
                    }
                    if (status != 2) {
                        throw new HarborServer.ApiError(0, "提车前才能购买保险");
                    }
                    return payInfo(order, pack(state, order).get("name").getAsString() + " 车辆保险", insurance(state, order));
                }
                case "refund": {
                    if (status != 2) {
                        throw new HarborServer.ApiError(0, "当前订单不能申请退单");
                    }
                    JsonObject data = new JsonObject();
                    // the refund goes to the Alipay account of the certified name
                    data.addProperty("alipay_name", certName(state, uid));
                    data.addProperty("alipay_account", "");
                    data.addProperty("refund_money", MallRentApi.money(sum(paid(order))));
                    data.add("cause_list", rentcar(state).get("cancel_causes"));
                    return data;
                }
                case "refund_save": {
                    if (status != 2) {
                        throw new HarborServer.ApiError(0, "当前订单不能申请退单");
                    }
                    String remark = MallRentApi.value(form, "remark");
                    if (remark.isEmpty()) {
                        throw new HarborServer.ApiError(0, "请选择原因");
                    }
                    if (MallRentApi.value(form, "alipay_name").isEmpty() || MallRentApi.value(form, "alipay_account").isEmpty()) {
                        throw new HarborServer.ApiError(0, "请填写退款支付宝账号和姓名");
                    }
                    order.addProperty("order_status", 6);
                    order.addProperty("remark", remark);
                    order.addProperty("alipay_name", MallRentApi.value(form, "alipay_name"));
                    order.addProperty("alipay_account", MallRentApi.value(form, "alipay_account"));
                    return new JsonObject();
                }
                case "jieshu":
                    if (status != 3) {
                        throw new HarborServer.ApiError(0, "当前订单不能结束租赁");
                    }
                    return settlement(state, order);
                case "tuizu": {
                    if (status != 3) {
                        throw new HarborServer.ApiError(0, "当前订单不能结束租赁");
                    }
                    if (settlement(state, order).get("status_tip").getAsInt() != 0) {
                        throw new HarborServer.ApiError(0, "请先结清费用");
                    }
                    if (Endpoints.find(rentcar(state).getAsJsonArray("end_reasons"), "id", MallRentApi.value(form, "remarkid")) == null) {
                        throw new HarborServer.ApiError(0, "请选择原因");
                    }
                    order.addProperty("order_status", 4);
                    order.addProperty("remarkid", MallRentApi.value(form, "remarkid"));
                    return new JsonObject();
                }
                case "cancel":
                    // 取消退租: back to renting
                    if (status != 4) {
                        throw new HarborServer.ApiError(0, "当前订单没有退租申请");
                    }
                    order.addProperty("order_status", 3);
                    return new JsonObject();
                case "yuqiPay": {
                    JsonObject settle = settlement(state, order);
                    if (status != 3 || settle.get("status_tip").getAsInt() == 0) {
                        throw new HarborServer.ApiError(0, "没有需要结算的费用");
                    }
                    return payInfo(order, "结束租赁费用结算", settleBills(state, order));
                }
                case "delivery_show": {
                    if (!order.has("delivery")) {
                        throw new HarborServer.ApiError(0, "车辆尚未交付");
                    }
                    JsonObject delivery = order.getAsJsonObject("delivery");
                    JsonObject data = new JsonObject();
                    data.addProperty("create_time", time(epoch(delivery, "time")));
                    data.add("remark", delivery.get("remark"));
                    data.add("device_list", delivery.get("device_list"));
                    data.add("imgs_list", delivery.get("imgs_list"));
                    return data;
                }
                case "comment": {
                    JsonObject shop = Endpoints.find(state.getAsJsonArray("shops"), "id", order.get("shopid").getAsString());
                    JsonObject pack = pack(state, order);
                    JsonObject data = new JsonObject();
                    data.add("dept_name", shop.get("name"));
                    data.add("dept_thumb", shop.get("thumb"));
                    data.add("p_name", pack.get("name"));
                    data.addProperty("thumb", pack.getAsJsonArray("thumb").size() > 0 ? pack.getAsJsonArray("thumb").get(0).getAsString() : "");
                    return data;
                }
                case "tj_comment": {
                    if (status != 5 && status != 10) {
                        throw new HarborServer.ApiError(0, "订单完成后才能评价");
                    }
                    if (order.get("is_comment").getAsInt() == 1) {
                        throw new HarborServer.ApiError(0, "您已评价过该订单");
                    }
                    int stars = Integer.parseInt(MallRentApi.value(form, "star_num").isEmpty() ? "0" : MallRentApi.value(form, "star_num"));
                    if (stars < 1 || stars > 5) {
                        throw new HarborServer.ApiError(0, "请为订单评分");
                    }
                    JsonObject comment = new JsonObject();
                    for (String key : new String[]{"content", "package_content", "zc_content", "star_num", "zc_star", "app_star", "kf_star", "is_nm", "images"}) {
                        comment.addProperty(key, MallRentApi.value(form, key));
                    }
                    order.add("comment", comment);
                    order.addProperty("is_comment", 1);
                    return new JsonObject();
                }
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });
    }

    private static final String[] BILL_STAT = {"待支付", "已支付", "未到期", "已逾期"};

    /** Bank-card payment: the SMS code sent to the default card (CertApi, trade_type 2) pays the bills. */
    private static void payByCard(JsonObject state, String uid, Map<String, String> form, List<JsonObject> bills) {
        if (CertApi.defaultBank(state, uid) == null) {
            throw new HarborServer.ApiError(0, "请先绑定银行卡");
        }
        JsonObject sms = CertApi.useSms(state, uid, MallRentApi.value(form, "sms_id"), MallRentApi.value(form, "verify_code"));
        if (!"bank2".equals(sms.get("purpose").getAsString())) {
            throw new HarborServer.ApiError(0, "验证码与支付不符");
        }
        if (bills.isEmpty()) {
            throw new HarborServer.ApiError(0, "没有需要支付的费用");
        }
        JsonObject order = null;
        for (JsonObject o : orders(state, uid, null)) {
            for (JsonElement b : o.getAsJsonArray("bills")) {
                if (bills.contains(b.getAsJsonObject())) {
                    order = o;
                }
            }
        }
        paid(order, bills);
    }

    private static void paid(JsonObject order, List<JsonObject> bills) {
        for (JsonObject bill : bills) {
            bill.addProperty("paid", true);
            bill.addProperty("pay", now());
            if ("insurance".equals(bill.get("type").getAsString())) {
                order.addProperty("buy_ins", 1);
            }
        }
        if (order.get("order_status").getAsInt() == 1 && unpaid(order, "first").isEmpty()) {
            order.addProperty("order_status", 2);
        }
    }

    /** What ending the lease now costs: 0 nothing, 1 rent overdue, 2 early end of a start-month offer, 3 both. */
    private static JsonObject settlement(JsonObject state, JsonObject order) {
        JsonObject pack = pack(state, order);
        List<JsonObject> overdue = new ArrayList<>();
        long days = 0;
        JsonObject first = null;
        for (JsonObject bill : bills(order, "rent")) {
            if (billStat(bill) == 3) {
                overdue.add(bill);
                days += overdueDays(bill);
                first = first == null ? bill : first;
            }
        }
        BigDecimal dayMoney = new BigDecimal(rentMoney(state, order)).divide(BigDecimal.valueOf(PERIOD_DAYS), 2, RoundingMode.HALF_UP);
        BigDecimal owed = sum(overdue);
        // a start-month offer (ext_month > 1) ended before its months pays the offer back
        BigDecimal offerBack = BigDecimal.ZERO;
        int months = order.get("ext_month").getAsInt();
        long rented = (now() - epoch(order, "start")) / DAY;
        if (months > 1 && rented < months * PERIOD_DAYS) {
            BigDecimal off = new BigDecimal(pack.get("rentmoney").getAsString()).subtract(new BigDecimal(rentMoney(state, order)));
            offerBack = off.multiply(BigDecimal.valueOf(bills(order, "rent").size()));
        }
        JsonObject data = new JsonObject();
        data.addProperty("status_tip", (overdue.isEmpty() ? 0 : 1) + (offerBack.signum() > 0 ? 2 : 0));
        data.addProperty("loan_type", order.get("loan_type").getAsInt() == 1 ? "信用租" : "押金租");
        data.add("ext_month", order.get("ext_month"));
        data.addProperty("diff_day", days);
        data.addProperty("rent_day", first == null ? "" : date(epoch(first, "due")));
        data.addProperty("diff_money", dayMoney.floatValue());
        data.addProperty("all_diff_money", owed.floatValue());
        data.addProperty("dai_money", offerBack.floatValue());
        // the end-lease form reads the shop and the reasons from the same answer
        data.add("dept", MallRentApi.dept(MallRentApi.shop(state, order)));
        data.add("tuizu_tip", rentcar(state).get("end_reasons"));
        return data;
    }

    /** The bills of a settlement: the overdue rent, and the offer paid back (a bill made on demand). */
    private static List<JsonObject> settleBills(JsonObject state, JsonObject order) {
        JsonObject settle = settlement(state, order);
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject bill : bills(order, "rent")) {
            if (billStat(bill) == 3) {
                bills.add(bill);
            }
        }
        float back = settle.get("dai_money").getAsFloat();
        if (back > 0) {
            JsonObject offer = null;
            for (JsonObject bill : bills(order, "offer")) {
                if (!bill.get("paid").getAsBoolean()) {
                    offer = bill;
                }
            }
            if (offer == null) {
                offer = bill(state, "offer", "0.00", now());
                order.getAsJsonArray("bills").add(offer);
            }
            offer.addProperty("money", MallRentApi.money(BigDecimal.valueOf(back)));
            bills.add(offer);
        }
        return bills;
    }

    private static List<JsonObject> insurance(JsonObject state, JsonObject order) {
        for (JsonObject bill : bills(order, "insurance")) {
            if (!bill.get("paid").getAsBoolean()) {
                List<JsonObject> one = new ArrayList<>();
                one.add(bill);
                return one;
            }
        }
        JsonObject bill = bill(state, "insurance", pack(state, order).get("insurance").getAsString(), now());
        order.getAsJsonArray("bills").add(bill);
        List<JsonObject> one = new ArrayList<>();
        one.add(bill);
        return one;
    }

    private static JsonObject payInfo(JsonObject order, String detail, List<JsonObject> bills) {
        if (bills.isEmpty()) {
            throw new HarborServer.ApiError(0, "没有需要支付的费用");
        }
        JsonObject data = new JsonObject();
        data.add("order_sn", order.get("order_sn"));
        data.addProperty("order_detail", detail);
        data.addProperty("order_money", MallRentApi.money(sum(bills)));
        return data;
    }

    /**
     * The bills an order has to pay now: a new order its first rent and deposit; later its
     * insurance or start-month offer once asked for, and its rent due or overdue.
     */
    private static List<JsonObject> dueNow(JsonObject order) {
        if (order.get("order_status").getAsInt() == 1) {
            return unpaid(order, "first");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement b : order.getAsJsonArray("bills")) {
            JsonObject bill = b.getAsJsonObject();
            String type = bill.get("type").getAsString();
            if (!bill.get("paid").getAsBoolean() && ("insurance".equals(type) || "offer".equals(type))) {
                rows.add(bill);
            }
        }
        for (JsonObject bill : bills(order, "rent")) {
            int stat = billStat(bill);
            if (stat == 0 || stat == 3) {
                rows.add(bill);
            }
        }
        return rows;
    }

    /** Unpaid bills: "first" the ones a new order pays before pick-up (its first rent and deposit). */
    private static List<JsonObject> unpaid(JsonObject order, String which) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement b : order.getAsJsonArray("bills")) {
            JsonObject bill = b.getAsJsonObject();
            String type = bill.get("type").getAsString();
            boolean first = "deposit".equals(type) || "rent".equals(type) && bill.get("period").getAsInt() == 1;
            if (!bill.get("paid").getAsBoolean() && (!"first".equals(which) || first)) {
                rows.add(bill);
            }
        }
        return rows;
    }

    private static List<JsonObject> paid(JsonObject order) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement b : order.getAsJsonArray("bills")) {
            if (b.getAsJsonObject().get("paid").getAsBoolean()) {
                rows.add(b.getAsJsonObject());
            }
        }
        return rows;
    }

    private static BigDecimal sum(List<JsonObject> bills) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject bill : bills) {
            total = total.add(new BigDecimal(bill.get("money").getAsString()));
        }
        return total;
    }

    /** The rent bill a renting order is at: the earliest unpaid one, else the next to come. */
    private static JsonObject nextRent(JsonObject order) {
        if (order.get("order_status").getAsInt() != 3) {
            return null;
        }
        for (JsonObject bill : bills(order, "rent")) {
            if (!bill.get("paid").getAsBoolean()) {
                return bill;
            }
        }
        return null;
    }

    /** 0 due soon, 1 paid, 2 not yet due, 3 overdue. */
    private static int billStat(JsonObject bill) {
        if (bill.get("paid").getAsBoolean()) {
            return 1;
        }
        long due = epoch(bill, "due");
        if (now() - due >= DAY) {
            return 3;
        }
        return due - now() <= DUE_AHEAD_DAYS * DAY ? 0 : 2;
    }

    private static long overdueDays(JsonObject bill) {
        return Math.max(0, (now() - epoch(bill, "due")) / DAY);
    }

    /** The order's rent state (stat): that of its current rent bill while renting, else 1. */
    private static int stat(JsonObject order) {
        JsonObject next = nextRent(order);
        if (next == null) {
            return 1;
        }
        // the next period's bill is made when its time comes near
        return billStat(next);
    }

    private static String tip(JsonObject order) {
        int status = order.get("order_status").getAsInt();
        switch (status) {
            case 1:
                return "请尽快完成支付";
            case 2:
                return "请到门店提车";
            case 4:
                return "请到门店还车";
            case 6:
                return "退单审核中";
            default:
                break;
        }
        JsonObject next = nextRent(order);
        if (next == null) {
            return "";
        }
        int stat = billStat(next);
        if (stat == 3) {
            return "第" + next.get("period").getAsInt() + "期租金已逾期" + overdueDays(next) + "天，请尽快支付";
        }
        return stat == 0 ? "第" + next.get("period").getAsInt() + "期租金将于" + date(epoch(next, "due")) + "到期" : "";
    }

    private static String statusTxt(JsonObject order) {
        switch (order.get("order_status").getAsInt()) {
            case 1:
                return "待支付";
            case 2:
                return "待提车";
            case 3:
                return stat(order) == 3 ? "租金逾期" : "租赁中";
            case 4:
                return "退租中";
            case 5:
                return "已完成";
            case 6:
                return "退单中";
            case 10:
                return "已关闭";
            default:
                return "";
        }
    }

    /** The month's rent of an order: the start-month offer's, else the package's. */
    private static String rentMoney(JsonObject state, JsonObject order) {
        JsonObject pack = pack(state, order);
        for (JsonElement t : pack.getAsJsonArray("loan_type")) {
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("childen")) {
                if (c.getAsJsonObject().get("ext_id").getAsInt() == order.get("ext_id").getAsInt()) {
                    return c.getAsJsonObject().get("rentmoney").getAsString();
                }
            }
        }
        return pack.get("rentmoney").getAsString();
    }

    private static long contractDays(JsonObject state, JsonObject order) {
        return pack(state, order).get("rent_date").getAsLong() * PERIOD_DAYS;
    }

    /**
     * A renting order's rent bills up to the period now running (made when their time comes: one
     * every 30 days from the start), oldest first.
     */
    private static List<JsonObject> bills(JsonObject order, String type) {
        if ("rent".equals(type) && order.get("order_status").getAsInt() == 3 && (order.has("start") || order.has("start_days_ago"))) {
            JsonArray all = order.getAsJsonArray("bills");
            int periods = 0;
            for (JsonElement b : all) {
                if ("rent".equals(b.getAsJsonObject().get("type").getAsString())) {
                    periods = Math.max(periods, b.getAsJsonObject().get("period").getAsInt());
                }
            }
            long start = epoch(order, "start");
            while (start + (long) periods * PERIOD_DAYS * DAY <= now() + DUE_AHEAD_DAYS * DAY) {
                periods++;
                JsonObject bill = new JsonObject();
                bill.addProperty("id", order.get("order_id").getAsInt() * 100 + periods);
                bill.addProperty("type", "rent");
                bill.addProperty("period", periods);
                bill.addProperty("money", all.size() > 0 ? first(all).get("money").getAsString() : "0.00");
                bill.addProperty("due", start + (long) (periods - 1) * PERIOD_DAYS * DAY);
                bill.addProperty("paid", false);
                all.add(bill);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement b : order.getAsJsonArray("bills")) {
            if (b.getAsJsonObject().get("type").getAsString().equals(type)) {
                rows.add(b.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject first(JsonArray bills) {
        for (JsonElement b : bills) {
            if ("rent".equals(b.getAsJsonObject().get("type").getAsString())) {
                return b.getAsJsonObject();
            }
        }
        return bills.get(0).getAsJsonObject();
    }

    private static JsonObject rentBill(JsonObject order, String id) {
        for (JsonObject bill : bills(order, "rent")) {
            if (bill.get("id").getAsString().equals(id)) {
                return bill;
            }
        }
        throw new HarborServer.ApiError(0, "账单不存在");
    }

    private static JsonObject bill(JsonObject state, String type, String money, long due) {
        JsonObject bill = new JsonObject();
        bill.addProperty("id", nextSeq(state));
        bill.addProperty("type", type);
        bill.addProperty("money", money);
        bill.addProperty("due", due);
        bill.addProperty("paid", false);
        return bill;
    }

    private static JsonObject checkbox(String text) {
        JsonObject box = new JsonObject();
        box.addProperty("text", text);
        box.addProperty("check", 0);
        return box;
    }

    private static String dealUrl(String alias) {
        return System.getProperty("harbor.api.url", "http://127.0.0.1/") + "deal/" + alias + ".html";
    }

    private static int contacts(JsonObject state, String uid) {
        JsonObject user = state.getAsJsonObject("cert").getAsJsonObject("users").getAsJsonObject(uid);
        return user == null || !user.has("contacts") ? 0 : user.getAsJsonArray("contacts").size();
    }

    private static String certName(JsonObject state, String uid) {
        JsonObject user = state.getAsJsonObject("cert").getAsJsonObject("users").getAsJsonObject(uid);
        return user != null && user.has("auth") ? user.getAsJsonObject("auth").get("name").getAsString() : "";
    }

    private static JsonObject rentcar(JsonObject state) {
        return state.getAsJsonObject("rentcar");
    }

    /** The package the form's package_id names, in the form's shop. */
    private static JsonObject pack(JsonObject state, Map<String, String> form) {
        JsonObject shop = Endpoints.shop(state, form);
        JsonObject pack = Endpoints.find(rentcar(state).getAsJsonArray("packages"), "package_id", form.get("package_id"));
        if (pack == null || !pack.get("shopid").equals(shop.get("id"))) {
            throw new HarborServer.ApiError(0, "套餐不存在或已下架");
        }
        return pack;
    }

    private static JsonObject pack(JsonObject state, JsonObject order) {
        return Endpoints.find(rentcar(state).getAsJsonArray("packages"), "package_id", order.get("package_id").getAsString());
    }

    /** The lease type the form's loan_type names, one the package offers. */
    private static int loanType(JsonObject pack, Map<String, String> form) {
        String type = MallRentApi.value(form, "loan_type");
        for (JsonElement t : pack.getAsJsonArray("loan_type")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(type)) {
                return t.getAsJsonObject().get("id").getAsInt();
            }
        }
        throw new HarborServer.ApiError(0, "该套餐不支持此租赁方式");
    }

    /** The start-month option (ext_id) of a credit lease. */
    private static JsonObject extension(JsonObject pack, Map<String, String> form) {
        for (JsonElement t : pack.getAsJsonArray("loan_type")) {
            if (t.getAsJsonObject().get("id").getAsInt() == 1) {
                JsonObject child = Endpoints.find(t.getAsJsonObject().getAsJsonArray("childen"), "ext_id", form.get("ext_id"));
                if (child != null) {
                    return child;
                }
            }
        }
        throw new HarborServer.ApiError(0, "请选择起租方案");
    }

    /** The user's orders (in the shop, when one is given), newest first. */
    private static List<JsonObject> orders(JsonObject state, String uid, JsonObject shop) {
        return MallRentApi.orders(rentcar(state).getAsJsonArray("orders"), uid, shop);
    }

    private static JsonObject order(JsonObject state, String uid, Map<String, String> form) {
        return MallRentApi.order(orders(state, uid, null), form);
    }

    private static int nextSeq(JsonObject state) {
        int seq = rentcar(state).get("seq").getAsInt() + 1;
        rentcar(state).addProperty("seq", seq);
        return seq;
    }
}
