/*
 * Shows a product's detail page in a web view with a MedicineJs bridge. startMe passes a
 * ShopCarBean, getUrl reads it back and formats its id into the detail URL, and getWebJs gives the
 * same bean to the bridge. The right-hand icon opens the shopping cart.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.base.BaseWebViewActivity;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.api.WebUrl;
import com.fenvolix.doctor.bean.ShopCarBean;
import com.fenvolix.doctor.js.MedicineJs;
import com.fenvolix.doctor.util.ApiUtil;

public class MedicineDetailActivity extends BaseWebViewActivity {

    public static void startMe(Context context, ShopCarBean bean) {
        Intent intent = new Intent(context, MedicineDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    private ShopCarBean lineShopBean;

    /**
     * Bound through the generated view binding, which debounces taps on iv_right.
     */
    @OnClick(R.id.iv_right)
    public void clickEvent() {
        ShopCarActivity.startMe(context);
    }
    private void addShopCar() {

        ApiUtil.getApi().addShopCar(lineShopBean.getId(), "1", lineShopBean.getPrice())
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object o) {
                        ToastUtil.showShortToast("加入成功");
                    }
                });
    }

    @Override
    public String getUrl() {
        // lineShopBean is only set here, so getWebJs must run after getUrl or the bridge gets
        // null. A launch without the "bean" extra makes the getId() call below throw.
        lineShopBean = (ShopCarBean) getIntent().getSerializableExtra("bean");
        return String.format(WebUrl.LOOKSTOREDETAIL, lineShopBean.getId());
    }
    @Override
    public BaseWebJs getWebJs() {
        MedicineJs js = new MedicineJs(context, lifeSubject);
        js.setLineShopBean(lineShopBean);
        return js;
    }
    @Override
    public String getActionBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_detail;
    }
}
