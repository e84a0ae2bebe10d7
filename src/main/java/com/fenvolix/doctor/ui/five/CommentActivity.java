/*
 * Collects a review for every goods item of an order and uploads the reviews together. init builds
 * one inflated row per goods item, and five lists are kept in step by that item's index: radio
 * buttons, edit text, image adapter, image list and compressed-path map. A photo flows from
 * selectPhoto (records which row was tapped) through selectImg (permission check, picker dialog)
 * to updateHeadrImg, which shows it and stores a compressed copy under keys img0, img1 and so on.
 * confirm turns each row into a form map plus file parts, sends one request per row, and closes
 * the screen when all requests complete.
 */
package com.fenvolix.doctor.ui.five;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.BasePhotoListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.base.ImageBean;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.ImageUtil;
import com.fenvolix.common.widget.SelectPhotoDialog;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.CommentImageAdapter;
import com.fenvolix.doctor.bean.MyOrderBean;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.RxParamUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BasePhotoListActivity implements CommentImageAdapter.MyCommentListenr {
    private MyOrderBean orderBean;
    /**
     * adapters, imgs, rbs, zipIms and editTexts all hold one entry per goods item, in the order of
     * orderBean.getGoods(). Index i in one list matches index i in the others.
     */
    private List<CommentImageAdapter> adapters;
    private List<List<ImageBean>> imgs = new ArrayList<>();
    private List<List<RadioButton>> rbs = new ArrayList<>();
    private List<Map<String, String>> zipIms = new ArrayList<>();
    private List<EditText> editTexts = new ArrayList<>();
    private List<Disposable> disposables = new ArrayList<>();

    public static void startMe(Context context, MyOrderBean orderBean) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("bean", orderBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // orderBean is assigned only here from the "bean" extra that startMe puts. init and
        // confirm both dereference it.
        orderBean = (MyOrderBean) getIntent().getSerializableExtra("bean");
        return R.layout.activity_comment;
    }

    /**
     * The position of a button in this array becomes the "degree" value in confirm: rb_1 gives
     * "0", rb_2 gives "1" and rb_3 gives "2".
     */
    private int[] rbIds = new int[]{R.id.rb_1, R.id.rb_2, R.id.rb_3};

    @Override
    protected void init() {
        adapters = new ArrayList<>();
        LinearLayout ll_container = (LinearLayout) findViewById(R.id.ll_container);
        List<MyOrderBean.GoodsBean> list = orderBean.getGoods();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < list.size(); i++) {
            MyOrderBean.GoodsBean bean = list.get(i);
            View view = inflater.inflate(R.layout.item_comment, null, false);
            ImageView iv_face = (ImageView) view.findViewById(R.id.iv_face);
            List<RadioButton> tempRbs = new ArrayList<>();
            for (int j = 0; j < rbIds.length; j++) {
                RadioButton rb = (RadioButton) view.findViewById(rbIds[j]);
                tempRbs.add(rb);
            }
            rbs.add(tempRbs);
            EditText et = (EditText) view.findViewById(R.id.et_content);
            editTexts.add(et);
            RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
            List<ImageBean> beans = new ArrayList<>();
            // Every row's image list starts with one placeholder that shows the add icon. New
            // photos are inserted before it, so the placeholder always stays last.
            ImageBean imgbean = new ImageBean("");
            setAddImg(imgbean);
            beans.add(imgbean);
            CommentImageAdapter adapter = new CommentImageAdapter(context, R.layout.item_imge);
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
            adapter.refreshData(beans);
            adapter.setListenr(this);
            // The adapter is given its row index, and that index comes back through selectPhoto,
            // which is how a photo is routed to the right row.
            adapter.setPosition(i);
            adapters.add(adapter);
            imgs.add(beans);
            Map<String, String> stringMap = new HashMap<>();
            zipIms.add(stringMap);
            GlideUtil.showWithUrl(bean.getPicture(), iv_face);
            ll_container.addView(view);
        }
    }

    /**
     * Row state from the latest selectPhoto call. updateHeadrImg reads it to decide where a
     * returned photo goes.
     */
    private CommentImageAdapter clickAdapter;
    private int clickPosition;

    @Override
    public void selectPhoto(int clickPosition) {
        clickAdapter = adapters.get(clickPosition);
        this.clickPosition = clickPosition;
        // Subtracting one leaves out the add placeholder, so the argument is the number of real
        // photos. For example, two photos plus the placeholder give 2.
        selectImg(clickAdapter.getDataList().size() - 1);
    }

    private void selectImg(int size) {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new BaseObserver<Boolean>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtil.showShortToast("请打开相机权限");
                    }

                    @Override
                    public void receiveResult(Boolean result) {
                        if (result) {
                            SelectPhotoDialog dialog = new SelectPhotoDialog(CommentActivity.this.context);
                            // The picker may return only the remaining slots. With maxsize 3 and 2
                            // photos already chosen, the count is 1.
                            dialog.setCount(maxsize - size);
                            dialog.show();
                        }
                    }
                });
    }

    @Override
    public void updateHeadrImg(String strImag) {
        // Accepts the photo only while the real photo count, the list size minus the placeholder,
        // is below maxsize.
        if (clickAdapter.getDataList().size() - 1 < maxsize) {
            imgs.get(clickPosition).add(0, new ImageBean(strImag));
            clickAdapter.refreshData(imgs.get(clickPosition));
            // ImageUtil.getimage runs right here on the calling thread, because just() takes an
            // already computed value. subscribeOn moves only the delivery of that value to an io
            // thread.
            Observable.just(ImageUtil.getimage(strImag)).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Each subscription is kept so that onDestroy can dispose it if the
                            // activity closes first.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(String s) {
                            Map<String, String> map = zipIms.get(clickPosition);
                            // The key uses the map's current size, which gives consecutive keys
                            // img0, img1 and so on. confirm depends on those exact keys when it
                            // rebuilds the parts.
                            map.put("img" + map.size(), s);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    protected void setAddImg(ImageBean imgbean) {
        imgbean.setImgRes(R.drawable.add_img);
    }

    @Override
    public void showImg(ImageBean imgbean, ImageView iv) {
        GlideUtil.showWithPath(imgbean.getImgPath(), iv);
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // paramMaps and partsMaps are parallel: entry i holds the form fields and the image file
        // parts for goods item i.
        List<Map> paramMaps = new ArrayList<>();
        List<List> partsMaps = new ArrayList<>();
        for (int i = 0; i < editTexts.size(); i++) {
            MyOrderBean.GoodsBean bean = orderBean.getGoods().get(i);
            String content = editTexts.get(i).getText().toString().trim();
            // A row with no text and no photo (only the add placeholder) fails this check; the
            // method then returns before a request is sent, so nothing is uploaded.
            if (TextUtils.isEmpty(content) && imgs.get(i).size() == 1) {
                ToastUtil.showShortToast("描述不能为空");
                return;
            }
            Map paramsMap = new HashMap<>();
            paramsMap.put("order_id", RxParamUtil.get(orderBean.getOrderId()));
            paramsMap.put("content", RxParamUtil.get(content));
            paramsMap.put("store_id", RxParamUtil.get(bean.getId()));
            List<RadioButton> rbList = rbs.get(i);
            // Only the first checked button sets "degree". If none is checked, the key is left out
            // of that row's map.
            for (int j = 0; j < rbList.size(); j++) {
                if (rbList.get(j).isChecked()) {
                    paramsMap.put("degree", RxParamUtil.get(String.valueOf(j)));
                    break;
                }
            }
            List partList = new ArrayList<>();
            Map<String, String>
                    maps = zipIms.get(i);
            // Reads img0 up to img(n-1), which matches the keys written in updateHeadrImg. Each
            // stored path becomes a file part under its key.
            for (int j = 0; j < maps.size(); j++) {
                String key = "img" + j;
                String value = maps.get(key);
                partList.add(RxParamUtil.get(key, new File(value)));
            }
            paramMaps.add(paramsMap);
            partsMaps.add(partList);
        }
        // flatMap subscribes to every row's request without waiting for the previous one, so the
        // requests can run at the same time. The success toast appears once per finished request.
        Observable.range(0, paramMaps.size())
                .flatMap(new Function<Integer, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<HttpResult<Object>> apply(Integer index) throws Exception {
                        LogUtil.d(TAG, index.toString());
                        return ApiUtil.getApi().appraiseGoodsOrder(paramMaps.get(index), partsMaps.get(index));
                    }
                })
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        ToastUtil.showShortToast("评价成功");
                    }

                    @Override
                    public void onComplete() {
                        // finish runs only in onComplete, after every merged request has
                        // completed.
                        super.onComplete();
                        finish();
                    }
                });
    }

    @OnClick(R.id.iv_left)
    public void over() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any image compression subscription that is still pending, so none of them writes
        // into zipIms after the screen has been destroyed.
        for (int i = 0; i < disposables.size(); i++) {
            Disposable dis = disposables.get(i);
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }
    }
}
