/*
 * Shows one category's news list under a header that holds an image banner. The id set through
 * setType goes into both the banner request and every page request, so it must be set before the
 * list is created. setAdapterWrapper inflates the header, starts the banner request and attaches
 * the header. The fragment also acts as the banner's image loader, using Glide.
 */
package com.fenvolix.doctor.ui.three;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.ThreeNewsAdapter;
import com.fenvolix.doctor.bean.ThreeBannerBean;
import com.fenvolix.doctor.bean.ThreeNewsBean;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.widget.BannerLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ThreeDetailFragment extends BaseListFragment<ThreeNewsBean, ThreeNewsAdapter> implements BannerLayout.ImageLoader {
    private String type;
    private BannerLayout bannerLayout;
    private TextView tvTitle;
    private List<ThreeBannerBean> threeBannerBeanList;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setAdapterWrapper() {
        // Inflated without a parent; addHeaderView below attaches it to the adapter.
        View view = getLayoutInflater().inflate(R.layout.header_three_detail, null, false);
        bannerLayout = (BannerLayout) view.findViewById(R.id.banner);
        tvTitle = view.findViewById(R.id.tv_title);
        getBanner();
        adapter.addHeaderView(view);
        super.setAdapterWrapper();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_three;
    }

    @Override
    protected Observable<HttpResult<List<ThreeNewsBean>>> getApi(int page) {
        // type is sent as given, so a fragment whose setType never ran sends null. The page sent
        // is page + 1, so page 0 asks for page 1.
        return ApiUtil.getApi().getWeiBingXianFang(page + 1, type);
    }

    private void getBanner() {
        ApiUtil.getApi().lunboWeiBing(type).compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver<List<ThreeBannerBean>>(context, false) {
            @Override
            public void receiveResult(List<ThreeBannerBean> list) {
                threeBannerBeanList = list;
                List<String> uris = new ArrayList<>();
                for (ThreeBannerBean b : list) {
                    uris.add(b.getImg());
                }
                // An empty banner list leaves both the loader and the URLs unset, so the banner
                // stays blank.
                if (uris.size() > 0) {
                    bannerLayout.setImageLoader(ThreeDetailFragment.this);
                    bannerLayout.setViewUrls(uris);
                }
            }
        });
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        GlideUtil.showWithUrl(path, imageView);
    }
}
