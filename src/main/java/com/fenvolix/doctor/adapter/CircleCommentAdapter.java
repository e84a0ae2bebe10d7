/*
 * Binds one comment in a circle post's comment list with a header: avatar, nickname, date and
 * text. It also binds its nested replies, each shown as a TextView built from "nickname:content
 * time" with three colour spans. Tapping the send-comment button passes the comment id and row
 * position to an optional CommentListener.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolix.common.base.BaseHeaderAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.CircleCommentBean;

public class CircleCommentAdapter extends BaseHeaderAdapter<CircleCommentBean> {
    private String REPLY = "%s:%s %s";
    /**
     * Field initializers run after the superclass constructor, so these lines need context to have
     * been set by BaseHeaderAdapter's constructor. The same three span objects are used for every
     * reply.
     */
    private ForegroundColorSpan commentNameColor = new ForegroundColorSpan(context.getResources().getColor(R.color
            .colorMain));
    private ForegroundColorSpan commentReplyColor = new ForegroundColorSpan(context.getResources().getColor(R.color
            .color_333));
    private ForegroundColorSpan commentDateColor = new ForegroundColorSpan(context.getResources().getColor(R.color
            .color_999));
    private CommentListener listener;

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    public CircleCommentAdapter(Context context, @LayoutRes int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void onBind(final CircleCommentBean plateBean, final ViewHolder holder, final int position) {
        ImageView iv_header = holder.getView(R.id.iv_header);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_comment = holder.getView(R.id.tv_comment);
        TextView tv_send_comment = holder.getView(R.id.tv_send_comment);
        LinearLayout ll_reply_comment = holder.getView(R.id.ll_reply_comment);

        GlideUtil.showCircleImg(plateBean.getPicture(), iv_header);
        tv_name.setText(plateBean.getNickname());
        tv_date.setText(plateBean.getCreate_time());
        tv_comment.setText(plateBean.getContent());
        // getHudongpinglun() must not be null. The old reply views are removed before new ones are
        // added, because rows are recycled.
        if (plateBean.getHudongpinglun().size() > 0) {
            ll_reply_comment.setVisibility(View.VISIBLE);
            ll_reply_comment.removeAllViews();
            for (CircleCommentBean.HudongpinglunBean hudongpinglunBean : plateBean.getHudongpinglun()) {
                String nickname = hudongpinglunBean.getNickname();
                String content = hudongpinglunBean.getContent();
                String create_time = hudongpinglunBean.getCreate_time();
                SpannableString text = new SpannableString(String.format(REPLY, nickname, content, create_time));
                TextView textView = new TextView(context);

                // Offsets follow the REPLY layout. For nickname "Ann", content "hi" and time
                // "10:00" the text is "Ann:hi 10:00" (12 chars): the name span covers 0–4
                // ("Ann:"), the reply span 4–6 ("hi"), and the date span 6–12 (" 10:00").
                text.setSpan(commentNameColor, 0, nickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Nickname, content and create_time must all be non-null, because their lengths
                // are taken here.
                text.setSpan(commentReplyColor, nickname.length() + 1, nickname.length() + content.length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(commentDateColor, nickname.length() + content.length() + 1, nickname.length() + 2 +
                                content.length() + create_time.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(text);

                ll_reply_comment.addView(textView);
            }
        } else {
            ll_reply_comment.setVisibility(View.GONE);
        }

        tv_send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.sendComment(plateBean.getPinglunId(), position);
            }
        });
    }

    /**
     * Receives the comment's pinglun id and the position captured when the row was bound.
     */
    public interface CommentListener {
        void sendComment(String pingLunId, int position);
    }
}
