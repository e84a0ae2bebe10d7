package com.fenvolix.common.base;

import android.content.Context;

import com.fenvolix.common.util.RxUtil;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the objects a web page calls as window.android; subclasses add @JavascriptInterface
 * methods. lifeEvent is the screen's lifecycle subject, for the requests they send.
 */
public class BaseWebJs {
    protected Context context;
    protected BehaviorSubject<RxUtil.LifeEvent> lifeEvent;

    public BaseWebJs(Context context, BehaviorSubject<RxUtil.LifeEvent> lifeSubject) {
        this.context = context;
        this.lifeEvent = lifeSubject;
    }
}
