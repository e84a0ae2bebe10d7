/*
 * Shows the collected question and its photos, then fetches a count of opened questions and a
 * price. On pay, it uploads the question as a multipart request and moves on to a payment screen.
 * paramBean arrives as the intent extra. init displays its content and image paths and requests
 * openQuestionCount, whose reply fills the tip, count and total lines and is kept in
 * consultCountBean. pay builds the form fields and image parts, then branches on paramBean's type.
 * Type "1" sends askForDoctor and opens PayExpertActivity with the doctor's price; any other type
 * sends addConsult and opens PayConsultActivity with the price from the count reply.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.ImageAdapter;
import com.fenvolix.common.base.ImageBean;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.ConsultCountBean;
import com.fenvolix.doctor.bean.ParamBean;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.RxParamUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ConsultPayActivity extends BackActivity implements ImageAdapter.selectPickListener {

    public static void startMe(Context context, ParamBean paramBean) {
        Intent intent = new Intent(context, ConsultPayActivity.class);
        intent.putExtra("bean", paramBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {

        // paramBean is read here rather than in init; init dereferences it, so it must be set by
        // the time init runs.
        paramBean = (ParamBean) getIntent().getSerializableExtra("bean");
        return R.layout.activity_consult_pay;
    }

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_2)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.sw)
    Switch aSwitch;


    /**
     * Format strings for the count and total lines; the coloured spans in init are positioned from
     * their layout.
     */
    private String COUNT = "%s人公开了问题，帮助更多的人";
    private String MONEY = "合计：¥%s";

    private ParamBean paramBean;

    private ConsultCountBean consultCountBean;

    @Override
    protected void init() {
        super.init();
        tvContent.setText(paramBean.getContent());
        // Photos are only displayed here; photo() is empty, so this grid adds none.
        ImageAdapter adapter = new ImageAdapter(context, R.layout.item_imge);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter.setListener(this);
        List<ImageBean> list = new ArrayList<>();
        // Only the paths are shown, in the map's iteration order.
        Collection<String> values = paramBean.getImgs().values();
        for (String path : values) {
            ImageBean bean = new ImageBean(path);
            list.add(bean);
        }
        adapter.refreshData(list);

        ApiUtil.getApi()
                .openQuestionCount()
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<ConsultCountBean>(context, false) {
                    @Override
                    public void receiveResult(ConsultCountBean bean) {
                        consultCountBean = bean;
                        tvTip.setText(bean.getTip());
                        SpannableString countStr = new SpannableString(String.format(COUNT, bean.getCount()));
                        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.colorMain));
                        // The count is at the start of the text, so the span runs from 0 to its
                        // length; for example, a count of "12" colours characters 0 to 2.
                        countStr.setSpan(span, 0, bean.getCount().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        SpannableString moneyStr = null;
                        // Type "1" (a chosen doctor) shows the doctor's price from paramBean; any
                        // other type shows the price from this reply.
                        if ("1".equals(paramBean.getType())) {
                            moneyStr = new SpannableString(String.format(MONEY, paramBean.getPrice()));
                            // The text before %s is four characters long, so the price starts at
                            // index 4; a price of "30" is coloured from 4 to 6.
                            moneyStr.setSpan(span, 4, 4 + paramBean.getPrice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else {
                            moneyStr = new SpannableString(String.format(MONEY, bean.getPrice()));
                            moneyStr.setSpan(span, 4, 4 + bean.getPrice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tvCount.setText(countStr);
                        tvMoney.setText(moneyStr);
                    }
                });

    }

    @OnClick(R.id.tv_pay)
    public void pay(View view) {
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("content", RxParamUtil.get(paramBean.getContent()));
        params.put("is_prescription", RxParamUtil.get(paramBean.getPrescription()));
        // Switch on sends "0" and off sends "1", the same mapping as the prescription checkbox.
        params.put("is_open", RxParamUtil.get(aSwitch.isChecked() ? "0" : "1"));
        params.put("classify", RxParamUtil.get(paramBean.getClassify()));
        List<MultipartBody.Part> imgs = new ArrayList<>();
        // Paths are looked up by the keys "img0", "img1" and so on, up to size minus one, so
        // paramBean's map must use exactly those keys.
        for (int i = 0; i < paramBean.getImgs().size(); i++) {
            String name = "img" + i;
            imgs.add(RxParamUtil.get(name, new File(paramBean.getImgs().get(name))));
        }
        // The direct-doctor request does not need the count reply, because its price comes from
        // paramBean.
        if ("1".equals(paramBean.getType())) {
            params.put("sick_person_id", RxParamUtil.get(paramBean.getSick_persion_id()));
            params.put("doctor_id", RxParamUtil.get(paramBean.getDoctorId()));
            ApiUtil.getApi()
                    .askForDoctor(params, imgs)
                    .compose(RxUtil.io_main(lifeSubject))
                    .subscribe(new BaseObserver<String>(context) {
                        @Override
                        public void receiveResult(String result) {
                            // The server's result string is passed to the payment screen along
                            // with the doctor's price.
                            PayExpertActivity.startMe(context, paramBean.getPrice(), result);

                        }
                    });
        } else {
            // The price comes from the count response, so a tap before it has arrived does nothing.
            if (consultCountBean == null) {
                return;
            }
            params.put("sick_persion_id", RxParamUtil.get(paramBean.getSick_persion_id()));
            params.put("doctor_level", RxParamUtil.get(paramBean.getLevel()));
            ApiUtil.getApi()
                    .addConsult(params, imgs)
                    .compose(RxUtil.io_main(lifeSubject))
                    .subscribe(new BaseObserver<String>(context) {
                        @Override
                        public void receiveResult(String result) {
                            // consultCountBean is non-null here because of the check before the
                            // request.
                            PayConsultActivity.startMe(context, consultCountBean.getPrice(), result);

                        }
                    });
        }

    }

    @Override
    public void showImg(ImageBean imageBean, ImageView iv) {
        GlideUtil.showWithPath(imageBean.getImgPath(), iv);
    }

    /**
     * Left empty: this screen only displays photos.
     */
    @Override
    public void photo() {

    }

}
