/*
 * Circle tab of the main screen: a pager whose adapter makes a CircleFragment page for each entry
 * of FirstFragment.titles, and through the DealFragment callback hands every page the title at its
 * position as its type. MainActivity opens this tab only once those titles are set, so the array
 * is not null here.
 */
package com.fenvolix.doctor.ui.main;

import android.support.v4.app.Fragment;
import android.view.View;

import com.fenvolix.common.base.ViewPagerAdapter;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.base.BaseViewPagerFragment;
import com.fenvolix.doctor.ui.four.CircleFragment;
import com.fenvolix.doctor.ui.four.SubmitCircleActivity;

import java.util.List;

/**
 * Circle tab: a CircleFragment page per category of FirstFragment, typed with the category text
 * that SubmitCircleActivity sends and posts; the title bar's right text opens that screen.
 */
public class FourFragment extends BaseViewPagerFragment implements ViewPagerAdapter.DealFragment {

    @Override
    protected void init(View view) {
        super.init(view);
        // The right-hand text of the title bar is this tab's entry to SubmitCircleActivity.
        view.findViewById(R.id.tv_action_bar_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitCircleActivity.startMe(context);
            }
        });
    }

    @Override
    public void getFragments(List<Class> fragments) {
    }

    @Override
    public String[] getTitles() {
        return FirstFragment.titles;
    }

    @Override
    protected ViewPagerAdapter getViewPagerAdapter() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), CircleFragment.class, getTitles());
        // Registering this fragment lets the adapter pass its pages to onDelal, which is the only
        // place a page learns its category.
        adapter.setDealFragment(this);
        return adapter;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_four;
    }

    /**
     * The cast holds because the adapter was built with CircleFragment.class; position indexes the
     * same array the adapter got as titles, so the page at position 2 gets titles[2].
     */
    @Override
    public void onDelal(Fragment fragment, int position) {
        ((CircleFragment) fragment).setType(FirstFragment.titles[position]);
    }
}
