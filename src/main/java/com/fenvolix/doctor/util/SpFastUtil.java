/*
 * Reads the stored user id, phone, header image and nickname strings from SpUtil, each under its
 * own fixed key.
 */
package com.fenvolix.doctor.util;

import com.fenvolix.common.util.SpUtil;

public class SpFastUtil {

    public static String getUserId() {
        return SpUtil.getValue("userid");
    }

    public static String getPhone() {
        return SpUtil.getValue("phone");
    }

    public static String getHeaderImg() {
        return SpUtil.getValue("headerimg");
    }

    public static String getNickname() {
        return SpUtil.getValue("nick_name");
    }
}
