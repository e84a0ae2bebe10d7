/*
 * Shows a doctor's detail page in a web view, with an ask button that opens ConsultActivity for
 * that doctor. getUrl reads the ExpertAnswerBean and classify from the intent, fills the button
 * label and builds the page URL from the doctor id and the stored user id. ask then passes the
 * same bean and classify on.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.base.BaseWebViewActivity;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.api.WebUrl;
import com.fenvolix.doctor.bean.ExpertAnswerBean;
import com.fenvolix.doctor.util.SpFastUtil;

public class DoctorInfoActivity extends BaseWebViewActivity {

    private ExpertAnswerBean bean;

    private String classify;

    public static void startMe(Context context, ExpertAnswerBean bean, String classify) {
        Intent intent = new Intent(context, DoctorInfoActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("type", classify);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_info;
    }

    @Override
    public String getActionBarTitle() {
        return null;
    }

    /**
     * Clicks routed here use the same back handling as the back key, stepping through web history
     * first.
     */
    @Override
    public void onClick(View v) {
        onBackPressed();

    }


    @Override
    public BaseWebJs getWebJs() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the web view before closing the screen.
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public String getUrl() {
        // The bean extra must be present and tvAsk already bound when this runs, since both are
        // used without a check.
        bean = (ExpertAnswerBean) getIntent().getSerializableExtra("bean");
        classify = getIntent().getStringExtra("type");
        tvAsk.setText(String.format(ASK, bean.getDoctorName(), bean.getPrice()));
        return String.format(WebUrl.INTODOCTORDETAIL, bean.getId(), SpFastUtil.getUserId());
    }

    private String ASK = "向%s医生提问(¥%s)";

    @BindView(R.id.tv_ask)
    TextView tvAsk;

    @OnClick(R.id.tv_ask)
    public void ask() {
        // bean and classify are the values getUrl stored, so ask relies on getUrl having run
        // first.
        ConsultActivity.startMe(context, bean, classify);
    }
}
