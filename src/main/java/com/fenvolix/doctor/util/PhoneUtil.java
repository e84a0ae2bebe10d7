/*
 * Masks a phone number for display: digits four to seven become "****", so 13800000000 shows as
 * 138****0000. Values shorter than eleven characters, and null, are returned as given.
 */
package com.fenvolix.doctor.util;

public class PhoneUtil {

    public static String getNickPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
