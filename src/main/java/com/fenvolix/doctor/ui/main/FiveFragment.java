/*
 * Registers on the event bus while setting up its view, then loads the profile and shows the
 * avatar and nickname. It repeats that load whenever an avatar or nickname change event arrives.
 * Every row goes to one click handler that opens the matching screen, and the avatar and nickname
 * open the profile screen with the loaded bean. The fragment leaves the bus in onDestroy.
 */
package com.fenvolix.doctor.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.PersonInfoBean;
import com.fenvolix.doctor.event.UpdateHeaderEvent;
import com.fenvolix.doctor.event.UpdateNickNameEvent;
import com.fenvolix.doctor.ui.first.CheckInActivity;
import com.fenvolix.doctor.ui.first.CouponActivity;
import com.fenvolix.doctor.ui.first.KeFuActivity;
import com.fenvolix.doctor.ui.five.FeedBackActivity;
import com.fenvolix.doctor.ui.five.FollowDoctorActivity;
import com.fenvolix.doctor.ui.five.LocationActivity;
import com.fenvolix.doctor.ui.five.MyCircleActivity;
import com.fenvolix.doctor.ui.five.MyConsultActivity;
import com.fenvolix.doctor.ui.five.MyOrderActivity;
import com.fenvolix.doctor.ui.five.PatientInfoActivity;
import com.fenvolix.doctor.ui.five.PersonInfoActivity;
import com.fenvolix.doctor.ui.five.ScoreOrderActivity;
import com.fenvolix.doctor.ui.five.SettingActivity;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.RxBusUtil;

/**
 * Mine tab: the user's avatar and nickname, kept fresh when the profile changes, and the entries
 * to the user's own screens.
 */
public class FiveFragment extends BaseFragment implements View.OnClickListener {
    private ImageView ivHeader;
    private TextView tvNickname;
    /**
     * This is null until the first load succeeds, and each reload replaces it.
     */
    private PersonInfoBean personInfoBean;

    @Override
    protected int getViewId() {
        return R.layout.fragment_five;
    }

    @Override
    protected void init(View view) {
        // Registering here is paired with unregistering in onDestroy, so the two calls must stay
        // together.
        RxBusUtil.register(this);
        ivHeader = view.findViewById(R.id.iv_header);
        tvNickname = view.findViewById(R.id.tv_nickname);
        // Every id here must exist in fragment_five. findViewById returns null for a missing id,
        // and setOnClickListener would then throw.
        int[] ids = {R.id.iv_header, R.id.tv_nickname, R.id.tv_my_order, R.id.tv_my_consult, R.id.tv_patient,
                R.id.tv_location, R.id.tv_coupon, R.id.tv_follow, R.id.tv_my_circle, R.id.tv_check_in,
                R.id.tv_score_order, R.id.tv_kefu, R.id.tv_feedback, R.id.tv_setting};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        getInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    /**
     * Both change events start the same full reload, and neither reads its event object.
     */
    @Subscribe
    public void updateHeader(UpdateHeaderEvent event) {
        getInfo();
    }

    @Subscribe
    public void updateNickName(UpdateNickNameEvent event) {
        getInfo();
    }

    /**
     * Each call starts a new request. If two are running, the result that arrives last sets the
     * bean and the views.
     */
    private void getInfo() {
        ApiUtil.getApi().personInfo().compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<PersonInfoBean>(context) {
                    @Override
                    public void receiveResult(PersonInfoBean bean) {
                        personInfoBean = bean;
                        // The picture is shown cropped to a circle, and the nickname is set
                        // exactly as the server sent it.
                        GlideUtil.showCircleImg(bean.getPicture(), ivHeader);
                        tvNickname.setText(bean.getNickname());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The avatar and the nickname share one case. Each other id opens its own screen, which
        // needs only the context.
        switch (view.getId()) {
            case R.id.iv_header:
            case R.id.tv_nickname:
                // The profile screen needs the loaded bean.
                if (personInfoBean != null) {
                    PersonInfoActivity.startMe(context, personInfoBean);
                }
                break;
            case R.id.tv_my_order:
                MyOrderActivity.startMe(context);
                break;
            case R.id.tv_my_consult:
                MyConsultActivity.startMe(context);
                break;
            case R.id.tv_patient:
                PatientInfoActivity.startMe(context);
                break;
            case R.id.tv_location:
                LocationActivity.startMe(context);
                break;
            case R.id.tv_coupon:
                // Without ids the coupon list is view only.
                CouponActivity.startMe(context, "");
                break;
            case R.id.tv_follow:
                FollowDoctorActivity.startMe(context);
                break;
            case R.id.tv_my_circle:
                MyCircleActivity.startMe(context);
                break;
            case R.id.tv_check_in:
                CheckInActivity.startMe(context);
                break;
            case R.id.tv_score_order:
                ScoreOrderActivity.startMe(context);
                break;
            case R.id.tv_kefu:
                KeFuActivity.startMe(context);
                break;
            case R.id.tv_feedback:
                FeedBackActivity.startMe(context);
                break;
            case R.id.tv_setting:
                SettingActivity.startMe(context);
                break;
        }
    }
}
