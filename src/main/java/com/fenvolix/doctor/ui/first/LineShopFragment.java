/*
 * Lists shop items of one category, set through setType, in item_line_shop_layout rows; the list
 * base class drives paging through getApi.
 */
package com.fenvolix.doctor.ui.first;

import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.LineShopAdapter;
import com.fenvolix.doctor.bean.ShopCarBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.List;

public class LineShopFragment extends BaseListFragment<ShopCarBean, LineShopAdapter> {

    private String type;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected Observable<HttpResult<List<ShopCarBean>>> getApi(int page) {

        // Sends page + 1, so base page 0 requests server page 1.
        return ApiUtil.getApi().storeIndex(page + 1, type);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_line_shop_layout;
    }

}
