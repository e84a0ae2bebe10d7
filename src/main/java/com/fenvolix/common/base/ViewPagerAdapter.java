package com.fenvolix.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Pages made from fragment classes (public no-argument constructors), titled from titles. A
 * DealFragment is handed each page's fragment and position when the page is put in place, before
 * the fragment's view exists.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Class> fragments;
    private String[] titles;
    private DealFragment dealFragment;

    public ViewPagerAdapter(FragmentManager fm, List<Class> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Every page is a new instance of the one class, one per title.
     */
    public ViewPagerAdapter(FragmentManager fm, Class fragment, String[] titles) {
        this(fm, Collections.nCopies(titles.length, fragment), titles);
    }

    public void setDealFragment(DealFragment dealFragment) {
        this.dealFragment = dealFragment;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            return (Fragment) fragments.get(position).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Also reached for a fragment the manager already holds, so a restored page gets its
        // values too.
        Object fragment = super.instantiateItem(container, position);
        if (dealFragment != null) {
            dealFragment.onDelal((Fragment) fragment, position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public interface DealFragment {
        void onDelal(Fragment fragment, int position);
    }
}
