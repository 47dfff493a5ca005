/*
 * Builds one shared Retrofit lazily and hands out API interface implementations from it.
 * getInstance and getRetrofit each use double-checked locking on separate locks, so the client is
 * built on the first create or createProxy call. The OkHttp client uses 60-second timeouts, TLS
 * with the platform's default trust store and hostname verifier, body-level logging, and
 * ParamInterceptor, which logs form parameters as JSON. The base URL comes from the harbor.api.url
 * system property, read only at build time.
 */
package com.ym.butler.api;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.ym.butler.config.converter.MyGSonConverterFactory;
import com.ym.butler.config.proxy.ProxyHandler;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitUtils {

    /**
     * Shared by every caller once built; changing the system property afterwards has no effect.
     */
    private static Retrofit retrofit;
    private static RetrofitUtils instance;
    /**
     * Guards only the Retrofit build; getInstance locks on the class object instead.
     */
    private static final Object lock = new Object();

    public static RetrofitUtils getInstance(){
        if (instance == null){
            synchronized (RetrofitUtils.class){
                if (instance == null){
                    instance = new RetrofitUtils();
                }
            }
        }
        return instance;
    }

    private Retrofit getRetrofit(){
        if (retrofit == null){
            synchronized (lock){
                if (retrofit == null){
                    // Protocols offered during negotiation, in this order of preference.
                    List<Protocol> protocolList = new ArrayList<>();
                    protocolList.add(Protocol.HTTP_2);
                    protocolList.add(Protocol.SPDY_3);
                    protocolList.add(Protocol.HTTP_1_1);
                    OkHttpClient.Builder ohHttpClient = new OkHttpClient().newBuilder()
                            .connectTimeout(60000, TimeUnit.MILLISECONDS)
                            .readTimeout(60000,TimeUnit.MILLISECONDS)
                            .writeTimeout(60000,TimeUnit.MILLISECONDS)
                            //https支持
                            .sslSocketFactory(createSocketFactory())
                            .hostnameVerifier((hostname, session) -> verifyHostname(hostname,session))
                            .protocols(protocolList);
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    ohHttpClient.addInterceptor(loggingInterceptor).addInterceptor(new ParamInterceptor());
                    OkHttpClient client = ohHttpClient.build();

                    // Responses are converted by MyGSonConverterFactory, and
                    // RxJavaCallAdapterFactory lets service methods return Observables.
                    retrofit = new Retrofit
                            .Builder()
                            .client(client)
                            // 接口地址：系统属性 harbor.api.url 可指向其它服务器（测试时指向本机的服务端替身）
                            .baseUrl(System.getProperty("harbor.api.url", "https://api.harbor.example/"))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//Rxjava支持
                            .addConverterFactory(MyGSonConverterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * https支持
     */
    private SSLSocketFactory createSocketFactory(){
        try{
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is sent; the server is checked
            // against the trust manager from createTrustManager.
            sslContext.init(null,new TrustManager[]{createTrustManager()},new SecureRandom());
            return sslContext.getSocketFactory();
        }catch (Exception e){
            // Checked failures become a RuntimeException thrown from the first create call;
            // retrofit stays null, so the next call tries the build again.
            throw new RuntimeException(e);
        }
    }

    /**
     * 使用系统默认的证书校验
     */
    private X509TrustManager createTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore loads the system's default CA certificates.
        factory.init((KeyStore) null);
        // Returns the first X509TrustManager the factory offers.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * https支持，使用默认的主机名校验
     */
    private static boolean verifyHostname(String hostname,SSLSession session){
        // Delegates to the platform's default HostnameVerifier.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    public <T> T create(Class<T> model){
        return getRetrofit().create(model);
    }

    /**
     * Wraps the Retrofit implementation in a JDK dynamic proxy, so every call goes through a
     * ProxyHandler that holds the real model. modelClass must be an interface, and the result
     * implements only that interface.
     */
    public <T> T createProxy(Class<T> modelClass){
        T model = getRetrofit().create(modelClass);
        ProxyHandler proxyHandler = new ProxyHandler(model);
        return (T) Proxy.newProxyInstance(modelClass.getClassLoader(),new Class[]{modelClass},proxyHandler);
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private RetrofitUtils(){

    }

    private class ParamInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // 原始请求
            Request originRequest = chain.request();
            //创建对象用来存储原始请求的参数
            Map<String, String> map = new HashMap<>();
            //创建FormBody的Builder对象，用来存储参数
            FormBody.Builder builder = new FormBody.Builder();
            //获取原始请求的表单参数
            FormBody originBody = originRequest.body() instanceof FormBody ? (FormBody) originRequest.body() : null;

            // Only form bodies are logged; JSON, multipart or empty bodies log "{}". For repeated
            // names the map keeps the last value, so a=1&a=2 logs {"a":"2"}.
            if (originRequest.body() instanceof FormBody) {
                for (int i = 0, size = originBody.size(); i < size; i++) {
                    //将原始参数添加到新的FormBody中
                    builder.add(originBody.name(i), originBody.value(i));
                    //将原始参数添加到Map对象中
                    map.put(originBody.name(i), originBody.value(i));
                }
            }

            String json = new Gson().toJson(map);
            KLog.json(json);

            // 新的请求
            HttpUrl changedUrl = originRequest.url().newBuilder().build();
            // The new request carries the original method, body and URL, so the server receives
            // the parameters exactly as the caller built them.
            Request newRequest = originRequest.newBuilder()
                    .method(originRequest.method(), originRequest.body())
                    .url(changedUrl)
                    .build();
            return chain.proceed(newRequest);
        }
    }
}
