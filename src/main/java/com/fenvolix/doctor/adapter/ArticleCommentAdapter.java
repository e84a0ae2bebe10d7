/*
 * Adapter for article comment rows with a header. onBind sets nothing, so each row shows only its
 * item layout's static content.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.fenvolix.common.base.BaseHeaderAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.doctor.bean.ArticleCommentBean;

public class ArticleCommentAdapter extends BaseHeaderAdapter<ArticleCommentBean>{
    public ArticleCommentAdapter(Context context, @LayoutRes int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void onBind(ArticleCommentBean plateBean, ViewHolder holder, int position) {
    }
}
