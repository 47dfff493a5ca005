package com.ym.butler.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * Endpoints of the server stand-in: 收银台 index/pay/commonpay 等支付参数 (the cashier's pay step).
 *
 * commonpay (fee_type, pay_type, order_sn) answers the parameters that start a payment for the
 * order order_sn names: pay_type 3 the WeChat Pay request {appid, partnerid, prepayid, package,
 * noncestr, timestamp, sign} (signed as WeChat Pay documents: MD5 of the sorted pairs and the
 * merchant key, upper case), pay_type 2 an Alipay app-pay order string (RSA2-signed with this
 * stand-in's own key). The order is looked up, by its order_sn, in the state block of the module
 * the fee type belongs to (any object there with that order_sn and, if it has one, the caller's
 * uid); its amount is what the module registered with {@link #amountOf} computes, else the first of
 * {@link #AMOUNT_KEYS} the order has (an Alipay order string leaves total_amount out when neither
 * gives one; a zero or negative amount is refused). Each answer is recorded in
 * state.pay.payments as an unpaid attempt: nothing is paid here (there is no WeChat or Alipay).
 */
final class PayApi {

    /** The WeChat app id the app registers (MyApplication) and the merchant of this stand-in. */
    private static final String WX_APPID = "YOUR_WX_APP_ID";
    private static final String WX_MCH_ID = "1230000109";
    private static final String WX_KEY = "harborStandInMerchantKey00000000";
    private static final String ALIPAY_APPID = "2021000000000000";
    private static final String[] AMOUNT_KEYS = {"order_money", "pay_money", "total_money", "totalmoney", "money", "order_amount"};
    private static final Map<String, Function<JsonObject, String>> AMOUNTS = new HashMap<>();
    private static KeyPair alipayKey;

    private PayApi() {
    }

    static void register(HarborServer server) {
        JsonObject state = server.state;

        server.on("index/pay/commonpay", form -> {
            String uid = form.get("uid");
            if (Endpoints.find(state.getAsJsonArray("users"), "uid", uid) == null) {
                throw new HarborServer.ApiError(-1, "登录已失效，请重新登陆");
            }
            String feeType = form.get("fee_type") == null ? "" : form.get("fee_type");
            String[] blocks = blocks(feeType);
            String payType = form.get("pay_type") == null ? "" : form.get("pay_type");
            if (!"2".equals(payType) && !"3".equals(payType)) {
                throw new HarborServer.ApiError(0, "请选择支付方式");
            }
            String orderSn = form.get("order_sn") == null ? "" : form.get("order_sn").trim();
            JsonObject order = null;
            String orderBlock = null;
            for (String block : blocks) {
                if (order == null && !orderSn.isEmpty() && state.has(block)) {
                    order = findOrder(state.get(block), orderSn, uid);
                    orderBlock = block;
                }
            }
            if (order == null) {
                throw new HarborServer.ApiError(0, "订单不存在");
            }
            if (isOne(order, "pay_status") || isOne(order, "is_pay")) {
                throw new HarborServer.ApiError(0, "订单已支付");
            }
            BigDecimal amount = amount(orderBlock, order);
            if (amount != null && amount.signum() <= 0) {
                throw new HarborServer.ApiError(0, "订单无需支付");
            }

            JsonObject pay = state.getAsJsonObject("pay");
            int seq = pay.get("seq").getAsInt() + 1;
            pay.addProperty("seq", seq);
            long now = System.currentTimeMillis();
            String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%06d", seq);
            JsonObject record = new JsonObject();
            record.addProperty("trade_no", tradeNo);
            record.addProperty("uid", uid);
            record.addProperty("order_sn", orderSn);
            record.addProperty("fee_type", feeType);
            record.addProperty("pay_type", Integer.parseInt(payType));
            record.addProperty("amount", amount == null ? "" : amount.toPlainString());
            record.addProperty("status", "unpaid");
            pay.getAsJsonArray("payments").add(record);

            if ("3".equals(payType)) {
                Map<String, String> req = new TreeMap<>();
                req.put("appid", WX_APPID);
                req.put("partnerid", WX_MCH_ID);
                // WeChat Pay hands out a prepay id from its unified order call; this stub makes
                // one up from the trade number instead, so no WeChat prepayment stands behind it.
                req.put("prepayid", "wx" + tradeNo);
                req.put("package", "Sign=WXPay");
                req.put("noncestr", md5(orderSn + ":" + tradeNo).substring(0, 32));
                req.put("timestamp", String.valueOf(now / 1000));
                StringBuilder plain = new StringBuilder();
                for (Map.Entry<String, String> e : req.entrySet()) {
                    plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
                }
                plain.append("key=").append(WX_KEY);
                JsonObject data = new JsonObject();
                for (Map.Entry<String, String> e : req.entrySet()) {
                    if (e.getKey().equals("timestamp")) {
                        data.addProperty("timestamp", now / 1000);
                    } else {
                        data.addProperty(e.getKey(), e.getValue());
                    }
                }
                data.addProperty("sign", md5(plain.toString()).toUpperCase());
                return data;
            }
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", tradeNo);
            if (amount != null) {
                biz.addProperty("total_amount", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            }
            biz.addProperty("subject", subject(feeType) + " " + orderSn);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> params = new TreeMap<>();
            params.put("app_id", ALIPAY_APPID);
            params.put("biz_content", biz.toString());
            params.put("charset", "utf-8");
            params.put("format", "JSON");
            params.put("method", "alipay.trade.app.pay");
            params.put("sign_type", "RSA2");
            params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
            params.put("version", "1.0");
            StringBuilder plain = new StringBuilder();
            StringBuilder encoded = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(encode(e.getValue()));
            }
            encoded.append("&sign=").append(encode(rsa2(plain.toString())));
            return new com.google.gson.JsonPrimitive(encoded.toString());
        });
    }

    /**
     * For a module whose orders keep no amount field: how to compute the amount to pay of one of
     * the orders in its state block (e.g. from its goods lines). Called from the module's register.
     */
    static void amountOf(String block, Function<JsonObject, String> amount) {
        AMOUNTS.put(block, amount);
    }

    /** The state blocks holding the orders a fee type pays. */
    private static String[] blocks(String feeType) {
        switch (feeType) {
            case "zcPay":
            case "yuqiPay":
            case "zdPay":
            case "buy_insurance":
                return new String[]{"rentcar"};
            case "mall_pay":
            case "mall_order_pay":
                return new String[]{"shoporders", "shopmall"};
            case "smfwPay":
                return new String[]{"door"};
            case "emall_pay":
            case "emall_order_pay":
                return new String[]{"emall"};
            default:
                throw new HarborServer.ApiError(0, "不支持的支付类型");
        }
    }

    private static String subject(String feeType) {
        switch (feeType) {
            case "zcPay":
                return "租车订单";
            case "yuqiPay":
                return "逾期费用";
            case "zdPay":
                return "租金账单";
            case "buy_insurance":
                return "车辆保险";
            case "smfwPay":
                return "上门服务";
            case "emall_pay":
            case "emall_order_pay":
                return "电商订单";
            default:
                return "商城订单";
        }
    }

    /** The first object under element with this order_sn (and the uid, where it names one). */
    private static JsonObject findOrder(JsonElement element, String orderSn, String uid) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                JsonObject found = findOrder(e, orderSn, uid);
                if (found != null) {
                    return found;
                }
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            JsonElement sn = object.get("order_sn");
            if (sn != null && sn.isJsonPrimitive() && sn.getAsString().equals(orderSn)) {
                JsonElement owner = object.get("uid");
                return owner == null || !owner.isJsonPrimitive() || owner.getAsString().equals(uid) ? object : null;
            }
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                JsonObject found = findOrder(e.getValue(), orderSn, uid);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static BigDecimal amount(String block, JsonObject order) {
        String value = null;
        if (AMOUNTS.containsKey(block)) {
            value = AMOUNTS.get(block).apply(order);
        }
        for (String key : AMOUNT_KEYS) {
            JsonElement v = order.get(key);
            if (value == null && v != null && v.isJsonPrimitive()) {
                value = v.getAsString();
            }
        }
        try {
            return value == null ? null : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw new HarborServer.ApiError(0, "订单金额有误");
        }
    }

    private static boolean isOne(JsonObject order, String key) {
        JsonElement v = order.get(key);
        return v != null && v.isJsonPrimitive() && "1".equals(v.getAsString());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized String rsa2(String text) {
        try {
            // The key pair is made once per process and only kept in memory, so a restart signs
            // with a new key. No Alipay app has its public key, unlike a real merchant key, which
            // Alipay checks the signature against.
            if (alipayKey == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                alipayKey = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(alipayKey.getPrivate());
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
