/*
 * Sends the trimmed text from the feedback box to the server and closes the screen once the server
 * reports success. Blank input stops with a toast and sends nothing.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.util.ApiUtil;

public class FeedBackActivity extends BackActivity {
    @BindView(R.id.et_feedback_content)
    EditText etContent;

    public static void startMe(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @OnClick(R.id.tv_confirm)
    public void send(View view) {
        // Trimming first means input made only of whitespace counts as empty and is rejected by
        // the check below.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("反馈内容不能为空");
            return;
        }
        // io_main(lifeSubject) ties the request to the activity's lifecycle subject, and the
        // result is handled on the main thread.
        ApiUtil.getApi().userFeedBack(content)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        ToastUtil.showShortToast("反馈成功");
                        // The screen closes only on success, so after a failure the typed text
                        // stays for another try.
                        finish();
                    }
                });
    }
}
