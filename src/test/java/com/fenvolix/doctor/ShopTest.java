/*
 * Drives the shop flow end to end under Robolectric, from the home tab's shop to the pay screen.
 * The shop's pager pages list products. A product opens a WebView page whose MedicineJs bridge
 * adds to the cart, buys or shows reviews. The cart selects, totals, deletes and checks out, and
 * checkout takes an address and a coupon before the pay screen. Each test checks what the screens
 * show and then, through api() and fetch(), what the server holds, so on-screen totals are matched
 * against the stored cart and order detail. A picked coupon or address reaches an open checkout
 * screen as an RxBusUtil event.
 */
package com.fenvolix.doctor;

import static com.fenvolix.doctor.ConsultTest.home;
import static com.fenvolix.doctor.ConsultTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvolix.doctor.api.WebUrl;
import com.fenvolix.doctor.bean.CouponBean;
import com.fenvolix.doctor.bean.LocationBean;
import com.fenvolix.doctor.bean.ShopCarBean;
import com.fenvolix.doctor.js.MedicineJs;
import com.fenvolix.doctor.ui.first.AddressListActivity;
import com.fenvolix.doctor.ui.first.CouponActivity;
import com.fenvolix.doctor.ui.first.JieSuanActivity;
import com.fenvolix.doctor.ui.first.LineShopActivity;
import com.fenvolix.doctor.ui.first.MedicineCommentActivity;
import com.fenvolix.doctor.ui.first.MedicineDetailActivity;
import com.fenvolix.doctor.ui.first.PayOrderActivity;
import com.fenvolix.doctor.ui.first.ShopCarActivity;
import com.fenvolix.doctor.ui.main.MainActivity;
import com.fenvolix.doctor.util.MoneyUtil;
import com.fenvolix.doctor.util.RxBusUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** J22-J26: the shop, a product and its bridge, the cart, checkout, coupons. */
public class ShopTest extends AppTestBase {

    /** The shop from the home tab. */
    private static LineShopActivity shop() {
        home(R.id.ll_3);
        return next(LineShopActivity.class);
    }

