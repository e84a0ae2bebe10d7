/*
 * Message list rows showing a message's creation time and title. A tap opens WebViewActivity
 * titled "消息详情" on a detail URL built from WebUrl.GOMESSAGEDETAIL and the message id.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.api.WebUrl;
import com.fenvolix.doctor.bean.MsgBean;
import com.fenvolix.doctor.ui.main.WebViewActivity;

public class MsgAdapter extends BaseRecycleViewAdapter<MsgBean> {

    public MsgAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(MsgBean msgBean, ViewHolder holder, int position) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvSubtitle = (TextView) holder.getView(R.id.tv_subtitle);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        tvDate.setText(msgBean.getCreate_time());
        tvTitle.setText(msgBean.getTitle());
        tvSubtitle.setText(msgBean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.format substitutes the message id into the GOMESSAGEDETAIL template, so
                // the page opened depends only on that id.
                WebViewActivity.startMe(context, "消息详情", String.format(WebUrl.GOMESSAGEDETAIL, msgBean.getId()));
            }
        });

    }
}
