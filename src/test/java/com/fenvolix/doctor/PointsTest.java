/*
 * Covers check-in, the points history, the points shop and points orders, all reached from the
 * mine tab. The check-in screen is a WebView: link pulls from the page's HTML an href ending in a
 * given suffix and wraps it as a WebResourceRequest, and tap hands that request to the screen's
 * WebViewClient to see whether the screen takes it over or lets the page load it. An exchange runs
 * from the shop list to a web detail page, whose JavaScript bridge method is called directly, and
 * on to the exchange screen. The tests then check toasts and read the points orders and points
 * history back from the server.
 */
package com.fenvolix.doctor;

import static com.fenvolix.doctor.MineTest.count;
import static com.fenvolix.doctor.MineTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolix.common.api.ApiService;
import com.fenvolix.doctor.api.WebUrl;
import com.fenvolix.doctor.bean.LocationBean;
import com.fenvolix.doctor.bean.ScoreOrderBean;
import com.fenvolix.doctor.js.ScoreDetailJs;
import com.fenvolix.doctor.ui.first.AddressListActivity;
import com.fenvolix.doctor.ui.first.CheckInActivity;
import com.fenvolix.doctor.ui.first.ScoreActivity;
import com.fenvolix.doctor.ui.five.BuyScoreGoodsActivity;
import com.fenvolix.doctor.ui.five.ScoreDetailActivity;
import com.fenvolix.doctor.ui.five.ScoreOrderActivity;
import com.fenvolix.doctor.ui.five.ScoreOrderDetailActivity;
import com.fenvolix.doctor.ui.five.ScoreShopActivity;
import com.fenvolix.doctor.util.RxBusUtil;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J39-J41: check in, points history, the points shop and points orders, from the mine tab. */
public class PointsTest extends AppTestBase {

