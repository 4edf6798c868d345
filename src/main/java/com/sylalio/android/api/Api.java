/*
 * Hands out one Retrofit ApiService per base URL. All of them share a single OkHttpClient with a
 * 15 s connect timeout and 20 s read and write timeouts, decode with Gson and return RxJava 2
 * types.
 */
package com.sylalio.android.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口。host 取 ApiConstants.getHost(hostType)；系统属性 api.host 可改指其它地址（本机的后端替身）。
 */
public class Api {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    /**
     * 按 base URL 缓存，每个 host 一个 ApiService；属性改动后自然换新实例
     */
    private static final Map<String, ApiService> SERVICES = new HashMap<>();

    /**
     * When the system property is set it wins over the host for hostType, so every hostType then
     * maps to the same cached service; the synchronized method also guards the unsynchronized
     * HashMap.
     */
    public static synchronized ApiService getDefault(int hostType) {
        String baseUrl = System.getProperty("api.host", ApiConstants.getHost(hostType));
        ApiService service = SERVICES.get(baseUrl);
        if (service == null) {
            // Retrofit rejects a base URL that does not end in a slash, so each host value must
            // carry one.
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(CLIENT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            SERVICES.put(baseUrl, service);
        }
        return service;
    }
}
