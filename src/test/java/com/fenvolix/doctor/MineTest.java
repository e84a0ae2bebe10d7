/*
 * Drives the order, review, consultation, followed-doctor and customer-service screens reached
 * from the mine tab under Robolectric, and checks both what the screens show and what the server
 * returns afterwards through api(). The static helpers lay the window out at a fixed 1080 by 4000
 * size so pagers create their pages and lists bind their rows; PointsTest imports row and count
 * from here. Each test opens a screen with mine and next, acts on rows, and waits with waitFor for
 * the list's item count before it reads the server. The polling test swaps RxJava's computation
 * scheduler for a TestScheduler and resets the plugins afterwards.
 */
package com.fenvolix.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvolix.doctor.bean.MyOrderBean;
import com.fenvolix.doctor.ui.first.KeFuActivity;
import com.fenvolix.doctor.ui.first.PayOrderActivity;
import com.fenvolix.doctor.ui.five.CommentActivity;
import com.fenvolix.doctor.ui.five.FollowDoctorActivity;
import com.fenvolix.doctor.ui.five.MyConsultActivity;
import com.fenvolix.doctor.ui.five.MyConsultDetailActivity;
import com.fenvolix.doctor.ui.five.MyOrderActivity;
import com.fenvolix.doctor.ui.main.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** J35-J38, J42: the user's orders, reviews, consultations, followed doctors and customer service, from the mine tab. */
public class MineTest extends AppTestBase {

    /** Lays the screen out, as drawing it would, so pagers and lists make their pages and rows. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact specs force a full measure pass whatever size the window had before, and the tall
        // fixed height lets a list bind many rows without scrolling.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        settle();
    }

    /** The list of the pager's page at position, laid out. */
    static RecyclerView page(FragmentActivity activity, int position) {
        layout(activity);
        // The tag has the form android:switcher:<pager id>:<position>, so only pages of a pager
        // with id vp are found; a page that has not been made yet gives null, and the getView call
        // below then throws.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + position);
        // The first pass makes the pager create the page, and this second pass lays out the page's
        // view so that its list binds rows.
        layout(activity);
        return page.getView().findViewById(R.id.recycler_view);
    }

