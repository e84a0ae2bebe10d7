/*
 * Shows the doctors the user follows in the shared list screen from BaseListActivity and lets the
 * user unfollow one. Loading more is turned off, and getApi ignores the page it is given, so the
 * whole list comes from a single request. A cancel callback from the adapter sends the unfollow
 * request and then reloads the list.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.ExpertAnswerAdapter;
import com.fenvolix.doctor.bean.ExpertAnswerBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.List;

public class FollowDoctorActivity extends BaseListActivity<ExpertAnswerBean, ExpertAnswerAdapter> implements ExpertAnswerAdapter.DoctorListener {
    public static void startMe(Context context) {
        Intent intent = new Intent(context, FollowDoctorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_doctor;
    }

    @Override
    protected void init() {
        // super.init() must run first, because refreshLayout and adapter are used on the next
        // lines.
        super.init();
        // Loading more is off because myAttentionDoctorList takes no page, so later pages would
        // only return the same items again.
        refreshLayout.setEnableLoadmore(false);
        adapter.setListener(this);
    }

    @Override
    protected Observable<HttpResult<List<ExpertAnswerBean>>> getApi(int page) {
        return ApiUtil.getApi().myAttentionDoctorList();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_expert_answer;
    }

    @Override
    public void cancel(String id) {
        ApiUtil.getApi().cancelDoctor(id)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void receiveResult(Object result) {
                        // The list is reloaded from the server on success instead of removing the
                        // row locally, so the screen shows the server's current follow list.
                        refreshList();
                    }
                });
    }
}
