/*
 * Shows the user's orders as five tabs that all use MyAllOrderFragment. The overridden
 * getViewPagerAdapter builds the pager from that one class and the titles. onDelal gives each
 * fragment its title as its type. An optional position extra selects the starting tab.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.fenvolix.common.base.BaseViewPagerActivity;
import com.fenvolix.common.base.ViewPagerAdapter;
import com.fenvolix.doctor.R;

import java.util.List;

public class MyOrderActivity extends BaseViewPagerActivity implements ViewPagerAdapter.DealFragment {

    private String[] titles = new String[]{"全部","待支付","待发货","已发货","待评价"};

    public static void startMe(Context context) {
        // A null position leaves the pager on its first tab.
        startMe(context, null);
    }

    public static void startMe(Context context, String position) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void init() {
        super.init();
        String position = getIntent().getStringExtra("position");
        if (!TextUtils.isEmpty(position)) {
            // The extra is a string index; "2" opens the pager on "待发货". A non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            viewPager.setCurrentItem(Integer.valueOf(position));
        }
    }

    @Override
    public String getTitleName() {
        return "我的订单";
    }

    @Override
    public String[] getTitles() {
        return titles;
    }

    @Override
    public void getFragments(List<Class> list) {

    }

    @Override
    protected ViewPagerAdapter getViewPagerAdapter() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), MyAllOrderFragment.class,getTitles());
        adapter.setDealFragment(this);
        return adapter;
    }
    @Override
    public void onDelal(Fragment fragment, int pos) {
        MyAllOrderFragment allOrderFragment = (MyAllOrderFragment) fragment;
        // The position picks the title. For example, pos 1 sends "待支付" as the filter, and pos 0
        // sends "全部", which the fragment turns into an empty filter.
        allOrderFragment.setType(titles[pos]);
    }
}
