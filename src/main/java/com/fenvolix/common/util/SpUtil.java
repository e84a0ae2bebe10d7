package com.fenvolix.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in one SharedPreferences file; a missing key reads as "".
 */
public class SpUtil {
    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getValue(String key) {
        return sp.getString(key, "");
    }

    public static void putValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * The signed-in user's id, stored under "userid"; empty when nobody is signed in.
     */
    public static String getUserId() {
        return getValue("userid");
    }

    public static void clearSP() {
        sp.edit().clear().apply();
    }
}
