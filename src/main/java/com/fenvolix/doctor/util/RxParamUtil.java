/*
 * Builds the parts of multipart requests: a text value, or a file sent under a form name ("file"
 * when none is given). A null text is sent as an empty value.
 */
package com.fenvolix.doctor.util;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RxParamUtil {

    public static RequestBody get(String value) {
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), value == null ? "" : value);
    }

    public static MultipartBody.Part get(String key, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return MultipartBody.Part.createFormData(key, file.getName(), body);
    }

    public static MultipartBody.Part get(File file) {
        return get("file", file);
    }
}
