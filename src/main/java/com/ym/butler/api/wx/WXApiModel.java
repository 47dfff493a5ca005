/*
 * Wraps the WeChat web OAuth calls: one exchanges an authorization code for an access token, the
 * other fetches a user's profile with a token and openid. Both public methods build a query path
 * and pass it to the shared generic get. That method does a blocking OkHttp GET on the io
 * scheduler, parses the body with Gson into the requested class, and delivers the result on the
 * Android main thread. getUserInfo needs an access token, so it runs after a token has been
 * obtained. The lazily created singleton reuses one OkHttpClient and one Gson across every call.
 */
package com.ym.butler.api.wx;

import com.google.gson.Gson;
import com.ym.butler.entity.WXAccessTokenEntity;
import com.ym.butler.entity.WXUserInfoEntity;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 微信网页授权接口：用code换access_token，再取用户信息
 */
public class WXApiModel {
    private static final String BASE_URL = "https://api.weixin.qq.com/sns/";
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * Set only by getInstance, on its first call.
     */
    private static WXApiModel instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static WXApiModel getInstance() {
        if (instance == null) {
            synchronized (WXApiModel.class) {
                if (instance == null) {
                    instance = new WXApiModel();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the app id, secret and code as query parameters with grant_type authorization_code.
     * Nothing goes over the network until the returned Observable is subscribed.
     */
    public Observable<WXAccessTokenEntity> getAccessToken(String code) {
        return get("oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET + "&code=" + code
                + "&grant_type=authorization_code", WXAccessTokenEntity.class);
    }

    public Observable<WXUserInfoEntity> getUserInfo(String accessToken, String openid) {
        return get("userinfo?access_token=" + accessToken + "&openid=" + openid, WXUserInfoEntity.class);
    }

    /**
     * fromCallable defers the request until subscription. A non-2xx status becomes an IOException
     * delivered to onError, and try-with-resources closes the response on both the success and
     * error paths.
     */
    private <T> Observable<T> get(String path, Class<T> type) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(BASE_URL + path).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // Reading the body as a string consumes it, so this must happen inside the try
                // block, before the response is closed.
                return gson.fromJson(response.body().string(), type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
