package com.fenvolix.doctor.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.CouponBean;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.widget.QuanDialog;

/**
 * Main screen: five tabs (home, messages, news, circle, mine), each fragment built on its first
 * selection and kept; shows the new-user coupon when the server has one.
 */
public class MainActivity extends BackActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_change_fragment)
    RadioGroup group;
    @BindView(R.id.rb_1)
    RadioButton radioButton;
    @BindView(R.id.rb_2)
    RadioButton radioButton2;

    private Class[] tabs = {FirstFragment.class, SecondFragment.class, ThreeFragment.class, FourFragment.class, FiveFragment.class};
    private Fragment[] fragments = new Fragment[tabs.length];
    private int current = -1;

    public static void startMe(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Coming back from a pay screen closes the screens above the main one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        super.init();
        group.setOnCheckedChangeListener(this);
        radioButton.setChecked(true);
        ApiUtil.getApi().findAllCoupon().compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<CouponBean>(context, false) {
                    @Override
                    public void receiveResult(CouponBean bean) {
                        // An empty bean means there is no new-user coupon.
                        if (!TextUtils.isEmpty(bean.getId())) {
                            new QuanDialog(context, bean).show();
                        }
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        // The news and circle tabs are built from the categories the home tab loads.
        if ((index == 2 || index == 3) && FirstFragment.titles == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = Fragment.instantiate(context, tabs[index].getName());
            transaction.add(R.id.fl_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        current = index;
    }
}
