/*
 * Read-only result of the login call. The login screen stores each of its four fields in
 * preferences before it opens the main screen.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * The user returned by login.
 */
public class LoginBean extends BaseBean {

    private String id;
    private String phone;
    private String picture;
    private String nickname;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicture() {
        return picture;
    }

    public String getNickname() {
        return nickname;
    }
}
