package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.common.base.BackActivity;
import com.fenvolix.doctor.R;

/**
 * Points orders: one ScoreOrderFragment over the orders of every state.
 */
public class ScoreOrderActivity extends BackActivity {

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, ScoreOrderActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_order;
    }

    @Override
    protected void init() {
        super.init();
        ScoreOrderFragment fragment = new ScoreOrderFragment();
        // The empty state string applies no state filter.
        fragment.setState("");
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
    }
}
