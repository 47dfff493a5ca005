/*
 * Registers handlers on the shared HarborServer that read and change the JSON kept under state
 * "cert", so what one call stores is what later calls and the tests reading server.state see.
 */
package com.ym.butler.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Endpoints of the server stand-in shared by lease, rentals and the face check: real-name and
 * face certification, bank cards, phone change and emergency contacts (rentcar/index/attestation,
 * bank, discern, my, upmobile, urgent).
 *
 * State (seed key "cert"): documents.{uid} are the papers a user holds (ID card, bank card): the
 * stand-in can't read photos, so recognising an uploaded photo reads the papers of the user who
 * uploaded it. users.{uid} is what a user has told the server: auth (the submitted ID data), face
 * (1 after a passed face check), face_id (the check in progress), mobile (the lease phone, the login
 * mobile until changed), banks, contacts and address. sms lists the codes sent; as for every SMS
 * of this stand-in, the code sent to a phone is its last 6 digits.
 *
 * For other modules: {@link #certified}, {@link #requireCertified} (code 10001 with the mobile),
 * {@link #mobile}, {@link #defaultBank} and {@link #useSms} (bank-card payment, trade_type 2).
 */
final class CertApi {

    private static final int MAX_BANKS = 5;

    private CertApi() {
    }

    static void register(HarborServer server) {
        JsonObject state = server.state;

        server.on("rentcar/index/my", form -> {
            String uid = login(state, form);
            JsonObject user = user(state, uid);
            String dopost = value(form, "dopost");
            switch (dopost) {
                case "": {
                    JsonObject data = new JsonObject();
                    data.addProperty("is_auth", certified(state, uid) ? 1 : 0);
                    data.addProperty("mobile", mobile(state, uid));
                    data.addProperty("name", user.has("auth") ? user.getAsJsonObject("auth").get("name").getAsString() : "");
                    return data;
                }
                case "account": {
                    JsonObject data = new JsonObject();
                    data.addProperty("is_auth_txt", certified(state, uid) ? "已认证" : user.has("auth") ? "待人脸识别" : "未认证");
                    int contacts = user.getAsJsonArray("contacts").size();
                    data.addProperty("urgent_txt", contacts > 0 ? "已添加" + contacts + "人" : "未添加");
                    return data;
                }
                case "auth":
                    return submitAuth(state, uid, form);
                case "faceid": {
                    if (!user.has("auth")) {
                        requireCertified(state, uid);
                    }
                    JsonObject cert = state.getAsJsonObject("cert");
                    int seq = cert.get("seq").getAsInt() + 1;
                    cert.addProperty("seq", seq);
                    String faceId = "FACE" + uid + "-" + seq;
                    user.addProperty("face_id", faceId);
                    JsonObject data = new JsonObject();
                    data.addProperty("face_id", faceId);
                    return data;
                }
                case "face": {
                    String faceId = value(form, "face_id");
                    if (faceId.isEmpty() || !user.has("face_id") || !faceId.equals(user.get("face_id").getAsString())) {
                        throw new HarborServer.ApiError(0, "人脸识别已失效，请重新识别");
                    }
                    JsonObject auth = user.getAsJsonObject("auth");
                    // the screen of the lease flow sends no name and number; when sent they must be the certified ones
                    if (!value(form, "data").isEmpty() && !value(form, "data").equals(auth.get("name").getAsString())
                            || !value(form, "ext").isEmpty() && !value(form, "ext").equalsIgnoreCase(auth.get("sfzh").getAsString())) {
                        throw new HarborServer.ApiError(0, "人脸与身份证信息不符");
                    }
                    user.remove("face_id");
                    user.addProperty("face", 1);
                    Endpoints.find(state.getAsJsonArray("users"), "uid", uid).addProperty("is_auth", 1);
                    return new JsonObject();
                }
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });

        server.on("rentcar/index/attestation", form -> {
            String uid = login(state, form);
            if (!"getdata".equals(value(form, "dopost"))) {
                throw new HarborServer.ApiError(0, "未知操作");
            }
            JsonObject auth = user(state, uid).getAsJsonObject("auth");
            JsonObject data = new JsonObject();
            for (String key : new String[]{"name", "sex", "birthday", "mz", "sfzh", "zz", "qfjg", "yxq_s", "yxq_e", "zm_img", "fm_img"}) {
                data.addProperty(key, auth != null && auth.has(key) ? auth.get(key).getAsString() : "");
            }
            data.addProperty("zm_url", auth == null ? "" : uploadUrl(auth.get("zm_img").getAsString()));
            data.addProperty("fm_url", auth == null ? "" : uploadUrl(auth.get("fm_img").getAsString()));
            return data;
        });

        // ocr_type 1: the front of the ID card (name, sex, nation, birthday, address, number); 2: the back
        server.on("rentcar/index/discern", form -> {
            String uid = login(state, form);
            upload(state, value(form, "img_id"));
            JsonObject card = document(state, uid, "idcard", "未能识别身份证，请重新拍摄");
            JsonObject data = new JsonObject();
            String[] keys;
            switch (value(form, "ocr_type")) {
                case "1":
                    keys = new String[]{"name", "gender", "nationality", "birthday", "addr", "id"};
                    break;
                case "2":
                    keys = new String[]{"valid_date", "qzjg"};
                    break;
                default:
                    throw new HarborServer.ApiError(0, "请选择身份证正面或反面");
            }
            for (String key : keys) {
                data.add(key, card.get(key));
            }
            return data;
        });

        server.on("rentcar/index/bank", form -> {
            String uid = login(state, form);
            JsonArray banks = user(state, uid).getAsJsonArray("banks");
            switch (value(form, "dopost")) {
                case "list":
                    return Endpoints.page(sorted(banks), form).get("data");
                case "new_list": {
                    JsonObject data = new JsonObject();
                    data.addProperty("bank_stat", banks.size() < MAX_BANKS ? 1 : 0);
                    data.add("banklist", Endpoints.page(sorted(banks), form).get("data"));
                    return data;
                }
                case "bdocr": {
                    upload(state, value(form, "img_id"));
                    JsonObject data = new JsonObject();
                    data.add("bank_card_number", document(state, uid, "bankcard", "未能识别银行卡，请重新拍摄").get("card_num"));
                    return data;
                }
                case "sendsms": {
                    String tradeType = value(form, "trade_type");
                    String cardNum = cardNumber(value(form, "card_num"));
                    String yltel = phone(value(form, "yltel"), "请填写银行预留手机号");
                    if (tradeType.isEmpty() || "1".equals(tradeType)) {
                        if (bank(banks, "all_card_num", cardNum) != null) {
                            throw new HarborServer.ApiError(0, "该银行卡已绑定");
                        }
                        if (banks.size() >= MAX_BANKS) {
                            throw new HarborServer.ApiError(0, "最多绑定" + MAX_BANKS + "张银行卡");
                        }
                        tradeType = "1";
                    } else if ("2".equals(tradeType)) {
                        JsonObject card = bank(banks, "all_card_num", cardNum);
                        if (card == null || !yltel.equals(card.get("yltel").getAsString())) {
                            throw new HarborServer.ApiError(0, "请使用已绑定的银行卡");
                        }
                    } else {
                        throw new HarborServer.ApiError(0, "未知业务类型");
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("sms_id", sendSms(state, uid, yltel, "bank" + tradeType, cardNum));
                    return data;
                }
                case "add": {
                    String cardNum = cardNumber(value(form, "card_num"));
                    String yltel = phone(value(form, "yltel"), "请填写银行预留手机号");
                    JsonObject sms = useSms(state, uid, value(form, "sms_id"), value(form, "verify_code"));
                    if (!"bank1".equals(sms.get("purpose").getAsString()) || !cardNum.equals(sms.get("card_num").getAsString())
                            || !yltel.equals(sms.get("mobile").getAsString())) {
                        throw new HarborServer.ApiError(0, "银行卡或手机号与验证码不符");
                    }
                    if (bank(banks, "all_card_num", cardNum) != null) {
                        throw new HarborServer.ApiError(0, "该银行卡已绑定");
                    }
                    JsonObject cert = state.getAsJsonObject("cert");
                    int id = cert.get("seq").getAsInt() + 1;
                    cert.addProperty("seq", id);
                    JsonObject card = new JsonObject();
                    card.addProperty("bank_id", id);
                    card.addProperty("back_name", bankName(cardNum));
                    card.addProperty("all_card_num", cardNum);
                    card.addProperty("card_num", cardNum.substring(cardNum.length() - 4));
                    card.addProperty("yltel", yltel);
                    card.addProperty("bankimage", "");
                    card.addProperty("is_default", banks.size() == 0 ? 1 : 0);
                    banks.add(card);
                    return new JsonObject();
                }
                case "editDefult": {
                    JsonObject card = bankById(banks, form);
                    for (JsonElement b : banks) {
                        b.getAsJsonObject().addProperty("is_default", 0);
                    }
                    card.addProperty("is_default", 1);
                    return new JsonObject();
                }
                case "delCard": {
                    JsonObject card = bankById(banks, form);
                    banks.remove(card);
                    if (card.get("is_default").getAsInt() == 1 && banks.size() > 0) {
                        banks.get(0).getAsJsonObject().addProperty("is_default", 1);
                    }
                    return new JsonObject();
                }
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });

        // sendsms: a code to the new lease phone; save: the phone, with that code
        server.on("rentcar/index/upmobile", form -> {
            String uid = login(state, form);
            String mobile = phone(value(form, "mobile"), "请填写新手机号");
            switch (value(form, "dopost")) {
                case "sendsms":
                    if (mobile.equals(mobile(state, uid))) {
                        throw new HarborServer.ApiError(0, "新手机号与当前手机号相同");
                    }
                    sendSms(state, uid, mobile, "mobile", "");
                    return new JsonObject();
                case "save": {
                    JsonObject sms = lastSms(state, uid, mobile, "mobile");
                    useSms(state, uid, sms == null ? "" : sms.get("sms_id").getAsString(), value(form, "code"));
                    user(state, uid).addProperty("mobile", mobile);
                    return new JsonObject();
                }
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });

        // add: json [{urgent_name, urgent_phone}] (a contact with a phone already listed replaces
        // it), with province/city/county/address the home address; del: id
        server.on("rentcar/index/urgent", form -> {
            String uid = login(state, form);
            JsonObject user = user(state, uid);
            JsonArray contacts = user.getAsJsonArray("contacts");
            switch (value(form, "dopost")) {
                case "list":
                    return contacts;
                case "add": {
                    JsonArray rows;
                    try {
                        rows = JsonParser.parseString(value(form, "json")).getAsJsonArray();
                    } catch (RuntimeException e) {
                        throw new HarborServer.ApiError(0, "联系人信息有误");
                    }
                    if (rows.size() == 0) {
                        throw new HarborServer.ApiError(0, "请添加紧急联系人");
                    }
                    String[] address = {value(form, "province"), value(form, "city"), value(form, "county"), value(form, "address")};
                    boolean withAddress = !String.join("", address).isEmpty();
                    if (withAddress && (address[0].isEmpty() || address[1].isEmpty() || address[2].isEmpty() || address[3].isEmpty())) {
                        throw new HarborServer.ApiError(0, "请填写完整的通信地址");
                    }
                    JsonArray added = new JsonArray();
                    for (JsonElement r : rows) {
                        JsonObject row = r.isJsonObject() ? r.getAsJsonObject() : new JsonObject();
                        String name = row.has("urgent_name") && !row.get("urgent_name").isJsonNull() ? row.get("urgent_name").getAsString().trim() : "";
                        if (name.isEmpty()) {
                            throw new HarborServer.ApiError(0, "请填写联系人姓名");
                        }
                        String tel = phone(row.has("urgent_phone") && !row.get("urgent_phone").isJsonNull()
                                ? row.get("urgent_phone").getAsString().replaceAll("[\\s-]", "") : "", "请填写联系人手机号");
                        if (tel.equals(mobile(state, uid))) {
                            throw new HarborServer.ApiError(0, "紧急联系人不能是本人");
                        }
                        JsonObject contact = new JsonObject();
                        contact.addProperty("urgent_name", name);
                        contact.addProperty("urgent_phone", tel);
                        added.add(contact);
                    }
                    JsonObject cert = state.getAsJsonObject("cert");
                    for (JsonElement a : added) {
                        JsonObject contact = a.getAsJsonObject();
                        JsonObject old = Endpoints.find(contacts, "urgent_phone", contact.get("urgent_phone").getAsString());
                        if (old != null) {
                            old.add("urgent_name", contact.get("urgent_name"));
                            continue;
                        }
                        int id = cert.get("seq").getAsInt() + 1;
                        cert.addProperty("seq", id);
                        contact.addProperty("id", id);
                        contacts.add(contact);
                    }
                    if (withAddress) {
                        JsonObject home = new JsonObject();
                        home.addProperty("province", address[0]);
                        home.addProperty("city", address[1]);
                        home.addProperty("county", address[2]);
                        home.addProperty("address", address[3]);
                        user.add("address", home);
                    }
                    return new JsonObject();
                }
                case "del": {
                    JsonObject contact = Endpoints.find(contacts, "id", value(form, "id"));
                    if (contact == null) {
                        throw new HarborServer.ApiError(0, "联系人不存在");
                    }
                    contacts.remove(contact);
                    return new JsonObject();
                }
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });
    }

    /** Whether the user has submitted the ID data and passed the face check. */
    static boolean certified(JsonObject state, String uid) {
        JsonObject user = user(state, uid);
        return user.has("auth") && user.has("face") && user.get("face").getAsInt() == 1;
    }

    /** Code 10001 (with the lease mobile, as the app's converter reads it) unless certified. */
    static void requireCertified(JsonObject state, String uid) {
        if (!certified(state, uid)) {
            JsonObject data = new JsonObject();
            data.addProperty("mobile", mobile(state, uid));
            throw new HarborServer.ApiError(10001, "请先完成实名认证", data);
        }
    }

    /** The user's lease phone: the one changed through upmobile, else the login mobile. */
    static String mobile(JsonObject state, String uid) {
        JsonObject user = user(state, uid);
        if (user.has("mobile")) {
            return user.get("mobile").getAsString();
        }
        JsonObject account = Endpoints.find(state.getAsJsonArray("users"), "uid", uid);
        return account == null ? "" : account.get("mobile").getAsString();
    }

    /**
     * The user's default bank card (bank_id, back_name, all_card_num = the number, card_num = its
     * last 4 digits, yltel, bankimage, is_default), or null when the user has none.
     */
    static JsonObject defaultBank(JsonObject state, String uid) {
        for (JsonElement b : user(state, uid).getAsJsonArray("banks")) {
            if (b.getAsJsonObject().get("is_default").getAsInt() == 1) {
                return b.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Checks a code against the SMS sms_id names (sent to this user, not used yet) and uses it up.
     * The record has purpose (bank1 add card, bank2 pay by card, mobile), mobile and card_num.
     */
    static JsonObject useSms(JsonObject state, String uid, String smsId, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw new HarborServer.ApiError(0, "请填写验证码");
        }
        JsonObject sms = smsId == null ? null : Endpoints.find(state.getAsJsonObject("cert").getAsJsonArray("sms"), "sms_id", smsId);
        if (sms == null || !uid.equals(sms.get("uid").getAsString()) || sms.get("used").getAsBoolean()) {
            throw new HarborServer.ApiError(0, "请先获取验证码");
        }
        if (!code.trim().equals(sms.get("code").getAsString())) {
            throw new HarborServer.ApiError(0, "验证码错误");
        }
        sms.addProperty("used", true);
        return sms;
    }

    private static String sendSms(JsonObject state, String uid, String mobile, String purpose, String cardNum) {
        JsonObject cert = state.getAsJsonObject("cert");
        int seq = cert.get("seq").getAsInt() + 1;
        cert.addProperty("seq", seq);
        JsonObject sms = new JsonObject();
        sms.addProperty("sms_id", "SMS" + seq);
        sms.addProperty("uid", uid);
        sms.addProperty("mobile", mobile);
        sms.addProperty("purpose", purpose);
        sms.addProperty("card_num", cardNum);
        sms.addProperty("code", mobile.substring(mobile.length() - 6));
        sms.addProperty("used", false);
        cert.getAsJsonArray("sms").add(sms);
        return "SMS" + seq;
    }

    private static JsonObject lastSms(JsonObject state, String uid, String mobile, String purpose) {
        JsonObject last = null;
        for (JsonElement s : state.getAsJsonObject("cert").getAsJsonArray("sms")) {
            JsonObject sms = s.getAsJsonObject();
            if (sms.get("uid").getAsString().equals(uid) && sms.get("mobile").getAsString().equals(mobile)
                    && sms.get("purpose").getAsString().equals(purpose)) {
                last = sms;
            }
        }
        return last;
    }

    /** auth: the ID data read from the card, checked (name, a valid 18-digit number, phone, both photos). */
    private static JsonObject submitAuth(JsonObject state, String uid, Map<String, String> form) {
        String name = value(form, "name");
        if (name.isEmpty()) {
            throw new HarborServer.ApiError(0, "姓名不能为空");
        }
        String sfzh = value(form, "sfzh").toUpperCase();
        if (!validIdNumber(sfzh)) {
            throw new HarborServer.ApiError(0, "身份证号码有误");
        }
        phone(value(form, "mobile"), "请填写手机号码");
        upload(state, value(form, "zm_img"));
        upload(state, value(form, "fm_img"));
        JsonObject auth = new JsonObject();
        for (String key : new String[]{"name", "sex", "mz", "zz", "qfjg", "yxq_s", "yxq_e", "zm_img", "fm_img", "mobile"}) {
            auth.addProperty(key, value(form, key));
        }
        auth.addProperty("name", name);
        auth.addProperty("sfzh", sfzh);
        auth.addProperty("birthday", sfzh.substring(6, 10) + "-" + sfzh.substring(10, 12) + "-" + sfzh.substring(12, 14));
        JsonObject user = user(state, uid);
        user.add("auth", auth);
        // a new ID needs a new face check
        user.addProperty("face", 0);
        user.remove("face_id");
        Endpoints.find(state.getAsJsonArray("users"), "uid", uid).addProperty("is_auth", 0);
        JsonObject data = new JsonObject();
        data.addProperty("name", name);
        data.addProperty("sfzh", sfzh);
        return data;
    }

    /** GB 11643: 17 digits, a valid birth date and the check character (0-9 or X). */
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** A card number: 16 to 19 digits passing the Luhn check. */
    private static String cardNumber(String number) {
        String digits = number.replaceAll("\\s", "");
        if (digits.isEmpty()) {
            throw new HarborServer.ApiError(0, "请填写银行卡号");
        }
        if (!digits.matches("\\d{16,19}")) {
            throw new HarborServer.ApiError(0, "银行卡号有误");
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        if (sum % 10 != 0) {
            throw new HarborServer.ApiError(0, "银行卡号有误");
        }
        return digits;
    }

    /** The issuing bank by the card's first six digits (a few common debit-card prefixes). */
    private static String bankName(String cardNum) {
        switch (cardNum.substring(0, 6)) {
            case "622202":
            case "621226":
                return "中国工商银行";
            case "622848":
                return "中国农业银行";
            case "621700":
            case "622700":
                return "中国建设银行";
            case "621661":
                return "中国银行";
            case "621483":
                return "招商银行";
            default:
                return "银联卡";
        }
    }

    private static JsonArray sorted(JsonArray banks) {
        JsonArray rows = new JsonArray();
        for (JsonElement b : banks) {
            if (b.getAsJsonObject().get("is_default").getAsInt() == 1) {
                rows.add(b);
            }
        }
        for (JsonElement b : banks) {
            if (b.getAsJsonObject().get("is_default").getAsInt() != 1) {
                rows.add(b);
            }
        }
        return rows;
    }

    private static JsonObject bank(JsonArray banks, String key, String value) {
        return Endpoints.find(banks, key, value);
    }

    private static JsonObject bankById(JsonArray banks, Map<String, String> form) {
        JsonObject card = bank(banks, "bank_id", value(form, "bank_id"));
        if (card == null) {
            throw new HarborServer.ApiError(0, "银行卡不存在");
        }
        return card;
    }

    /** An image id that the upload endpoint handed out (account.upload_seq counts them). */
    private static void upload(JsonObject state, String imgId) {
        if (imgId.isEmpty()) {
            throw new HarborServer.ApiError(0, "请上传图片");
        }
        JsonObject account = state.getAsJsonObject("account");
        int seq = account != null && account.has("upload_seq") ? account.get("upload_seq").getAsInt() : Integer.MAX_VALUE;
        if (!imgId.matches("\\d{1,9}") || Integer.parseInt(imgId) < 1 || Integer.parseInt(imgId) > seq) {
            throw new HarborServer.ApiError(0, "图片不存在，请重新上传");
        }
    }

    /** The URL the upload endpoint gave the image (base64 uploads are stored as .jpg). */
    private static String uploadUrl(String imgId) {
        return imgId.isEmpty() ? "" : HarborServer.url("upload/" + imgId + ".jpg");
    }

    private static JsonObject document(JsonObject state, String uid, String kind, String msg) {
        JsonObject papers = state.getAsJsonObject("cert").getAsJsonObject("documents").getAsJsonObject(uid);
        if (papers == null || !papers.has(kind)) {
            throw new HarborServer.ApiError(0, msg);
        }
        return papers.getAsJsonObject(kind);
    }

    /** The user's certification record (created empty on first use). */
    private static JsonObject user(JsonObject state, String uid) {
        JsonObject users = state.getAsJsonObject("cert").getAsJsonObject("users");
        JsonObject user = users.getAsJsonObject(uid);
        if (user == null) {
            user = new JsonObject();
            user.add("banks", new JsonArray());
            user.add("contacts", new JsonArray());
            users.add(uid, user);
        }
        return user;
    }

    /** The uid of the logged-in user the form names; an unknown uid is an expired login. */
    private static String login(JsonObject state, Map<String, String> form) {
        String uid = form.get("uid");
        if (Endpoints.find(state.getAsJsonArray("users"), "uid", uid) == null) {
            throw new HarborServer.ApiError(-1, "登录已失效，请重新登陆");
        }
        return uid;
    }

    private static String phone(String phone, String emptyMsg) {
        if (phone.isEmpty()) {
            throw new HarborServer.ApiError(0, emptyMsg);
        }
        if (!phone.matches("1\\d{10}")) {
            throw new HarborServer.ApiError(0, "手机号格式不正确");
        }
        return phone;
    }

    private static String value(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value.trim();
    }
}
