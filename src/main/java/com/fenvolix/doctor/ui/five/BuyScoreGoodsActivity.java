/*
 * Confirms an exchange of points for one item. init shows the item from the ScoreShopBean in the
 * intent at a quantity of one, then asks the server for the default shipping address. Any
 * LocationBean posted on the bus while the screen is registered replaces the shown address and the
 * stored addressId. submit sends the item id and addressId; on success it posts a
 * RefreshScoreEvent and closes the screen. Registering on the bus in init is paired with
 * unregistering in onDestroy.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.JieSuanBean;
import com.fenvolix.doctor.bean.LocationBean;
import com.fenvolix.doctor.bean.ScoreShopBean;
import com.fenvolix.doctor.event.RefreshScoreEvent;
import com.fenvolix.doctor.ui.first.AddressListActivity;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.PhoneUtil;
import com.fenvolix.doctor.util.RxBusUtil;

/**
 * 积分换货订单确认界面
 */
public class BuyScoreGoodsActivity extends BackActivity {

    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_item_money)
    TextView tvItemMoney;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * The item being exchanged. init dereferences it directly, so startMe must be given a non-null
     * bean.
     */
    private ScoreShopBean bean;

    /**
     * Id of the address that will receive the order. It stays empty until the default address
     * returns or a LocationBean arrives, and submit refuses to send while it is empty.
     */
    private String addressId;

    public static void startMe(Context context, ScoreShopBean bean) {
        Intent intent = new Intent(context, BuyScoreGoodsActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_score_goods;
    }

    @Override
    protected void init() {
        super.init();
        // Registering here lets a LocationBean posted while this screen is open reach
        // setLocationInfo; onDestroy undoes it.
        RxBusUtil.register(this);
        bean = (ScoreShopBean) getIntent().getSerializableExtra("bean");
        GlideUtil.showWithUrl(bean.getStore_picture(), ivFace);
        tvGoodsName.setText(bean.getName());
        // The total equals the unit price because the quantity is fixed at one; both are shown in
        // points.
        tvItemMoney.setText(bean.getPrice() + "积分");
        tvCount.setText("X1");
        tvMoney.setText(bean.getPrice() + "积分");

        getLocation();
    }

    @Subscribe
    public void setLocationInfo(LocationBean bean) {
        // Setting addressId here also makes a later default-address response return early without
        // overwriting this choice.
        addressId = bean.getId();
        tvName.setText(bean.getName());
        // The phone is shown as received here, whereas the default-address path formats it through
        // PhoneUtil.getNickPhone.
        tvPhone.setText(bean.getPhone());
        tvLocation.setText(bean.getPc_address() + " " + bean.getDetail_address());
    }

    private void getLocation() {
        ApiUtil.getApi().defaultAddress()
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<JieSuanBean>(context) {
                    @Override
                    public void receiveResult(JieSuanBean result) {
                        // The default address loads asynchronously. If the user picks an address
                        // before it returns, that choice stays.
                        if (!TextUtils.isEmpty(addressId)) {
                            return;
                        }
                        JieSuanBean.ShippingAddressBean bean = result.getShippingAddress();
                        addressId = bean.getId();
                        tvName.setText(bean.getName());
                        tvPhone.setText(PhoneUtil.getNickPhone(bean.getPhone()));
                        tvLocation.setText(bean.getPc_address() + " " + bean.getDetail_address());
                    }
                });
    }

    /**
     * 重新选择地址
     */
    @OnClick(R.id.ll_location)
    public void chooseLocation() {
        AddressListActivity.startMe(context);
    }

    /**
     * 提交订单
     */
    @OnClick(R.id.tv_submit)
    public void submit() {
        if (TextUtils.isEmpty(addressId)) {
            ToastUtil.showShortToast("未选择收货地址");
            return;
        }

        // Only the item id and addressId are sent; the quantity shown on screen is not part of the
        // request.
        ApiUtil.getApi().addJiFenOrder(bean.getGoodsid(), addressId)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        ToastUtil.showShortToast("兑换成功");
                        RxBusUtil.postEvent(new RefreshScoreEvent());
                        finish();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching this activity once it is destroyed.
        RxBusUtil.unRegister(this);
    }
}
