/*
 * Shows one circle post as a header above a paged list of its comments, and sends new comments or
 * replies. The post arrives as a serialized extra that getLayoutId reads. setAdapterWrapper builds
 * the header from it, and getApi loads comments for its circle_id. The adapter calls sendComment
 * when a reply is chosen, and that stores the reply id in a shared request map. send later adds
 * the circle id and text to that map, posts it and reloads the list.
 */
package com.fenvolix.doctor.ui.four;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.CircleCommentAdapter;
import com.fenvolix.doctor.bean.CircleBean;
import com.fenvolix.doctor.bean.CircleCommentBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 朋友圈详细界面
 */
public class CircleDetailActivity extends BaseListActivity<CircleCommentBean, CircleCommentAdapter> implements CircleCommentAdapter.CommentListener {

    /**
     * The bean must be Serializable, because getLayoutId reads it back with getSerializableExtra
     * under the same "bean" key.
     */
    public static void startMe(Context context, CircleBean bean) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    private CircleBean circleBean;
    /**
     * Request parameters for doDiscuss. The map is created in init and reused across sends; a
     * stored re_discuss_id stays in it until a reply is accepted.
     */
    private Map<String, String> map;
    private String REDISCUSSID = "re_discuss_id";
    private String CIRCLEID = "circle_id";
    private String POSITION = "position";
    @BindView(R.id.et_comment)
    EditText etComment;

    @Override
    protected int getLayoutId() {
        // circleBean is set here because setAdapterWrapper and getApi dereference it;
        // getSerializableExtra returns null when the extra is absent.
        circleBean= (CircleBean) getIntent().getSerializableExtra("bean");
        return R.layout.activity_circle_detail;
    }

    @Override
    protected void init() {
        super.init();
        adapter.setListener(this);
        map = new HashMap<>();
    }

    @Override
    public void setAdapterWrapper() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_circle_detail_headerview, null, false);
        ImageView ivHeader = headerView.findViewById(R.id.iv_header);
        TextView tvName = headerView.findViewById(R.id.tv_name);
        TextView tvContent = headerView.findViewById(R.id.tv_content);
        TextView tvDate = headerView.findViewById(R.id.tv_date);
        TextView tvCommentCount = headerView.findViewById(R.id.tv_comment_count);
        TextView tvGoodCount = headerView.findViewById(R.id.tv_good_count);
        NineGridView ngv=headerView.findViewById(R.id.ngv);
        GlideUtil.showCircleImg(circleBean.getPicture(),ivHeader);
        tvName.setText(circleBean.getNikename());
        tvContent.setText(circleBean.getContent());
        tvDate.setText(circleBean.getCreate_time());
        tvCommentCount.setText(circleBean.getDiscussCount());
        tvGoodCount.setText(circleBean.getPraiseCount());
        // The left icon of the praise count shows whether the current user has praised the post:
        // ic_circle_06 if so, ic_circle_11 otherwise.
        if (circleBean.isIs_praise()) {
            tvGoodCount.setCompoundDrawablesWithIntrinsicBounds(tvContent.getResources().getDrawable(R.drawable.ic_circle_06), null, null, null);
        }else{
            tvGoodCount.setCompoundDrawablesWithIntrinsicBounds(tvContent.getResources().getDrawable(R.drawable.ic_circle_11), null, null, null);
        }
        // Each picture URL serves as both thumbnail and full image for the nine-grid preview. An
        // empty picture list gives an empty grid, but a null list would throw here.
        List<ImageInfo> imageInfos = new ArrayList<>();
        for (int i = 0; i < circleBean.getPictureList().size(); i++) {
            ImageInfo info = new ImageInfo();
            String picture=circleBean.getPictureList().get(i).getPicture();
            info.setThumbnailUrl(picture);
            info.setBigImageUrl(picture);
            imageInfos.add(info);
        }
        ngv.setAdapter(new NineGridViewClickAdapter(context, imageInfos));

        adapter.addHeaderView(headerView);
        super.setAdapterWrapper();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_circle_comment;
    }

    @Override
    protected Observable<HttpResult<List<CircleCommentBean>>> getApi(int page) {
        // Comments are paged from 1, so list page 0 requests page 1 of this circle's comments.
        return ApiUtil.getApi().lookCircleDetail(page + 1, circleBean.getCircle_id());
    }

    @Override
    public void sendComment(String replyId,int position) {//回复某个人
        // The field is made focusable and given focus before showSoftInput, so the keyboard opens
        // on it.
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etComment, 0);
        // Only the reply target is recorded here; send adds the circle id and the text when the
        // user submits.
        map.put(REDISCUSSID, replyId);
    }

    @OnClick(R.id.iv_send_replay)
    public void send() {
        String replay = etComment.getText().toString().trim();
        // Trimmed text that is empty, such as only spaces, is rejected with a toast and nothing is
        // sent.
        if (TextUtils.isEmpty(replay)) {
            ToastUtil.showShortToast("评论不能为空");
            return;
        }
        map.put(CIRCLEID, circleBean.getCircle_id());
        map.put("content",replay) ;
        getLifeObservable(ApiUtil.getApi().doDiscuss(map)).subscribe(new BaseObserver(context) {
            @Override
            public void receiveResult(Object o) {
                // On success the comment list reloads, the input clears and reply mode ends;
                // otherwise the typed text stays in the field.
                map.remove(REDISCUSSID);
                refreshList();
                etComment.setText("");
            }
        });
    }

}
