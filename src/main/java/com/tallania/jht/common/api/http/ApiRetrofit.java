/*
 * Lazily builds one Retrofit client and exposes the ApiService it generates.
 */
package com.tallania.jht.common.api.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 创建ApiService的单例。
 * ApiService的每个接口都写的是完整地址，这里的baseUrl只是Retrofit要求必须有一个。
 * String的返回和请求体先交给scalars转换器，其余的交给Gson。
 */
public class ApiRetrofit {

    private static final String BASE_URL = "http://api.appserver.example/";

    private static ApiRetrofit mApiRetrofit;

    private final ApiService mApiService;

    private ApiRetrofit() {
        // Uses OkHttp's default settings, with no interceptors and no timeouts changed.
        OkHttpClient client = new OkHttpClient.Builder().build();
        // Retrofit asks the converter factories in the order they were added, so scalars takes
        // String and primitives before Gson, which would accept any type.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * Synchronized so that two threads asking at the same time cannot build two clients.
     */
    public static synchronized ApiRetrofit getInstance() {
        if (mApiRetrofit == null) {
            mApiRetrofit = new ApiRetrofit();
        }
        return mApiRetrofit;
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
