/*
 * Shows one article: a header holding a WebView of the article page and rows of recommended
 * products, above a list of comments that can each be replied to. The intent extras (id, title and
 * cover image path) are read while the header is built, then feed the article URL, the product
 * request, the comment request and WeChat sharing. Tapping reply on a comment stores its id in the
 * shared request map. send posts that map with the article id and text, and on success drops the
 * reply id and reloads the comments.
 */
package com.fenvolix.doctor.ui.first;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenvolix.common.api.ApiService;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.GlideApp;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.ImageUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.CircleCommentAdapter;
import com.fenvolix.doctor.api.WebUrl;
import com.fenvolix.doctor.bean.CircleCommentBean;
import com.fenvolix.doctor.bean.ShopCarBean;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.WXPayUtil;
import com.fenvolix.doctor.widget.ShareDialog;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章详情
 */
public class ArticledetailActivity extends BaseListActivity<CircleCommentBean, CircleCommentAdapter> implements CircleCommentAdapter.CommentListener, ShareDialog.ShareListener {

    private String articleId;
    /**
     * titleStr becomes the share title and description; faceImg is a path appended to
     * ApiService.HOST to fetch the share thumbnail.
     */
    private String titleStr, faceImg;
    /**
     * Request body for a comment; REDISCUSSID stays in it until a reply is accepted.
     */
    private Map<String, String> map;
    /**
     * Created on the first share tap after permissions are granted, then reused.
     */
    private ShareDialog shareDialog;
    /**
     * Created again and registered with wxId on every share.
     */
    private IWXAPI iwxapi;
    /**
     * Same URL the header WebView loads, so the shared link opens the article page.
     */
    private String shareUrl;

    private String REDISCUSSID = "re_discuss_id"; //回复评论的id
    /**
     * Key under which the article id is posted with each comment.
     */
    private String ARTICLEID = "article_id";
    private String wxId = WXPayUtil.APP_ID;

    @BindView(R.id.et_comment)
    EditText etComment;

    /**
     * Header container that getProducts fills with one row per recommended product once the
     * request returns.
     */
    private LinearLayout llContainer;


    /**
     * The extras "id", "title" and "headerimg" set here are read back in setAdapterWrapper.
     */
    public static void startMe(Context context, String id, String title, String headerimg) {
        Intent intent = new Intent(context, ArticledetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("headerimg", headerimg);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        refreshLayout.setEnableLoadmore(false);
        // The adapter calls sendComment on this activity when a comment's reply action is tapped.
        adapter.setListener(this);
        // One map lives for the whole activity, so a reply id stored by sendComment is still there
        // when send runs.
        map = new HashMap<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_articledetail;
    }

    @Override
    public void setAdapterWrapper() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_header_article, null, false);
        WebView webView = view.findViewById(R.id.wv);
        llContainer = view.findViewById(R.id.ll_p_container);

        // Read here because the URL and the product request below need articleId while the header
        // is built.
        articleId = getIntent().getStringExtra("id");
        titleStr = getIntent().getStringExtra("title");
        faceImg = getIntent().getStringExtra("headerimg");
        LogUtil.d(TAG, faceImg);

