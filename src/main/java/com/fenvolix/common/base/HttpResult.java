package com.fenvolix.common.base;

/**
 * The envelope of every server answer: {"code": 200, "msg": "...", "data": ...}. Only code 200 is
 * a success; otherwise msg is the text shown to the user.
 */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }
}
