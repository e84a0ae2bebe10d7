/*
 * Pages one store's comments of one type. MedicineCommentActivity sets storeId and type on each
 * tab, and getApi sends both along with the page.
 */
package com.fenvolix.doctor.ui.first;

import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.MedicineCommentAdapter;
import com.fenvolix.doctor.bean.MedicineCommentBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.List;

public class MedicineCommentFragment extends BaseListFragment<MedicineCommentBean, MedicineCommentAdapter> {

    /**
     * Both fields stay null until they are set; getApi passes whatever they hold.
     */
    private String storeId;
    private String type;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected Observable<HttpResult<List<MedicineCommentBean>>> getApi(int page) {

        // page + 1 turns base page 0 into server page 1.
        return ApiUtil.getApi().storeDiscuss(page + 1, storeId, type);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_medicine_comment;
    }
}
