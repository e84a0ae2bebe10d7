package com.fenvolix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fenvolix.common.R;
import com.fenvolix.common.util.RxUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the screens: the content view comes from getLayoutId, the views are bound, then init
 * runs. The title bar's back (iv_left) closes the screen. Requests composed with
 * RxUtil.io_main(lifeSubject) end when the screen is destroyed.
 */
public abstract class BackActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    protected Context context;
    protected BehaviorSubject<RxUtil.LifeEvent> lifeSubject = BehaviorSubject.create();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        init();
    }

    protected abstract int getLayoutId();

    protected void init() {
        View back = findViewById(R.id.iv_left);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        lifeSubject.onNext(RxUtil.LifeEvent.DESTROY);
        unbinder.unbind();
        super.onDestroy();
    }
}
