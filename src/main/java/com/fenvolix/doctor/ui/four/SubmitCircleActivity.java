/*
 * Screen for publishing a circle post with a category, text and photos, built on the shared photo
 * list base. The category comes from a single-choice dialog filled from
 * FirstFragment.classifyBeans. confirm checks the input and uploads the text fields and images as
 * a multipart request. It then posts a CircleEvent carrying the category, so matching circle lists
 * refresh, and closes the screen.
 */
package com.fenvolix.doctor.ui.four;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.BasePhotoListActivity;
import com.fenvolix.common.base.ImageBean;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.event.CircleEvent;
import com.fenvolix.doctor.ui.main.FirstFragment;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.RxBusUtil;
import com.fenvolix.doctor.util.RxParamUtil;
import com.fenvolix.doctor.widget.pick.ActionListener;
import com.fenvolix.doctor.widget.pick.BaseDialogFragment;
import com.fenvolix.doctor.widget.pick.SinglePickDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SubmitCircleActivity extends BasePhotoListActivity {

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, SubmitCircleActivity.class));
    }


    @Override
    protected void setAddImg(ImageBean imageBean) {//设置添加按钮的资源
        imageBean.setImgRes(R.drawable.add_img);
    }

    @Override
    public void showImg(ImageBean img, ImageView iv) {//展示图片的方式
        GlideUtil.showWithPath(img.getImgPath(), iv);
    }

    @OnClick(R.id.ll_classify)
    public void selectClassify() {
        // The dialog is created on first use and then reused, so later openings show the same item
        // list; the text of the chosen item becomes the category.
        if (dialog == null) {
            dialog = new SinglePickDialog<>(0, new ActionListener() {
                @Override
                public void onDoneClick(BaseDialogFragment dialogFragment) {
                    SinglePickDialog dialog = (SinglePickDialog) dialogFragment;
                    tvClassify.setText(dialog.getSelectedItem().getText());
                }

                @Override
                public void onCancelClick(BaseDialogFragment dialogFragment) {

                }
            }, FirstFragment.classifyBeans);
            dialog.show(getFragmentManager(), "classify");
        } else {
            dialog.show(getFragmentManager(), "classify");
        }
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        String classify = tvClassify.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(classify)) {
            ToastUtil.showShortToast("圈子分类不能为空");
            return;
        }
        // A post needs a category plus text or at least one image. For example, empty text with
        // two images passes, but empty text with no images is rejected.
        if (TextUtils.isEmpty(content) && imgs.size() == 0) {
            ToastUtil.showShortToast("动态内容不能为空");
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();//参数
        map.put("content", RxParamUtil.get(content));
        map.put("classify", RxParamUtil.get(classify));
        List<MultipartBody.Part> list = new ArrayList<>();//图片
        // Images are looked up by the keys img0, img1 and so on, up to size minus one, and each
        // file is sent with its key.
        for (int i = 0; i < imgs.size(); i++) {
            String key = "img" + i;
            list.add(RxParamUtil.get(key, new File(imgs.get(key))));
        }
        ApiUtil.getApi().submitCircle(map, list).compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver(context) {
            @Override
            public void receiveResult(Object o) {
                // The event carries the chosen category, so CircleFragment instances whose type
                // equals it reload their lists.
                RxBusUtil.postEvent(new CircleEvent(classify));
                finish();
            }
        });
    }

    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Created lazily in selectClassify and kept for reuse.
     */
    private SinglePickDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_circle;
    }

}
