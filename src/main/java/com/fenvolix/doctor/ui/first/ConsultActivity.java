/*
 * Collects a consultation question (a doctor level, a text description, optional photos and a
 * prescription checkbox) into a ParamBean and hands it to SelectPersonActivity. It runs in one of
 * two modes, chosen by whether startMe passed an ExpertAnswerBean. With a bean, the question goes
 * to that doctor: the level row is hidden, and type, price and doctor id are filled from the bean.
 * Without one, the user must pick a level from a dialog whose options come from findDoctorLevel.
 * init creates paramBean, and confirm validates the inputs and completes it; imgs is held by
 * BasePhotoListActivity.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.BasePhotoListActivity;
import com.fenvolix.common.base.ImageBean;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.ClassifyBean;
import com.fenvolix.doctor.bean.ExpertAnswerBean;
import com.fenvolix.doctor.bean.ParamBean;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.widget.pick.ActionListener;
import com.fenvolix.doctor.widget.pick.BaseDialogFragment;
import com.fenvolix.doctor.widget.pick.SinglePickDialog;

import java.util.List;

public class ConsultActivity extends BasePhotoListActivity {

    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.cb)
    CheckBox checkBox;
    /**
     * Built in the reply to the first tap on the level row, then reused so later taps show it
     * without another request.
     */
    private SinglePickDialog dialog;
    @BindView(R.id.ll_classify)
    View llClassify;

    @BindView(R.id.iv_1)
    ImageView ivHeader;
    @BindView(R.id.tv_1)
    TextView tvName;

    /**
     * General mode: no doctor bean, so the level picker stays visible.
     */
    public static void startMe(Context context, String classify) {
        startMe(context, null, classify);
    }

    public static void startMe(Context context, ExpertAnswerBean bean, String classify) {
        Intent intent = new Intent(context, ConsultActivity.class);
        // bean may be null; init treats a missing bean as general mode.
        intent.putExtra("bean", bean);
        intent.putExtra("type", classify);
        context.startActivity(intent);
    }

    private ExpertAnswerBean bean;

    private ParamBean paramBean;

    @Override
    protected void init() {
        super.init();

        bean = (ExpertAnswerBean) getIntent().getSerializableExtra("bean");
        String classify = getIntent().getStringExtra("type");
        paramBean = new ParamBean();
        paramBean.setClassify(classify);
        // Direct-to-doctor mode. Type "1" tells ConsultPayActivity to charge this doctor's price
        // and send this doctor id instead of using the level price.
        if (bean != null) {
            llClassify.setVisibility(View.GONE);
            GlideUtil.showCircleImg(bean.getDoctor_picture(), ivHeader);
            tvName.setText(bean.getDoctorName());
            paramBean.setType("1");
            paramBean.setPrice(bean.getPrice());
            paramBean.setDoctorId(bean.getId());
        }
    }

    @Override
    protected void setAddImg(ImageBean imageBean) {
        imageBean.setImgRes(R.drawable.add_img);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult;
    }

    @OnClick(R.id.ll_classify)
    public void selectClassify() {
        // The first tap fetches the levels and creates the dialog in the callback; later taps show
        // the cached dialog.
        if (dialog == null) {
            ApiUtil.getApi().findDoctorLevel()
                    .compose(RxUtil.io_main(lifeSubject))
                    .subscribe(new BaseObserver<List<ClassifyBean>>(context) {
                        @Override
                        public void receiveResult(List<ClassifyBean> list) {
                            dialog = new SinglePickDialog<ClassifyBean>(0, new ActionListener() {
                                @Override
                                public void onDoneClick(BaseDialogFragment v) {
                                    SinglePickDialog dialog = (SinglePickDialog) v;
                                    // Only the picked item's label is kept; confirm reads it back
                                    // from tvClassify as the level.
                                    tvClassify.setText(((ClassifyBean) dialog.getSelectedItem()).getText());
                                }

                                @Override
                                public void onCancelClick(BaseDialogFragment v) {

                                }
                            }, list);
                            dialog.show(getFragmentManager(), "classify");
                        }
                    });
        } else {
            dialog.show(getFragmentManager(), "classify");
        }

    }

    @Override
    public void showImg(ImageBean bean, ImageView iv) {
        GlideUtil.showWithPath(bean.getImgPath(), iv);
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        String classify = tvClassify.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // A level is required only in general mode. With a doctor bean the row is hidden and
        // classify may be empty.
        if (bean == null && TextUtils.isEmpty(classify)) {
            ToastUtil.showShortToast("医生级别不能为空");
            return;
        }
        // Text or at least one photo is enough; if both are empty, a toast is shown and nothing
        // proceeds.
        if (TextUtils.isEmpty(content) && imgs.size() == 0) {
            ToastUtil.showShortToast("描述不能为空");
            return;
        }
        paramBean.setContent(content);
        paramBean.setImgs(imgs);
        paramBean.setLevel(classify);
        // A checked box maps to "0" and an unchecked one to "1"; ConsultPayActivity uses the same
        // mapping for is_open.
        paramBean.setPrescription(checkBox.isChecked() ? "0" : "1");
        SelectPersonActivity.startMe(context, paramBean);
    }
}
