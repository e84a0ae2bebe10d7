/*
 * Exercises the main screen's message, news, circle and profile tabs and the screens they open,
 * checking both the UI and what the server holds through api(). tab logs in, opens a tab by its
 * radio button and returns whichever fragment is visible. page reaches a pager page through its
 * FragmentPagerAdapter tag. rows lays a list out at a fixed size so its rows get view holders.
 * waitForRow polls a list that reloads after a post or comment until the expected row text shows
 * up.
 */
package com.fenvolix.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvolix.doctor.bean.CircleBean;
import com.fenvolix.doctor.bean.CircleCommentBean;
import com.fenvolix.doctor.ui.first.ArticledetailActivity;
import com.fenvolix.doctor.ui.five.MyCircleActivity;
import com.fenvolix.doctor.ui.four.CircleDetailActivity;
import com.fenvolix.doctor.ui.four.SubmitCircleActivity;
import com.fenvolix.doctor.ui.main.MainActivity;
import com.fenvolix.doctor.ui.main.WebViewActivity;
import com.fenvolix.doctor.widget.BannerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import top.defaults.view.PickerView;

/** J29-J34: messages, news and the circle, from the main screen's tabs. */
public class FeedTest extends AppTestBase {

    /** Opens a tab of the main screen and gives its fragment. */
    private static Fragment tab(int button) {
        // Each call logs in and starts a fresh MainActivity, so a test that calls tab works on a
        // new screen.
        logIn();
        MainActivity main = start(MainActivity.class);
        main.findViewById(button).performClick();
        settle();
        // Gives the first visible fragment in the support manager's list. If none is visible, the
        // test fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** The pager's page at position, in a tab with a pager. */
    private static Fragment page(Fragment host, int position) {
        // Uses the tag FragmentPagerAdapter gives its pages. The result is null if the pager has
        // not made that page yet.
        return host.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + position);
    }

    private static RecyclerView rows(View root) {
        return rows(root, R.id.recycler_view);
    }