    /** The page at position of a screen's pager, shown. */
    private static Fragment page(FragmentActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(position);
        // Lets the page switch finish, so the fragment for that position exists before it is
        // looked up.
        settle();
        // This is the tag FragmentPagerAdapter gives each page it adds: the pager's view id and
        // the position.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + position);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A row of the cart, and its select-all box (rows have a box of the same id). */
    private static View cartRow(ShopCarActivity cart, int position) {
        // Gives null, and so throws here, if the row at that position has not been laid out yet.
        return list(cart, R.id.rv).findViewHolderForAdapterPosition(position).itemView;
    }

    private static View selectAll(ShopCarActivity cart) {
        // Searching from the parent of the total rather than from the window skips the rows'
        // boxes.
        return ((View) cart.findViewById(R.id.tv_sum_price).getParent()).findViewById(R.id.cb);
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static void noScreenOpened() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so null means no
        // screen was started since the last one was taken.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Adds a second address, 李四's, and gives it as the address list holds it. */
    static LocationBean addLiSi() {
        Map<String, String> address = new HashMap<>();
        address.put("name", "李四");
        address.put("phone", "13900000000");
        address.put("pc_address", "浙江省 宁波市 鄞州区");
        address.put("detail_address", "天童路1号");
        read(api().addAddr(address));
        // The new address is found by name in the list the server returns, so the caller gets it
        // with whatever id the server gave it; get() throws if it is not listed.
        return read(api().addrList()).stream().filter(a -> "李四".equals(a.getName())).findFirst().get();
    }

    @Test
    public void shopByCategoryWithCartCount() {
        LineShopActivity shop = shop();
        // The badge shows the two items already in the cart, before anything is added here.
        assertEquals("2", text(shop, R.id.tv_count));
        assertEquals(3, ((ViewPager) shop.findViewById(R.id.vp)).getAdapter().getCount());
        Fragment first = page(shop, 0);
        assertEquals(2, ((RecyclerView) first.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("感冒灵颗粒", text(row(first.getView(), 0), R.id.tv_name));
        Fragment third = page(shop, 2);
        assertEquals("丁酸氢化可的松乳膏", text(row(third.getView(), 0), R.id.tv_name));
        click(shop, R.id.fl_shopcar);
        next(ShopCarActivity.class);
    }

    @Test
    public void productPageBridgeAddsToCartBuysAndShowsReviews() {
        LineShopActivity shop = shop();
        // The first product of the first category opens its detail page.
        click(row(page(shop, 0).getView(), 0));
        MedicineDetailActivity detail = next(MedicineDetailActivity.class);
        WebView web = detail.findViewById(R.id.wv);
        String html = fetch(shadowOf(web).getLastLoadedUrl());
        // The page must call the interface registered under the name android, with these three
        // functions, for the calls below to stand in for taps on the page.
        assertTrue(html, html.contains("window.android") && html.contains("jsShopCar") && html.contains("jsBuy")
                && html.contains("jsPingjia"));
        MedicineJs js = (MedicineJs) shadowOf(web).getJavascriptInterface("android");

        // Adding 3 to the 2 already in the cart makes the server's count 5.
        js.jsShopCar("3");
        settle();
        assertEquals("加入成功", toast());
        assertEquals("5", read(api().findShopCarCount()));

        js.jsBuy("7");
        JieSuanActivity checkout = next(JieSuanActivity.class);
        assertEquals("¥108.50", text(checkout, R.id.tv_total));
        click(checkout, R.id.tv_submit);
        PayOrderActivity pay = next(PayOrderActivity.class);
        assertEquals("108.50", text(pay, R.id.et_money));
        // A pay-method box keeps each of its icons when it is measured.
        CheckBox box = pay.findViewById(R.id.cb_1);
        box.setCompoundDrawables(new ColorDrawable(Color.RED), null, new ColorDrawable(Color.BLUE), null);
        box.measure(0, 0);
        assertNotNull(box.getCompoundDrawables()[0]);
        assertNotNull(box.getCompoundDrawables()[2]);
        // The pay screen gets the new order's id as its id extra; the order detail page on the
        // server must show the default buyer, the quantity and the same total.
        String order = fetch(String.format(WebUrl.INTOSTOREORDERDETAIL, pay.getIntent().getStringExtra("id")));
        assertTrue(order, order.contains("张三") && order.contains("× 7") && order.contains("合计：¥108.50"));

        // The argument is passed to the bridge as the product's review input.
        js.jsPingjia("1");
        MedicineCommentActivity reviews = next(MedicineCommentActivity.class);
        Fragment good = page(reviews, 0);
        assertEquals("效果不错，发货快", text(row(good.getView(), 0), R.id.tv_content));
        Fragment middle = page(reviews, 1);
        assertEquals("一般，包装有点破", text(row(middle.getView(), 0), R.id.tv_content));
    }

    @Test
    public void cartSelectTotalsEditDeleteAndCheckOut() {
        logIn();
        // A second cart item at 32.00 joins the one already there.
        read(api().addShopCar("2", "1", "32.00"));
        click(shop(), R.id.fl_shopcar);
        ShopCarActivity cart = next(ShopCarActivity.class);
        click(cartRow(cart, 1).findViewById(R.id.cb));
        // Row 1 alone totals 31.00.
        assertEquals("合计：¥31.00", text(cart, R.id.tv_sum_price));
        assertEquals("去结算(1)", text(cart, R.id.tv_good_count));
        click(selectAll(cart));
        // Both rows give 63.00, so the other row adds 32.00.
        assertEquals("合计：¥63.00", text(cart, R.id.tv_sum_price));
        assertEquals("去结算(2)", text(cart, R.id.tv_good_count));

        // In edit mode the bottom button turns from checkout into delete.
        click(cart, R.id.tv_action_bar_right_text);
        assertEquals("删除", text(cart, R.id.tv_good_count));
        click(cartRow(cart, 1).findViewById(R.id.cb));
        click(cart, R.id.tv_good_count);
        // The delete goes to the server, so the test waits until the list is down to one row.
        waitFor(() -> list(cart, R.id.rv).getAdapter().getItemCount() == 1);
        // Only the item with id 1 is left on the server.
        assertEquals("1", read(api().lookForShopCarList()).get(0).getId());
        click(cart, R.id.tv_action_bar_right_text);
        // Leaving edit mode shows zero selected items.
        assertEquals("去结算(0)", text(cart, R.id.tv_good_count));

        click(cartRow(cart, 0).findViewById(R.id.cb));
        click(cart, R.id.tv_good_count);
        JieSuanActivity checkout = next(JieSuanActivity.class);
        // The checkout gets the ids of the selected items and their 31.00 total.
        assertEquals("1", checkout.getIntent().getStringExtra("id"));
        assertEquals("¥31.00", text(checkout, R.id.tv_total));
    }

    @Test
    public void checkOutForAPickedAddressWithACoupon() {
        logIn();
        read(api().addShopCar("2", "1", "32.00"));
        addLiSi();
        click(shop(), R.id.fl_shopcar);
        ShopCarActivity cart = next(ShopCarActivity.class);
        click(selectAll(cart));
        click(cart, R.id.tv_good_count);
        JieSuanActivity checkout = next(JieSuanActivity.class);
        assertEquals("张三", text(checkout, R.id.tv_name));
        // 63.00 of goods plus 10.00 shipping gives 73.00, as 36.00 gives 46.00 in the shipping
        // test below.
        assertEquals("合计: ¥73.00", text(checkout, R.id.tv_money));

        click(checkout, R.id.ll_location);
        AddressListActivity addresses = next(AddressListActivity.class);
        click(row(addresses, 0));
        // Picking an address closes the list and hands it back to the open checkout.
        assertTrue(addresses.isFinishing());
        assertEquals("李四", text(checkout, R.id.tv_name));
        click(checkout, R.id.ll_coupon);
        CouponActivity coupons = next(CouponActivity.class);
        click(row(coupons, 0));
        assertTrue(coupons.isFinishing());
        assertEquals("已选择", text(checkout, R.id.tv_coupon));
        // The first coupon takes 10.00 off 73.00, giving 63.00.
        assertEquals("合计: ¥63.00", text(checkout, R.id.tv_money));

        click(checkout, R.id.tv_submit);
        PayOrderActivity pay = next(PayOrderActivity.class);
        assertEquals("63.00", text(pay, R.id.et_money));
        String order = fetch(String.format(WebUrl.INTOSTOREORDERDETAIL, pay.getIntent().getStringExtra("id")));
        assertTrue(order, order.contains("李四") && order.contains("合计：¥63.00"));
        // Submitting the order empties the cart on the server.
        assertTrue(read(api().lookForShopCarList()).isEmpty());
    }

    @Test
    public void myCouponsAreViewOnlyAndTheNewUserCouponShowsOnce() {
        logIn();
        MainActivity main = start(MainActivity.class);
        // A logged-in start shows the new-user coupon dialog.
        Dialog quan = ShadowDialog.getLatestDialog();
        assertEquals("满50.00减10.00元券", ((TextView) quan.findViewById(R.id.tv_desc)).getText().toString());
        click(quan.findViewById(R.id.tv_i_know));
        assertFalse(quan.isShowing());
        main.findViewById(R.id.rb_5).performClick();
        settle();
        click(main, R.id.tv_coupon);
        CouponActivity coupons = next(CouponActivity.class);
        assertEquals(2, list(coupons, R.id.recycler_view).getAdapter().getItemCount());
        assertEquals("满20.00元可用", text(row(coupons, 1), R.id.tv_coupon_1));
        click(row(coupons, 1));
        // Opened from the user's tab, the coupon list stays open on a tap and hands nothing back.
        assertFalse(coupons.isFinishing());
        start(MainActivity.class);
        // Starting the main screen again shows no second dialog, so one has been shown in all.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void checkoutAddsShippingBelowTheFreeShippingAmountAndKeepsOnlyTheLastCoupon() {
        logIn();
        JieSuanActivity low = start(JieSuanActivity.class, intent(JieSuanActivity.class).putExtra("id", "1")
                .putExtra("money", "36").putExtra("bean", new ArrayList<ShopCarBean>()));
        // At 36.00 a shipping fee of 10.00 is added, giving 46.00.
        assertEquals("¥10.00", text(low, R.id.tv_you_price));
        assertEquals("合计: ¥46.00", text(low, R.id.tv_money));
        JieSuanActivity even = start(JieSuanActivity.class, intent(JieSuanActivity.class).putExtra("id", "1")
                .putExtra("money", "99").putExtra("bean", new ArrayList<ShopCarBean>()));
        // At 99.00 no shipping is added.
        assertEquals("合计: ¥99.00", text(even, R.id.tv_money));
        // With this screen off the bus, only the 36.00 checkout takes the coupons posted next.
        RxBusUtil.unRegister(even);
        CouponBean ten = read(api().findCoupon()).get(0);
        CouponBean five = read(api().findCoupon()).get(1);
        RxBusUtil.postEvent(five);
        settle();
        // The 5.00 coupon gives 46.00 − 5.00 = 41.00.
        assertEquals("合计: ¥41.00", text(low, R.id.tv_money));
        RxBusUtil.postEvent(ten);
        settle();
        // The 10.00 coupon gives 46.00 − 10.00 = 36.00, not 31.00, so it replaces the 5.00 coupon
        // rather than adding to it.
        assertEquals("合计: ¥36.00", text(low, R.id.tv_money));

        // An address picked before the default one has come stays the order's address.
        LocationBean picked = addLiSi();
        JieSuanActivity early = open(JieSuanActivity.class, intent(JieSuanActivity.class).putExtra("id", "1")
                .putExtra("money", "36").putExtra("bean", new ArrayList<ShopCarBean>()).putExtra("type", ""));
        // The picked address is posted between open and release, so it comes before the default
        // address can.
        RxBusUtil.postEvent(picked);
        release();
        assertEquals("李四", text(early, R.id.tv_name));
        // The address changes nothing in the total: 36.00 plus 10.00 shipping.
        assertEquals("合计: ¥46.00", text(early, R.id.tv_money));
        click(early, R.id.tv_submit);
        // Only the started intent is read for the order id; the pay screen itself is not needed.
        String order = fetch(String.format(WebUrl.INTOSTOREORDERDETAIL, nextIntent(PayOrderActivity.class).getStringExtra("id")));
        assertTrue(order, order.contains("李四"));
    }

    @Test
    public void shopRefusesNoCountNoSelectionAndNoAddress() {
        logIn();
        ShopCarBean product = read(api().storeIndex(1, "1")).get(0);
        MedicineDetailActivity detail = start(MedicineDetailActivity.class, intent(MedicineDetailActivity.class).putExtra("bean", product));
        MedicineJs js = (MedicineJs) shadowOf((WebView) detail.findViewById(R.id.wv)).getJavascriptInterface("android");
        // A count of zero is refused with the same message as an empty one.
        js.jsShopCar("0");
        settle();
        assertEquals("商品数量不能为空", toast());
        js.jsBuy("0");
        // Buying zero or a count that is not a number starts no screen.
        noScreenOpened();
        js.jsShopCar("");
        settle();
        assertEquals("商品数量不能为空", toast());
        js.jsBuy("两盒");
        noScreenOpened();
        // The cart still holds its two seeded items, so none of the refused calls added any.
        assertEquals("2", read(api().findShopCarCount()));

        ShopCarActivity cart = start(ShopCarActivity.class);
        // With nothing selected, checkout opens nothing.
        click(cart, R.id.tv_good_count);
        noScreenOpened();

        // With address 1 deleted, the checkout finds no default address when it opens.
        read(api().deleteAddr("1"));
        JieSuanActivity checkout = start(JieSuanActivity.class, intent(JieSuanActivity.class).putExtra("id", "1")
                .putExtra("money", "31").putExtra("bean", new ArrayList<ShopCarBean>()).putExtra("type", ""));
        assertEquals("请先添加收货地址", toast());
        click(checkout, R.id.tv_submit);
        // Submitting without an address is refused with its own message.
        assertEquals("未选择收货地址", toast());
        noScreenOpened();
    }

    @Test
    public void moneyFormatting() {
        assertEquals("2.68", MoneyUtil.getTwoP("2.675"));
        // The double 2.675 is stored a little below 2.675, yet it still rounds up to 2.68, the
        // same as the string.
        assertEquals("2.68", MoneyUtil.getTwoP(2.675));
        // Amounts below 10000 are returned unchanged.
        assertEquals("9999.5", MoneyUtil.formatNum("9999.5"));
        assertEquals("1万", MoneyUtil.formatNum("10000"));
        // 10500 is 1.05万, which is shown as 1万 rather than 1.1万.
        assertEquals("1万", MoneyUtil.formatNum("10500"));
        assertEquals("2.5亿", MoneyUtil.formatNum("250000000"));
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        MoneyUtil.showPrice(view, "123456");
        // 123456 is 12.3456万, which showPrice shows to one decimal place with the ¥ sign.
        assertEquals("¥12.3万", view.getText().toString());
    }
}