    static void tab(Activity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tl)).getTabAt(position).select();
        settle();
    }

    static View row(RecyclerView list, int position) {
        // The list is laid out again by itself because rows may have changed since the window's
        // last pass; findViewHolderForAdapterPosition returns null for a row that is not bound, so
        // asking for one throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        // This counts the adapter's items, not laid-out rows, so it changes as soon as the
        // adapter's data changes, even before the next layout.
        return list.getAdapter().getItemCount();
    }

    /** Which of the order row's buttons show. */
    private static String buttons(View row) {
        StringBuilder shown = new StringBuilder();
        // The ids are checked in this fixed order, so the result lists visible texts in that order
        // with single spaces between them; trim drops the last space, and a row with no visible
        // button gives the empty string.
        int[] ids = {R.id.tv_delete, R.id.tv_follow, R.id.tv_cancel, R.id.tv_comment, R.id.tv_pay, R.id.tv_confirm};
        for (int id : ids) {
            TextView button = row.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                shown.append(button.getText()).append(' ');
            }
        }
        return shown.toString().trim();
    }

    private static List<MyOrderBean> orders(String state) {
        return read(api().lookForOrderList(state));
    }

    /**
     * Five orders are listed under tab 0, with order number 1 in the last row, position 4; its web
     * detail shows a total of 32.00.
     */
    @Test
    public void ordersByStatusOpenCancelPayConfirmAndDelete() {
        mine(R.id.tv_my_order);
        MyOrderActivity screen = next(MyOrderActivity.class);
        RecyclerView all = page(screen, 0);
        assertEquals(5, count(all));
        assertEquals("订单编号:1", text(row(all, 4), R.id.tv_order_number));
        click(row(all, 4));
        WebViewActivity detail = next(WebViewActivity.class);
        assertTrue(webPage(detail).contains("合计：¥32.00"));

        tab(screen, 1);
        RecyclerView unpaid = page(screen, 1);
        assertEquals("共1件商品 总计: ¥32.00", text(row(unpaid, 0), R.id.tv_count_money));
        // Paying only opens the payment screen with the amount filled in; the cancel button on the
        // same row then removes the order.
        click(row(unpaid, 0).findViewById(R.id.tv_pay));
        assertEquals("32.00", text(next(PayOrderActivity.class).getWindow().getDecorView(), R.id.et_money));
        click(row(unpaid, 0).findViewById(R.id.tv_cancel));
        // The list reloads only after the server answers, so the test waits for the count instead
        // of asserting it at once.
        waitFor(() -> count(unpaid) == 0);
        assertTrue(orders("待支付").isEmpty());

        tab(screen, 3);
        RecyclerView sent = page(screen, 3);
        // Confirming receipt on tab 3 empties that page, and two orders then sit in the
        // awaiting-review state on the server.
        click(row(sent, 0).findViewById(R.id.tv_confirm));
        waitFor(() -> count(sent) == 0);
        assertEquals(2, orders("待评价").size());

        tab(screen, 4);
        RecyclerView toReview = page(screen, 4);
        assertEquals("订单编号:4", text(row(toReview, 0), R.id.tv_order_number));
        // Order 4 heads tab 4; deleting it leaves one row there and three orders in the server
        // list queried with an empty state.
        click(row(toReview, 0).findViewById(R.id.tv_delete));
        waitFor(() -> count(toReview) == 1);
        assertEquals(3, orders("").size());
    }

    @Test
    public void orderButtonsFollowTheState() {
        mine(R.id.tv_my_order);
        RecyclerView all = page(next(MyOrderActivity.class), 0);
        // One expected entry per row of tab 0, each made the way buttons() builds it; the empty
        // entries are rows that show no button.
        String[] shown = {"", "删除订单 评价", "确认收货", "", "取消订单 去支付"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], buttons(row(all, i)));
        }
    }

    private static CommentActivity reviewOrder4() {
        // Opens the review screen for the first row of tab 4, which the first test shows to be
        // order 4.
        mine(R.id.tv_my_order);
        MyOrderActivity screen = next(MyOrderActivity.class);
        tab(screen, 4);
        click(row(page(screen, 4), 0).findViewById(R.id.tv_comment));
        return next(CommentActivity.class);
    }

    @Test
    public void reviewOrderWithRatingTextAndPhotoPerItem() {
        CommentActivity comment = reviewOrder4();
        ViewGroup items = comment.findViewById(R.id.ll_container);
        // Order 4 has two items, and each gets its own rating, text and photo list.
        assertEquals(2, items.getChildCount());
        View first = items.getChildAt(0);
        ((RadioButton) first.findViewById(R.id.rb_2)).setChecked(true);
        ((TextView) first.findViewById(R.id.et_content)).setText("包装完好");
        ((TextView) items.getChildAt(1).findViewById(R.id.et_content)).setText("有效果");

        RecyclerView photos = first.findViewById(R.id.rv);
        // Picking a photo through row 0 of the first item's photo list grows that list from one
        // row to two.
        pickFromGallery(comment, row(photos, 0));
        assertEquals(2, count(photos));

        // On success the screen finishes, two orders are in the reviewed state, the first item's
        // text is stored on the server, and the uploaded photo can be fetched under upload/ on the
        // base URL given by the doctor.baseUrl property.
        click(comment, R.id.tv_confirm);
        assertEquals("评价成功", toast());
        assertTrue(comment.isFinishing());
        assertEquals(2, orders("已评价").size());
        assertEquals("包装完好", read(api().storeDiscuss(1, "1", "1")).get(0).getContent());
        assertTrue(fetch(System.getProperty("doctor.baseUrl") + "upload/u1.jpg").length() > 0);
    }

    @Test
    public void consultationsByKindOpenTheirPages() {
        mine(R.id.tv_my_consult);
        MyConsultActivity screen = next(MyConsultActivity.class);
        RecyclerView text = page(screen, 0);
        assertEquals(1, count(text));
        assertEquals("血压150/95需要吃药吗？", text(row(text, 0), R.id.tv_content));
        tab(screen, 1);
        RecyclerView expert = page(screen, 1);
        click(row(expert, 0));
        MyConsultDetailActivity detail = next(MyConsultDetailActivity.class);
        assertTrue(webPage(detail).contains("孩子咳嗽一周了"));
    }

    /**
     * performLongClick returns true only when a long-click listener handled the press, so this
     * assert also proves the rows have one.
     */
    @Test
    public void followedDoctorsUnfollowByLongPress() {
        mine(R.id.tv_follow);
        FollowDoctorActivity screen = next(FollowDoctorActivity.class);
        RecyclerView doctors = list(screen, R.id.recycler_view);
        assertEquals(1, count(doctors));
        assertTrue(row(doctors, 0).performLongClick());
        settle();
        waitFor(() -> count(doctors) == 0);
        assertTrue(read(api().myAttentionDoctorList()).isEmpty());
    }
    /**
     * Only the first of the two items gets text, so confirm is refused with a toast, the screen
     * stays open and the server still has one order awaiting review.
     */
    @Test
    public void reviewWithAnEmptyItemIsRefused() {
        CommentActivity comment = reviewOrder4();
        ViewGroup items = comment.findViewById(R.id.ll_container);
        ((TextView) items.getChildAt(0).findViewById(R.id.et_content)).setText("包装完好");
        click(comment, R.id.tv_confirm);
        assertEquals("描述不能为空", toast());
        assertFalse(comment.isFinishing());
        assertEquals(1, orders("待评价").size());
    }

    /** Opens customer service from the mine tab; the caller destroys it, which ends its poll. */
    private static ActivityController<KeFuActivity> kefu() {
        // The screen is built from the recorded intent rather than through next, so the test holds
        // its ActivityController and can destroy it; the assert checks that the mine tab asked for
        // this screen.
        mine(R.id.tv_kefu);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KeFuActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start, resume and visible, so its first load of
        // the thread has begun before the settle call.
        ActivityController<KeFuActivity> controller = Robolectric.buildActivity(KeFuActivity.class, intent).setup();
        settle();
        return controller;
    }

    /**
     * The thread opens with two messages, the reply on the left in row 1; sending with an empty
     * box gives a toast, while sending text adds a right-side row at position 2, clears the box
     * and stores a third message on the server.
     */
    @Test
    public void customerServiceSendsAndShowsTheThreadAndRefusesEmpty() {
        ActivityController<KeFuActivity> controller = kefu();
        KeFuActivity kefu = controller.get();
        RecyclerView thread = list(kefu, R.id.recycler_view);
        assertEquals(2, count(thread));
        assertEquals("您好，订单将在48小时内发出，请耐心等待。", text(row(thread, 1), R.id.tv_left));
        click(kefu, R.id.iv_send_replay);
        assertEquals("内容不能为空", toast());
        type(kefu, R.id.et_comment, "还没有收到货");
        click(kefu, R.id.iv_send_replay);
        waitFor(() -> count(thread) == 3);
        assertEquals("还没有收到货", text(row(thread, 2), R.id.tv_right));
        assertEquals("", text(kefu.getWindow().getDecorView(), R.id.et_comment));
        assertEquals(3, read(api().goCustomerServiceDtail("1", "1")).size());
        controller.destroy();
    }

    /**
     * With the handler set, every call to Schedulers.computation() returns the test clock, so time
     * on that scheduler moves only when the test advances it.
     */
    @Test
    public void customerServicePollsTheThreadUntilTheScreenCloses() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            ActivityController<KeFuActivity> controller = kefu();
            RecyclerView thread = list(controller.get(), R.id.recycler_view);
            // A message sent straight through the API is one the screen did not send; ten seconds
            // of test time later the poll has fetched it, making three rows.
            read(api().sendMessage("1", "另一台手机发的"));
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            settle();
            assertEquals(3, count(thread));
            // After destroy, another message and another ten seconds leave the list at three rows,
            // so the poll ended with the screen.
            controller.destroy();
            read(api().sendMessage("1", "关闭后发的"));
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            settle();
            assertEquals(3, count(thread));
        } finally {
            // Resetting in finally keeps a failed assertion from leaving the test clock installed
            // for later tests.
            RxJavaPlugins.reset();
        }
    }
}
