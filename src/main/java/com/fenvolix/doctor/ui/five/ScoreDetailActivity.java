/*
 * Opens a web page for one points-shop item. The item bean arrives in the intent, its goods id
 * fills the WebUrl.DETAILSINFO template, and a ScoreDetailJs bridge that also holds the bean is
 * handed to the web view base.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.base.BaseWebViewActivity;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.api.WebUrl;
import com.fenvolix.doctor.bean.ScoreShopBean;
import com.fenvolix.doctor.js.ScoreDetailJs;

public class ScoreDetailActivity extends BaseWebViewActivity {
    private ScoreShopBean bean;

    public static void startMe(Context context, ScoreShopBean bean) {
        Intent intent = new Intent(context, ScoreDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // getUrl and getWebJs both read this field, so they rely on getLayoutId having run first.
        bean = (ScoreShopBean) getIntent().getSerializableExtra("bean");
        return R.layout.activity_score_detail;
    }

    @Override
    public String getActionBarTitle() {
        return null;
    }

    @Override
    public String getUrl() {
        // The goods id is substituted into the URL template, one page per item.
        return String.format(WebUrl.DETAILSINFO, bean.getGoodsid());
    }

    @Override
    public BaseWebJs getWebJs() {
        // The bridge receives the context, lifeSubject and the same bean the page was opened for.
        ScoreDetailJs js = new ScoreDetailJs(context, lifeSubject);
        js.setBean(bean);
        return js;
    }
}
