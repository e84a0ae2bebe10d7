package com.fenvolix.common.api;

import okhttp3.Interceptor;

/**
 * Interceptor that the app implements to put the signed-in user on each request.
 */
public abstract class UserIdInterceptor implements Interceptor {
}
