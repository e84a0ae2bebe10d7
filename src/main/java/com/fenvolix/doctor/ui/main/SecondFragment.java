/*
 * Supplies a paged list of MsgBean items to BaseListFragment: the screen layout, the row layout
 * MsgAdapter uses, and the request for each page.
 */
package com.fenvolix.doctor.ui.main;

import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.MsgAdapter;
import com.fenvolix.doctor.bean.MsgBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.List;

public class SecondFragment extends BaseListFragment<MsgBean, MsgAdapter> {

    @Override
    protected int getViewId() {
        return R.layout.fragment_second;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_msg_layout;
    }

    @Override
    protected Observable<HttpResult<List<MsgBean>>> getApi(int page) {
        // The server receives page + 1, so page 0 asks for page 1.
        return ApiUtil.getApi().newsPagejson(page + 1);
    }
}
