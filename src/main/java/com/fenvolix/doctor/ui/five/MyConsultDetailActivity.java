/*
 * Shows one consultation in a web view. startMe stores the id and type as extras, and getUrl reads
 * them back to fill the MYASKDETAIL template. No JavaScript bridge is supplied, since getWebJs
 * returns null.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.base.BaseWebViewActivity;
import com.fenvolix.doctor.api.WebUrl;
import com.fenvolix.doctor.util.SpFastUtil;

public class MyConsultDetailActivity extends BaseWebViewActivity {

    public static void startMe(Context context, String id,String type) {
        Intent intent = new Intent(context, MyConsultDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public BaseWebJs getWebJs() {
        return null;
    }

    @Override
    public String getActionBarTitle() {
        return "咨询详情";
    }
    @Override
    public String getUrl() {
        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        // The argument order is type, then user id, then consultation id, and it must follow the
        // placeholders in WebUrl.MYASKDETAIL.
        return String.format(WebUrl.MYASKDETAIL,type, SpFastUtil.getUserId(),id);
    }
}
