/*
 * Shows a store's comments in three tabs, one MedicineCommentFragment each. startMe passes the
 * store id, getLayoutId reads it, and init registers this activity with the pager adapter so that
 * onDelal can give each fragment the id and its tab index.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvolix.common.base.BaseViewPagerActivity;
import com.fenvolix.common.base.ViewPagerAdapter;
import com.fenvolix.doctor.R;

import java.util.List;

public class MedicineCommentActivity extends BaseViewPagerActivity implements ViewPagerAdapter.DealFragment {

    /**
     * Tab order fixes the comment type: position 0 sends "0" and position 2 sends "2".
     */
    private String[] titles = {"好评", "中评", "差评"};

    public static void startMe(Context context, String id) {
        Intent intent = new Intent(context, MedicineCommentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private String mId;

    @Override
    protected int getLayoutId() {
        // A launch without the "id" extra leaves mId null, and each tab then requests with a null
        // store id.
        mId = getIntent().getStringExtra("id");
        return R.layout.activity_medicine_comment;
    }

    @Override
    protected void init() {
        super.init();
        adapter.setDealFragment(this);
    }

    @Override
    public String[] getTitles() {
        return titles;
    }

    @Override
    protected ViewPagerAdapter getViewPagerAdapter() {
        return new ViewPagerAdapter(getSupportFragmentManager(), MedicineCommentFragment.class, getTitles());
    }

    @Override
    public void onDelal(Fragment fragment, int position) {

        // The cast holds because getViewPagerAdapter builds every page from
        // MedicineCommentFragment.
        MedicineCommentFragment commentFragment = (MedicineCommentFragment) fragment;
        commentFragment.setStoreId(mId);
        commentFragment.setType(String.valueOf(position));
    }

    @Override
    public void getFragments(List<Class> classes) {

    }

    @Override
    public String getTitleName() {
        return "评论";
    }
}
