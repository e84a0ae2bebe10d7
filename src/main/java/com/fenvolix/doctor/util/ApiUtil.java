/*
 * Returns the Api implementation held by the shared ApiService instance.
 */
package com.fenvolix.doctor.util;

import com.fenvolix.common.api.ApiService;
import com.fenvolix.doctor.api.Api;

public class ApiUtil {

    public static Api getApi() {
        return ApiService.getInstance().getApi(Api.class);
    }
}
