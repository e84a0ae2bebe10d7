/*
 * Covers the home tab and the screens reached from it: the banner, answered questions and articles
 * of each category, the full article list, an article's page with products, comments and sharing,
 * doctor lists, a doctor's page, and search. homePage logs in, waits for the home pager's adapter,
 * moves to a category page and lays out its list at a fixed size so rows exist as children.
 * Screens that need a category are also started directly with the type extra from forType. Page
 * content is checked through webPage, and sharing through the SDK log lines counted by sendReqs.
 */
package com.fenvolix.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolix.doctor.bean.CircleCommentBean;
import com.fenvolix.doctor.ui.first.AllArticleActivity;
import com.fenvolix.doctor.ui.first.ArticledetailActivity;
import com.fenvolix.doctor.ui.first.DoctorInfoActivity;
import com.fenvolix.doctor.ui.first.ExpertAnswerActivity;
import com.fenvolix.doctor.ui.first.FirstSearchActivity;
import com.fenvolix.doctor.ui.first.MainAnswerMoreActivity;
import com.fenvolix.doctor.ui.first.MedicineDetailActivity;
import com.fenvolix.doctor.ui.main.MainActivity;
import com.fenvolix.doctor.ui.main.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** J10-J18: the home tab by category, articles, doctors and search. */
public class HomeTest extends AppTestBase {

