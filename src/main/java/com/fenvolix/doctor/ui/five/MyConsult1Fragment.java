/*
 * Lists consultations from myAskList1 in item_myconsult_1 rows. init hands the type string set by
 * the owning activity to the adapter, so setType must run before init for the rows to see it. The
 * page argument is not used.
 */
package com.fenvolix.doctor.ui.five;

import android.view.View;

import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.MyConsult1Adapter;
import com.fenvolix.doctor.bean.MyConsultBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.List;

public class MyConsult1Fragment extends BaseListFragment<MyConsultBean, MyConsult1Adapter> {

    private String type;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        adapter.setType(type);
    }

    @Override
    protected Observable<HttpResult<List<MyConsultBean>>> getApi(int page) {
        return ApiUtil.getApi().myAskList1();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_myconsult_1;
    }
}
