/*
 * Runs a name search over goods or doctors from one text field. The radio group's listener sets
 * flag and swaps which list is visible. search writes the trimmed text and flag into parMap, then
 * either starts the inherited list refresh, which reads parMap in getApi, or sends the doctor
 * request itself and fills adapterShop. Switching buttons sends nothing, so a new search is needed
 * to fill the list just shown.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.InputManagerUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.ExpertAnswerAdapter;
import com.fenvolix.doctor.adapter.LineShopAdapter;
import com.fenvolix.doctor.bean.ExpertAnswerBean;
import com.fenvolix.doctor.bean.ShopCarBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search screen with two result lists: the inherited recyclerView shows goods from selectGoodsByName,
 * and rvShop shows ExpertAnswerBean results from selectDoctorByName. The checked radio button picks
 * which list is visible and which request a search sends.
 */
public class FirstSearchActivity extends BaseListActivity<ShopCarBean, LineShopAdapter> implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    @BindView(R.id.rg)
    RadioGroup radioGroup;
    @BindView(R.id.rb_shop)
    RadioButton radioButton;
    @BindView(R.id.et_search)
    protected EditText etSearch;
    /**
     * Request parameters shared by search and getApi; it holds the last name and flag, and each
     * search overwrites both keys.
     */
    protected Map<String, String> parMap;

    private ExpertAnswerAdapter adapterShop;
    /**
     * "0" searches goods and "1" searches doctors, as set by onCheckedChanged; starting at "0"
     * means goods are searched until the other button is checked.
     */
    private String flag = "0";

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, FirstSearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        isLoadData = false;
        // parMap is created here; getApi and search both use it, so any list load depends on this
        // call having run first.
        parMap = new HashMap<>();
        return R.layout.activity_first_search_layout;
    }

    @Override
    protected void init() {
        super.init();
        // Load-more is off because getApi ignores the page and would return the same results
        // again.
        refreshLayout.setEnableLoadmore(false);
        // Doctor results get their own adapter and list, separate from the inherited goods
        // adapter.
        adapterShop = new ExpertAnswerAdapter(context, R.layout.item_expert_answer);
        rvShop.setAdapter(adapterShop);
        rvShop.setLayoutManager(new LinearLayoutManager(context));
        // From here on, checking a button changes flag and visibility; until then flag keeps its
        // starting "0".
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_line_shop_layout;
    }

    @Override
    protected Observable<HttpResult<List<ShopCarBean>>> getApi(int page) {
        // The page argument is ignored, so every request sends the same name and flag parameters
        // and load-more is off.
        return ApiUtil.getApi().selectGoodsByName(parMap);
    }

    @OnClick(R.id.tv_search)
    public void search() {
        // Leading and trailing spaces are dropped, so input of only spaces counts as empty and is
        // refused with a toast.
        String content = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("搜索内容不能为空");
            return;
        }
        // Both keys go into the same map each time, so getApi, reached later through refreshList,
        // sees this search's text and flag.
        parMap.put("name", content);
        parMap.put("flag", flag);
        if ("0".equals(flag)) {
            // Goods go through the inherited list refresh; the doctor branch below bypasses it and
            // fills adapterShop directly.
            refreshList();
        } else {
            ApiUtil.getApi().selectDoctorByName(parMap).compose(RxUtil.io_main(lifeSubject))
                    .subscribe(new BaseObserver<List<ExpertAnswerBean>>(context) {
                        @Override
                        public void receiveResult(List<ExpertAnswerBean> list) {
                            // The toast appears only while the doctor button is still checked, so
                            // a result that arrives after switching to goods updates the hidden
                            // list without a message; the adapter is refreshed either way.
                            if (list.size() == 0 && radioButton.isChecked()) {
                                ToastUtil.showShortToast("没有搜到医生");
                            }
                            adapterShop.refreshData(list);
                        }
                    });
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the two known ids act; both hide the other list with INVISIBLE, which keeps its
        // space in the layout, and neither resends the search.
        switch (checkedId) {
            case R.id.rb_goods:
                recyclerView.setVisibility(View.VISIBLE);
                rvShop.setVisibility(View.INVISIBLE);
                flag = "0";
                break;
            case R.id.rb_shop:
                recyclerView.setVisibility(View.INVISIBLE);
                rvShop.setVisibility(View.VISIBLE);
                flag = "1";
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any open keyboard whenever the screen leaves the foreground.
        InputManagerUtil.getInstances(context).hideALlSoftInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On destroy only the keyboard tied to etSearch is hidden.
        InputManagerUtil.getInstances(context).hideSoftInput(etSearch);
    }
}
