package com.fenvolix.common.base;

import android.view.View;
import android.widget.TextView;

import com.fenvolix.common.R;
import com.fenvolix.common.widget.MyWebView;

/**
 * A screen that shows the page of getUrl in the MyWebView wv (layout common_web by default). The
 * object of getWebJs, when not null, is the page's window.android. Back and the title bar's back
 * walk the page history before the screen closes.
 */
public abstract class BaseWebViewActivity extends BackActivity implements View.OnClickListener {
    protected MyWebView myWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.common_web;
    }

    @Override
    protected void init() {
        super.init();
        View back = findViewById(R.id.iv_left);
        if (back != null) {
            back.setOnClickListener(this);
        }
        TextView title = findViewById(R.id.tv_action_bar_title);
        String titleName = getActionBarTitle();
        if (title != null && titleName != null) {
            title.setText(titleName);
        }
        myWebView = findViewById(R.id.wv);
        // getUrl comes first: getWebJs may need what it sets.
        String url = getUrl();
        BaseWebJs webJs = getWebJs();
        if (webJs != null) {
            myWebView.addJavascriptInterface(webJs, "android");
        }
        myWebView.loadUrl(url);
    }

    /**
     * The page's bridge; null for none.
     */
    public abstract BaseWebJs getWebJs();

    /**
     * The title; null keeps the layout's.
     */
    public abstract String getActionBarTitle();

    public abstract String getUrl();

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
