/*
 * Loads the category list and stores it in two static fields in matching order, and only after
 * that lets the base class build the pager. Each page is a MainFragment. The adapter calls onDelal
 * with a page position, and the category id at that position becomes the page's type. Until the
 * load succeeds, both static fields stay null and no pager is built.
 */
package com.fenvolix.doctor.ui.main;

import android.support.v4.app.Fragment;
import android.view.View;

import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.ViewPagerAdapter;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.base.BaseViewPagerFragment;
import com.fenvolix.doctor.bean.ClassifyBean;
import com.fenvolix.doctor.ui.first.MainFragment;
import com.fenvolix.doctor.util.ApiUtil;

import java.util.List;

/**
 * Home tab: loads the categories into titles and classifyBeans (same order), which the news,
 * circle, shop and post screens read too, then shows a MainFragment page per category.
 */
public class FirstFragment extends BaseViewPagerFragment implements ViewPagerAdapter.DealFragment {

    /**
     * These are static, so they outlive this fragment and are the same for every reader. A later
     * load replaces both.
     */
    public static String[] titles;
    public static List<ClassifyBean> classifyBeans;

    @Override
    protected void init(final View view) {
        ApiUtil.getApi().getClassify().compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<List<ClassifyBean>>(context) {
                    @Override
                    public void receiveResult(List<ClassifyBean> beans) {
                        // The texts are copied in list order, so index i of titles and index i of
                        // classifyBeans name the same category.
                        String[] texts = new String[beans.size()];
                        for (int i = 0; i < texts.length; i++) {
                            texts[i] = beans.get(i).getText();
                        }
                        classifyBeans = beans;
                        titles = texts;
                        // The pager is built once the titles exist.
                        FirstFragment.super.init(view);
                    }
                });
    }

    /**
     * Left empty because the adapter is given MainFragment as the one class for every page instead
     * of a list of classes.
     */
    @Override
    public void getFragments(List<Class> fragments) {
    }

    @Override
    public String[] getTitles() {
        return titles;
    }

    @Override
    protected ViewPagerAdapter getViewPagerAdapter() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), MainFragment.class, getTitles());
        adapter.setDealFragment(this);
        return adapter;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_first;
    }

    /**
     * The position indexes classifyBeans directly, so this relies on the titles and the list being
     * built in the same order.
     */
    @Override
    public void onDelal(Fragment fragment, int position) {
        ((MainFragment) fragment).setType(classifyBeans.get(position).getId());
    }
}
