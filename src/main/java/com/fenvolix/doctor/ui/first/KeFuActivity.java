/*
 * Customer-service chat: the list shows the conversation that getApi loads for the stored user id,
 * repeated on a timer, and send posts a message and then reloads the list. After each load,
 * finishLoadData scrolls to the last item.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.KeFuAdapter;
import com.fenvolix.doctor.bean.KefuBean;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.SpFastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class KeFuActivity extends BaseListActivity<KefuBean, KeFuAdapter> {
    @BindView(R.id.et_comment)
    EditText etComment;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, KeFuActivity.class));
    }
    @Override
    protected void init() {
        super.init();
        // Load-more is off since getApi ignores page and would fetch the same conversation.
        refreshLayout.setEnableLoadmore(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ke_fu;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_kefu_right;
    }

    @Override
    protected Observable<HttpResult<List<KefuBean>>> getApi(int page) {
        Observable<HttpResult<List<KefuBean>>> body = ApiUtil.getApi().goCustomerServiceDtail(SpFastUtil.getUserId(), "1");
        // poll for new messages every 10 seconds
        return body.repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Object> objectObservable) throws Exception {
                return objectObservable.delay(10, TimeUnit.SECONDS);
            }
        });
    }

    @Override
    public void finishLoadData() {
        super.finishLoadData();
        // Keeps the last item of the list in view after every load.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @OnClick(R.id.iv_send_replay)
    public void send() {
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("内容不能为空");
            return;
        }
        getLifeObservable(ApiUtil.getApi().sendMessage(SpFastUtil.getUserId(), content)).subscribe(new BaseObserver(context) {
            @Override
            public void receiveResult(Object o) {
                // On success the list reloads and the input is cleared only then, so a failed send
                // keeps the typed text.
                refreshList();
                etComment.setText("");
            }
        });
    }
}
