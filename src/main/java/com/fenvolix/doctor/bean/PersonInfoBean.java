/*
 * Read-only profile kept as text. The Mine tab reloads it whenever an avatar or nickname change
 * event arrives, and hands the loaded bean to the profile screen.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * The user's profile.
 */
public class PersonInfoBean extends BaseBean {

    private String picture;
    private String phone;
    private String nickname;
    private String sex;
    private String desc;

    public String getPicture() {
        return picture;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getDesc() {
        return desc;
    }
}