    private static RecyclerView rows(View root, int id) {
        // Laid out by hand at 1080 by 8000 pixels so the RecyclerView binds its rows. Without
        // that, findViewHolderForAdapterPosition returns null.
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    private static View row(View root, int position) {
        // Throws if no row at position is bound after the layout, for example when the list has
        // fewer rows.
        return rows(root).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the list's row at position shows text in view id (its reload ran). */
    private static void waitForRow(View root, int position, int id, String text) {
        // Lays the list out again on each poll, so a row bound after new data arrives is seen. A
        // missing holder just means the row is not there yet.
        waitFor(() -> {
            RecyclerView.ViewHolder row = rows(root).findViewHolderForAdapterPosition(position);
            return row != null && text.equals(text(row.itemView, id));
        });
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void messagesListAndMessagePage() {
        Fragment messages = tab(R.id.rb_2);
        // The messages list must hold three messages, the newest one at row 0.
        assertEquals(3, rows(messages.getView()).getAdapter().getItemCount());
        assertEquals("新人优惠券已到账", text(row(messages.getView(), 0), R.id.tv_title));
        click(row(messages.getView(), 0));
        WebViewActivity page = next(WebViewActivity.class);
        assertEquals("消息详情", text(root(page), R.id.tv_action_bar_title));
        // The page URL is read from the WebView shadow and fetched directly, because the shadow
        // records the URL without rendering the page.
        String url = shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(fetch(url).contains("满50元减10元优惠券已发放到您的账户"));
    }

    @Test
    public void newsByCategoryBannerPagesAndArticle() {
        Fragment news = page(tab(R.id.rb_3), 0);
        BannerLayout banner = news.getView().findViewById(R.id.banner);
        assertEquals(1, banner.getAdapter().getCount());
        RecyclerView list = rows(news.getView());
        // The list has one header row before the ten articles of the first load.
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) news.getView().findViewById(R.id.refresh_layout)).autoLoadmore();
        settle();
        assertEquals(1 + 12, list.getAdapter().getItemCount());
        // Row 1 is the first article, just after the header.
        String title = text(row(news.getView(), 1), R.id.tv_title);
        click(row(news.getView(), 1));
        ArticledetailActivity article = next(ArticledetailActivity.class);
        assertEquals(title, article.getIntent().getStringExtra("title"));
    }

    @Test
    public void circleByCategoryAndLike() {
        Fragment tab = tab(R.id.rb_4);
        // Page 1 of the circle tab holds one post. The like test below works on page 0.
        assertEquals(1, rows(page(tab, 1).getView()).getAdapter().getItemCount());
        Fragment circle = page(tab, 0);
        View post = row(circle.getView(), 0);
        assertEquals("今天复查，指标都正常了！", text(post, R.id.tv_content));
        assertEquals("0", text(post, R.id.tv_good_count));
        // Tapping the count likes the post: the row must show 1, and the server's first post must
        // be marked as praised.
        click(post.findViewById(R.id.tv_good_count));
        assertEquals("1", text(row(circle.getView(), 0), R.id.tv_good_count));
        assertTrue(read(api().lookCircleList(1, "1")).get(0).isIs_praise());
    }

    @Test
    public void postPhotoPreviewCommentsCommentAndReply() {
        Fragment circle = page(tab(R.id.rb_4), 0);
        // Row 1 of page 0 is the post with two photos.
        click(row(circle.getView(), 1));
        CircleDetailActivity detail = next(CircleDetailActivity.class);
        ViewGroup grid = detail.findViewById(R.id.ngv);
        assertEquals(2, grid.getChildCount());
        // Tapping the second photo opens a preview dialog. Its pager holds both photos and starts
        // at index 1, the photo tapped.
        click(grid.getChildAt(1));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        ViewPager pager = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // In the detail list, row 0 is the post itself and comments start at row 1.
        View comment = row(root(detail), 1);
        assertEquals("加油，会好起来的", text(comment, R.id.tv_comment));
        ViewGroup replies = comment.findViewById(R.id.ll_reply_comment);
        assertTrue(((TextView) replies.getChildAt(0)).getText().toString().contains("谢谢鼓励"));

        type(detail, R.id.et_comment, "一起加油");
        // With no reply target, sending adds a top-level comment, which must then show at row 1.
        click(detail, R.id.iv_send_replay);
        waitForRow(root(detail), 1, R.id.tv_comment, "一起加油");
        // Tapping tv_send_comment on row 2, which now holds the older comment, makes the next send
        // a reply to that comment.
        click(row(root(detail), 2).findViewById(R.id.tv_send_comment));
        type(detail, R.id.et_comment, "多谢");
        click(detail, R.id.iv_send_replay);
        List<CircleCommentBean> held = read(api().lookCircleDetail(1, "1"));
        // The server then has two comments. The older one, at index 1, has the new reply as its
        // second entry.
        assertEquals(2, held.size());
        assertEquals("多谢", held.get(1).getHudongpinglun().get(1).getContent());
        type(detail, R.id.et_comment, "再说一句");
        // After a reply is sent the target is cleared, so this text becomes a new top-level
        // comment at index 0.
        click(detail, R.id.iv_send_replay);
        assertEquals("再说一句", read(api().lookCircleDetail(1, "1")).get(0).getContent());
    }

    @Test
    public void postWithPhotoShowsInItsCategory() {
        Fragment circle = tab(R.id.rb_4);
        click(circle.getView().findViewById(R.id.tv_action_bar_right_text));
        SubmitCircleActivity submit = next(SubmitCircleActivity.class);
        click(submit, R.id.ll_classify);
        // The category is picked through the same "classify" DialogFragment on the platform
        // fragment manager, setting the picker position directly.
        View dialog = ((DialogFragment) submit.getFragmentManager().findFragmentByTag("classify")).getView();
        ((PickerView) ((ViewGroup) dialog.findViewById(R.id.fl_picker)).getChildAt(0)).setSelectedItemPosition(1);
        click(dialog.findViewById(R.id.tv_pick_done));
        assertEquals("儿科", text(root(submit), R.id.tv_classify));
        type(submit, R.id.et_content, "宝宝退烧了");

        // Child 0 of the empty photo grid is its add cell. After one pick the grid holds two
        // items.
        pickFromGallery(submit, rows(root(submit), R.id.rv_photo).getChildAt(0));
        assertEquals(2, rows(root(submit), R.id.rv_photo).getAdapter().getItemCount());

        click(submit, R.id.tv_confirm);
        // A successful post closes the submit screen.
        assertTrue(submit.isFinishing());
        // The new post must appear first on page 1 of the circle tab, the category picked above,
        // with one picture in its grid.
        waitForRow(page(circle, 1).getView(), 0, R.id.tv_content, "宝宝退烧了");
        assertEquals(1, ((ViewGroup) row(page(circle, 1).getView(), 0).findViewById(R.id.ngv)).getChildCount());
    }

    @Test
    public void myPostsOpenTheirPage() {
        // The profile tab's tv_my_circle entry opens the list of the user's own posts.
        click(tab(R.id.rb_5).getView().findViewById(R.id.tv_my_circle));
        MyCircleActivity mine = next(MyCircleActivity.class);
        assertEquals(1, rows(root(mine)).getAdapter().getItemCount());
        click(row(root(mine), 0));
        CircleDetailActivity detail = next(CircleDetailActivity.class);
        assertEquals("今天复查，指标都正常了！", text(row(root(detail), 0), R.id.tv_content));
    }

    @Test
    public void submitNeedsCategoryAndTextOrPhoto() {
        logIn();
        SubmitCircleActivity submit = start(SubmitCircleActivity.class);
        type(submit, R.id.et_content, "有内容");
        click(submit, R.id.tv_confirm);
        // Text without a category is refused.
        assertEquals("圈子分类不能为空", toast());
        // The category is typed straight into tv_classify instead of going through the picker.
        type(submit, R.id.tv_classify, "内科");
        type(submit, R.id.et_content, "  ");
        click(submit, R.id.tv_confirm);
        assertEquals("动态内容不能为空", toast());
        // Blank text with no photo is refused, and the server still has its two posts.
        assertEquals(2, read(api().lookCircleList(1, "1")).size());
        // A photo alone is enough to post, which brings the server's list to three.
        pickFromGallery(submit, rows(root(submit), R.id.rv_photo).getChildAt(0));
        click(submit, R.id.tv_confirm);
        assertTrue(submit.isFinishing());
        assertEquals(3, read(api().lookCircleList(1, "1")).size());
    }

    @Test
    public void commentRefusesBlankText() {
        logIn();
        // The post at index 1 is passed in the "bean" extra, so the detail screen opens without
        // going through any list.
        CircleBean post = read(api().lookCircleList(1, "1")).get(1);
        CircleDetailActivity detail = start(CircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("bean", post));
        type(detail, R.id.et_comment, "   ");
        click(detail, R.id.iv_send_replay);
        assertEquals("评论不能为空", toast());
        // The blank comment is refused, and the post still has only its one comment on the server.
        assertEquals(1, read(api().lookCircleDetail(1, post.getCircle_id())).size());
    }
}
