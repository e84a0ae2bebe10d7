/*
 * Hosts two consultation tabs in a view pager. getTitles and getFragments give the tab order, and
 * the adapter calls onDelal for each fragment so it can receive its type. The first tab gets
 * MyConsult1Fragment with type "1", the second gets MyConsult2Fragment with type "2".
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvolix.common.base.BaseViewPagerActivity;
import com.fenvolix.common.base.ViewPagerAdapter;
import com.fenvolix.doctor.R;

import java.util.List;

public class MyConsultActivity extends BaseViewPagerActivity implements ViewPagerAdapter.DealFragment{

    private String[] titles = new String[]{"图文", "专家"};

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, MyConsultActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_consult;
    }

    @Override
    protected void init() {
        super.init();
        // Registering as DealFragment is what makes onDelal run; without it neither fragment
        // receives a type.
        adapter.setDealFragment(this);
    }
    @Override
    public String getTitleName() {
        return "我的问诊";
    }

    @Override
    public String[] getTitles() {
        return titles;
    }
    @Override
    public void getFragments(List<Class> list) {
        // This order must match titles, because onDelal casts each fragment by its position.
        list.add(MyConsult1Fragment.class);
        list.add(MyConsult2Fragment.class);
    }
    @Override
    public void onDelal(Fragment fragment, int pos) {
        // The type is the position plus one. Any non-zero position is cast to MyConsult2Fragment
        // and gets type pos+1.
        if(pos==0){
            //图文
            MyConsult1Fragment consult1Fragment = (MyConsult1Fragment) fragment;
            consult1Fragment.setType(String.valueOf(pos+1));
        }else{
            //专家
            MyConsult2Fragment consult2Fragment = (MyConsult2Fragment) fragment;
            consult2Fragment.setType(String.valueOf(pos+1));
        }

    }
}
