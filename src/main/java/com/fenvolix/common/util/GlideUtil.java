/*
 * Each method starts a Glide request on the view's own context and loads into the view. Server
 * strings pass through getUrl first, file paths are wrapped in a File, and resource ids go to
 * Glide directly.
 */
package com.fenvolix.common.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvolix.common.api.ApiService;

import java.io.File;

/**
 * Loads pictures into ImageViews. Server paths are relative to ApiService.HOST unless they start
 * with http; the *Path methods take local files.
 */
public class GlideUtil {

    public static void showWithUrl(String url, ImageView iv) {
        Glide.with(iv.getContext()).load(getUrl(url)).into(iv);
    }

    public static void showCircleImg(String url, ImageView iv) {
        // circleCropTransform crops the picture to a circle before it is shown.
        Glide.with(iv.getContext()).load(getUrl(url)).apply(RequestOptions.circleCropTransform()).into(iv);
    }

    public static void showWithPath(String path, ImageView iv) {
        Glide.with(iv.getContext()).load(new File(path)).into(iv);
    }

    public static void showCircleWithPath(String path, ImageView iv) {
        Glide.with(iv.getContext()).load(new File(path)).apply(RequestOptions.circleCropTransform()).into(iv);
    }

    public static void showWithRes(int resId, ImageView iv) {
        Glide.with(iv.getContext()).load(resId).into(iv);
    }

    private static String getUrl(String url) {
        // Null and empty values are returned unchanged for Glide to handle, and values starting
        // with http, including https, are kept as they are. "/img/a.png" becomes HOST followed by
        // "/img/a.png".
        if (url == null || url.isEmpty() || url.startsWith("http")) {
            return url;
        }
        return ApiService.HOST + url;
    }
}
