/*
 * Builds the home tab for one type: a header holding a banner, a strip of article cards and
 * shortcut entries sits above a list of answers. setAdapterWrapper inflates that header and keeps
 * its banner and article container, and init then starts the banner and article requests, whose
 * results fill those views later. Header shortcuts reach onClick, and banner taps reach
 * onItemClick, which maps the tapped position to the BannerBean list saved by the banner request.
 * setType must be called before init, since each request and each shortcut passes type on.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.MainAnswerAdapter;
import com.fenvolix.doctor.bean.ArticleBean;
import com.fenvolix.doctor.bean.BannerBean;
import com.fenvolix.doctor.bean.MainAnswerBean;
import com.fenvolix.doctor.ui.main.WebViewActivity;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.widget.BannerLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own banner image loader, header click listener and banner click listener, so
 * each of these is registered as this.
 */
public class MainFragment extends BaseListFragment<MainAnswerBean, MainAnswerAdapter> implements BannerLayout.ImageLoader, View.OnClickListener, BannerLayout.OnBannerItemClickListener {

    private BannerLayout bannerLayout;
    private LinearLayout llContainer;
    private LayoutInflater inflater;

    /**
     * Null until the banner response arrives, which onItemClick checks before indexing.
     */
    private List<BannerBean> bannerBeans;
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected Observable<HttpResult<List<MainAnswerBean>>> getApi(int page) {

        // page is ignored, so each call asks for the same answers; init turns load-more off to
        // match.
        return ApiUtil.getApi().homePageThreeAsk("0", type);
    }


    @Override
    protected void init(View view) {
        // The inflater is set before super.init(view) so it is ready if the base init builds the
        // header through setAdapterWrapper; bannerLayout, used below, is only assigned there.
        inflater = LayoutInflater.from(context);
        super.init(view);
        refreshLayout.setEnableLoadmore(false);
        // Both header requests run separately from the answer list and fill the banner and the
        // article strip when they return.
        getBannerData();
        getArticles();
        bannerLayout.setImageLoader(this);
        bannerLayout.setOnBannerItemClickListener(this);

    }


    /**
     * 获取文章
     */

    private void getArticles() {

        // Each returned article becomes one card appended to llContainer. Cards are never removed,
        // so a second call would add a second set.
        ApiUtil.getApi().findArticleTwo(type).compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver<List<ArticleBean>>(context) {
            @Override
            public void receiveResult(List<ArticleBean> beans) {
                for (int i = 0; i < beans.size(); i++) {
                    ArticleBean articleBean = beans.get(i);
                    // With a null parent the card's root layout attributes are not applied;
                    // addView below gives it the container's defaults.
                    View view = inflater.inflate(R.layout.item_article_layout, null, false);
                    ImageView ivPic1 = (ImageView) view.findViewById(R.id.iv_1);
                    ImageView ivPic2 = (ImageView) view.findViewById(R.id.iv_2);
                    ImageView ivPic3 = (ImageView) view.findViewById(R.id.iv_3);
                    List<ImageView> picViews = new ArrayList<>();
                    picViews.add(ivPic1);
                    picViews.add(ivPic2);
                    picViews.add(ivPic3);

                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
                    TextView tvWatchCount = (TextView) view.findViewById(R.id.tv_watch_count);
                    TextView tvMsgCount = (TextView) view.findViewById(R.id.tv_msg_count);

                    List<String> pictures = articleBean.getPictures();
                    // Fills at most three image views, in picture order. With two pictures, j
                    // takes 0 and 1, and iv_3 is left as the layout has it.
                    for (int j = 0; j < pictures.size() && j <= 2; j++) {
                        GlideUtil.showWithUrl(pictures.get(j), picViews.get(j));
                    }

                    ArticleBean.ArticleBean1 bean = articleBean.getArticle();

                    tvTitle.setText(bean.getTitle());
                    tvDate.setText(bean.getCreate_time());
                    tvWatchCount.setText(bean.getWatch_count());
                    tvMsgCount.setText(bean.getDiscussCount());

                    // The listener captures this card's bean and pictures, so each card opens its
                    // own article.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the first picture as the detail cover; an article without
                            // pictures has an empty one.
                            ArticledetailActivity.startMe(context, bean.getId(), bean.getTitle(), pictures.isEmpty() ? "" : pictures.get(0));
                        }
                    });
                    llContainer.addView(view);
                }


            }
        });

    }


    @Override
    public void setAdapterWrapper() {
        // The header is inflated without a parent and added to the adapter before the base method
        // runs, so it scrolls above the answers.
        View view = inflater.inflate(R.layout.fragment_main, null, false);
        bannerLayout = (BannerLayout) view.findViewById(R.id.banner);
        llContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        // Seven header views share this fragment as their listener; onClick tells them apart by
        // id.
        view.findViewById(R.id.ll_1).setOnClickListener(this);
        view.findViewById(R.id.ll_2).setOnClickListener(this);
        view.findViewById(R.id.ll_3).setOnClickListener(this);
        view.findViewById(R.id.tv_more).setOnClickListener(this);
        view.findViewById(R.id.iv_more).setOnClickListener(this);
        view.findViewById(R.id.tv_more_answer).setOnClickListener(this);
        view.findViewById(R.id.iv_more_answer).setOnClickListener(this);
        adapter.addHeaderView(view);
        super.setAdapterWrapper();
    }


    /**
     * 获取banner
     */

    private void getBannerData() {

        ApiUtil.getApi().getAD(type)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<List<BannerBean>>(context) {
                    @Override
                    public void receiveResult(List<BannerBean> beans) {
                        bannerBeans = beans;
                        // One URL per bean, in response order, so banner position i matches
                        // bannerBeans.get(i).
                        List<String> urls = new ArrayList<>();
                        for (BannerBean bean : beans) {
                            urls.add(bean.getImg_url());
                        }
                        // An empty response leaves the banner as it was instead of giving it an
                        // empty list.
                        if (urls.size() > 0) {
                            bannerLayout.setViewUrls(urls);
                        }

                    }
                });
    }


    @Override
    protected int getItemLayout() {
        return R.layout.item_main_answer;
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView) {

        GlideUtil.showWithUrl(url, imageView);

    }

    @Override
    public void onClick(View v) {

        // The text and the arrow of each "more" row open the same screen; only ll_3 starts its
        // screen without type.
        switch (v.getId()) {
            case R.id.tv_more:
            case R.id.iv_more:
                AllArticleActivity.startMe(context, type);
                break;
            case R.id.tv_more_answer:
            case R.id.iv_more_answer:
                MainAnswerMoreActivity.startMe(context, type);
                break;
            case R.id.ll_1:
                ExpertAnswerActivity.startMe(context, type);
                break;
            case R.id.ll_2:
                ConsultActivity.startMe(context, type);
                break;
            case R.id.ll_3:
                LineShopActivity.startMe(context);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Ignores taps that come before the banner data arrives.
        if (bannerBeans != null) {
            BannerBean bean = bannerBeans.get(position);
            WebViewActivity.startMe(context, "详情", bean.getUrl());
        }
    }
}
