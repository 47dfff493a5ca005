/*
 * Stand-in for the Harbor backend (https://api.harbor.example/), a server that can't be had here.
 * A MockWebServer on 127.0.0.1 whose dispatcher answers the app's POST endpoints in the app's
 * format ({"code":1,"msg":...,"data":...}), computed from the request's form fields and a small
 * in-memory state seeded from seed.json beside this file. What a request adds or changes is what
 * later requests return; errors come back with a code other than 1 and a message. GETs are
 * answered with the files it keeps: uploads, and the guide's platform logo (a PNG drawn here).
 */
package com.ym.butler.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import javax.imageio.ImageIO;

public class HarborServer extends Dispatcher {
    /** One endpoint: answers a request's form fields with the data part, or throws ApiError. */
    public interface Endpoint {
        Object answer(Map<String, String> form);
    }

    /** An answer with a code other than 1, as the app's converter reads it. */
    public static class ApiError extends RuntimeException {
        final int code;
        final Object data;

        public ApiError(int code, String msg) {
            this(code, msg, null);
        }

        public ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private static HarborServer shared;
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new Gson();
    /** The state every endpoint reads and changes. */
    public final JsonObject state = new JsonObject();
    /** The files that GETs are answered with, by path. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private HarborServer() {
        reset();
        Endpoints.register(this);
        server.setDispatcher(this);
    }

    /**
     * The one server of this process, started on first use on the loopback address; the app's
     * base URL (system property harbor.api.url) points at it.
     */
    public static synchronized HarborServer shared() throws IOException {
        if (shared == null) {
            shared = new HarborServer();
            shared.server.start(InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("harbor.api.url", shared.server.url("/").toString());
        }
        return shared;
    }

    /** Puts the state back to the seed data. */
    public void reset() {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                HarborServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String key : new ArrayList<>(state.keySet())) {
            state.remove(key);
        }
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            state.add(entry.getKey(), entry.getValue());
        }
        files.clear();
        files.put("img/platform.png", logo()); // the platform_img of the guide goods in seed.json
    }

    /** Keeps an uploaded file's bytes and returns the URL that serves them. */
    public String keep(String path, byte[] bytes) {
        files.put(path, bytes);
        return url(path);
    }

    /** This stand-in's own URL of a path. */
    static String url(String path) {
        return shared.server.url("/" + path).toString();
    }

    /** A small solid PNG. */
    private static byte[] logo() {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16 * 16; i++) {
            image.setRGB(i % 16, i / 16, 0xE02E24);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }


    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().replaceFirst("^/+", "").replaceFirst("\\?.*$", "");
        if (files.containsKey(path)) {
            return new MockResponse().setBody(new Buffer().write(files.get(path)));
        }
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            return new MockResponse().setResponseCode(404);
        }
        JsonObject body = new JsonObject();
        try {
            String type = request.getHeader("Content-Type");
            Object data = endpoint.answer(type != null && type.startsWith("multipart/form-data")
                    ? parts(request.getBody().readByteArray(), type.substring(type.indexOf("boundary=") + 9))
                    : form(request.getBody().readUtf8()));
            body.addProperty("code", 1);
            body.addProperty("msg", "操作成功");
            body.add("data", toJson(data));
        } catch (ApiError e) {
            body.addProperty("code", e.code);
            body.addProperty("msg", e.getMessage());
            body.add("data", toJson(e.data));
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private JsonElement toJson(Object data) {
        return data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
    }

    /** The parts of a multipart body: a text part's value, or a file part's bytes as ISO-8859-1 text. */
    static Map<String, String> parts(byte[] body, String boundary) {
        Map<String, String> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (end < 0 || !name.find()) {
                continue;
            }
            String value = part.substring(end + 4).replaceFirst("\r\n$", "");
            parts.put(name.group(1), name.group(3) != null ? value
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }
}
