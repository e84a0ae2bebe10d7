/*
 * Shop screen with one LineShopFragment page per category title, plus a cart button showing the
 * cart count. The adapter calls back onDelal for a page, which gives that fragment the category id
 * at the same index as its title, so FirstFragment.titles and FirstFragment.classifyBeans must
 * line up. The count is reloaded in every onResume, including the return from the cart.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.BaseViewPagerActivity;
import com.fenvolix.common.base.ViewPagerAdapter;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.ui.main.FirstFragment;
import com.fenvolix.doctor.util.ApiUtil;

import java.util.List;

public class LineShopActivity extends BaseViewPagerActivity implements ViewPagerAdapter.DealFragment {
    @BindView(R.id.tv_count)
    TextView tvCount;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, LineShopActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_shop;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        getCount();
    }

    private void getCount() {
        ApiUtil.getApi().findShopCarCount().compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<String>(context, false) {
                    @Override
                    public void receiveResult(String count) {
                        // The count string from the server is shown as it is.
                        tvCount.setText(count);
                    }
                });
    }

    @Override
    public String[] getTitles() {
        return FirstFragment.titles;
    }

    @OnClick(R.id.iv_shopcar)
    public void shopCar() {
        ShopCarActivity.startMe(context);
    }

    @Override
    protected ViewPagerAdapter getViewPagerAdapter() {
        // Every title gets the same fragment class; the pages differ only by the type set in
        // onDelal.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), LineShopFragment.class, getTitles());
        adapter.setDealFragment(this);
        return adapter;
    }

    @Override
    public void getFragments(List<Class> fragments) {

    }

    @Override
    public void onDelal(Fragment fragment, int position) {
        LineShopFragment shopFragment = (LineShopFragment) fragment;
        // A position with no matching entry in classifyBeans throws, so it needs at least as many
        // entries as there are titles.
        shopFragment.setType(FirstFragment.classifyBeans.get(position).getId());
    }
}
