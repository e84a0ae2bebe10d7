/*
 * Base fragment for a tab bar above a ViewPager. A subclass supplies the page fragment classes and
 * the tab titles. It may also supply its own adapter through getViewPagerAdapter. init finds both
 * views, builds or takes the adapter, and links the tabs to the pager.
 */
package com.fenvolix.doctor.base;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.base.ViewPagerAdapter;
import com.fenvolix.common.widget.tablayout.TabLayout;
import com.fenvolix.doctor.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewPagerFragment extends BaseFragment {

    protected ViewPager viewPager;
    private TabLayout tabLayout;
    protected ViewPagerAdapter adapter = null;
    private ArrayList<Class> fragments;

    public abstract void getFragments(List<Class> mFragments);

    public abstract String[] getTitles();

    @Override
    protected void init(View view) {
        tabLayout = view.findViewById(R.id.tl);
        viewPager = view.findViewById(R.id.vp);

        fragments = new ArrayList<>();
        // The subclass fills the list before the adapter is built from it.
        getFragments(fragments);

        // The default hook returns null, so the adapter is built from the fragment classes and
        // titles. An override is called twice here.
        if (getViewPagerAdapter() == null)
            adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, getTitles());
        else
            adapter = getViewPagerAdapter();
        // With more than four pages the tabs scroll.
        if (adapter.getCount() > 4)
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The adapter is set before the tabs are linked to the pager.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setNeedSwitchAnimation(false);
        tabLayout.setIndicatorWidthWrapContent(true);
    }

    /**
     * Override to supply a custom adapter. When one is returned, getFragments and getTitles are
     * not used for the adapter.
     */
    protected ViewPagerAdapter getViewPagerAdapter() {
        return null;
    }
}
