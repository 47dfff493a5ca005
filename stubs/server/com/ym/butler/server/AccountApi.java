package com.ym.butler.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/** Endpoints of the server stand-in: 账号：注册、短信、找回密码、个人资料、收货地址、上传图片. */
final class AccountApi {

    private AccountApi() {
    }

    static void register(HarborServer server) {
        JsonObject state = server.state;

        // SMS codes: no message is really sent. The code "sent" to a phone is always the phone's
        // last 6 digits (13912345678 -> 345678); it is kept per purpose and phone in
        // state.account.sms until it is used, and a request with another code is refused.
        server.on("index/indexc/registersendsms", form -> {
            String phone = mobile(form.get("phone"));
            if (user(state, "mobile", phone) != null) {
                throw new HarborServer.ApiError(0, "该手机号已注册");
            }
            return sendCode(state, "register", phone);
        });
        server.on("index/indexc/backpasswordsms", form -> {
            String phone = mobile(form.get("phone"));
            if (user(state, "mobile", phone) == null) {
                throw new HarborServer.ApiError(0, "该手机号未注册");
            }
            return sendCode(state, "reset", phone);
        });

        // A registered user is what index/indexc/userlogin (Endpoints) reads.
        server.on("index/indexc/register", form -> {
            String name = required(form, "username", "请填写用户名");
            String phone = mobile(form.get("phone"));
            String password = password(form);
            if (user(state, "mobile", phone) != null) {
                throw new HarborServer.ApiError(0, "该手机号已注册");
            }
            useCode(state, "register", phone, form.get("code"));
            JsonArray users = state.getAsJsonArray("users");
            int uid = 0;
            for (JsonElement u : users) {
                uid = Math.max(uid, u.getAsJsonObject().get("uid").getAsInt());
            }
            JsonObject user = new JsonObject();
            user.addProperty("uid", String.valueOf(uid + 1));
            user.addProperty("username", name);
            user.addProperty("mobile", phone);
            user.addProperty("password", password);
            user.addProperty("avatar", "");
            user.addProperty("profession", "");
            user.addProperty("form_did", form.get("form_did"));
            users.add(user);
            return new JsonObject();
        });

        // A reset password is what login accepts from then on.
        server.on("index/indexc/editpassword", form -> {
            String phone = mobile(form.get("phone"));
            JsonObject user = user(state, "mobile", phone);
            if (user == null) {
                throw new HarborServer.ApiError(0, "该手机号未注册");
            }
            String password = password(form);
            useCode(state, "reset", phone, form.get("code"));
            user.addProperty("password", password);
            return new JsonObject();
        });

        server.on("wechat/my/my", form -> {
            JsonObject user = login(state, form);
            JsonObject data = new JsonObject();
            for (String key : new String[]{"uid", "username", "mobile", "avatar", "profession"}) {
                data.add(key, user.get(key));
            }
            return data;
        });

        // dopost empty: read the profile; username / profession / avatar: set it to dopost_val.
        server.on("wechat/my/myinfo", form -> {
            JsonObject user = login(state, form);
            String field = form.containsKey("dopost") ? form.get("dopost") : "";
            if (field.isEmpty()) {
                JsonObject data = new JsonObject();
                for (String key : new String[]{"avatar", "username", "profession", "mobile"}) {
                    data.add(key, user.get(key));
                }
                // real-name status as the certification endpoints record it on the user, else 0
                data.addProperty("is_auth", user.has("is_auth") ? user.get("is_auth").getAsInt() : 0);
                return data;
            }
            if (!field.equals("username") && !field.equals("profession") && !field.equals("avatar")) {
                throw new HarborServer.ApiError(0, "不能修改该项");
            }
            String value = form.get("dopost_val") == null ? "" : form.get("dopost_val").trim();
            if (value.isEmpty()) {
                throw new HarborServer.ApiError(0, "内容不能为空");
            }
            user.addProperty(field, value);
            return new JsonObject();
        });

        server.on("wechat/my/shipping", form -> {
            JsonObject user = login(state, form);
            String uid = user.get("uid").getAsString();
            JsonObject account = state.getAsJsonObject("account");
            JsonArray addresses = account.getAsJsonArray("addresses");
            String dopost = form.get("dopost") == null ? "" : form.get("dopost");
            switch (dopost) {
                case "list": {
                    JsonArray rows = new JsonArray();
                    for (JsonElement a : addresses) {
                        if (a.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                            rows.add(a);
                        }
                    }
                    JsonObject data = new JsonObject();
                    data.add("data", rows);
                    return data;
                }
                case "info":
                    return address(addresses, uid, form.get("id"));
                case "del":
                    addresses.remove(address(addresses, uid, form.get("id")));
                    return new JsonObject();
                case "manager": {
                    String username = required(form, "username", "收货人不能为空");
                    String tel = mobile(form.get("tel"));
                    String province = required(form, "province", "请选择省市区");
                    String address = required(form, "address", "详细地址不能为空");
                    boolean isDefault = "1".equals(form.get("is_default"));
                    JsonObject row;
                    if (form.containsKey("id")) {
                        row = address(addresses, uid, form.get("id"));
                    } else {
                        int id = account.get("address_seq").getAsInt() + 1;
                        account.addProperty("address_seq", id);
                        row = new JsonObject();
                        row.addProperty("id", id);
                        row.addProperty("uid", uid);
                        addresses.add(row);
                    }
                    if (isDefault) {
                        for (JsonElement a : addresses) {
                            if (a.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                                a.getAsJsonObject().addProperty("is_default", 0);
                            }
                        }
                    }
                    row.addProperty("username", username);
                    row.addProperty("tel", tel);
                    row.addProperty("province", province);
                    row.addProperty("city", form.get("city") == null ? "" : form.get("city"));
                    row.addProperty("county", form.get("county") == null ? "" : form.get("county"));
                    row.addProperty("address", address);
                    row.addProperty("is_default", isDefault ? 1 : 0);
                    return new JsonObject();
                }
                default:
                    throw new HarborServer.ApiError(0, "未知操作");
            }
        });

        // data: one or more base64 images joined with ",". Each is served at a URL under this stand-in.
        server.on("index/upload/uploadPictureBase64s", form -> {
            login(state, form);
            String data = form.get("data") == null ? "" : form.get("data").trim();
            if (data.isEmpty()) {
                throw new HarborServer.ApiError(0, "请选择图片");
            }
            JsonArray files = new JsonArray();
            for (String image : data.split(",")) {
                byte[] bytes;
                try {
                    bytes = Base64.getDecoder().decode(image.trim());
                    if (bytes.length == 0) {
                        throw new IllegalArgumentException();
                    }
                } catch (IllegalArgumentException e) {
                    throw new HarborServer.ApiError(0, "图片数据有误");
                }
                JsonObject file = new JsonObject();
                int id = nextUpload(state);
                file.addProperty("id", String.valueOf(id));
                file.addProperty("url", server.keep("upload/" + id + ".jpg", bytes));
                files.add(file);
            }
            return files;
        });

        // Multipart (file, clientfrom, apiversion, _, uid, sign, ext, Verification); the file is
        // served at the URL answered.
        server.on("index/upload/uploadimg", form -> {
            if (!form.containsKey("file")) {
                throw new HarborServer.ApiError(0, "请选择文件");
            }
            login(state, form);
            String ext = form.containsKey("ext") && !form.get("ext").isEmpty() ? form.get("ext") : "jpg";
            JsonObject data = new JsonObject();
            data.addProperty("url", server.keep("upload/" + nextUpload(state) + "." + ext,
                    form.get("file").getBytes(StandardCharsets.ISO_8859_1)));
            return data;
        });
    }

