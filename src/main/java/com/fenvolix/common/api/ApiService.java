package com.fenvolix.common.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client and the api interfaces made from it. HOST is the base url of every
 * request; the system property doctor.baseUrl, when set, replaces the one of the options.
 */
public class ApiService {
    public static String HOST;
    private static ApiService instance;
    private Retrofit retrofit;
    private Map<Class, Object> apis = new HashMap<>();

    private ApiService(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public static void init(Context context, ApiServiceOptions options) {
        HOST = System.getProperty("doctor.baseUrl", options.getBaseUrl());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : options.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HOST)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        instance = new ApiService(retrofit);
    }

    public static ApiService getInstance() {
        return instance;
    }

    /**
     * Each api interface is made once and then reused.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getApi(Class<T> service) {
        Object api = apis.get(service);
        if (api == null) {
            api = retrofit.create(service);
            apis.put(service, api);
        }
        return (T) api;
    }
}
