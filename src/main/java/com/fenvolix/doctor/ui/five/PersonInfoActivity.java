/*
 * Shows and edits a user profile (avatar, phone, nickname, sex and introduction), starting from a
 * PersonInfoBean passed in the launching intent under the key "bean". Taps on the avatar, nickname
 * and two rows go through clickEvent to one of four edit paths. The nickname and sex dialogs are
 * created once, reused, and have this activity as listener; the introduction gets a new dialog
 * with its own listener each time. Each text edit sends the changed field plus the id from
 * SpFastUtil to modifyPersonInfo and updates the matching TextView on success; avatar changes
 * upload through updateImg. Nickname and avatar changes are also saved to SpUtil and announced on
 * the event bus.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.BasePhotoActivity;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.SelectSexDialog;
import com.fenvolix.common.widget.UpdateValueDialog;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.PersonInfoBean;
import com.fenvolix.doctor.event.UpdateHeaderEvent;
import com.fenvolix.doctor.event.UpdateNickNameEvent;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.RxBusUtil;
import com.fenvolix.doctor.util.RxParamUtil;
import com.fenvolix.doctor.util.SpFastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public class PersonInfoActivity extends BasePhotoActivity implements UpdateValueDialog.UpdateListener, SelectSexDialog.SelectSexListener {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    /**
     * Created on the first nickname tap and reused, so onConfirm can dismiss this same instance
     * after a successful save.
     */
    private UpdateValueDialog dialog;
    private SelectSexDialog sexDialog = null;
    private PersonInfoBean personInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    /**
     * init reads the bean back with getSerializableExtra under the same "bean" key and calls its
     * getters at once, so callers are expected to pass one.
     */
    public static void startMe(Context context, PersonInfoBean personInfoBean) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        intent.putExtra("bean", personInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        personInfoBean = (PersonInfoBean) getIntent().getSerializableExtra("bean");
        // The picture reference from the bean is loaded into the header as a circular image.
        GlideUtil.showCircleImg(personInfoBean.getPicture(), ivHeader);
        tvPhone.setText(personInfoBean.getPhone());
        tvNickName.setText(personInfoBean.getNickname());
        tvSex.setText(personInfoBean.getSex());
        tvIntroduce.setText(personInfoBean.getDesc());
    }

    @OnClick({R.id.iv_header, R.id.tv_nickname, R.id.ll_2, R.id.ll_3})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
                changeHeaderImg();
                break;
            case R.id.ll_2:
            case R.id.tv_sex:// 性别
                updateSex();
                break;
            case R.id.ll_3:// 个人介绍
                updateIntroduce();
                break;
            case R.id.tv_nickname:// 昵称
                updateNickName();
                break;
        }
    }

    private void updateIntroduce() {
        // A fresh dialog each time; the dialog captured by the listener below is this local one,
        // not the nickname field, so it is the one dismissed after saving.
        UpdateValueDialog dialog = new UpdateValueDialog(context, "修改介绍");
        dialog.setListener(new UpdateValueDialog.UpdateListener() {
            @Override
            public void onConfirm(final String value) {
                Map<String, String> map = new HashMap<>();
                map.put("desc", value);
                map.put("id", SpFastUtil.getUserId());
                ApiUtil.getApi().modifyPersonInfo(map).compose(RxUtil.io_main(lifeSubject))
                        .subscribe(new BaseObserver(context) {
                            @Override
                            public void receiveResult(Object result) {
                                ToastUtil.showShortToast("修改成功");
                                tvIntroduce.setText(value);
                                // Dismissal happens only in receiveResult, so the dialog stays
                                // open unless a result arrives.
                                dialog.dismiss();
                            }
                        });
            }
        });
        dialog.show();
    }

    private void updateSex() {
        // Created lazily on the first tap and kept, so later taps reopen the same dialog.
        if (sexDialog == null) {
            sexDialog = new SelectSexDialog(context);
            sexDialog.setListener(this);
        }
        sexDialog.show();
    }

    private void updateNickName() {
        if (dialog == null) {
            dialog = new UpdateValueDialog(context, "修改昵称");
            dialog.setListener(this);
        }
        dialog.show();
    }

    @Override
    public void imagePath(String path, String filePath) {
        // The new avatar is shown from the local path before the upload, so the image changes
        // before the server answers.
        GlideUtil.showCircleWithPath(path, ivHeader);
        // RxParamUtil.get wraps the file as the multipart part that updateImg sends.
        MultipartBody.Part part = RxParamUtil.get(new File(filePath));
        ApiUtil.getApi().updateImg(part).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void receiveResult(String result) {
                        // The server's result string replaces the stored "headerimg" value, and
                        // UpdateHeaderEvent then tells subscribers the avatar changed.
                        SpUtil.putValue("headerimg", result);// 保存头像
                        RxBusUtil.postEvent(new UpdateHeaderEvent());
                        ToastUtil.showShortToast("修改成功");
                    }
                });
    }

    /**
     * Nickname dialog callback: the request carries only two entries, for example {nickname:
     * value, id: user id}, so other profile fields are not sent.
     */
    @Override
    public void onConfirm(final String value) {
        Map<String, String> map = new HashMap<>();
        map.put("nickname", value);
        map.put("id", SpFastUtil.getUserId());
        ApiUtil.getApi().modifyPersonInfo(map).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        ToastUtil.showShortToast("修改成功");
                        // The saved "nick_name" value and the displayed text are both set from the
                        // value the dialog confirmed.
                        SpUtil.putValue("nick_name", value); // 存储昵称
                        tvNickName.setText(value);
                        RxBusUtil.postEvent(new UpdateNickNameEvent());
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Sex dialog callback: the chosen string is sent as-is with the user id, and on success tvSex
     * shows that same string; the dialog is not dismissed here.
     */
    @Override
    public void sex(final String sex) {
        Map<String, String> map = new HashMap<>();
        map.put("sex", sex);
        map.put("id", SpFastUtil.getUserId());
        ApiUtil.getApi().modifyPersonInfo(map).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        ToastUtil.showShortToast("修改成功");
                        tvSex.setText(sex);
                    }
                });
    }
}