    /** The logged-in main screen's home tab on the given category's page, its list laid out. */
    private static View homePage(int position) {
        logIn();
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.vp);
        // setCurrentItem only has pages to move to once the pager has an adapter, so the test
        // waits for it.
        waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(position);
        settle();
        // The home tab is taken to be fragment 0 of the support manager, and its page is found by
        // the FragmentPagerAdapter tag for the position.
        View page = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":" + position).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // A 4000-pixel-tall layout makes the rows children of the list, so tests can read them
        // through getChildAt. Only rows that fit are there.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return page;
    }

    private static Intent forType(Class<?> screen) {
        // Sets the category extra type to "1". A later putExtra on the result replaces it, as the
        // test of the article without pictures does with "3".
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", "1");
    }

    private static RecyclerView rows(Activity activity) {
        return list(activity, R.id.recycler_view);
    }

    @Test
    public void homeTabShowsBannerArticlesAndAnswersPerCategory() {
        View page = homePage(0);
        // On this page the banner is a ViewPager, holding two slides for category 0.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.banner)).getAdapter().getCount());
        RecyclerView answers = page.findViewById(R.id.recycler_view);
        assertEquals(3, answers.getAdapter().getItemCount());
        // Row 1 shows the answering doctor's name and title, separated by two spaces.
        assertEquals("李敏  副主任医师", text(answers.getChildAt(1), R.id.tv_name_type));
        // Articles sit in a plain container, not a list, so the test reaches them as child views.
        ViewGroup articles = page.findViewById(R.id.ll_container);
        assertEquals(2, articles.getChildCount());
        assertEquals("夏季防中暑", text(articles.getChildAt(0), R.id.tv_title));
        click(articles.getChildAt(0));
        assertTrue(webPage(next(ArticledetailActivity.class)).contains("夏季防中暑"));

        // homePage logs in and starts MainActivity again, so the second category is checked on a
        // new screen.
        View second = homePage(1);
        assertEquals("宝宝发烧怎么办", text(((ViewGroup) second.findViewById(R.id.ll_container)).getChildAt(1), R.id.tv_title));
    }

    @Test
    public void bannerOpensItsPage() {
        ViewPager banner = homePage(0).findViewById(R.id.banner);
        click(banner.getChildAt(0));
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("详情", text(web.getWindow().getDecorView(), R.id.tv_action_bar_title));
        assertTrue(webPage(web).contains("胃痛的常见原因"));
    }

    @Test
    public void allArticlesOfACategoryOpenAnArticle() {
        click(homePage(0).findViewById(R.id.tv_more));
        RecyclerView list = rows(next(AllArticleActivity.class));
        assertEquals("口腔溃疡反复怎么办", text(list.getChildAt(1), R.id.tv_title));
        click(list.getChildAt(1));
        assertTrue(webPage(next(ArticledetailActivity.class)).contains("口腔溃疡反复怎么办"));
    }

    @Test
    public void moreAnsweredQuestions() {
        click(homePage(0).findViewById(R.id.tv_more_answer));
        RecyclerView list = rows(next(MainAnswerMoreActivity.class));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("血压150/95需要吃药吗？", text(list.getChildAt(0), R.id.tv_ask));
    }

    /** Article 1, opened from the second page of its category's list. */
    private static ArticledetailActivity articleOne() {
        logIn();
        AllArticleActivity all = start(AllArticleActivity.class, forType(AllArticleActivity.class));
        // The tap needs row 11, the twelfth article, so the test waits until the list holds 12
        // rows before tapping.
        waitFor(() -> rows(all).getAdapter().getItemCount() == 12);
        click(rows(all).getChildAt(11));
        return next(ArticledetailActivity.class);
    }

    @Test
    public void articleDetailShowsPageProductsAndComments() {
        ArticledetailActivity detail = articleOne();
        assertTrue(webPage(detail).contains("胃痛的常见原因"));
        RecyclerView comments = rows(detail);
        // The list holds this article's two comments, and its related products are in
        // ll_p_container.
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("写得很实用，谢谢医生", text(comments.getChildAt(1), R.id.tv_comment));
        ViewGroup products = detail.findViewById(R.id.ll_p_container);
        assertEquals(2, products.getChildCount());
        assertEquals("¥32.00", text(products.getChildAt(1), R.id.tv_price));
        // Tapping a product row opens the medicine detail screen.
        click(products.getChildAt(0));
        next(MedicineDetailActivity.class);
    }

    @Test
    public void commentOnAnArticleOrReplyAndEmptyIsRefused() {
        ArticledetailActivity detail = articleOne();
        // An empty comment is refused before anything is sent.
        click(detail, R.id.iv_send_replay);
        assertEquals("评论不能为空", toast());
        type(detail, R.id.et_comment, "很有帮助");
        click(detail, R.id.iv_send_replay);
        // A sent comment must be the server's first entry for article 1, and the input must be
        // cleared.
        assertEquals("很有帮助", read(api().articleDiscuss("1")).get(0).getContent());
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.et_comment));
        RecyclerView list = rows(detail);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 2 is the older comment, so tapping its tv_send_comment makes the next send a reply
        // to it.
        click(list.getChildAt(2).findViewById(R.id.tv_send_comment));
        type(detail, R.id.et_comment, "谢谢");
        click(detail, R.id.iv_send_replay);
        List<CircleCommentBean> comments = read(api().articleDiscuss("1"));
        // The reply must be the second reply of the server's comment at index 1. The target is
        // then cleared, so the next text becomes a new top-level comment.
        assertEquals("谢谢", comments.get(1).getHudongpinglun().get(1).getContent());
        type(detail, R.id.et_comment, "再说一句");
        click(detail, R.id.iv_send_replay);
        assertEquals("再说一句", read(api().articleDiscuss("1")).get(0).getContent());
    }

    /** How many share requests reached the WeChat SDK, which drops them here (no WeChat app). */
    private static long sendReqs() {
        // Counts over the whole log of the test, which is why the share test expects 1 after the
        // first share and 2 after the second.
        return ShadowLog.getLogs().stream().filter(l -> l.tag.startsWith("MicroMsg.SDK") && l.msg.startsWith("sendReq")).count();
    }

    @Test
    public void shareAnArticleToWeChatChatOrMoments() {
        ArticledetailActivity detail = articleOne();
        click(detail, R.id.iv_right);
        // The first share tap asks for permissions. Answering with two denials, one per requested
        // permission, must show the grant-permission toast.
        PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("请授予权限", toast());
        // Once the permissions are granted, tv_wx and tv_circle in the share dialog each send one
        // request, seen in the log count.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        click(detail, R.id.iv_right);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx));
        waitFor(() -> sendReqs() == 1);
        click(detail, R.id.iv_right);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_circle));
        waitFor(() -> sendReqs() == 2);
    }

    @Test
    public void articleWithoutPicturesOpensFromHomeAndListAndItsShareSaysItFailed() {
        // The first article on category page 2 has no picture, and its page must open from the
        // home container.
        click(((ViewGroup) homePage(2).findViewById(R.id.ll_container)).getChildAt(0));
        assertTrue(webPage(next(ArticledetailActivity.class)).contains("皮肤瘙痒的常见原因"));
        // The later putExtra replaces the type set by forType with "3".
        AllArticleActivity all = start(AllArticleActivity.class, forType(AllArticleActivity.class).putExtra("type", "3"));
        click(rows(all).getChildAt(0));
        ArticledetailActivity detail = next(ArticledetailActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        click(detail, R.id.iv_right);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx));
        // No cover picture to send with it: the share is not made.
        waitFor(() -> "分享失败".equals(toast()));
        // The failed share must leave no request at all in the SDK log.
        assertEquals(0, sendReqs());
    }

    @Test
    public void doctorsOfACategoryAndADoctorsPage() {
        // On the home page, ll_1 opens the category's doctor list, which must hold two doctors.
        click(homePage(0).findViewById(R.id.ll_1));
        RecyclerView list = rows(next(ExpertAnswerActivity.class));
        assertEquals(2, list.getAdapter().getItemCount());
        click(list.getChildAt(0));
        DoctorInfoActivity doctor = next(DoctorInfoActivity.class);
        // The ask button shows the doctor's name and price, and the doctor's page must mention the
        // doctor's department.
        assertEquals("向王建国医生提问(¥30.00)", text(doctor.getWindow().getDecorView(), R.id.tv_ask));
        assertTrue(webPage(doctor).contains("消化内科"));
    }

    @Test
    public void searchGoodsOrDoctors() {
        // Search is reached from the doctor list's ll_search bar.
        click(start(ExpertAnswerActivity.class, forType(ExpertAnswerActivity.class)), R.id.ll_search);
        FirstSearchActivity search = next(FirstSearchActivity.class);
        type(search, R.id.et_search, "感冒");
        click(search, R.id.tv_search);
        // The default search mode finds goods, whose results are in the main recycler_view.
        RecyclerView goods = rows(search);
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("感冒灵颗粒", text(goods.getChildAt(0), R.id.tv_name));
        // rb_shop switches to doctor search, whose results are in rv_shop.
        search.findViewById(R.id.rb_shop).performClick();
        type(search, R.id.et_search, "儿科");
        click(search, R.id.tv_search);
        RecyclerView doctors = list(search, R.id.rv_shop);
        assertEquals(1, doctors.getAdapter().getItemCount());
        click(doctors.getChildAt(0));
        // A doctor found by name keeps the category of their own.
        assertEquals("2", next(DoctorInfoActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void searchRefusesEmptyTextAndSaysWhenNoDoctorIsFound() {
        // Started without logging in. Whitespace-only text counts as empty and is refused.
        FirstSearchActivity search = start(FirstSearchActivity.class);
        type(search, R.id.et_search, "  ");
        click(search, R.id.tv_search);
        assertEquals("搜索内容不能为空", toast());
        search.findViewById(R.id.rb_shop).performClick();
        // A doctor search with no match reports it in a toast.
        type(search, R.id.et_search, "骨科");
        click(search, R.id.tv_search);
        assertEquals("没有搜到医生", toast());
    }
}
