/*
 * Web page screen: startMe puts a title and a url into the intent extras, and the base web view
 * activity reads them back through getActionBarTitle and getUrl.
 */
package com.fenvolix.doctor.ui.main;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.base.BaseWebViewActivity;
import com.fenvolix.common.widget.MyWebView;
import com.fenvolix.doctor.R;

/**
 * Shows the page of a url under the given title.
 */
public class WebViewActivity extends BaseWebViewActivity {
    @BindView(R.id.tv_action_bar_title)
    TextView title;
    @BindView(R.id.wv)
    MyWebView myWebView;

    public static void startMe(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public String getActionBarTitle() {
        // Read from the intent on each call; an intent started without the extra gives null.
        return getIntent().getStringExtra("title");
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public BaseWebJs getWebJs() {
        // No JavaScript bridge object is handed to the base class.
        return null;
    }
}
