/*
 * Builds a tab pager in which every tab is a ThreeDetailFragment. Tab titles come from
 * FirstFragment.titles, and each page fragment gets a type id from FirstFragment.classifyBeans at
 * the same index.
 */
package com.fenvolix.doctor.ui.main;

import android.support.v4.app.Fragment;

import com.fenvolix.common.base.ViewPagerAdapter;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.base.BaseViewPagerFragment;
import com.fenvolix.doctor.ui.three.ThreeDetailFragment;

import java.util.List;

public class ThreeFragment extends BaseViewPagerFragment implements ViewPagerAdapter.DealFragment {


    @Override
    public void getFragments(List<Class> fragments) {
    }

    @Override
    public String[] getTitles() {
        return FirstFragment.titles;
    }

    @Override
    protected ViewPagerAdapter getViewPagerAdapter() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), ThreeDetailFragment.class, getTitles());
        // Registering this class lets the adapter hand each page fragment and its position to
        // onDelal.
        adapter.setDealFragment(this);
        return adapter;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_three;
    }

    /**
     * classifyBeans must hold at least as many entries as titles, in the same order; otherwise
     * get(position) throws or gives the wrong type.
     */
    @Override
    public void onDelal(Fragment fragment, int position) {
        ((ThreeDetailFragment) fragment).setType(FirstFragment.classifyBeans.get(position).getId());
    }
}
