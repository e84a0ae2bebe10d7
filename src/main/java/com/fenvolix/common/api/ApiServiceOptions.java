/*
 * Carries the base url and the interceptors that ApiService.init reads once to build its Retrofit
 * client.
 */
package com.fenvolix.common.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Settings of ApiService: the base url of every request and the OkHttp interceptors.
 */
public class ApiServiceOptions {
    private String baseUrl;
    private List<Interceptor> interceptors = new ArrayList<>();

    public ApiServiceOptions(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setInterceptors(Interceptor... interceptors) {
        // Copies the arguments into a new list, and each call replaces the earlier interceptors
        // rather than adding to them.
        this.interceptors = new ArrayList<>(Arrays.asList(interceptors));
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }
}
