/*
 * Checkout screen that shows the order's goods, a delivery address and the amount due, then
 * submits the order. money starts as the goods total from the intent; the default-address response
 * adds the shipping fee, and selectCoupon takes off a picked coupon. Each writes back into money
 * and redraws tvMoney. Address and coupon picks arrive as bus events through the two @Subscribe
 * methods, registered while the layout is requested and removed in onDestroy. submitOrder sends
 * the address, goods and coupon ids, and passes the final money and the returned id to the payment
 * screen.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.JieSuanCarAdapter;
import com.fenvolix.doctor.bean.CouponBean;
import com.fenvolix.doctor.bean.JieSuanBean;
import com.fenvolix.doctor.bean.LocationBean;
import com.fenvolix.doctor.bean.ShopCarBean;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.MoneyUtil;
import com.fenvolix.doctor.util.PhoneUtil;
import com.fenvolix.doctor.util.RxBusUtil;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;

public class JieSuanActivity extends BackActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_you_price)
    TextView tvYouPrice;
    @BindView(R.id.tv_total)
    TextView tvGoodsTotal;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    private JieSuanBean jieSuanBean;
    /**
     * Goods passed in by the caller; the list is shown, and for a direct buy its first item's
     * count is sent.
     */
    private List<ShopCarBean> beans;
    /**
     * The coupon applied now, or null; selectCoupon reads it to undo the old discount and
     * submitOrder sends its id.
     */
    private CouponBean couponBean;
    /**
     * money is the amount due as a string, rewritten after the fee and after each coupon; ids are
     * the goods ids sent with the order and to the coupon picker; an empty type selects the cart
     * order.
     */
    private String money, ids, type;

    private String addressId;
    /**
     * Amount label; the span in selectCoupon and getLocation starts at index 4, the ¥ sign, so the
     * text before it must stay four characters long.
     */
    private String MONEY = "合计: ¥%s";

    public static void startMe(Context context, String id, String money, List<ShopCarBean> beans) {
        // Callers without a type get "1", which submitOrder treats as a direct buy.
        startMe(context, id, money, beans, "1");
    }

    public static void startMe(Context context, String id, String money, List<ShopCarBean> beans, String type) {
        Intent intent = new Intent(context, JieSuanActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("money", money);
        // The list travels as a Serializable extra, so the list object passed in must itself be
        // serializable or this cast throws.
        intent.putExtra("bean", (Serializable) beans);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Registering here puts the bus subscription in place during setup; onDestroy removes it.
        RxBusUtil.register(this);
        return R.layout.activity_jie_suan;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Subscribe
    public void selectCoupon(CouponBean bean) {
        // Only the last coupon is sent, so the one picked before is added back first. For example,
        // 100 with a 10 coupon gives 90, and choosing a 5 coupon next gives 95.
        double normal = Double.parseDouble(money) + (couponBean == null ? 0 : Double.parseDouble(couponBean.getPrice()));
        couponBean = bean;
        tvCoupon.setText("已选择");
        double coupon = Double.parseDouble(bean.getPrice());
        // money now holds the discounted amount, so the next coupon and submitOrder both start
        // from it.
        money = MoneyUtil.getTwoP(normal - coupon);
        SpannableString moneyStr = new SpannableString(String.format(MONEY, MoneyUtil.getTwoP(money)));
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.colorAccent));
        // The span runs from 4 to 5 plus the amount's length; for an amount written as five
        // characters it covers 4 to 10, the ¥ sign and all five characters.
        moneyStr.setSpan(span, 4, 5 + MoneyUtil.getTwoP(money).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvMoney.setText(moneyStr);
        // coupon is a double, so a price of "10" shows as ¥10.0.
        tvCouponPrice.setText("¥" + coupon);
    }

    /**
     * These values come from the address picker, and submitOrder sends the picked address id.
     */
    @Subscribe
    public void setLocationInfo(LocationBean bean) {
        // Setting addressId here also stops a later default-address response from replacing this
        // pick.
        addressId = bean.getId();
        tvName.setText(bean.getName());
        tvPhone.setText(PhoneUtil.getNickPhone(bean.getPhone()));
        tvLocation.setText(bean.getPc_address() + " " + bean.getDetail_address());
    }

    @Override
    protected void init() {
        super.init();
        // Only starts the request; its response handler parses money, which is read from the
        // intent on the next line.
        getLocation();
        money = getIntent().getStringExtra("money");
        type = getIntent().getStringExtra("type");
        ids = getIntent().getStringExtra("id");
        beans = (List<ShopCarBean>) getIntent().getSerializableExtra("bean");
        // The goods total shows the amount passed in, before fee or coupon; tvMoney shows the
        // adjusted amount.
        tvGoodsTotal.setText("¥" + MoneyUtil.getTwoP(money));
        tvCouponPrice.setText("¥0");
        JieSuanCarAdapter adapter = new JieSuanCarAdapter(context, R.layout.item_jiesuan_car_layout);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.addData(beans);
    }

    private void getLocation() {
        ApiUtil.getApi().defaultAddress().compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<JieSuanBean>(context) {

                    @Override
                    public void receiveResult(JieSuanBean bean) {
                        jieSuanBean = bean;
                        JieSuanBean.ShippingAddressBean locationDetail = bean.getShippingAddress();
                        // An address picked before this response arrived stays.
                        if (TextUtils.isEmpty(addressId)) {
                            addressId = locationDetail.getId();
                            tvName.setText(locationDetail.getName());
                            tvPhone.setText(PhoneUtil.getNickPhone(locationDetail.getPhone()));
                            tvLocation.setText(locationDetail.getPc_address() + " " + locationDetail.getDetail_address());
                        }
                        // The fee is shown whether or not it is added to money.
                        tvYouPrice.setText("¥" + bean.getYoufei());
                        // The fee is added only under the free-shipping threshold youmiane: for
                        // example, 36 with a fee of 10 and a threshold of 99 becomes 46.
                        double youfei = Double.parseDouble(bean.getYoufei());
                        double youmiane = Double.parseDouble(bean.getYoumiane());
                        double old = Double.parseDouble(money);
                        // old is money at the moment this response arrives, so a coupon applied
                        // earlier has already lowered it before the threshold check; a total equal
                        // to youmiane pays no fee.
                        if (old < youmiane) {
                            money = MoneyUtil.getTwoP(youfei + old);
                        }
                        SpannableString moneyStr = new SpannableString(String.format(MONEY, MoneyUtil.getTwoP(money)));
                        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.colorAccent));
                        moneyStr.setSpan(span, 4, 5 + MoneyUtil.getTwoP(money).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        tvMoney.setText(moneyStr);
                    }
                });
    }

    @OnClick(R.id.ll_location)
    public void chooseLocation() {
        AddressListActivity.startMe(context);
    }

    @OnClick(R.id.ll_coupon)
    public void chooseCoupon() {
        // The coupon list is given the order's goods ids.
        CouponActivity.startMe(context, ids);
    }

    @OnClick(R.id.tv_submit)
    public void submitOrder() {
        // addressId is set by the default-address response or by a picked address. Until one
        // of them arrives, submitting is refused.
        if (TextUtils.isEmpty(addressId)) {
            ToastUtil.showShortToast("未选择收货地址");
            return;
        }
        // An empty coupon id is sent when no coupon was chosen.
        String couponId = "";
        if (couponBean != null) {
            couponId = couponBean.getId();
        }

        Observable<HttpResult<String>> body;
        // An empty or missing type orders the cart; any other value, including the default "1"
        // from the short startMe, buys directly with the first item's count, so that path needs at
        // least one item in beans.
        if (TextUtils.isEmpty(type)) {
            body = ApiUtil.getApi().shopCarOrder(addressId, ids, couponId);
        } else {
            body = ApiUtil.getApi().immediatelyBuy(addressId, ids, beans.get(0).getCount(), couponId);
        }
        body.compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver<String>(context) {
            @Override
            public void receiveResult(String id) {
                // The payment screen gets money after fee and coupon, the same amount tvMoney
                // shows, together with the id the server returned.
                PayOrderActivity.startMe(JieSuanActivity.this.context, money, id);
            }
        });
    }
}