        // The article id fills the WebUrl.FINDARTICLEDETAIL template.
        String url = String.format(WebUrl.FINDARTICLEDETAIL, articleId);
        webView.loadUrl(url);
        shareUrl = url;
        // Must run after llContainer is looked up above, since the product rows are added to it.
        getProducts(inflater);
        // The header is added to the adapter before the base version runs.
        adapter.addHeaderView(view);
        super.setAdapterWrapper();
    }

    private void getProducts(LayoutInflater inflater) {
        ApiUtil.getApi().articleShopReferrals(articleId).compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver<List<ShopCarBean>>(context, false) {
            @Override
            public void receiveResult(List<ShopCarBean> list) {
                // Rows are appended in list order; an empty list leaves the container empty.
                for (final ShopCarBean lineShopBean : list) {
                    View view = inflater.inflate(R.layout.item_line_shop_layout, null, false);
                    ImageView ivFace = view.findViewById(R.id.iv_face);
                    TextView tvName = view.findViewById(R.id.tv_name);
                    TextView tvCompany = view.findViewById(R.id.tv_company);
                    TextView tvType = view.findViewById(R.id.tv_type);
                    TextView tvPrice = view.findViewById(R.id.tv_price);
                    TextView tvChu = view.findViewById(R.id.tv_chu);
                    GlideUtil.showWithUrl(lineShopBean.getPicture(), ivFace);
                    tvName.setText(lineShopBean.getName());
                    tvCompany.setText(lineShopBean.getProducer_information());
                    tvType.setText(lineShopBean.getSpecification());
                    tvPrice.setText("¥" + lineShopBean.getPrice());
                    // The prescription mark hides only for the exact value "否"; any other value,
                    // null included, shows it.
                    tvChu.setVisibility("否".equals(lineShopBean.getIs_prescription()) ? View.INVISIBLE : View.VISIBLE);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each row opens the detail screen for its own product, captured by
                            // the final loop variable.
                            MedicineDetailActivity.startMe(context, lineShopBean);
                        }
                    });
                    llContainer.addView(view);
                }
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_circle_comment;
    }

    @Override
    protected Observable<HttpResult<List<CircleCommentBean>>> getApi(int page) {
        // Loads every comment for the article in one request, so the page number is not used and
        // load-more is off.
        return ApiUtil.getApi().articleDiscuss(articleId);
    }

    @Override
    public void sendComment(String discussId, int position) {
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etComment, 0);
        // A later tap on another comment replaces the stored reply id, so only the last target is
        // replied to.
        map.put(REDISCUSSID, discussId);
    }

    /**
     * 初始化微信分享
     */
    private void initWxShare(final int scene) {
        iwxapi = WXAPIFactory.createWXAPI(this, wxId, true);
        iwxapi.registerApp(wxId);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = titleStr;
        // The description reuses the title.
        msg.description = msg.title;

        Maybe.create(new MaybeOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(MaybeEmitter<Bitmap> emitter) throws Exception {
                // Glide's get() blocks until the 100×100 bitmap is ready, which is why this runs
                // on the io scheduler; the compressed result is passed on to the main thread.
                String url = ApiService.HOST + faceImg;

                Bitmap bitmap = GlideApp.with(context).asBitmap().load(url)
                        .submit(100, 100).get();
                //压缩图片
                bitmap = ImageUtil.compressImage(bitmap, 30);
                emitter.onSuccess(bitmap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // The message is sent only after a thumbnail exists, so a failed image load sends
                // nothing.
                msg.setThumbImage(bitmap);
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webpage";
                req.message = msg;
                // The scene comes from the caller: wx sends to a chat, circle to the Moments
                // timeline.
                req.scene = scene;
                iwxapi.sendReq(req);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // No cover picture could be fetched (no network, or no or a bad path).
                ToastUtil.showShortToast("分享失败");
            }
        });
    }

    @OnClick(R.id.iv_right)
    public void share(View view) {
        // RxPermissions emits true only when both permissions are granted; a denial of either
        // shows the prompt toast.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(context);
                        shareDialog.setListener(ArticledetailActivity.this);
                    }
                    shareDialog.show();
                } else {
                    ToastUtil.showShortToast("请授予权限");
                }
            }
        });
    }

    @Override
    public void wx() {
        // WXSceneSession sends the link to a single chat.
        initWxShare(SendMessageToWX.Req.WXSceneSession);
    }

    @Override
    public void circle() {
        // WXSceneTimeline posts the link to the user's Moments.
        initWxShare(SendMessageToWX.Req.WXSceneTimeline);
    }


    @OnClick(R.id.iv_send_replay)
    public void send() {
        // The text is trimmed, so whitespace alone counts as empty.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("评论不能为空");
        } else {
            // For example, after tapping reply on comment "42", the map holds re_discuss_id=42,
            // article_id and content; without a stored reply id the comment is posted as
            // top-level.
            map.put(ARTICLEID, articleId);
            map.put("content", content);
            getLifeObservable(ApiUtil.getApi().evaluateArticle(map)).subscribe(new BaseObserver(context) {
                @Override
                public void receiveResult(Object result) {
                    // The list reloads, the field clears and reply mode ends only after the
                    // server accepts the comment.
                    map.remove(REDISCUSSID);
                    refreshList();
                    etComment.setText("");
                }
            });
        }
    }
}