    /** The user's default address (or first one), or null when the user has none. For other modules' order screens. */
    static JsonObject defaultAddress(JsonObject state, String uid) {
        JsonObject first = null;
        for (JsonElement a : state.getAsJsonObject("account").getAsJsonArray("addresses")) {
            JsonObject row = a.getAsJsonObject();
            if (row.get("uid").getAsString().equals(uid)) {
                if (row.get("is_default").getAsInt() == 1) {
                    return row;
                }
                if (first == null) {
                    first = row;
                }
            }
        }
        return first;
    }

    private static JsonObject user(JsonObject state, String key, String value) {
        return Endpoints.find(state.getAsJsonArray("users"), key, value);
    }

    /** The user the form's uid names; an unknown uid is an expired login. */
    private static JsonObject login(JsonObject state, Map<String, String> form) {
        JsonObject user = user(state, "uid", form.get("uid"));
        if (user == null) {
            throw new HarborServer.ApiError(-1, "登录已失效，请重新登陆");
        }
        return user;
    }

    private static String mobile(String phone) {
        if (phone == null || phone.isEmpty()) {
            throw new HarborServer.ApiError(0, "请填写手机号");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new HarborServer.ApiError(0, "手机号格式不正确");
        }
        return phone;
    }

    private static String required(Map<String, String> form, String key, String msg) {
        String value = form.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new HarborServer.ApiError(0, msg);
        }
        return value.trim();
    }

    private static String password(Map<String, String> form) {
        String password = required(form, "password", "密码不能为空");
        if (password.length() < 6) {
            throw new HarborServer.ApiError(0, "密码不能少于6位");
        }
        if (!password.equals(form.get("confirmpwd"))) {
            throw new HarborServer.ApiError(0, "两次密码不一致");
        }
        return password;
    }

    private static JsonObject sendCode(JsonObject state, String purpose, String phone) {
        sms(state).addProperty(purpose + ":" + phone, phone.substring(phone.length() - 6));
        return new JsonObject();
    }

    /** Checks the code last sent to the phone for this purpose; a right code is used up. */
    private static void useCode(JsonObject state, String purpose, String phone, String code) {
        JsonElement sent = sms(state).get(purpose + ":" + phone);
        if (sent == null) {
            throw new HarborServer.ApiError(0, "请先获取验证码");
        }
        if (!sent.getAsString().equals(code)) {
            throw new HarborServer.ApiError(0, "验证码错误");
        }
        sms(state).remove(purpose + ":" + phone);
    }

    private static JsonObject sms(JsonObject state) {
        return state.getAsJsonObject("account").getAsJsonObject("sms");
    }

    private static JsonObject address(JsonArray addresses, String uid, String id) {
        JsonObject row = Endpoints.find(addresses, "id", id);
        if (row == null || !row.get("uid").getAsString().equals(uid)) {
            throw new HarborServer.ApiError(0, "地址不存在");
        }
        return row;
    }

    private static int nextUpload(JsonObject state) {
        JsonObject account = state.getAsJsonObject("account");
        int id = account.get("upload_seq").getAsInt() + 1;
        account.addProperty("upload_seq", id);
        return id;
    }
}