    /** The link of the page whose address ends in end, as the page's tap would ask for it. */
    private static WebResourceRequest link(String page, String end) {
        // The [^"]* part allows any prefix inside the quotes, so end only has to match the link's
        // tail; the first match wins, and &amp; is turned back into & because HTML escapes it.
        Matcher m = Pattern.compile("href=\"([^\"]*" + end + ")\"").matcher(page);
        assertTrue(end, m.find());
        final Uri url = Uri.parse(m.group(1).replace("&amp;", "&"));
        // The request reports a main-frame GET with a user gesture and no redirect, as a tap on
        // the link would.
        return new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** Whether the check-in screen keeps the tapped link from loading in its page. */
    private static boolean tap(Activity checkIn, WebResourceRequest link) {
        WebView view = checkIn.findViewById(R.id.wv);
        // The Robolectric shadow gives back the client the screen set on its WebView; a true
        // result means the screen handled the link itself.
        WebViewClient client = shadowOf(view).getWebViewClient();
        return client.shouldOverrideUrlLoading(view, link);
    }

    private static List<ScoreOrderBean> pointsOrders() {
        // Asks for the first page of points orders, ten per page.
        return read(api().myJiFenOrder(1, 10, ""));
    }

    private static String lastPoints() {
        // Entry 0 of the first history page; the tests treat it as the newest change in points.
        return read(api().JiFenDetails(1)).get(0).getIntegral();
    }

    /** From the mine tab through check-in's shop link, the gift at position, to its exchange screen. */
    private static BuyScoreGoodsActivity exchange(int position) {
        // Starts the exchange screen from the intent that the detail page's bridge call asked for.
        return start(BuyScoreGoodsActivity.class, exchangeIntent(position));
    }

    private static Intent exchangeIntent(int position) {
        mine(R.id.tv_check_in);
        CheckInActivity checkIn = next(CheckInActivity.class);
        assertTrue(tap(checkIn, link(webPage(checkIn), "shangcheng")));
        ScoreShopActivity shop = next(ScoreShopActivity.class);
        click(row(list(shop, R.id.recycler_view), position));
        ScoreDetailActivity detail = next(ScoreDetailActivity.class);
        // Gift ids are the position plus one, so position 0 is gift 1, and the page must contain
        // the exchange call for that id.
        String id = String.valueOf(position + 1);
        assertTrue(webPage(detail).contains("window.android.exchange('" + id + "')"));
        ((ScoreDetailJs) shadowOf((WebView) detail.findViewById(R.id.wv)).getJavascriptInterface("android")).exchange(id);
        // Only the intent is returned, so addressPickedBeforeTheDefaultHasComeIsKept can add an
        // address before the screen opens.
        return nextIntent(BuyScoreGoodsActivity.class);
    }

    @Test
    public void checkInPageSignsAndItsLinksOpenHistoryAndShop() {
        mine(R.id.tv_check_in);
        CheckInActivity checkIn = next(CheckInActivity.class);
        String page = webPage(checkIn);
        assertTrue(page.contains("我的积分：120"));
        WebResourceRequest sign = link(page, "sign=1");
        // The sign link returns false, so the WebView loads it in place, and fetching it returns
        // the success text; the history and shop links are taken over by the screen and open
        // native screens.
        assertFalse(tap(checkIn, sign));
        assertTrue(fetch(sign.getUrl().toString()).contains("签到成功"));

        assertTrue(tap(checkIn, link(page, "jifen")));
        ScoreActivity history = next(ScoreActivity.class);
        // The top history row is the sign-in entry, worth +10.
        View top = row(list(history, R.id.recycler_view), 0);
        assertEquals("每日签到", text(top, R.id.tv_type));
        assertEquals("+10", text(top, R.id.tv_money));

        assertTrue(tap(checkIn, link(page, "shangcheng")));
        ScoreShopActivity shop = next(ScoreShopActivity.class);
        RecyclerView gifts = list(shop, R.id.recycler_view);
        assertEquals(3, count(gifts));
        assertEquals("电子体温计", text(row(gifts, 0), R.id.tv_title));
        // The shop shows three gifts, and its right icon opens the points orders.
        click(shop, R.id.iv_right);
        next(ScoreOrderActivity.class);
    }

    @Test
    public void exchangePointsForGiftWithChosenAddress() {
        BuyScoreGoodsActivity buy = exchange(0);
        // Gift 1 costs 50 points, and the screen first shows the default address's phone masked;
        // picking row 0 of the address list brings back the full number.
        assertEquals("50积分", text(buy.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("138****0000", text(buy.getWindow().getDecorView(), R.id.tv_phone));
        click(buy, R.id.ll_location);
        AddressListActivity addresses = next(AddressListActivity.class);
        click(row(list(addresses, R.id.recycler_view), 0));
        assertEquals("13800000000", text(buy.getWindow().getDecorView(), R.id.tv_phone));

        click(buy, R.id.tv_submit);
        assertEquals("兑换成功", toast());
        assertTrue(buy.isFinishing());
        // After the exchange there are three points orders, the new one first and in state 1, and
        // the newest history entry is -50.
        List<ScoreOrderBean> orders = pointsOrders();
        assertEquals(3, orders.size());
        assertEquals("电子体温计", orders.get(0).getName());
        assertEquals("1", orders.get(0).getState());
        assertEquals("-50", lastPoints());
    }

    @Test
    public void addressPickedBeforeTheDefaultHasComeIsKept() {
        Intent intent = exchangeIntent(0);
        LocationBean picked = ShopTest.addLiSi();
        BuyScoreGoodsActivity buy = open(BuyScoreGoodsActivity.class, intent);
        // The picked address is posted on the bus right after open and before release, and must
        // still be the name shown after whatever the screen loads next; the new order's detail
        // page names the same person.
        RxBusUtil.postEvent(picked);
        release();
        assertEquals("李四", text(buy.getWindow().getDecorView(), R.id.tv_name));
        click(buy, R.id.tv_submit);
        assertEquals("兑换成功", toast());
        assertTrue(fetch(String.format(WebUrl.USERJIFENORDERDETAILS, pointsOrders().get(0).getOrderId())).contains("李四"));
    }

    @Test
    public void failedServerAnswerShowsItsMessageAndChangesNothing() {
        // Position 2 is gift 3, which the server refuses; its message becomes the toast, the
        // screen stays open, there are still two orders and the newest history entry is still +40.
        BuyScoreGoodsActivity buy = exchange(2);
        click(buy, R.id.tv_submit);
        assertEquals("积分不足", toast());
        assertFalse(buy.isFinishing());
        assertEquals(2, pointsOrders().size());
        assertEquals("+40", lastPoints());
    }

    @Test
    public void exchangeWithoutAddressIsRefused() {
        logIn();
        // With the only address deleted, the screen gives a toast as it opens, and submit is
        // refused on the device without creating an order.
        read(api().deleteAddr("1"));
        BuyScoreGoodsActivity buy = exchange(0);
        assertEquals("请先添加收货地址", toast());
        click(buy, R.id.tv_submit);
        assertEquals("未选择收货地址", toast());
        assertEquals(2, pointsOrders().size());
    }

    /** The points orders screen and the page of its newest order, which is unpaid. */
    private static ScoreOrderDetailActivity openUnpaidOrder(RecyclerView[] list) throws ReflectiveOperationException {
        // The list comes back through a one-element array because the method already returns the
        // detail screen and the tests need both.
        mine(R.id.tv_score_order);
        ScoreOrderActivity screen = next(ScoreOrderActivity.class);
        list[0] = list(screen, R.id.recycler_view);
        assertEquals(2, count(list[0]));
        // Row 0 is the newest order, still unpaid, so its pay button shows, and its image URL is
        // the API host followed by the gift's path.
        assertEquals(View.VISIBLE, row(list[0], 0).findViewById(R.id.tv_pay).getVisibility());
        assertEquals(ApiService.HOST + "img/gift1.png", shown(row(list[0], 0).findViewById(R.id.iv_face)));
        click(row(list[0], 0));
        ScoreOrderDetailActivity detail = next(ScoreOrderDetailActivity.class);
        assertTrue(webPage(detail).contains("待兑换"));
        return detail;
    }

    @Test
    public void pointsOrderPaidFromItsRowThenDeletedAndItsPageShowsTheRefusal() throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        ScoreOrderDetailActivity detail = openUnpaidOrder(list);
        // Paying from the row costs 50 points, and the row then shows its delete button.
        click(row(list[0], 0).findViewById(R.id.tv_pay));
        assertEquals("-50", lastPoints());
        waitFor(() -> row(list[0], 0).findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        // The detail page opened earlier tries to pay the same order again; the server refuses
        // with its toast and the page stays open.
        click(detail, R.id.tv_pay);
        assertEquals("该订单已兑换", toast());
        assertFalse(detail.isFinishing());
        click(row(list[0], 0).findViewById(R.id.tv_delete));
        // Deleting leaves one row in the list and one order on the server.
        waitFor(() -> count(list[0]) == 1);
        assertEquals(1, pointsOrders().size());
    }

    @Test
    public void pointsOrderCancelledFromItsRowThenItsPageShowsTheRefusal() throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        ScoreOrderDetailActivity detail = openUnpaidOrder(list);
        // Cancelling removes the unpaid order, so order 1 is left and the newest history entry is
        // still +40.
        click(row(list[0], 0).findViewById(R.id.tv_cancel));
        waitFor(() -> count(list[0]) == 1);
        assertEquals("1", pointsOrders().get(0).getOrderId());
        assertEquals("+40", lastPoints());
        // The detail page's own cancel, for the order already removed, gets the server's not-found
        // toast.
        click(detail, R.id.tv_cancel);
        assertEquals("订单不存在", toast());
    }
}
