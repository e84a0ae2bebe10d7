/*
 * Shows the sign-in web page for the current user and turns two of its links into native screens.
 * getUrl installs a WebViewClient and returns the page URL built from the stored user id. That
 * client opens the points screen for URLs ending in "jifen" and the points shop for URLs ending in
 * "shangcheng". Back presses and clicks passed to onClick step back through the web history before
 * closing the activity.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.base.BaseWebViewActivity;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.api.WebUrl;
import com.fenvolix.doctor.ui.five.ScoreShopActivity;
import com.fenvolix.doctor.util.SpFastUtil;

/**
 * 签到页面
 */
public class CheckInActivity extends BaseWebViewActivity {

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, CheckInActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_in;
    }


    @Override
    public BaseWebJs getWebJs() {
        // This page gets no JavaScript bridge.
        return null;
    }

    @Override
    public String getUrl() {
        myWebView.setWebViewClient(new WebViewClient () {
            // The request-based overload exists only from API 21, so on older devices these links
            // load in the page instead.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                String url = request.getUrl().toString();
                if (url.endsWith("jifen")) {
                    ScoreActivity.startMe(context);
                    // Returning true stops the WebView from loading the link after the native
                    // screen opens.
                    return true;
                } else if (url.endsWith("shangcheng")) {
                    ScoreShopActivity.startMe(context);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        return String.format(WebUrl.GOSIGNINPAGEJSON, SpFastUtil.getUserId());
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed(){
        if(myWebView.canGoBack()){
            myWebView.goBack();
        }else{
            finish();
        }
    }

    @Override
    public String getActionBarTitle() {
        return null;
    }
}
