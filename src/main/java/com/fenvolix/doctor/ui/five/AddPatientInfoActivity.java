/*
 * Lets the user create or edit a patient profile: name, sex, birthday, weight, medical history,
 * and four radio groups for allergy, liver, kidney and pregnancy status. A PatientInfoBean in the
 * launching intent switches the screen to edit mode, and init checks the matching radio buttons
 * from its text values. addInfo turns the checked buttons back into request fields by their
 * position. It then sends the form to the add or modify endpoint. On success it posts an
 * AddPatientInfoEvent and closes the screen.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.PatientInfoBean;
import com.fenvolix.doctor.event.AddPatientInfoEvent;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.RxBusUtil;
import com.fenvolix.doctor.util.SelectDateUtil;
import com.fenvolix.doctor.util.SpFastUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPatientInfoActivity extends BackActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rb_nan)
    RadioButton sexRb;
    @BindView(R.id.rb_nv)
    RadioButton sexNvRb;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Order matters: positions 0 to 9 line up one-to-one with keys, and init selects buttons by
     * these same indexes.
     */
    @BindViews({R.id.rb_1, R.id.rb_2, R.id.rb_g_1, R.id.rb_g_2, R.id.rb_s_1, R.id.rb_s_2,
            R.id.rb_y_1,
            R.id.rb_y_2, R.id.rb_y_3, R.id.rb_y_4})
    List<RadioButton> rbs;


    /**
     * Each entry is the request key for the button at the same index in rbs, so buttons of one
     * group share a key. For example, if index 3 (rb_g_2) is checked, the request gets "liver"
     * with that button's label as its value. A group with nothing checked sends no key at all.
     */
    private String[] keys = new String[]{"allergy_history", "allergy_history", "liver", "liver", "kidney", "kidney",
            "pregnancy", "pregnancy", "pregnancy", "pregnancy"};


    private PatientInfoBean patientInfoBean;

    public static void startMe(Context context, PatientInfoBean bean) {
        Intent intent = new Intent(context, AddPatientInfoActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The bean is read here and init depends on it, so this read has to happen before init
        // runs.
        patientInfoBean = (PatientInfoBean) getIntent().getSerializableExtra("bean");
        return R.layout.activity_add_patient_info;
    }

    @Override
    protected void init() {
        super.init();

        if (patientInfoBean != null) {
            etName.setText(patientInfoBean.getName());
            etWeight.setText(patientInfoBean.getWeight());
            tvBirthday.setText(patientInfoBean.getBirthday());
            etContent.setText(patientInfoBean.getMedical_history());
            // Any sex value other than "男", including null, checks the second button.
            if ("男".equals(patientInfoBean.getSex())) {
                sexRb.setChecked(true);
            } else {
                sexNvRb.setChecked(true);
            }
            // Allergy likewise falls back to index 1 for any value other than "有". The liver,
            // kidney and pregnancy groups below leave every button unchecked when the stored text
            // matches none of their options.
            if ("有".equals(patientInfoBean.getAllergy_history())) {
                rbs.get(0).setChecked(true);
            } else {
                rbs.get(1).setChecked(true);
            }
            if ("正常".equals(patientInfoBean.getLiver())) {
                rbs.get(2).setChecked(true);
            } else if ("异常".equals(patientInfoBean.getLiver())) {
                rbs.get(3).setChecked(true);
            }

            if ("正常".equals(patientInfoBean.getKidney())) {
                rbs.get(4).setChecked(true);
            } else if ("异常".equals(patientInfoBean.getKidney())) {
                rbs.get(5).setChecked(true);
            }



            if ("无".equals(patientInfoBean.getPregnancy())) {
                rbs.get(6).setChecked(true);
            } else if ("备孕".equals(patientInfoBean.getPregnancy())) {
                rbs.get(7).setChecked(true);
            } else if ("怀孕中".equals(patientInfoBean.getPregnancy())) {
                rbs.get(8).setChecked(true);
            } else if ("哺乳中".equals(patientInfoBean.getPregnancy())) {
                rbs.get(9).setChecked(true);
            }
        }
    }

    /**
     * 选择生日日期
     */
    @OnClick(R.id.tv_birthday)
    public void selectDate() {
        // tvBirthday is handed to the date picker and is also the view addInfo reads the birthday
        // from.
        SelectDateUtil.showCupertinoDate(context, tvBirthday);
    }

    /**
     * 添加信息
     */
    @OnClick(R.id.tv_confirm)
    public void addInfo() {
        String name = etName.getText().toString().trim();
        String weight = etWeight.getText().toString().trim();
        String birthday = tvBirthday.getText().toString().trim();
        String medicalHistory = etContent.getText().toString().trim();

        // Medical history is optional; the three required fields are checked together and share
        // one message.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(weight) || TextUtils.isEmpty(birthday)) {
            ToastUtil.showShortToast("姓名或出生年月或体重不能为空");
            return;
        }

        Map<String, String> map = new HashMap<>();
        // patient_id comes from the stored user id, not from the form.
        map.put("patient_id", SpFastUtil.getUserId());
        map.put("name", name);
        // Sex depends only on the first button: whenever it is unchecked the value is "女", even if
        // neither button is checked.
        map.put("sex", sexRb.isChecked() ? "男" : "女");
        map.put("birthday", birthday);
        map.put("weight", weight);
        map.put("medical_history", medicalHistory);
        for (int i = 0; i < rbs.size(); i++) {
            RadioButton rb = rbs.get(i);
            if (rb.isChecked()) {
                // The value sent is the button's visible label, so an edit round trip relies on
                // these labels matching the strings init compares against.
                String s = rb.getText().toString().trim();
                map.put(keys[i], s);
            }
        }

        Observable<HttpResult<Object>> observable;
        if (patientInfoBean == null) {
            observable = ApiUtil.getApi().addSickPerson(map);
        } else {
            // Edit mode adds the record id and uses the modify call; both calls share the single
            // subscription below.
            map.put("id", patientInfoBean.getId());
            observable = ApiUtil.getApi().modificationSickPersion(map);
        }
        observable
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        RxBusUtil.postEvent(new AddPatientInfoEvent());
                        finish();
                    }
                });
    }
}
