/*
 * Builds and caches one Retrofit ApiService per hostType. Each service has its own OkHttpClient,
 * Gson conversion and RxJava Observable results, and all of them point at BASE_URL.
 * getCacheControl supplies the header value that every ApiService method takes as its first
 * argument.
 */
package com.xj.text2voice.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：按 hostType 取 ApiService，每种 hostType 只创建一次
 */
public class Api {
    // 服务端地址，可用系统属性 text2voice.server 指定
    public static String BASE_URL = System.getProperty("text2voice.server", "http://localhost:18090/");

    /**
     * Connect waits up to 10 seconds. Read and write both use READ_TIMEOUT, 20 seconds.
     */
    private static final int CONNECT_TIMEOUT = 10;
    private static final int READ_TIMEOUT = 20;

    /**
     * Only read and written inside the synchronized getDefault, so two first calls for the same
     * hostType still end with one cached service.
     */
    private static final Map<Integer, ApiService> sServices = new HashMap<>();

    public static synchronized ApiService getDefault(int hostType) {
        ApiService service = sServices.get(hostType);
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            // Retrofit requires the base URL to end with "/", so a value given through
            // text2voice.server needs the trailing slash. A service already cached keeps the URL
            // it was built with, so changing BASE_URL later only affects hostTypes not yet
            // requested.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(getHost(hostType))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            service = retrofit.create(ApiService.class);
            sServices.put(hostType, service);
        }
        return service;
    }

    /**
     * hostType 1（用户、书籍、办公）和 3（应用信息、支付状态）都指向同一个服务端
     */
    private static String getHost(int hostType) {
        // hostType is ignored here, yet getDefault still caches a separate service for each type.
        return BASE_URL;
    }

    /**
     * 每个请求带的 Cache-Control 头：不使用缓存
     */
    public static String getCacheControl() {
        return "no-cache";
    }
}
