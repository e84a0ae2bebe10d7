package com.fenvolix.common.base;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fenvolix.common.R;
import com.fenvolix.common.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of tabs (tl) over a ViewPager (vp). The pages come from getViewPagerAdapter, or, when
 * it returns null, from getFragments and getTitles.
 */
public abstract class BaseViewPagerActivity extends BackActivity {
    protected ViewPager viewPager;
    protected ViewPagerAdapter adapter;
    private TabLayout tabLayout;

    @Override
    protected void init() {
        super.init();
        TextView title = findViewById(R.id.tv_action_bar_title);
        if (title != null && getTitleName() != null) {
            title.setText(getTitleName());
        }
        tabLayout = findViewById(R.id.tl);
        viewPager = findViewById(R.id.vp);
        // Asked once: an override may return a new adapter on each call.
        adapter = getViewPagerAdapter();
        if (adapter == null) {
            List<Class> fragments = new ArrayList<>();
            getFragments(fragments);
            adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, getTitles());
        }
        // With more than four pages the tabs scroll.
        if (adapter.getCount() > 4)
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setNeedSwitchAnimation(false);
        tabLayout.setIndicatorWidthWrapContent(true);
    }

    /**
     * The screen's title; null keeps the layout's.
     */
    public abstract String getTitleName();

    public abstract String[] getTitles();

    public abstract void getFragments(List<Class> list);

    /**
     * Returns null by default, which builds the adapter from getFragments and getTitles.
     */
    protected ViewPagerAdapter getViewPagerAdapter() {
        return null;
    }
}
